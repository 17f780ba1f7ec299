/*
 * Declares the calls a plugin service answers, with the same signatures as Service's onCreate,
 * onStart, onBind, onUnbind, onDestroy and onStartCommand, prefixed with pluginOn. init takes the
 * plugin name and path, the host Service, a class loader, package info, a host-resources flag and
 * actName.
 */
package com.hihonor.gamecenter.gcjointsdk.framework.service

import android.app.Service
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.IBinder
import com.hihonor.gamecenter.gcjointsdk.framework.IPlugin

interface IPluginService : IPlugin {

    fun init(
        pluginName: String,
        pluginPath: String,
        service: Service,
        classLoader: ClassLoader,
        packageInfo: PackageInfo,
        useHostResource: Boolean,
        actName: String
    )

    fun pluginOnCreate()

    fun pluginOnStart(intent: Intent, startId: Int)

    /**
     * Nullable like Service.onBind, so an implementation may offer no binder.
     */
    fun pluginOnBind(intent: Intent): IBinder?

    fun pluginOnUnbind(intent: Intent): Boolean

    fun pluginOnDestroy()

    /**
     * onStartCommand
     */
    fun pluginOnStartCommand(intent: Intent, flags: Int, startId: Int): Int
}
