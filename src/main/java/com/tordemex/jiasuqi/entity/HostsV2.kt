/*
 * Response model whose only content is a list of host strings.
 */
package com.tordemex.jiasuqi.entity

data class HostsV2(
    val hosts: List<String>
)
