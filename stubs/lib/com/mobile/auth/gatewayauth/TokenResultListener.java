/*
 * Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth), a sign-in service
 * that can't run here: the listener of the auth results, as JSON (see model.TokenRet).
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
