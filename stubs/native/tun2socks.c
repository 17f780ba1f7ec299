/*
 * Stand-in for libtun2socks.so, which GoGoVpnService runs. It takes the same arguments, listens
 * on the Unix socket --sock-path (relative to its working directory) and takes the tun's fd from
 * the app as SCM_RIGHTS. It relays no packets. It runs until it is killed; a missing argument
 * makes it exit with 2.
 */
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/un.h>
#include <unistd.h>

static const char *arg(int argc, char **argv, const char *name) {
    for (int i = 1; i + 1 < argc; i++) if (strcmp(argv[i], name) == 0) return argv[i + 1];
    return NULL;
}

int main(int argc, char **argv) {
    const char *required[] = {"--netif-ipaddr", "--tunfd", "--tunmtu", "--sock-path", "--socks-server-addr"};
    for (size_t i = 0; i < sizeof(required) / sizeof(*required); i++) {
        if (!arg(argc, argv, required[i])) {
            fprintf(stderr, "missing %s\n", required[i]);
            return 2;
        }
    }
    struct sockaddr_un addr;
    memset(&addr, 0, sizeof(addr));
    addr.sun_family = AF_UNIX;
    strncpy(addr.sun_path, arg(argc, argv, "--sock-path"), sizeof(addr.sun_path) - 1);
    unlink(addr.sun_path);
    int server = socket(AF_UNIX, SOCK_STREAM, 0);
    if (bind(server, (struct sockaddr *) &addr, sizeof(addr)) < 0 || listen(server, 4) < 0) {
        perror("sock-path");
        return 1;
    }
    int tun = -1;
    for (;;) {
        int client = accept(server, NULL, NULL);
        if (client < 0) continue;
        char byte;
        struct iovec iov = {.iov_base = &byte, .iov_len = 1};
        char control[CMSG_SPACE(sizeof(int))];
        struct msghdr msg = {.msg_iov = &iov, .msg_iovlen = 1, .msg_control = control, .msg_controllen = sizeof(control)};
        if (recvmsg(client, &msg, 0) > 0) {
            struct cmsghdr *cmsg = CMSG_FIRSTHDR(&msg);
            if (cmsg && cmsg->cmsg_type == SCM_RIGHTS) {
                if (tun >= 0) close(tun);
                memcpy(&tun, CMSG_DATA(cmsg), sizeof(int));
                printf("tun fd received\n");
                fflush(stdout);
            }
        }
        close(client);
    }
}
