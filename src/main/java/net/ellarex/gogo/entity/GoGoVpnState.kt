package net.ellarex.gogo.entity

import java.io.Serializable

/**
 * 0 idle, 1 running.
 */
class GoGoVpnState(val value: Int) : Serializable
