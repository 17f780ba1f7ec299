/*
 * Stand-in for the net.angrycode.web library: the WebViewClient of BridgeWebView. Every page
 * loads in the WebView itself.
 */
package net.angrycode.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
