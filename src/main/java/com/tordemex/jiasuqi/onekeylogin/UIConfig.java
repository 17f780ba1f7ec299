/*
 * Builds the phone-number authorization page for a PhoneNumberAuthHelper, with all the work done
 * in the constructor. It first registers a custom XML layout whose two controls send the user to
 * LoginActivity. It then applies an AuthUIConfig that hides the helper's own nav bar, logo, slogan
 * and account switch, and places the number, login button and privacy line by fixed offsets.
 */
package com.tordemex.jiasuqi.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.ui.activity.LoginActivity;
import com.tordemex.jiasuqi.util.Defaultcontent;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/**
 * app授权页自定义布局
 */

public class UIConfig {
    public Context mContext;
    public Activity mActivity;
    public PhoneNumberAuthHelper mAuthHelper;

    public UIConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper) {
        mActivity = activity;
        // mContext is the application context and is only used to read string resources.
        // Activities are started through mActivity, because an Activity context can launch another
        // Activity without FLAG_ACTIVITY_NEW_TASK.
        mContext = activity.getApplicationContext();
        this.mAuthHelper = mAuthHelper;
        // Inside the delegate, mAuthHelper is the constructor parameter captured by the anonymous
        // classes, which is the same object as the field.
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.aliyun_onekey, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // Closing the page and choosing another account lead to the same place.
                        // LoginActivity is started first and only then is the auth page quit, so
                        // the ordinary login screen is already launching when this page goes away.
                        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                mActivity.startActivity(intent);
                                mAuthHelper.quitLoginPage();
                            }
                        });
                        findViewById(R.id.tv_change_account).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                mActivity.startActivity(intent);
                                mAuthHelper.quitLoginPage();
                            }
                        });
                    }
                })
                .build());
        // Both strings are read here and used in the privacy line: app_privacy as the label for
        // the login privacy URL, and app_shouquanbenjihao as the text set after the agreements.
        String app_privacy = mContext.getResources().getString(R.string.app_privacy);
        String app_shouquanbenjihao = mContext.getResources().getString(R.string.app_shouquanbenjihao);
        // The vertical offsets stack the widgets. The number sits at 427 and the button at 470,
        // with height 50, so the button ends at 520; the privacy line at 545 sits 25 below it.
        // Moving one widget usually means shifting the ones under it. Animations, background and
        // images are given by resource name, not R id, so renaming those resources breaks the page
        // without a compile error.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyTwo(app_privacy, Defaultcontent.privateUrl_login)
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#4b6ef7"))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)//协议默认不勾选
                .setCheckboxHidden(false)//是否隐藏checkbox控件
                .setLightColor(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSizeDp(20)
                .setNumberSizeDp(20)
                .setNumberColor(Color.BLACK)
                .setLogBtnText("使用本机号码登录")
                .setLogBtnHeight(50)
                .setNumFieldOffsetY(427)
                .setNumberFieldOffsetX(30)
                .setNumberLayoutGravity(Gravity.LEFT)
                .setLogBtnOffsetY(470)
                .setPrivacyOffsetY(545)
                .setPrivacyEnd(app_shouquanbenjihao)
                .setProtocolLayoutGravity(Gravity.LEFT)
                .setAuthPageActIn("in_activity", "out_activity")//进场动画
                .setAuthPageActOut("in_activity", "out_activity")//退场动画
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnBackgroundPath("shape_coners_8_bg_blue")
                .setUncheckedImgPath("choose_normal_icon")
                .setCheckedImgPath("choose_press_icon")
                .create());
    }
}
