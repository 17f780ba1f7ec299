/*
 * Part of the device stand-in: Android's LocalSocket on real Unix sockets, since Robolectric
 * creates none. A socket is either bound (listening) or one accepted by ShadowLocalServerSocket.
 */
package standin.device;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

@Implements(LocalSocket.class)
public class ShadowLocalSocket {
    int fd = -1;
    private FileDescriptor[] ancillary;

    @Implementation
    protected void bind(LocalSocketAddress address) throws IOException {
        // This both binds and starts listening, whereas on Android LocalSocket.bind only binds and
        // the listen is done by the LocalServerSocket built on its descriptor.
        fd = HostSocket.bindListen(address.getName());
        if (fd < 0) throw new IOException("bind failed: " + address.getName());
    }

    @Implementation
    protected FileDescriptor getFileDescriptor() {
        // Each call wraps the number in a new FileDescriptor, where Android returns the socket's
        // one descriptor object every time.
        return HostSocket.fileDescriptor(fd);
    }

    @Implementation
    protected InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() {
                int[] result = HostSocket.read(fd);
                if (result.length > 1) {
                    ancillary = Arrays.stream(result, 1, result.length).mapToObj(HostSocket::fileDescriptor)
                            .toArray(FileDescriptor[]::new);
                }
                return result[0];
            }
        };
    }

    @Implementation
    protected FileDescriptor[] getAncillaryFileDescriptors() {
        FileDescriptor[] result = ancillary;
        ancillary = null;
        return result;
    }

    @Implementation
    protected OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                if (HostSocket.write(fd, b) < 0) throw new IOException("write failed");
            }
        };
    }

    @Implementation
    protected void close() {
        if (fd >= 0) {
            HostSocket.close(fd);
            fd = -1;
        }
    }
}
