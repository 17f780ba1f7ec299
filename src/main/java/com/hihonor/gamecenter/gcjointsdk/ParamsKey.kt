/*
 * Holds string key constants in a companion object so code that writes and reads a parameter map,
 * such as a Bundle, uses one spelling for each key. The constants carry no logic or defaults.
 */
package com.hihonor.gamecenter.gcjointsdk

interface ParamsKey {
    companion object {
        const val KEY_IS_SHOW_LOADING = "isShowLoading"
        const val KEY_CHANNEL = "channel"
        const val KEY_SELF_CP_UPDATE = "selfCPUpdate"
        const val KEY_DIALOG_STYLE = "dialogStyle"
        const val KEY_IS_CP_UPDATE_SELF = "isCPUpdateSelf"
        const val KEY_CP_CLOUD_URL = "cpCloudUrl"
        const val KEY_ENABLE_LOG = "enableLog"
        const val KEY_DEVELOPER_ID = "developerId"
        const val KEY_APPID = "appId"
        const val KEY_COUNTRY_CODE = "countryCode"
        const val KEY_RETRY_NUM = "retryNum"
        const val KEY_RETRY_PERIOD = "retryPeriod"
    }
}
