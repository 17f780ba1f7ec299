/*
 * Response wrapper combining a status code, message and nested enabled-flag Data.
 */
package com.tordemex.jiasuqi.entity

data class MeiyueAd(
    val code: Int,
    val data: Data,
    val msg: String
)
