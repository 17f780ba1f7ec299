/*
 * Two small helpers. One logs a throwable at warning level. The other binds a loopback port for a
 * moment, where a failed bind means the port is taken.
 */
package net.ellarex.gogo.utils

import android.util.Log
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket

fun printLog(t: Throwable) {
    Log.w("GoGoVpn", t)
}

/**
 * True when nothing listens on 127.0.0.1:port.
 */
fun testIdlePort(port: Int): Boolean = try {
    ServerSocket(port, 1, InetAddress.getByName("127.0.0.1")).close()
    true
} catch (e: IOException) {
    false
}
