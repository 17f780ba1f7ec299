/* Natives of net.ellarex.gogo.JniHelper: hands a file descriptor over a Unix socket. */
#include <jni.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/un.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_net_ellarex_gogo_JniHelper_sendFd(JNIEnv *env, jclass clazz, jint fd, jstring path) {
    struct sockaddr_un addr;
    const char *cpath = (*env)->GetStringUTFChars(env, path, NULL);
    memset(&addr, 0, sizeof(addr));
    addr.sun_family = AF_UNIX;
    strncpy(addr.sun_path, cpath, sizeof(addr.sun_path) - 1);
    (*env)->ReleaseStringUTFChars(env, path, cpath);

    int sock = socket(AF_UNIX, SOCK_STREAM, 0);
    if (sock < 0) return -1;
    if (connect(sock, (struct sockaddr *) &addr, sizeof(addr)) < 0) {
        close(sock);
        return -1;
    }

    char byte = 0;
    struct iovec iov = {.iov_base = &byte, .iov_len = 1};
    char control[CMSG_SPACE(sizeof(int))];
    memset(control, 0, sizeof(control));
    struct msghdr msg = {.msg_iov = &iov, .msg_iovlen = 1, .msg_control = control, .msg_controllen = sizeof(control)};
    struct cmsghdr *cmsg = CMSG_FIRSTHDR(&msg);
    cmsg->cmsg_level = SOL_SOCKET;
    cmsg->cmsg_type = SCM_RIGHTS;
    cmsg->cmsg_len = CMSG_LEN(sizeof(int));
    memcpy(CMSG_DATA(cmsg), &fd, sizeof(int));

    int ret = sendmsg(sock, &msg, 0) < 0 ? -1 : 0;
    close(sock);
    return ret;
}

JNIEXPORT void JNICALL Java_net_ellarex_gogo_JniHelper_close(JNIEnv *env, jclass clazz, jint fd) {
    close(fd);
}
