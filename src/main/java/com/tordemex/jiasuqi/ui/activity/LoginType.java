/*
 * Package-private enum with two values, Login and Bind, usable only inside this package.
 */
package com.tordemex.jiasuqi.ui.activity;

enum LoginType {
    Login, Bind
}
