/*
 * Defines a proxy activity that extends PluginProxyActivity, supplies the plugin file name through
 * getPluginName, and switches the window to full screen once the superclass onCreate has returned.
 */
package com.hihonor.gamecenter.gcjointsdk.framework.activity

import android.os.Bundle
import android.view.WindowManager
import com.hihonor.gamecenter.gcjointsdk.utils.GCLog

/**
 * GC ProxyActivity
 */
class GCActivity : PluginProxyActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        GCLog.d("ProxyActivity", "onCreate:pre")
        super.onCreate(savedInstanceState)
        GCLog.d("ProxyActivity", "onCreate:post")
        // The full-screen flags are set only after super.onCreate has finished.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * get Plugin Name.
     */
    override fun getPluginName(): String {
        return "hihonor_gcjointsdk.img"
    }

    companion object {
        private const val TAG = "ProxyActivity"
    }
}
