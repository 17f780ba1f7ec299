/*
 * Stand-in for the net.angrycode.web library's logger.
 */
package net.angrycode.web;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "BridgeWebView";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
