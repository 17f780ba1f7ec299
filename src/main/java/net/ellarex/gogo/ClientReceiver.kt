/*
 * Receives VPN status broadcasts as an integer extra and passes the value to every registered
 * VPNStatusChangeListener in the order they were added.
 */
package net.ellarex.gogo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Binder
import com.tordemex.jiasuqi.util.Logger
import com.tordemex.jiasuqi.util.ToastUtil

class ClientReceiver : BroadcastReceiver() {

    var listeners: ArrayList<VPNStatusChangeListener> = ArrayList()


    override fun onReceive(context: Context, intent: Intent) {
        Logger.e("Broadcast", "收到广播：" + "pid = " + Binder.getCallingPid())
        ToastUtil.getInstance().showToast("收到广播：" + "pid = " + Binder.getCallingPid());
        // -1 is both the default for a missing or non-int extra and the value that stops delivery,
        // so no listener ever receives it.
        val status = intent.getIntExtra("status", -1)
        if (status == -1) return
        listeners.forEach({ vpnStatusChangeListener -> vpnStatusChangeListener.onVPNStatusChange(status) })
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice.
     */
    fun addListeners(listener: VPNStatusChangeListener) {
        listeners.add(listener)
    }

    fun removeListeners(listener: VPNStatusChangeListener) {
        listeners.remove(listener)
    }

    fun clear() {
        listeners.clear()
    }

    interface VPNStatusChangeListener {
        fun onVPNStatusChange(status: Int)
    }

}
