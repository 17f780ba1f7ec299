package com.hihonor.gamecenter.gcjointsdk.framework.provider

import android.app.Activity
import android.content.pm.PackageInfo
import com.hihonor.gamecenter.gcjointsdk.framework.IPlugin

/**
 * interface for calling plugin.
 */
interface IPluginProvider : IPlugin {
    /**
     * init plugin
     *
     * @param apkFilePath host apk file path
     * @param activity    Activity
     * @param classLoader ClassLoader
     * @param packageInfo PackageInfo
     * @param useHostResources is use host resource
     */
    fun init(
        apkFilePath: String,
        activity: Activity,
        classLoader: ClassLoader?,
        packageInfo: PackageInfo?,
        useHostResources: Boolean
    )
}
