/*
 * Callback contract that delivers an update-check result as a nullable Intent.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk.callback

import android.content.Intent

interface CheckUpdateCallBack {
    fun onUpdateInfo(intent: Intent?)
}
