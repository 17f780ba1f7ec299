/*
 * Starts each command as a child process in the device context's files directory and keeps it
 * alive. One Guard thread per command waits for its process to exit, sleeps a second, launches it
 * again and then calls the optional callback. The guards are kept in a list locked on itself.
 * killAll stops every guard and empties the list. Process output, with stderr merged into it, is
 * discarded, so nothing has to read it.
 */
package net.ellarex.gogo.utils

import android.util.Log
import net.ellarex.gogo.App
import java.io.File

/**
 * Runs commands as child processes in the device files directory and starts each one again when
 * it dies, then calls its callback.
 */
class GuardedProcessPool {
    private val guards = ArrayList<Guard>()

    fun start(cmd: List<String>, onRestartCallback: (() -> Unit)? = null) {
        // Building the Guard already launches the process, so a failed first launch throws here,
        // on the caller's thread, before the guard is added.
        val guard = Guard(cmd, onRestartCallback)
        synchronized(guards) { guards.add(guard) }
        guard.start()
    }

    fun killAll() {
        synchronized(guards) {
            guards.forEach { it.stopGuard() }
            guards.clear()
        }
    }

    private class Guard(val cmd: List<String>, val onRestart: (() -> Unit)?) :
        Thread("GuardedProcess-" + File(cmd[0]).name) {
        @Volatile
        private var running = true
        @Volatile
        private var process: Process = launch()

        private fun launch(): Process = ProcessBuilder(cmd)
            .directory(App.app.deviceContext.filesDir)
            .redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .start()

        override fun run() {
            try {
                while (running) {
                    val exitValue = process.waitFor()
                    // stopGuard destroys the process, which makes waitFor return. This check stops
                    // that exit from being restarted.
                    if (!running) break
                    Log.w("GuardedProcessPool", "${cmd[0]} exited with $exitValue, restarting")
                    sleep(RESTART_DELAY)
                    process = launch()
                    onRestart?.invoke()
                }
            } catch (e: InterruptedException) {
                // stopped
            } catch (e: Exception) {
                printLog(e)
            }
        }

        fun stopGuard() {
            running = false
            process.destroy()
            // The interrupt ends a wait that is in the restart sleep, leaving run through
            // InterruptedException.
            interrupt()
        }
    }

    companion object {
        private const val RESTART_DELAY = 1000L
    }
}
