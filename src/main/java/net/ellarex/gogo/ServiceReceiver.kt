package net.ellarex.gogo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Binder
import com.tordemex.jiasuqi.util.BroadCastEventBus
import com.tordemex.jiasuqi.util.Logger

/**
 * Receives the state broadcasts between the app and the service and hands each to the event bus.
 */
class ServiceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.e("Broadcast", "收到广播：" + "pid = " + Binder.getCallingPid())
        BroadCastEventBus.getInstance(context).handleEvent(intent)
    }
}
