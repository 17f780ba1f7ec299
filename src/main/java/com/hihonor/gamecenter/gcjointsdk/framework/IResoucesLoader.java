package com.hihonor.gamecenter.gcjointsdk.framework;

import android.content.Context;
import android.content.res.Resources;

/**
 * Loads resource files; dexPath is an optional argument.
 */
public interface IResoucesLoader {

    /**
     * 加载资源文件
     *
     * @param context        context
     * @param resources      当前Resources
     * @param dexPath（可选项） 加载方案
     */
    void loadResources(Context context, Resources resources, String dexPath);

}
