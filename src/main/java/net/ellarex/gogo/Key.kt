/*
 * Holds the integer codes that profile fields are compared with and that are passed to the proxy
 * helper.
 */
package net.ellarex.gogo

object Key {

    val encryptMethodMap = mapOf(0 to "none", 1 to "salsa20")

    const val ACL_MODE_DISABLED = 0
    const val ACL_MODE_DIRECT = 1
    const val ACL_MODE_PROXY = 2

    const val VPN_MODE_ALL = 0
    const val VPN_MODE_IP = 1
    const val VPN_MODE_PKG = 2
}
