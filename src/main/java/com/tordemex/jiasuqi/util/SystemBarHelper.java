/*
 * Paints both the status bar and the navigation bar with the app's color_bg resource, resolved
 * without a theme.
 */
package com.tordemex.jiasuqi.util;

import android.app.Activity;

import com.tordemex.jiasuqi.R;

/**
 * 系统栏颜色
 */
public class SystemBarHelper {

    /**
     * 状态栏和导航栏用页面背景色
     */
    public static void setSystemBarColor(Activity activity) {
        int color = activity.getResources().getColor(R.color.color_bg);
        activity.getWindow().setStatusBarColor(color);
        activity.getWindow().setNavigationBarColor(color);
    }
}
