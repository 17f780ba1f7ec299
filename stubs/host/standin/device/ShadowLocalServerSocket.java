/*
 * Part of the device stand-in: Android's LocalServerSocket over a socket bound by
 * ShadowLocalSocket.
 */
package standin.device;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.FileDescriptor;
import java.io.IOException;

@Implements(LocalServerSocket.class)
public class ShadowLocalServerSocket {
    private int fd;

    @Implementation
    protected void __constructor__(FileDescriptor fd) {
        this.fd = HostSocket.fdNumber(fd);
    }

    @Implementation
    protected LocalSocket accept() throws IOException {
        int client = HostSocket.accept(fd);
        if (client < 0) throw new IOException("accept failed");
        LocalSocket socket = new LocalSocket();
        ((ShadowLocalSocket) Shadow.extract(socket)).fd = client;
        return socket;
    }

    /**
     * close does nothing in this stub, so the listening descriptor stays open, unlike Android,
     * where close shuts the server socket.
     */
    @Implementation
    protected void close() {
    }
}
