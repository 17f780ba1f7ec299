/*
 * Response model for binding a mobile number, carrying status, message, user and session
 * identifiers and a masked number; its custom toString quotes every string field and unionId.
 */
package com.tordemex.jiasuqi.entity

data class BindMobileResp(
    val cid: String,
    val code: Int,
    val email: String,
    val loginTime: Long,
    val maskMobileNum: String,
    val msg: String,
    val name: String,
    val sid: String,
    val uid: String,
    val unionId: Any,
    val url: String
) {
    override fun toString(): String {
        return "BindMobileResp(cid='$cid', code=$code, email='$email', loginTime=$loginTime, " +
                "maskMobileNum='$maskMobileNum', msg='$msg', name='$name', sid='$sid', " +
                "uid='$uid', unionId='$unionId', url='$url')"
    }
}
