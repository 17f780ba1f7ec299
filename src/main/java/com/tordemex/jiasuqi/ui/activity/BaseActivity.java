/*
 * Shared base for the app's activities: on creation it styles the status bar and opens a
 * PreferencesUtils store whose "uid", "sid", "cid" and "mask_mobile_num" entries hold the login
 * session, and it keeps RxJava subscriptions in a CompositeDisposable that onDestroy clears.
 * Navigation goes through the actionTo overloads into actionToChange, which starts the target with
 * a fade transition, unless the target is LoginActivity. In that case it shows a loading dialog
 * and runs the one-key login flow instead. That flow must call sdkInit before oneKeyLogin, because
 * oneKeyLogin reuses the listener that sdkInit builds. A token from the listener goes to
 * quickLogin, which saves the returned session and posts a login event on RxBus.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.LoginRsp;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.onekeylogin.UIConfig;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;
import com.tordemex.jiasuqi.ui.AppApplication;
import com.tordemex.jiasuqi.ui.view.GifAnimationDrawable;
import com.tordemex.jiasuqi.util.AppTrackUtil;
import com.tordemex.jiasuqi.util.CommonFunction;
import com.tordemex.jiasuqi.util.NetworkHelper;
import com.tordemex.jiasuqi.util.PreferencesUtils;
import com.tordemex.jiasuqi.util.RxBus;
import com.tordemex.jiasuqi.util.StatusBarUtil;
import com.tordemex.jiasuqi.util.ToastUtil;
import com.tordemex.jiasuqi.util.Util;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import net.angrycode.web.LogUtils;

/**
 * activity基类
 *
 */
public class BaseActivity extends AppCompatActivity implements IViewPool.IBaseView {

    /**
     * Created in sdkInit and replaced in oneKeyLogin. The token listener and quickLogin's
     * callbacks call quitLoginPage and setAuthListener on it, so it must be assigned before any
     * SDK result arrives.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Built in sdkInit and read again by oneKeyLogin, so sdkInit has to run first.
     */
    private TokenResultListener mTokenResultListener;
    /**
     * Loading dialog created on the first navigation to LoginActivity and reused after that. Both
     * token callbacks dismiss it without a null check, so it must exist before the SDK reports
     * back.
     */
    private Dialog dialog;

    /**
     * Assigned in onCreate. Every session getter and every param helper reads it, so none of them
     * may run before BaseActivity.onCreate.
     */
    protected PreferencesUtils prefs; //配置文件
    /**
     * Subscriptions registered through addDisposable. clear() in onDestroy disposes them and
     * leaves the container itself usable.
     */
    protected CompositeDisposable mDisposable = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses color_bg with dark status-bar icons (LIGHT_STATUS_BAR). Subclasses that later call
        // innerBar or toolbarStatus replace this styling.
        getWindow().setStatusBarColor(getResources().getColor(R.color.color_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        prefs = new PreferencesUtils(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy stops pending network callbacks from reaching views or
        // fragments that are being torn down.
        mDisposable.clear();
        super.onDestroy();
    }

    /**
     * 设置 app内部的状态栏
     */
    public void innerBar() {
        // The translucent flag lets content draw under the status bar. StatusBarUtil then applies
        // immersive layout and dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color_bg));

        }

        StatusBarUtil.immersive(this);
        StatusBarUtil.darkMode(this, true);


    }

    /**
     * 设置状态栏 和banner 一样颜色
     */
    public void toolbarStatus() {
        // Clears translucency so that a solid color shows, and sets layout flags so content can
        // extend behind the status and navigation bars. It then paints the status bar with the
        // theme's colorPrimary.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


        TypedValue colorPrimary = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.colorPrimary, colorPrimary, true);
        int[] colorPrimaryAttr = new int[]{android.R.attr.colorPrimary};
        TypedArray a = obtainStyledAttributes(colorPrimary.resourceId, colorPrimaryAttr);

        //读取主题色
        int statusBarColor = a.getColor(0, 0);
        window.setStatusBarColor(statusBarColor);
        // A recycle failure is ignored, because the color has already been applied by this point.
        try {
            a.recycle();
        } catch (Exception ex) {

        }
    }

    /**
     * Starts toActivity and keeps the current activity on the back stack.
     */
    public void actionTo(Class<? extends BaseActivity> toActivity) {
        actionTo(toActivity, false);
    }

    @Override
    public void actionTo(Class<? extends BaseActivity> toActivity, boolean finishCurrent) {
        actionToChange(toActivity, finishCurrent, false);
    }

    /**
     * finishAll only gates on login here; it finishes no other activities. For example,
     * finishAll=true with no stored uid opens LoginActivity instead of toActivity, while
     * finishAll=false always goes to toActivity.
     */
    public void actionTo(Class<? extends BaseActivity> toActivity, boolean finishCurrent, boolean finishAll) {
        if (!finishAll || isLogin()) {
            actionToChange(toActivity, finishCurrent, false);
        } else {
            actionTo(LoginActivity.class, finishCurrent);
        }
    }


    /**
     * The target is matched by simple class name, so going to LoginActivity never uses an Intent
     * from here. The dialog shows a looping GIF, then sdkInit and oneKeyLogin run. The plain
     * LoginActivity screen opens later, from the token listener or from quickLogin.
     */
    public void actionToChange(Class<? extends BaseActivity> toActivity, boolean finishCurrent,
                               boolean isOneKey) {
        // 如果是登录界面要检测一键登录权限
        if (toActivity.getSimpleName() != null && toActivity.getSimpleName().equals("LoginActivity")) {
            if (dialog == null) {
                dialog = CommonFunction.showProgressDialog(this);
                LogUtils.d("after dialog");
            }
            // Any failure while building the animation is printed, and the login flow still
            // continues. sdkInit and oneKeyLogin run even if the dialog cannot show.
            try {
                dialog.show();
                ImageView err_imageView = dialog.findViewById(R.id.error_img);
                GifAnimationDrawable drawable =
                        new GifAnimationDrawable(getResources().openRawResource(R.raw.loading));
                drawable.setOneShot(false);
                err_imageView.setImageDrawable(drawable);
                drawable.setVisible(true, true);
                drawable.start();
                // Cancelable lets the back key dismiss the spinner while the SDK works.
                dialog.setCancelable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Order matters: sdkInit creates the listener and helper that oneKeyLogin depends on.
            sdkInit();
            oneKeyLogin();

        } else {
            this.actionIntent(toActivity, finishCurrent);
        }

    }

    /**
     * Intent 跳转
     */
    private void actionIntent(Class<? extends BaseActivity> toActivity, boolean finishCurrent) {
        // With finishCurrent the caller is removed from the back stack, so pressing back on the
        // new screen skips it.
        Intent intent = new Intent(this, toActivity);
        startActivity(intent);
        if (finishCurrent) {
            finish();
        }

        overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
    }

    /**
     * Opens WebViewActivity and passes url and title as extras under those same keys.
     */
    public void startWebView(String url, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
        overridePendingTransition(R.animator.fade_in, R.animator.fade_out);

    }

    // onekey login
    private void quickLogin(Map<String, String> param) {
        // Adds the stored cid to the token params. onSubscribe does not register the Disposable,
        // so onDestroy does not cancel this request.
        param.put("cid", prefs.getString("cid", ""));

        ServiceApi.getInstance().getQuickLogin(param).subscribe(new Observer<LoginRsp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LoginRsp loginRsp) {
                // Code 100 takes the success branch. It closes the auth page and saves the session
                // to prefs, which makes isLogin true. It then posts UserEvent.loginEvent, which
                // HomeActivity handles by refreshing expiry and ads. Any other code shows the
                // message with its code and opens LoginActivity.
                if (loginRsp.getCode() == 100) {
                    // 成功取消授权页
                    mPhoneNumberAuthHelper.quitLoginPage();

                    prefs.putString("sid", loginRsp.getSid());
                    prefs.putString("uid", loginRsp.getUid());
                    prefs.putString("mask_mobile_num", loginRsp.getMaskMobileNum());
                    prefs.putString("login_time", loginRsp.getLoginTime());

                    RxBus.getInstance().send(UserEvent.loginEvent());
                    AppTrackUtil.login(getAContext(), loginRsp.getUid());
                } else {
                    ToastUtil.getInstance().showToast(loginRsp.getMsg() + ",code= " + loginRsp.getCode());
                    // 取消授权页
                    mPhoneNumberAuthHelper.quitLoginPage();
                    actionIntent(LoginActivity.class, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse failure ends the same way as a rejected code: a toast, the
                // auth page closed, and LoginActivity opened.
                e.printStackTrace();
                ToastUtil.getInstance().showToast("亲,登录失败,您可通过短信验证码登录哦");
                mPhoneNumberAuthHelper.quitLoginPage();
                actionIntent(LoginActivity.class, false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public String getStringValue(int resId) {
        return getString(resId);
    }

    @Override
    public void showMessage(int msgId) {
        ToastUtil.getInstance().showToast(getString(msgId));
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.getInstance().showToast(msg);
    }


    /**
     * Returns the connectivity state and shows tv_error_net when offline, so callers can simply
     * stop when it returns false.
     */
    public boolean doPreNetworkConnected() {
        boolean isConnected = NetworkHelper.isNetworkConnected(this);
        if (!isConnected) {
            showMessage(R.string.tv_error_net);
        }
        return isConnected;
    }


    /**
     * Logged in means the "uid" preference is not blank. quickLogin writes that value.
     */
    protected boolean isLogin() {
        return !Util.isBlank(getUid());
    }


    protected String getUid() {
        return prefs.getString("uid", "");
    }

    protected String getCid() {
        return prefs.getString("cid", "");
    }

    protected String getSid() {
        return prefs.getString("sid", "");
    }

    protected String getMaskMobileNum() {
        return prefs.getString("mask_mobile_num", "");
    }


    /**
     * 初始化一键登录SDK
     */
    public void sdkInit() {
        // The SDK reports results as JSON parsed into TokenRet. Code "600001" only dismisses the
        // dialog. Code "600000" carries the token, which goes to quickLogin as accessToken; the
        // method also logs a "login" analytics event and clears the listener. If parsing throws,
        // the dialog is dismissed and the auth page is closed.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                        dialog.dismiss();
                    }

                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        Map<String, String> param = new HashMap<>();
                        param.put("accessToken", tokenRet.getToken());

                        dialog.dismiss();
                        quickLogin(param);

                        Bundle signupMethod = new Bundle();
                        signupMethod.putString("method", "一键登录");
                        AppApplication.getInstance().mFirebaseAnalytics.logEvent("login", signupMethod);

                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    mPhoneNumberAuthHelper.quitLoginPage();
                }

            }

            @Override
            public void onTokenFailed(String s) {

                Log.e("TAG", "获取token失败：" + s);

                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Uses a plain Intent rather than actionToChange, so the one-key flow is not
                    // started again. If fromJson throws, no screen opens and only the dialog is
                    // dismissed.
                    Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                    BaseActivity.this.startActivity(intent);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();

                }

                mPhoneNumberAuthHelper.setAuthListener(null);

            }
        };

        /**
         * 创建一键登录实例并进行SDK初始化
         */
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        // The key from setAuthSDKInfo has to be set before oneKeyLogin requests a token.
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);

        /**
         *  设置sdk的秘钥信息
         */
        mPhoneNumberAuthHelper.setAuthSDKInfo(
                "YOUR_AUTH_SDK_SECRET");
    }

    /**
     * 一键登录，获取Token
     */
    public void oneKeyLogin() {


        // 设置当前实例的获取Token监听
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        /**
         * 检测当前网络环境是否支持一键登录
         */
        mPhoneNumberAuthHelper.checkEnvAvailable(1);
        /**
         * UI配置
         */
        new UIConfig(this, mPhoneNumberAuthHelper);
        /**
         * 调用取号方法
         **/
        mPhoneNumberAuthHelper.getLoginToken(this, 5000);
    }

    /**
     * Writes cid, sid and uid into the given map (each empty when missing), overwriting existing
     * keys. It returns the same map, so calls can be inlined.
     */
    protected Map<String, String> addLoginParam(Map<String, String> map) {
        String cid = prefs.getString("cid", "");
        String sid = prefs.getString("sid", "");
        String uid = prefs.getString("uid", "");

        map.put("cid", cid);
        map.put("sid", sid);
        map.put("uid", uid);
        return map;
    }

    /**
     * Like addLoginParam, but writes only cid.
     */
    protected Map<String, String> addCid(Map<String, String> map) {
        String cid = prefs.getString("cid", "");
        map.put("cid", cid);
        return map;
    }

    /**
     * Null or already-disposed items are skipped. The rest are held until onDestroy clears them.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            mDisposable.add(disposable);
        }
    }

    /**
     * CompositeDisposable.remove also disposes the item it removes, so this cancels the
     * subscription.
     */
    public void removeDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            mDisposable.remove(disposable);
        }
    }

    /**
     * Supplies a Context through IViewPool.IBaseView. quickLogin passes it to AppTrackUtil.
     */
    @Override
    public Context getAContext() {
        return this;
    }
}
