/*
 * Payload holding a single enabled flag, nested inside MeiyueAd responses.
 */
package com.tordemex.jiasuqi.entity

data class Data(
    val enabled: Boolean
)
