/*
 * Response model pairing a numeric status code with a boolean result.
 */
package com.tordemex.jiasuqi.entity

data class CheckResp(
    val code: Int,
    val data: Boolean
)
