/*
 * Stand-in for the net.angrycode.web library (a JS-bridge WebView), which no registry serves.
 * Only the members the app calls; the work is done by Android's own WebView.
 */
package net.angrycode.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
