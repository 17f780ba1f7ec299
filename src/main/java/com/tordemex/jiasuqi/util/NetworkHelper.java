/*
 * Reports whether a network is active and connected, and gives the system's default WebView user
 * agent for the app's context.
 */
package com.tordemex.jiasuqi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;

import com.tordemex.jiasuqi.ui.AppApplication;

/**
 * 网络状态
 */
public class NetworkHelper {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * WebView 的 User-Agent
     */
    public static String getWebViewUA() {
        // Reads the app through AppApplication.getInstance, so it needs the application to have
        // been created.
        return WebSettings.getDefaultUserAgent(AppApplication.getInstance());
    }
}
