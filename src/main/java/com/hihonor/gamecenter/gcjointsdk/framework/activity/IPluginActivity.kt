package com.hihonor.gamecenter.gcjointsdk.framework.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import com.hihonor.gamecenter.gcjointsdk.framework.IPlugin

/**
 * Interface Plugin Activity
 */
interface IPluginActivity : IPlugin {
    /**
     * contentView and resources are nullable, so callers must handle a plugin that has neither.
     */
    val contentView: View?
    val layoutInflater: LayoutInflater
    val resources: Resources?

    /**
     * init Activity
     *
     * @param apkFilePath apk file path
     * @param activity resources activity
     * @param classLoader ClassLoader
     * @param packageInfo PackageInfo
     * @param useHostResources is use host resource
     */
    fun init(
        apkFilePath: String,
        activity: Activity?,
        classLoader: ClassLoader?,
        packageInfo: PackageInfo?,
        useHostResources: Boolean
    )

    fun preOnCreate()
    fun setTabActivityFlag()
    /**
     * Takes a nullable intent; each implementation decides what a null intent does.
     */
    fun startActivityForResult(intent: Intent?, code: Int)
}
