package net.ellarex.gogo

/**
 * Start-up work of the App: uncaught exceptions are tracked before the default handler runs.
 */
object Core {
    fun init(app: App) {
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, t ->
            app.track(thread, t)
            defaultHandler?.uncaughtException(thread, t)
        }
    }
}
