/*
 * Two package-private enum constants, km and kz, with no other members.
 */
package com.tordemex.jiasuqi.util;

enum DisplayName{
    km,
    kz
}
