/*
 * Stand-in for libsplocal.so, the local proxy that GoGoVpnService runs. It takes the same
 * arguments, listens on 127.0.0.1:<-l> as the proxy would, and has its outbound socket protected
 * through the app's protect socket (--unix-path): one byte with the socket's fd as SCM_RIGHTS,
 * then the app's one-byte reply (0 protected, 1 failed). It forwards no traffic. It runs until
 * it is killed; a missing argument makes it exit with 2.
 */
#include <arpa/inet.h>
#include <netinet/in.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/un.h>
#include <unistd.h>

static const char *arg(int argc, char **argv, const char *name) {
    for (int i = 1; i + 1 < argc; i++) if (strcmp(argv[i], name) == 0) return argv[i + 1];
    return NULL;
}

static int protect(const char *path, int fd) {
    struct sockaddr_un addr;
    memset(&addr, 0, sizeof(addr));
    addr.sun_family = AF_UNIX;
    strncpy(addr.sun_path, path, sizeof(addr.sun_path) - 1);
    int sock = socket(AF_UNIX, SOCK_STREAM, 0);
    if (sock < 0 || connect(sock, (struct sockaddr *) &addr, sizeof(addr)) < 0) return -1;
    char byte = 0, reply = 1;
    struct iovec iov = {.iov_base = &byte, .iov_len = 1};
    char control[CMSG_SPACE(sizeof(int))];
    memset(control, 0, sizeof(control));
    struct msghdr msg = {.msg_iov = &iov, .msg_iovlen = 1, .msg_control = control, .msg_controllen = sizeof(control)};
    struct cmsghdr *cmsg = CMSG_FIRSTHDR(&msg);
    cmsg->cmsg_level = SOL_SOCKET;
    cmsg->cmsg_type = SCM_RIGHTS;
    cmsg->cmsg_len = CMSG_LEN(sizeof(int));
    memcpy(CMSG_DATA(cmsg), &fd, sizeof(int));
    if (sendmsg(sock, &msg, 0) < 0 || read(sock, &reply, 1) != 1) reply = -1;
    close(sock);
    return reply;
}

int main(int argc, char **argv) {
    const char *required[] = {"-s", "-p", "-b", "-l", "--unix-path", "--acl-mode", "-m", "--obfs"};
    for (size_t i = 0; i < sizeof(required) / sizeof(*required); i++) {
        if (!arg(argc, argv, required[i])) {
            fprintf(stderr, "missing %s\n", required[i]);
            return 2;
        }
    }
    struct sockaddr_in local = {.sin_family = AF_INET, .sin_port = htons(atoi(arg(argc, argv, "-l")))};
    inet_pton(AF_INET, arg(argc, argv, "-b"), &local.sin_addr);
    int server = socket(AF_INET, SOCK_STREAM, 0);
    int on = 1;
    setsockopt(server, SOL_SOCKET, SO_REUSEADDR, &on, sizeof(on));
    if (bind(server, (struct sockaddr *) &local, sizeof(local)) < 0 || listen(server, 16) < 0) {
        perror("listen");
        return 1;
    }
    int upstream = socket(AF_INET, SOCK_STREAM, 0);
    printf("protect: %d\n", protect(arg(argc, argv, "--unix-path"), upstream));
    fflush(stdout);
    for (;;) {
        int client = accept(server, NULL, NULL);
        if (client >= 0) close(client);
    }
}
