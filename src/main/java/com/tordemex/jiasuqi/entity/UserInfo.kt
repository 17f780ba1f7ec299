/*
 * Observable data-binding holder for login flag, expiry and three identifier strings, each
 * assigned before being read.
 */
package com.tordemex.jiasuqi.entity

import androidx.databinding.BaseObservable

class UserInfo : BaseObservable() {
    lateinit var uId: String
    lateinit var cId: String
    var isLogin: Boolean = false
    lateinit var sId: String
    var expire: Long = 0
}
