/*
 * Publishes itself as App.app, makes sure cn.acl exists in the files directory before Core.init
 * runs, and offers a device storage context and a crash-logging helper.
 */
package net.ellarex.gogo

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

open class App : Application() {
    companion object {
        lateinit var app: App
    }
    val deviceContext: Context by lazy {
        // Device-protected storage exists only from Android N on; older versions use the ordinary
        // application context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) this else {
            createDeviceProtectedStorageContext()
        }
    }

    private fun toFile(inputStream: InputStream, file: File) {
        inputStream.use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output) // 复制到文件流
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        var file = File(getFilesDir(), Acl.subnetFilePath);
        Log.i("App","filePath=${file.absolutePath}")
        // The asset is copied only when the file is absent, so a file already on disk is never
        // replaced.
        if (!file.exists()) {
            var assets =getAssets().open("cn.acl")
            toFile(assets,file);
        }

        Core.init(this)

    }

    override fun onTerminate() {
        super.onTerminate()
    }

    fun track(thread: Thread, t: Throwable) {
        t.printStackTrace()
        Log.e("APP", "thread=${thread.name}, msg=${t}")
    }
}
