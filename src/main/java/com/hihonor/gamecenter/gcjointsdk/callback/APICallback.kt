package com.hihonor.gamecenter.gcjointsdk.callback

/**
 * Callback for API results.
 */
interface APICallback {
    /**
     * Called when the API call fails.
     * @param resultCode int: result code
     * @param resultMessage   string: result message
     */
    fun onFailure(resultCode: Int, resultMessage: String)

    /**
     * Called when the API call succeeds.
     * @param resultMessage   string: result message
     */
    fun onSuccess(resultMessage: String)
}
