package net.ellarex.gogo.utils

import java.net.InetAddress

/**
 * An address block "a.b.c.d/n" (IPv4 or IPv6), ordered by address, then prefix.
 */
class Subnet(val address: InetAddress, val prefixSize: Int) : Comparable<Subnet> {
    companion object {
        /**
         * Only text that looks literal gets through, so getByName parses an address instead of
         * resolving a host name. Any text with a colon is tried as IPv6.
         */
        private val numeric = Regex("[0-9.]+|[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")

        fun fromString(value: String): Subnet? {
            val parts = value.trim().split('/')
            if (parts.size > 2 || !numeric.matches(parts[0])) return null
            val address = try {
                InetAddress.getByName(parts[0])
            } catch (e: Exception) {
                return null
            }
            val maxPrefix = address.address.size * 8
            val prefix = if (parts.size == 1) maxPrefix else parts[1].toIntOrNull() ?: return null
            return if (prefix in 0..maxPrefix) Subnet(address, prefix) else null
        }
    }

    override fun compareTo(other: Subnet): Int {
        val a = address.address
        val b = other.address.address
        if (a.size != b.size) return a.size.compareTo(b.size)
        for (i in a.indices) {
            // Kotlin bytes are signed, so masking keeps 200 (signed -56) ordered after 10.
            val c = (a[i].toInt() and 0xff).compareTo(b[i].toInt() and 0xff)
            if (c != 0) return c
        }
        return prefixSize.compareTo(other.prefixSize)
    }

    override fun equals(other: Any?) = other is Subnet && compareTo(other) == 0

    override fun hashCode() = address.hashCode() * 31 + prefixSize

    override fun toString() = "${address.hostAddress}/$prefixSize"
}
