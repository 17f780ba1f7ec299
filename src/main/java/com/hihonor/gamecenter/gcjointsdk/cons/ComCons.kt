/*
 * Holds the SDK version code and name, and the class name of the proxy activity used in standalone
 * access mode.
 */
package com.hihonor.gamecenter.gcjointsdk.cons

object ComCons {

    /**
     * sdk版本号
     */
    const val SDK_VERSION_CODE = 20001305

    /**
     * sdk版本名称
     */
    const val SDK_VERSION_NAME = "2.0.1.305"

    /**
     * 独立接入模式代理类
     */
    const val SDK_STAND_MODEL_PROXY_ACTIVITY_NAME = "com.hihonor.gamecenter.gcjointsdk.framework.activity.GCStandProxyActivity"
}
