/*
 * Declares the calls a plugin broadcast receiver answers: init takes the plugin APK name and path,
 * the host BroadcastReceiver, a class loader that may be null and a flag for using host resources,
 * and pluginOnReceive takes a context and intent.
 */
package com.hihonor.gamecenter.gcjointsdk.framework.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.hihonor.gamecenter.gcjointsdk.framework.IPlugin

interface IPluginBroadcastReceiver : IPlugin {

    fun init(pluginApk: String, pluginApkFilePath: String, broadcastReceiver: BroadcastReceiver, classLoader: ClassLoader?, useHostResouces: Boolean)
    /**
     * onReceive
     */
    fun pluginOnReceive(context: Context, intent: Intent)
}
