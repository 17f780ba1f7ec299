/*
 * Runs a VPN whose traffic is carried by two native helper processes. The start path launches a
 * local proxy helper (libsplocal.so) on a free loopback port, establishes the tun interface,
 * starts tun2socks against that port, and hands it the tun fd over a Unix socket. ProtectWorker
 * listens on a second Unix socket, the one the proxy helper is given as --unix-path, and binds
 * each socket fd it receives to the underlying network or passes it to protect(). The companion
 * state (0 or 1) is what the binder reports and what changeState broadcasts on actionS2C. Incoming
 * actionC2S events with value 0 tear everything down.
 */
package net.ellarex.gogo

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.LocalSocket
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.ProxyInfo
import android.net.VpnService
import android.os.Build
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.util.Log

import com.tordemex.jiasuqi.util.BroadCastEventBus
import com.tordemex.jiasuqi.util.CallBack

import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.util.Locale
import kotlin.concurrent.thread

import net.ellarex.gogo.entity.GoGoVpnProfile
import net.ellarex.gogo.entity.GoGoVpnState
import net.ellarex.gogo.utils.GuardedProcessPool
import net.ellarex.gogo.utils.printLog
import net.ellarex.gogo.utils.testIdlePort

@SuppressLint("StaticFieldLeak")
class GoGoVpnService : VpnService() {

    /**
     * Thrown by startVpn when Builder.establish() returns null, which happens when the app has not
     * been prepared for VPN.
     */
    class NullConnectionException : NullPointerException()

    companion object {
        /**
         * Written only by changeState: 1 after a complete start, 0 after any teardown; read by
         * IGoGoVpnBinder and startNativeProcesses.
         */
        var state = 0
        private const val VPN_MTU = 1500
        private const val PRIVATE_VLAN = "172.19.0.%s"
        private const val PRIVATE_VLAN6 = "fdfe:dcba:9876::%s"
        /**
         * Reflective handle on FileDescriptor's hidden getInt$ method, used to read a raw fd
         * number without wrapping the descriptor in a stream that would close it.
         */
        private val getIntMethod = FileDescriptor::class.java.getDeclaredMethod("getInt$")
        private val defaultNetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .build()
        /**
         * Unix socket path shared between ProtectWorker, through socketFile, and the proxy
         * helper's --unix-path argument.
         */
        var protectPath = App.app.deviceContext.filesDir.absolutePath + "/protect_path"
        val socketFile = File(protectPath)
    }

    /**
     * The established tun interface; closing it in killProcesses removes the VPN.
     */
    private var conn: ParcelFileDescriptor? = null

    private var profile: GoGoVpnProfile? = null
    private val processes = GuardedProcessPool()
    private var worker: ProtectWorker? = null
    val receiver = ServiceReceiver()


    /**
     * The setter passes the network to setUnderlyingNetworks before storing it, so null clears the
     * override; ProtectWorker reads the stored value to bind sockets.
     */
    private var underlyingNetwork: Network? = null
        set(value) {
            setUnderlyingNetworks(value?.let { arrayOf(it) })
            field = value
        }
    /**
     * Tracks registration so killProcesses unregisters the callback only once, since unregistering
     * an unknown callback throws.
     */
    private var listeningForDefaultNetwork = false

    private val connectivity by lazy { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    /**
     * Keeps underlyingNetwork equal to the network that satisfies defaultNetworkRequest, or null
     * once it is lost.
     */
    private val defaultNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            underlyingNetwork = network
        }

        override fun onLost(network: Network) {
            underlyingNetwork = null
        }
    }

    /**
     * Every path returns START_NOT_STICKY, so the system does not restart the service with a null
     * intent; an intent without a profile extra is ignored.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) {
            return START_NOT_STICKY
        }

        if (intent.getSerializableExtra("profile") == null) {
            return START_NOT_STICKY
        }

        profile = intent.getSerializableExtra("profile") as GoGoVpnProfile

        // sendFd may wait half a minute for tun2socks, so the helpers start off the main thread. A
        // start that fails stops whatever it had started.
        thread {
            try {
                startNativeProcesses(intent)
            } catch (e: Exception) {
                printLog(e)
                killProcesses()
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Called when the user or another VPN app revokes this VPN; the helpers are stopped before the
     * framework tears the session down.
     */
    override fun onRevoke() {
        killProcesses()
        super.onRevoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        killProcesses()
        BroadCastEventBus.getInstance(this).unRegisterEvent(receiver, BroadCastEventBus.actionC2S)
    }

    override fun onCreate() {
        super.onCreate()
        // Subscribes to client-to-service commands for the service's lifetime; onDestroy removes
        // the subscription.
        BroadCastEventBus.getInstance(this)
            .registerEvent(receiver, BroadCastEventBus.actionC2S, object : CallBack {
                override fun onEvent(state: GoGoVpnState) {
                    handleEvent(state.value)
                }
            })
    }

    /**
     * Only command 0 (stop) is acted on; all other values are ignored.
     */
    fun handleEvent(cmd: Int) {
        when (cmd) {
            0 -> {
                killProcesses()
            }
        }
    }

    /**
     * Synchronized with killProcesses, so a start and a stop on different threads run one after
     * the other; a running instance is stopped first.
     */
    @Synchronized
    private fun startNativeProcesses(intent: Intent) {
        if (state == 1) killProcesses()

        // The protect listener starts before the proxy helper that is given its socket path.
        val worker = ProtectWorker()
        worker.start()
        this.worker = worker

        val localPort = startLocal()
        val tunFd = startVpn(intent, localPort)
        startTun2socks(tunFd, localPort)
        // A failed fd handoff throws, so the caller's catch tears down the helpers and the tun
        // that were already started.
        if (!sendFd(tunFd)) throw IOException("sendFd failed")
        changeState(1)
    }

    /**
     * Releases the resources in order: network callback, protect listener, helper processes, then
     * the tun fd. Each field is nulled and the flag cleared once it is released, so a repeated
     * call skips them, and the call always ends by broadcasting state 0.
     */
    @Synchronized
    private fun killProcesses() {
        if (listeningForDefaultNetwork) {
            connectivity.unregisterNetworkCallback(defaultNetworkCallback)
            listeningForDefaultNetwork = false
        }
        worker?.stopThread()
        worker = null

        processes.killAll()

        conn?.close()
        conn = null

        changeState(0)
    }


    private fun startLocal(): Int {
        val aclFile = File(App.app.filesDir, Acl.subnetFilePath).absolutePath

        for (i in 12000..12100) {
            if (testIdlePort(i)) {
                var cmd = arrayListOf(
                    File(applicationInfo.nativeLibraryDir, "libsplocal.so").absolutePath,
                    "-s", "${profile!!.host}",
                    "-p", "${profile!!.port}",
                    "-b", "127.0.0.1",
                    "-l", "$i",
                    "-d", "0",
                    "--socks5-user", "${profile!!.username}",
                    "--socks5-passwd", "${profile!!.password}",
                    "--unix-path", protectPath,
                    "--lns", "${profile!!.lns}"
                )

                // In VPN_MODE_ALL the ACL is disabled regardless of aclMode; otherwise a
                // non-disabled aclMode is passed together with the subnet file path.
                if (profile!!.vpnMode == Key.VPN_MODE_ALL) {
                    cmd.addAll(arrayListOf("--acl-mode", "${Key.ACL_MODE_DISABLED}"))
                } else {
                    if (profile!!.aclMode == Key.ACL_MODE_DISABLED) {
                        cmd.addAll(arrayListOf("--acl-mode", "${Key.ACL_MODE_DISABLED}"))
                    } else {
                        cmd.addAll(arrayListOf("--acl-mode", "" + profile!!.aclMode, "--acl-conf", aclFile))
                    }
                }

                // A key argument is added only for a method code above 0.
                if (profile!!.encryptMethod > 0) {
                    cmd.addAll(arrayListOf("-m", "" + Key.encryptMethodMap.get(profile!!.encryptMethod), "-k", "" + profile!!.encryptKey))
                } else {
                    cmd.addAll(arrayListOf("-m", "" + Key.encryptMethodMap.get(profile!!.encryptMethod)))
                }

                // A null or empty obfs is sent as "none"; the host, URI and HTTP method arguments
                // are passed either way.
                if (!profile?.obfs.isNullOrEmpty()) {
                    cmd.addAll(arrayListOf("--obfs", "" + profile!!.obfs, "--obfs-host", "${profile!!.obfsHost}", "--obfs-uri", "${profile!!.obfsUri}", "--http-method", "${profile!!.obfsHttpMethod}"))
                } else {
                    cmd.addAll(arrayListOf("--obfs", "none", "--obfs-host", "${profile!!.obfsHost}", "--obfs-uri", "${profile!!.obfsUri}", "--http-method", "${profile!!.obfsHttpMethod}"))
                }

                processes.start(cmd)
                return i
            }
        }
        return -1
    }

    private fun startTun2socks(fd: Int, localPort: Int) {
        val cmd = arrayListOf(
            File(applicationInfo.nativeLibraryDir, "libtun2socks.so").absolutePath,
            "--netif-ipaddr", PRIVATE_VLAN.format(Locale.ENGLISH, "2"),
            "--netif-netmask", "255.255.255.0",
            "--tunfd", fd.toString(),
            "--tunmtu", VPN_MTU.toString(),
            "--sock-path", "sock_path",
            "--socks-server-addr", "127.0.0.1:$localPort",
            "--fake-proc",
            "--enable-udprelay",
            "--udprelay-max-connections", "20"
        )
        processes.start(cmd) { sendFd(fd) }
    }

    private fun startVpn(intent: Intent, splocalPort: Int): Int {
        val settingsIntent = Intent(Settings.ACTION_VPN_SETTINGS)
        settingsIntent.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there.
        val pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getActivity(this, 0, settingsIntent, PendingIntent.FLAG_IMMUTABLE)
        else PendingIntent.getActivity(this, 0, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = Builder()
            .setConfigureIntent(pi)
            .setSession(profile!!.name)
            .setMtu(VPN_MTU)
            .addAddress(PRIVATE_VLAN.format(Locale.ENGLISH, "1"), 24)
            .addAddress(PRIVATE_VLAN6.format(Locale.ENGLISH, "1"), 126)
            .addRoute("::", 0)

        if (profile!!.vpnMode == Key.VPN_MODE_PKG) {
            // The app's own package is removed from the allow list, so its own sockets stay
            // outside the tunnel in both modes.
            val apps = profile!!.pkgNames.filter { app: String -> app != packageName }
            for (pkg in apps) {
                // A package that is not installed is logged and skipped instead of failing the
                // whole start.
                try {
                    builder.addAllowedApplication(pkg);
                } catch (e: PackageManager.NameNotFoundException) {
                    printLog(e)
                }
            }
            builder.addRoute("0.0.0.0", 0) //只代理白名单应用，则默认全局代理IP
        } else {
            builder.addDisallowedApplication(packageName)
            builder.addRoute("0.0.0.0", 0) //全局模式或绕行名单
        }

        builder.addDnsServer("223.5.5.5")

        // setHttpProxy exists only from API 29; in domain mode it points HTTP traffic at the proxy
        // helper's port.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (profile?.domainMode == true) { //如果是域名模式
                builder.setHttpProxy(ProxyInfo.buildDirectProxy("127.0.0.1", splocalPort))
            }
        }

        val conn = builder.establish() ?: throw NullConnectionException()
        val fd = conn.fd
        this.conn = conn
        // The default-network callback is registered only on API 28 and up, and the flag records
        // it for killProcesses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            connectivity.requestNetwork(defaultNetworkRequest, defaultNetworkCallback)
            listeningForDefaultNetwork = true // we are listening, must unregister later
        }
        return fd
    }

    /**
     * Sleeps before each of up to 10 attempts, 30 ms shifted left by the attempt index (30, 60,
     * ... 15360 ms), so it gives up after about 30.7 s. It returns true on the first
     * JniHelper.sendFd result other than -1, and returns false at once when fd is -1.
     */
    private fun sendFd(fd: Int): Boolean {
        if (fd != -1) {
            var tries = 0
            while (tries < 10) {
                Thread.sleep(30L shl tries)
                if (JniHelper.sendFd(fd, File(App.app.deviceContext.filesDir, "sock_path").absolutePath) != -1) return true
                tries += 1
            }
        }
        return false
    }

    /**
     * Updates the shared state before broadcasting it, so a binder read made after the event sees
     * the same value.
     */
    private fun changeState(curState: Int) {
        state = curState
        BroadCastEventBus.getInstance(this)
            .postEvent(BroadCastEventBus.actionS2C, GoGoVpnState(curState)
            )
    }

    override fun onBind(intent: Intent): IBinder {
        return IGoGoVpnBinder()
    }

    class IGoGoVpnBinder : IGoGoVpn.Stub() {
          override fun getGoGoVpnState(): Int {
              return state
          }
    }

    /**
     * Listen for socket connections.
     */
    private inner class ProtectWorker : LocalSocketListener("gogoThread", socketFile) {
        /**
         * Protocol: one byte is read and ignored, exactly one fd is received, the fd is bound or
         * protected, its raw number is closed, and one reply byte is written, 0 for success and 1
         * otherwise. The reply is sent even when receiving the fd failed.
         */
        override fun accept(socket: LocalSocket) {
            var success = false

            try {
                // It's protect, we don't care any byte sent by client.
                socket.inputStream.read()

                // single() throws unless exactly one descriptor arrived, which the outer catch
                // logs, leaving success false.
                val fd = socket.ancillaryFileDescriptors!!.single()!!

                // Do NOT wrap `fd` with ParcelFileDescriptor/FileInputStream/FileOutputStream, they will close it!
                val fdNum = getIntMethod.invoke(fd) as Int
                try {
                    val network = underlyingNetwork
                    // With a known underlying network on API 23 and up, the socket is bound to it;
                    // otherwise VpnService.protect excludes it from the tunnel.
                    success = if (network != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        network.bindSocket(fd)
                        true
                    } else protect(fdNum)
                } catch (e: Exception) {
                    Log.e(tag, "Error when protect socket", e)
                    success = false
                } finally {
                    // Close connection after protected for release fd.
                    JniHelper.close(fdNum)
                }
            } catch (e: Exception) {
                Log.e(tag, "Error when receiving ancillary fd", e)
            }

            try {
                socket.outputStream.write(if (success) 0 else 1)
            } catch (e: IOException) {
                Log.e(tag, "Error when returning result in protect", e)
            }
        }
    }
}
