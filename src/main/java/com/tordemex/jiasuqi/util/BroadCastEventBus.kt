/*
 * Passes GoGoVpnState values between parts of the app through broadcasts limited to this package.
 * registerEvent ties a ServiceReceiver and a CallBack to an action, postEvent sends a state under
 * an action, and handleEvent turns a received intent back into a state and calls the callbacks
 * stored for its action.
 */
package com.tordemex.jiasuqi.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import androidx.core.content.ContextCompat
import net.ellarex.gogo.ServiceReceiver
import net.ellarex.gogo.entity.GoGoVpnState

/**
 * 利用广播实现 订阅观察者模式
 */
open class BroadCastEventBus(
    val context: Context
) {

    /**
     * Maps each action to its callbacks in registration order; one action may hold several.
     */
    private val events: HashMap<String, ArrayList<CallBack>> = HashMap()

    fun unRegisterEvent(receiver: ServiceReceiver, action: String) {
        context.unregisterReceiver(receiver)
        // Drops every callback for the action, not only the ones added together with this
        // receiver.
        if (events.containsKey(action)) {
            events.remove(action)
        }
    }

    open fun registerEvent(receiver: ServiceReceiver, action: String, callBack: CallBack) {
        Logger.e(TAG, "注册广播：" + "pid = " + Binder.getCallingPid() + ",hash code = " + hashCode())
        val intentFilter = IntentFilter()
        intentFilter.addAction(action)
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(
            context,
            receiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        if (events.containsKey(action)) {
            events[action]!!.add(callBack)
            Logger.e(TAG, "注册广播：" + "pid = " + Binder.getCallingPid() + ",hash code = " + hashCode() + ",size = " + events[action]!!.size)
        } else {
            val list = ArrayList<CallBack>()
            list.add(callBack)
            events.put(action, list)
        }
    }

    open fun postEvent(action: String, state: GoGoVpnState) {
        val intent = Intent()
        intent.action = action
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.packageName)
        intent.putExtra("status", state)
        Logger.i(TAG, "pid = " + Binder.getCallingPid() + "发送广播,status = " + state.value + ",,action =" + action)
        context.sendBroadcast(intent)
    }

    fun handleEvent(intent: Intent) {
        val state = intent.getSerializableExtra("status") as GoGoVpnState
        Logger.e(TAG, "pid = " + Binder.getCallingPid() + "收到广播,status = " + state.value)
        // A value of -1 reaches no callback, and an action with no stored list is passed over by
        // the safe call.
        if (state.value == -1) return
        events[intent.action]?.forEach { it.onEvent(state) }
    }

    companion object {

        private val TAG = "Broadcast"
        private var instance: BroadCastEventBus? = null

        const val actionS2C = "com.tordemex.jiasuqi.status_S2C" // 服务端发出的广播 客户端收
        const val actionC2S = "com.tordemex.jiasuqi.status_C2S" // 客户单发出的广播 服务端收

        /**
         * Keeps the first context it is given; later calls return that same instance whatever
         * context they pass.
         */
        fun getInstance(context: Context): BroadCastEventBus {

            if (instance == null) {
                instance = BroadCastEventBus(context)
            }
            return instance as BroadCastEventBus
        }
    }

}
