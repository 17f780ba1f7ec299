package net.ellarex.gogo

/**
 * Native helpers for file descriptors (libjni-helper.so, from src/main/cpp).
 */
object JniHelper {
    init {
        System.loadLibrary("jni-helper")
    }

    /**
     * Sends fd over the Unix socket at path as SCM_RIGHTS. Returns -1 on failure.
     */
    @JvmStatic
    external fun sendFd(fd: Int, path: String): Int

    @JvmStatic
    external fun close(fd: Int)
}
