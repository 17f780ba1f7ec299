package net.ellarex.gogo;

interface IGoGoVpn {
    int getGoGoVpnState();
}
