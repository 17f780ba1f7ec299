package com.hihonor.gamecenter.gcjointsdk

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle

import com.hihonor.gamecenter.gcjointsdk.bean.ApiRequest
import com.hihonor.gamecenter.gcjointsdk.callback.APICallback
import com.hihonor.gamecenter.gcjointsdk.callback.ApiRequestCallback
import com.hihonor.gamecenter.gcjointsdk.listener.OnDispatcherListener

/**
 * Extending ActivityLifecycleCallbacks lets an implementation be registered with the Application,
 * so it receives activity events next to the SDK calls declared here.
 */
interface IGCJointDispatcher : Application.ActivityLifecycleCallbacks {

    /**
     * 初始化 SDK
     * @param params
     * @param callback
     * 通过回调返回给cp 初始化是否成功
     */
    fun startInit(params : Bundle,callback: APICallback)

    /**
     * 发起 api 请求
     */
    fun doApiRequest(apiRequest: ApiRequest, apiCallback: ApiRequestCallback)

    /**
     * 登陆接口
     */
    fun login(activity: Activity, listener: APICallback) :Int

    /**
     * 注销登陆
     */
    fun logout(activity: Activity,listener: APICallback)

    /**
     * 获取账号信息
     */
    fun getAccountInfo(activity: Activity,listener: APICallback)

    /**
     * 设置监听
     */
    fun setEventListener(listener : OnDispatcherListener)

    /**
     * 适老化非游戏时间弹窗
     * @param listener
     */
    fun showNotInGameTimeDialog(activity: Activity, listener: DialogInterface.OnClickListener) ;

    /**
     * 适老化超时弹窗
     * @param listener
     */
    fun showGameTimeOverDialog(activity: Activity, listener: DialogInterface.OnClickListener) ;
    /**
     * 隐私弹窗
     * 隐私声明弹窗
     * @param listener
     */
    fun showPrivacyDialog(activity: Activity, islogin : Boolean, listener: DialogInterface.OnClickListener)

    //游戏切后台
    fun onGamePause()
    //回到游戏
    fun onGameResume()
    //游戏停止
    fun onGameStop()
    //正在销毁游戏
    fun onGameDestroy()

    /**
     * 如果初始化成功，调用该函数
     */
    fun initSuccess()

    /**
     * The counterpart of initSuccess, called when initialization does not succeed.
     */
    fun initFailure()

    /**
     * 获取系统配置
     * @param localVersion 本地的配置版本
     */
    fun getSysConfig(localVersion :String,name :String)

    /**
     * 返回游戏中心SDK 更新
     * @param url
     */
    fun download(url: String, pkgName: String)

    /**
     * 返回游戏中心SDK 更新
     * @param activity
     */
    fun downloadByGcOrMarket(activity: Activity, pkgName : String)

}
