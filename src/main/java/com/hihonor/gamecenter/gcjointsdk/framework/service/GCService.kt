/*
 * Subclasses a_2 and overrides only the plugin name, fixed at "hihonor_gcjointsdk.img".
 */
package com.hihonor.gamecenter.gcjointsdk.framework.service

import a.a.a.a.b.j.a_2

class GCService : a_2() {
    override fun getPluginName(): String {
        return "hihonor_gcjointsdk.img"
    }
}
