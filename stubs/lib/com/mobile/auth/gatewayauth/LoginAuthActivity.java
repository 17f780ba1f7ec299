/*
 * Stand-in for the carrier one-key login SDK: its auth page. It shows the layout the app
 * registered (with its delegate), the masked number and the login button.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Builds the auth page in code from the registered layout and a few AuthUIConfig fields, so most
 * of the config's many styling options have no effect here. Its login button reports a token made
 * on the device instead of one fetched from the carrier over mobile data.
 */
public class LoginAuthActivity extends Activity {
    private PhoneNumberAuthHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.get();
        helper.page = this;
        AuthUIConfig ui = helper.uiConfig;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (ui != null && ui.pageBackgroundPath != null) {
            root.setBackgroundResource(drawable(ui.pageBackgroundPath));
        }
        if (helper.xmlConfig != null) {
            View custom = LayoutInflater.from(this).inflate(helper.xmlConfig.layoutId, root, false);
            root.addView(custom);
            helper.xmlConfig.delegate.attach(custom);
        }
        String number = PhoneNumberAuthHelper.number();
        TextView numberView = new TextView(this);
        numberView.setText(number.substring(0, 3) + "****" + number.substring(number.length() - 4));
        numberView.setGravity(Gravity.CENTER);
        Button login = new Button(this);
        login.setText(ui == null ? "本机号码一键登录" : ui.logBtnText);
        if (ui != null) {
            numberView.setTextColor(ui.numberColor);
            numberView.setTextSize(ui.numberSizeDp);
            if (ui.logBtnBackgroundPath != null) login.setBackgroundResource(drawable(ui.logBtnBackgroundPath));
        }
        login.setOnClickListener(v -> report(true, TokenRet.toJson("600000", "获取token成功", PhoneNumberAuthHelper.token())));
        root.addView(numberView);
        root.addView(login);
        if (ui != null && ui.appPrivacyTwoName != null) {
            TextView privacy = new TextView(this);
            privacy.setText("同意" + ui.appPrivacyTwoName + (ui.privacyEnd == null ? "" : ui.privacyEnd));
            root.addView(privacy);
        }
        setContentView(root);
        report(true, TokenRet.toJson("600001", "唤起授权页成功", null));
    }

    @Override
    public void onBackPressed() {
        report(false, TokenRet.toJson("700000", "用户取消登录", null));
        helper.quitLoginPage();
    }

    private void report(boolean success, String ret) {
        TokenResultListener listener = helper.listener;
        if (listener == null) return;
        if (success) listener.onTokenSuccess(ret);
        else listener.onTokenFailed(ret);
    }

    private int drawable(String name) {
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }
}
