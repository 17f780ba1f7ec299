package net.ellarex.gogo

import android.net.LocalServerSocket
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.util.Log
import java.io.File
import java.io.IOException

/**
 * A thread that listens on the Unix socket file and hands each connection to accept. The socket is
 * bound when the listener is created, so clients may connect as soon as the constructor returns.
 */
abstract class LocalSocketListener(name: String, socketFile: File) : Thread(name) {
    protected val tag: String = name
    private val localSocket = LocalSocket()
    private val serverSocket: LocalServerSocket
    @Volatile
    private var running = true

    init {
        socketFile.delete()
        localSocket.bind(LocalSocketAddress(socketFile.absolutePath, LocalSocketAddress.Namespace.FILESYSTEM))
        serverSocket = LocalServerSocket(localSocket.fileDescriptor)
    }

    protected abstract fun accept(socket: LocalSocket)

    override fun run() {
        while (running) {
            val socket = try {
                serverSocket.accept()
            } catch (e: IOException) {
                if (running) Log.e(tag, "Error when accepting", e)
                continue
            }
            socket.use { accept(it) }
        }
    }

    /**
     * Closing the bound socket ends a blocked accept.
     */
    fun stopThread() {
        running = false
        localSocket.close()
    }
}
