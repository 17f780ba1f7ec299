package com.tordemex.jiasuqi.entity

/**
 * One launch image of the welcome pages.
 */
data class LaunchImg(
    val bannerUrl: String
)
