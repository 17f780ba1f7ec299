/*
 * Holds SDK settings built through the nested Builder. A new Builder starts from defaults, then
 * fills appId and developerId from the app's manifest meta-data; each setter overwrites one field
 * and returns the same Builder for chaining. build() passes the Builder to the private
 * constructor, which copies every field, so an AppParams is a snapshot of the Builder at that
 * moment.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk

import android.content.pm.PackageManager
import com.hihonor.gamecenter.gcjointsdk.app.AppTraces
import com.hihonor.gamecenter.gcjointsdk.sdk.callback.AntiAddictionCallback
import com.hihonor.gamecenter.gcjointsdk.sdk.callback.ExitCallback
import java.util.Locale

class AppParams private constructor(builder: Builder) {
    /**
     * Every default in this block is overwritten in init with the Builder's value, so only the
     * Builder's defaults take effect.
     */
    internal var antiAddictionCallback: AntiAddictionCallback? = null
    internal var exitCallback: ExitCallback? = null
    internal var enableLog: Boolean = false
    internal var selfCPUpdate: Boolean = false
    internal var retryPeriod: Long = 2000
    internal var retryNum: Int = 3
    internal var dialogStyle: Int = 0
    internal var channel: String = ""
    internal var isShowLoading = true
    /**
     * Distinct from selfCPUpdate: supportCPUpdate sets this field, while selfCPUpdate() sets the
     * other.
     */
    internal var isCPUpdateSelf = false
    internal var appId: String = ""
    internal var cpCloudUrl: String = ""
    internal var countryCode: String = ""
    internal var developerId: String = ""
    /**
     * Callback fields copy references, so the AppParams and its Builder share the same callback
     * objects; the strings, numbers and flags cannot change afterwards through the Builder.
     */
    init {
        this.antiAddictionCallback = builder.antiAddictionCallback
        this.exitCallback = builder.exitCallback
        this.enableLog = builder.enableLog
        this.selfCPUpdate = builder.selfCPUpdate
        this.retryPeriod = builder.retryPeriod
        this.retryNum = builder.retryNum
        this.dialogStyle = builder.dialogStyle
        this.channel = builder.channel
        this.isShowLoading = builder.isShowLoading
        this.isCPUpdateSelf = builder.isCPUpdateSelf
        this.appId = builder.appId
        this.cpCloudUrl = builder.cpCloudUrl
        this.countryCode = builder.countryCode
        this.developerId = builder.developerId
    }

    /**
     * Effective defaults: 2000 ms retry period, 3 retries, dialog style 0, loading shown, logging
     * and both update flags off, strings empty unless meta-data fills them.
     */
    class Builder {
        internal var antiAddictionCallback: AntiAddictionCallback? = null
        internal var exitCallback: ExitCallback? = null
        internal var enableLog: Boolean = false
        internal var selfCPUpdate: Boolean = false
        internal var retryPeriod: Long = 2000
        internal var retryNum: Int = 3

        internal var dialogStyle: Int = 0
        internal var channel: String = ""
        internal var isShowLoading = true
        internal var isCPUpdateSelf = false
        internal var appId: String = ""
        internal var cpCloudUrl: String = ""
        internal var countryCode: String = ""
        internal var developerId: String = ""
        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }
        fun cpCloudUrl(cpCloudUrl: String): Builder {
            this.cpCloudUrl = cpCloudUrl
            return this
        }
        fun countryCode(countryCode: String): Builder {
            val locale = Locale.ROOT
            // Uppercased without the device's locale rules, e.g. "cn" becomes "CN", and "i" stays a
            // plain "I" under a Turkish locale.
            this.countryCode = countryCode.uppercase(locale)
            return this
        }
        fun developerId(developerId: String): Builder {
            this.developerId = developerId
            return this
        }
        // 是否要支持闪退残留包处理
        fun supportCPUpdate(isCPUpdateSelf: Boolean): Builder {
            this.isCPUpdateSelf = isCPUpdateSelf
            return this
        }
        // 是否要显示加载中的弹窗，默认为true
        fun showLoading(isShowLoading: Boolean): Builder {
            this.isShowLoading = isShowLoading
            return this
        }
        fun channel(channel: String): Builder {
            this.channel = channel
            return this
        }
        /**
         * 设置适龄提示回调
         *
         * @return this
         */
        fun setAntiAddictionCallback(callback: AntiAddictionCallback): Builder {
            this.antiAddictionCallback = callback
            return this
        }

        /**
         * 设置退出回调
         *
         * @return this
         */
        fun setExitCallback(callback: ExitCallback): Builder {
            this.exitCallback = callback
            return this
        }

        /**
         * 设置日志是否可打印
         */
        fun enableLog(enableLog: Boolean): Builder {
            this.enableLog = enableLog
            return this
        }

        /**
         * 是否下载残包
         */
        fun selfCPUpdate(selfCPUpdate: Boolean): Builder {
            this.selfCPUpdate = selfCPUpdate
            return this
        }

        /**
         * 请求失败后的再次请求间距（ms）
         */
        fun retryPeriod(retryPeriod: Long): Builder {
            // Stored as given; zero or negative delays are not rejected.
            this.retryPeriod = retryPeriod
            return this
        }

        /**
         * 重试次数
         */
        fun retry(retryNum: Int): Builder {
            // Stored in retryNum as given; zero or negative counts are not rejected.
            this.retryNum = retryNum
            return this
        }

        /**
         * 弹窗样式
         */
        fun dialogStyle(dialogStyle: Int): Builder {
            this.dialogStyle = dialogStyle
            return this
        }

        /**
         * Each call builds a new AppParams from current values, so setter calls made later never
         * change an AppParams already built.
         */
        fun build(): AppParams {
            return AppParams(this)
        }

        /**
         * Runs at Builder creation after the field initializers, so meta-data replaces the empty
         * appId and developerId, and later appId() or developerId() calls replace it in turn. Any
         * Exception here, including one from reading AppTraces.application, is swallowed and the
         * empty defaults stay.
         */
        init {
            try {
                val info = AppTraces.application.packageManager.getApplicationInfo(
                    AppTraces.application.packageName, PackageManager.GET_META_DATA
                )
                val bundle = info.metaData
                // Without meta-data both fields keep their empty defaults.
                if (bundle != null) {
                    // Read as an int and turned into a decimal string, e.g. a meta-data value
                    // 12345 gives "12345"; Bundle.getInt returns 0 when the key is missing or not
                    // an int, so appId becomes "0" rather than staying empty.
                    appId = bundle.getInt("com.hihonor.mcs.client.appid").toString()
                    // A missing developerid key yields null from getString, which falls back to an
                    // empty string.
                    developerId = bundle.getString("com.hihonor.mcs.client.developerid")?: ""
                }
            } catch (e: Exception) {
            }
        }
    }
}
