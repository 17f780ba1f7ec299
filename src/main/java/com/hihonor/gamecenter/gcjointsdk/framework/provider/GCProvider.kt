package com.hihonor.gamecenter.gcjointsdk.framework.provider

/**
 * Gc Provider
 */

class GCProvider : PluginProvider() {

    /**
     * get Plugin name.
     */
    override fun getPluginName(): String {
        return "hihonor_gcjointsdk.img"
    }

    /**
     * get real Content Provider Class Name.
     */
    override fun getRealContentProviderClassName(): String {
        // Given as a string, so a wrong class name is not caught at compile time.
        return "com.hihonor.gamesdk.okdownload.OkDownloadProvider"
    }
}
