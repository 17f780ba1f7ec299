/*
 * Static entry points for the SDK. doAccountAuthCancel, doAccountInfo, doLogin, doLoginOut and
 * isLogin each wrap a fixed request code in an ApiRequest and pass it with the caller's callback
 * to a_2.a. init records its arguments in the companion fields before handing them to d_2.a_5.a.
 * setApplication sets d_2.h, which the deprecated login requires before it checks d_2.b.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk

import a.a.a.a.c.a_2
import a.a.a.a.c.d_2
import a.a.a.a.c.e_2
import a.a.a.a.c.f.b_2
import android.app.Activity
import android.app.Application
import com.hihonor.gamecenter.gcjointsdk.app.AppTraces
import com.hihonor.gamecenter.gcjointsdk.bean.ApiRequest
import com.hihonor.gamecenter.gcjointsdk.callback.APICallback
import com.hihonor.gamecenter.gcjointsdk.cons.ErrorCode
import com.hihonor.gamecenter.gcjointsdk.utils.GCLog

class AMJointSdk {
    companion object {
        @JvmStatic
        fun doAccountAuthCancel(apiCallback: APICallback) {
            a_2.a(ApiRequest(5003), apiCallback)
        }

        @JvmStatic
        fun doAccountInfo(apiCallback: APICallback) {
            a_2.a(ApiRequest(5004), apiCallback)
        }

        @JvmStatic
        fun doLogin(apiCallback: APICallback) {
            a_2.a(ApiRequest(5002), apiCallback)
        }

        @JvmStatic
        fun doLoginOut(apiCallback: APICallback) {
            a_2.a(ApiRequest(5006), apiCallback)
        }

        @JvmStatic
        fun isLogin(apiCallback: APICallback) {
            a_2.a(ApiRequest(5005), apiCallback)
        }

        /**
         * Null until init runs; afterwards holds the params from the latest init call, readable
         * across the module.
         */
        @JvmField
        internal var initParams: AppParams? = null
        /**
         * Stays null if init was never called or was passed a null callback.
         */
        @JvmField
        internal var initCallback: APICallback? = null

        /**
         * 商店初始化
         *
         *@param params       入参
         *@param callback     初始化回调
         */
        @JvmStatic
        fun init(params: AppParams, callback: APICallback?) {
            // Both fields are set before dispatch, so they already hold the new values while
            // d_2.a_5.a runs.
            initParams = params
            initCallback = callback
            d_2.a_5.a(params, callback)
        }

        /**
         * 登录
         *
         *@param activity     登录的界面
         *@param listener     登录回调
         */
        @Deprecated("已废弃", ReplaceWith("doLogin()"))
        @JvmStatic
        fun login(activity: Activity, listener: APICallback) {
            val dispatcher = d_2.a_5
            // Throws IllegalStateException until setApplication has taken its registering branch;
            // a call whose package name check fails leaves d_2.h false.
            check(d_2.h) { "please call this method after setApplication" }
            // When d_2.b is false the listener gets SDK_LOAD_FAILED's code and message and no
            // login call is made.
            if (!d_2.b) {
                val code = ErrorCode.SDK_LOAD_FAILED
                listener.onFailure(code.code, code.message)
            } else {
                // The listener reaches dispatcher.c().login only after being wrapped in e_2.
                dispatcher.c().login(activity, e_2(listener))
            }
        }

        /**
         * 设置全局的上下文
         */
        @JvmStatic
        fun setApplication(application: Application) {
            val dispatcher = d_2.a_5
            // only the main process registers the lifecycle callbacks
            if (application.applicationInfo.packageName == b_2.a.a(application) && !d_2.h) {
                // Set before registering so any later call fails the !d_2.h test and does not
                // register the lifecycle callbacks a second time.
                d_2.h = true
                application.registerActivityLifecycleCallbacks(dispatcher)
                AppTraces.setApplicationContext(application)
                AppTraces.setLifecycleListener(d_2.o)
                dispatcher.e()
            } else {
                GCLog.i("GCJointDispatcherClient", "setApplication, child process not register!")
            }
        }
    }
}
