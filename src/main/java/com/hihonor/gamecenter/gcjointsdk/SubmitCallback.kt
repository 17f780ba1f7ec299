package com.hihonor.gamecenter.gcjointsdk

/**
 * 提交结果回调
 *
 */
interface SubmitCallback {
    /**
     * 成功回调
     * @param resultName 传入名字
     * @param resultIDCard 传入证件号
     */
    fun onResult(resultName: String, resultIDCard: String)

    /**
     * 取消回调
     */
     fun onCancel()
}
