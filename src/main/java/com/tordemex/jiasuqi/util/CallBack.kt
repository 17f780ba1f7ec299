package com.tordemex.jiasuqi.util

import net.ellarex.gogo.entity.GoGoVpnState

/**
 * Called by handleEvent for each callback registered under the received action.
 */
interface CallBack{
    fun onEvent(state:GoGoVpnState)
}
