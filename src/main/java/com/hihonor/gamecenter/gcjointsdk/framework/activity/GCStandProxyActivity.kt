/*
 * Defines the standalone-mode counterpart of GCActivity, named by
 * ComCons.SDK_STAND_MODEL_PROXY_ACTIVITY_NAME, with the same full-screen onCreate.
 */
package com.hihonor.gamecenter.gcjointsdk.framework.activity

import android.os.Bundle
import android.view.WindowManager
import com.hihonor.gamecenter.gcjointsdk.utils.GCLog

class GCStandProxyActivity : PluginProxyActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        GCLog.d("ProxyActivity", "onCreate:pre")
        super.onCreate(savedInstanceState)
        GCLog.d("ProxyActivity", "onCreate:post")
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * get Plugin Name.
     */
    override fun getPluginName(): String {
        // Returns the same plugin file name as GCActivity.
        return "hihonor_gcjointsdk.img"
    }
}
