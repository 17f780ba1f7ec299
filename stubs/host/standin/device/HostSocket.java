/*
 * Part of the device stand-in: Unix sockets with fd passing, in libstandin-host.so (from
 * stubs/native), for the LocalSocket shadows.
 */
package standin.device;

import java.io.FileDescriptor;

final class HostSocket {
    static {
        System.loadLibrary("standin-host");
    }

    private HostSocket() {
    }

    static native int bindListen(String path);

    static native int accept(int fd);

    static native int[] read(int fd);

    static native int write(int fd, int b);

    static native void close(int fd);

    /**
     * The Android runtime's FileDescriptor.getInt$/setInt$, which the JVM gets from the patched
     * java.io.FileDescriptor (PatchFileDescriptor).
     */
    static int fdNumber(FileDescriptor fd) {
        try {
            return (int) FileDescriptor.class.getMethod("getInt$").invoke(fd);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static FileDescriptor fileDescriptor(int number) {
        try {
            FileDescriptor fd = new FileDescriptor();
            FileDescriptor.class.getMethod("setInt$", int.class).invoke(fd, number);
            return fd;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
