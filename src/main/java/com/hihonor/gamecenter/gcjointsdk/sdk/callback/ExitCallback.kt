package com.hihonor.gamecenter.gcjointsdk.sdk.callback

/**
 * 退出游戏回调
 */
interface ExitCallback {
    /**
     * 退出回调
     * @param rtnCode Int > 结果码
     */
    fun onExit(rtnCode: Int)
}
