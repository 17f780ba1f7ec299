/*
 * Serializable set of mutable settings for one node: address, credentials, mode numbers,
 * encryption and obfs options, and app package names. Every field starts empty, zero or false,
 * except name.
 */
package net.ellarex.gogo.entity

import java.io.Serializable

/**
 * A node and how to reach it, as handed to GoGoVpnService.
 */
class GoGoVpnProfile : Serializable {
    var name: String = "GoGoVpn"
    var host: String? = null
    var port: Int = 0
    var username: String? = null
    var password: String? = null
    var lns: String? = null
    var vpnMode: Int = 0
    var aclMode: Int = 0
    var encryptMethod: Int = 0
    var encryptKey: String? = null
    var obfs: String? = null
    var obfsHost: String? = null
    var obfsUri: String? = null
    var obfsHttpMethod: String? = null
    var domainMode: Boolean = false
    var pkgNames: List<String> = emptyList()
}
