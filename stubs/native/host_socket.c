/*
 * Host natives of the device stand-in (standin.device.HostSocket): the Unix sockets with fd
 * passing that Android's LocalSocket gives the app, which Robolectric's JVM lacks.
 */
#include <jni.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/un.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_standin_device_HostSocket_bindListen(JNIEnv *env, jclass c, jstring path) {
    struct sockaddr_un addr;
    const char *cpath = (*env)->GetStringUTFChars(env, path, NULL);
    memset(&addr, 0, sizeof(addr));
    addr.sun_family = AF_UNIX;
    strncpy(addr.sun_path, cpath, sizeof(addr.sun_path) - 1);
    (*env)->ReleaseStringUTFChars(env, path, cpath);
    int fd = socket(AF_UNIX, SOCK_STREAM, 0);
    if (fd < 0) return -1;
    if (bind(fd, (struct sockaddr *) &addr, sizeof(addr)) < 0 || listen(fd, 16) < 0) {
        close(fd);
        return -1;
    }
    return fd;
}

JNIEXPORT jint JNICALL Java_standin_device_HostSocket_accept(JNIEnv *env, jclass c, jint fd) {
    return accept(fd, NULL, NULL);
}

/* Reads one byte: returns {byte, passed fds...}, or {-1} at the end of the stream. */
JNIEXPORT jintArray JNICALL Java_standin_device_HostSocket_read(JNIEnv *env, jclass c, jint fd) {
    unsigned char byte;
    struct iovec iov = {.iov_base = &byte, .iov_len = 1};
    char control[CMSG_SPACE(sizeof(int) * 8)];
    struct msghdr msg = {.msg_iov = &iov, .msg_iovlen = 1, .msg_control = control, .msg_controllen = sizeof(control)};
    jint out[9];
    int n = 0;
    if (recvmsg(fd, &msg, 0) <= 0) {
        out[n++] = -1;
    } else {
        out[n++] = byte;
        for (struct cmsghdr *cmsg = CMSG_FIRSTHDR(&msg); cmsg; cmsg = CMSG_NXTHDR(&msg, cmsg)) {
            if (cmsg->cmsg_level == SOL_SOCKET && cmsg->cmsg_type == SCM_RIGHTS) {
                int count = (cmsg->cmsg_len - CMSG_LEN(0)) / sizeof(int);
                for (int i = 0; i < count && n < 9; i++) memcpy(&out[n++], CMSG_DATA(cmsg) + i * sizeof(int), sizeof(int));
            }
        }
    }
    jintArray result = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, result, 0, n, out);
    return result;
}

JNIEXPORT jint JNICALL Java_standin_device_HostSocket_write(JNIEnv *env, jclass c, jint fd, jint b) {
    unsigned char byte = (unsigned char) b;
    return write(fd, &byte, 1) == 1 ? 0 : -1;
}

JNIEXPORT void JNICALL Java_standin_device_HostSocket_close(JNIEnv *env, jclass c, jint fd) {
    shutdown(fd, SHUT_RDWR);
    close(fd);
}
