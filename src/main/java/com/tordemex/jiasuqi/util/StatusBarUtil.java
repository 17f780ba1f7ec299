/*
 * Sets how the status bar looks through the decor view's system UI flags, OR-ing into the current
 * flags rather than replacing them so that other settings stay.
 */
package com.tordemex.jiasuqi.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * 状态栏：沉浸与深色图标
 */
public class StatusBarUtil {

    /**
     * 内容延伸到状态栏下，状态栏透明
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * dark 为 true 时状态栏图标为深色
     */
    public static void darkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light status bar flag gives dark icons; clearing only that bit keeps the rest, so
        // flags 0x2100 with dark false become 0x0100.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
