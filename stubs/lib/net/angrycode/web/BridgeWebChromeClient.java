/*
 * Stand-in for the net.angrycode.web library: the WebChromeClient of BridgeWebView.
 */
package net.angrycode.web;

import android.webkit.WebChromeClient;

public class BridgeWebChromeClient extends WebChromeClient {
}
