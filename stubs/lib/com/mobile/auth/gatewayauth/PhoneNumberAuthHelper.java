/*
 * Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth), a sign-in service that
 * can't run here. getLoginToken opens the auth page (LoginAuthActivity), which reports 600001 when
 * it shows and 600000 with a token for this device's number when its button is tapped; back on
 * the page reports 700000 (cancelled). The device's number is the system property
 * "onekey.number"; with none the SDK reports 600007 (no SIM). The token is the number and the
 * time, Base64-encoded, which the carrier's gateway (here the backend stand-in) reads back.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.nio.charset.StandardCharsets;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private final PnsReporter reporter = new PnsReporter();
    TokenResultListener listener;
    AuthRegisterXmlConfig xmlConfig;
    AuthUIConfig uiConfig;
    LoginAuthActivity page;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void checkEnvAvailable(int type) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void getLoginToken(Context context, int timeout) {
        if (number().isEmpty()) {
            if (listener != null) listener.onTokenFailed(TokenRet.toJson("600007", "未检测到sim卡", null));
            return;
        }
        context.startActivity(new Intent(context, LoginAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void quitLoginPage() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    static PhoneNumberAuthHelper get() {
        return instance;
    }

    static String number() {
        return System.getProperty("onekey.number", "");
    }

    static String token() {
        String raw = number() + ":" + System.currentTimeMillis();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
