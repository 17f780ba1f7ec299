package com.hihonor.gamecenter.gcjointsdk.callback

import com.hihonor.gamecenter.gcjointsdk.bean.ApiResult

/**
 * Callback when calling GC API.
 */
interface ApiRequestCallback {
    /**
     * Single result method; success and failure are not split as in APICallback.
     */
    fun onResult(apiResult: ApiResult)
}
