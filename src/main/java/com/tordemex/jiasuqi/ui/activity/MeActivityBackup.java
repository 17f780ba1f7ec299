/*
 * Builds an account screen that shows the login state, the membership expiry and a set of links to
 * web pages, the app store and other screens. Layout binding and click wiring happen once in
 * onCreate. handlerUI redraws the login-dependent views on every resume and on each UserEvent from
 * RxBus. When logged in, setLoginStatus calls requestExpire, which sends the stored cid, sid and
 * uid to ServiceApi and passes the returned expiry to setVipData. Logout runs through
 * clearLoginState, reached from the confirm dialog or from a LogoutNewEvent on RxBus, and every
 * click first passes a double-click guard and a network check.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.ObjInfo;
import com.tordemex.jiasuqi.event.LogoutEvent;
import com.tordemex.jiasuqi.event.LogoutNewEvent;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.pesenter.MePesenter;
import com.tordemex.jiasuqi.pesenter.base.IPesenterPool;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;
import com.tordemex.jiasuqi.ui.AppApplication;
import com.tordemex.jiasuqi.ui.fragment.ConfirmFragment;
import com.tordemex.jiasuqi.util.Defaultcontent;
import com.tordemex.jiasuqi.util.NetworkHelper;
import com.tordemex.jiasuqi.util.RxBus;
import com.tordemex.jiasuqi.util.TextViewUtil;
import com.tordemex.jiasuqi.util.ToastUtil;
import com.tordemex.jiasuqi.util.UserHelper;
import com.tordemex.jiasuqi.util.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import net.angrycode.web.LogUtils;

/**
 * Serves both as the IMeView handed to MePesenter and as the one click listener for every
 * clickable view on the screen.
 */
public class MeActivityBackup extends BaseActivity implements IViewPool.IMeView, View.OnClickListener {
    private TextView tvMobile, tvDaoqishijian, tvKaitonghuiyuan, tvUid, tvZhuxiao, tvLoginOut, tvVersion;
    private RelativeLayout rlAboutUs, rlPrivatePolicy, rlHelp, rlBuyProtocol, rlVersion;
    private View rlLianxikefu;
    /**
     * Created in onCreate with this activity as its view; clearLoginState depends on it to carry
     * out the logout.
     */
    private IPesenterPool.IMePesenter persenter;
    public long mTime;
    /**
     * Supplies the double-click guard that onClick checks before anything else.
     */
    private UserHelper userHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        persenter = new MePesenter(this);
        setContentView(R.layout.activity_me_up);
        tvUid = findViewById(R.id.tv_me_uid);
        tvZhuxiao = findViewById(R.id.tv_me_zhuxiao);
        tvZhuxiao.setOnClickListener(this);
        tvDaoqishijian = findViewById(R.id.tv_daoqishijian);
        tvKaitonghuiyuan = findViewById(R.id.tv_kaitonghuiyuan);
        tvKaitonghuiyuan.setOnClickListener(this);
        tvMobile = findViewById(R.id.tv_mobile);

        rlAboutUs = findViewById(R.id.rl_about_us);
        rlAboutUs.setOnClickListener(this);
        rlLianxikefu = findViewById(R.id.rl_lianxikefu);
        rlLianxikefu.setOnClickListener(this);
        rlPrivatePolicy = findViewById(R.id.rl_private_policy);
        rlPrivatePolicy.setOnClickListener(this);
        rlHelp = findViewById(R.id.rl_help);
        rlHelp.setOnClickListener(this);
        rlBuyProtocol = findViewById(R.id.rl_fuwuxieyi);
        rlBuyProtocol.setOnClickListener(this);
        tvVersion = findViewById(R.id.tv_versioncode);
        tvVersion.setText("v" + Util.getVersionName());

        tvLoginOut = findViewById(R.id.tv_login_out);
        tvLoginOut.setOnClickListener(this);
        rlVersion = findViewById(R.id.rl_version);
        rlVersion.setOnClickListener(this);

        userHelper = new UserHelper();

        // Both subscriptions go through addDisposable, like the expiry request's Disposable; a
        // LogoutNewEvent logs out straight away, without the confirm dialog.
        addDisposable(RxBus.getInstance().register(LogoutNewEvent.class, new Consumer<LogoutNewEvent>() {
            @Override
            public void accept(LogoutNewEvent logoutNewEvent) throws Exception {
                clearLoginState();
            }
        }));

        // Any UserEvent redraws the screen, so for a logged-in user it also fires a new expiry
        // request through setLoginStatus.
        addDisposable(RxBus.getInstance().register(UserEvent.class, new Consumer<UserEvent>() {
            @Override
            public void accept(UserEvent logoutNewEvent) throws Exception {
                handlerUI();
            }
        }));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a logged-in user triggers a fresh expiry request each time the
        // screen returns to the front.
        handlerUI();
    }

    private void handlerUI() {
        // The UID and zhuxiao views are hidden only here and made visible again only in
        // setLoginStatus, so the two branches together keep them in step with the login state.
        if (!isLogin()) {
            tvUid.setVisibility(View.GONE);
            tvZhuxiao.setVisibility(View.GONE);
            setUnLoginStatus();
        } else {
            setLoginStatus();
        }
    }


    public void requestExpire() {
        // Returns without a request when not logged in, so this path reaches setVipData only for a
        // logged-in user.
        if (!isLogin()) return;
        Map<String, String> map = new ArrayMap<>();
        addLoginParam(map);
        // The subscription's Disposable is handed to addDisposable in onSubscribe; only onNext
        // changes the screen, passing the expire value from ObjInfo to setVipData.
        ServiceApi.getInstance().getExpire(map)
                .subscribe(new Observer<ObjInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ObjInfo value) {
                        LogUtils.d(value.toString());
                        setVipData(value.getExpire());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected Map<String, String> addLoginParam(Map<String, String> params) {
        // Missing keys come back as empty strings, so the map always gets all three keys; the same
        // map that was passed in is returned after filling.
        String cid = prefs.getString("cid", "");
        String sid = prefs.getString("sid", "");
        String uid = prefs.getString("uid", "");

        params.put("cid", cid);
        params.put("sid", sid);
        params.put("uid", uid);
        return params;
    }

    // true when the remaining time, rounded to whole hours, is positive
    private boolean getTime(long time) {
        // Example: an expiry 20 minutes ahead gives 1,200,000 ms, about 0.33 hours, which rounds
        // to 0 and returns false. Forty minutes ahead gives about 0.67 hours, which rounds to 1
        // and returns true, so roughly the last half hour before expiry already counts as expired.
        long currentTime = System.currentTimeMillis();
        long diff = time - currentTime;
        float hours = diff / 3.6E06F;
        if (Math.round(hours) > 0) {
            return true;
        } else {
            return false;
        }
    }


    public void setUnLoginStatus() {
        // INVISIBLE rather than GONE keeps the space of the expiry and kaitonghuiyuan views in the
        // layout.
        tvDaoqishijian.setVisibility(View.INVISIBLE);
        tvKaitonghuiyuan.setVisibility(View.INVISIBLE);
        tvMobile.setText("游客模式");
        tvLoginOut.setText("立即登录");
    }

    public void setLoginStatus() {
        tvUid.setVisibility(View.VISIBLE);
        tvZhuxiao.setVisibility(View.VISIBLE);
        tvUid.setText("UID：" + prefs.getString("uid", ""));
        String mobile = prefs.getString("mask_mobile_num", "");
        tvMobile.setText(mobile);
        tvLoginOut.setText("退出登录");
        // Called last, so the mobile and button texts are set before the expiry reply arrives;
        // setVipData later writes the mobile text again from the same preference.
        requestExpire();
    }


    public void setVipData(long expire) {
        long currentTime = System.currentTimeMillis();

        try {
            // All three checks must hold. Because of getTime's rounding, an expiry less than about
            // half an hour away falls to the else branch and shows the kaitonghuiyuan button
            // instead of a date.
            if (isLogin() && (expire - currentTime) > 0 && getTime(expire)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String daoqishijian = "到期时间：" + format.format(new Date(expire));
                // The label prefix is passed as the only highlight entry, with color_666666, while
                // the formatted date follows it in the same string.
                TextViewUtil.highlight(tvDaoqishijian, daoqishijian, new TextViewUtil.HighLightString[]{
                        new TextViewUtil.HighLightString("到期时间：", R.color.color_666666)});

                tvDaoqishijian.setVisibility(View.VISIBLE);
                tvKaitonghuiyuan.setVisibility(View.INVISIBLE);

                String mobile = prefs.getString("mask_mobile_num", "");
                tvMobile.setText(mobile);
            } else {
                String mobile = prefs.getString("mask_mobile_num", "");
                tvMobile.setText(mobile);
                tvKaitonghuiyuan.setVisibility(View.VISIBLE);
                tvDaoqishijian.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog() {
        final ConfirmFragment fragment = new ConfirmFragment();
        fragment.setParameter(1, "退出登录", "您确认要退出登录吗?");
        // The listener is attached after show, which works because it only runs on a later tap.
        fragment.show(getSupportFragmentManager(), "confirm");
        fragment.setOnConfirmClickListener(new ConfirmFragment.OnConfirmClickListener() {
            @Override
            public void onClick() {
                if (fragment != null) {
                    fragment.dismiss();
                }
                // The dialog is dismissed before logout starts.
                clearLoginState();
            }
        });
    }

    public void clearLoginState() {
        try {
            // Sends LogoutEvent, not LogoutNewEvent, so this activity's own LogoutNewEvent
            // subscription is not triggered again. If the send throws, persenter.logout is skipped
            // and the exception is only printed.
            RxBus.getInstance().send(new LogoutEvent());
            persenter.logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // A rapid second tap is dropped before the network check, so it shows no toast. With no
        // network, every view gets only the toast, including the login button, the logout button
        // and the version row.
        if (userHelper.isFastDoubleClick()) {
            return;
        }
        if (!NetworkHelper.isNetworkConnected(this)) {
            ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
            return;
        }
        switch (v.getId()) {
            case R.id.rl_about_us:
                // Each web page URL comes from bannerUrl with the current cid, sid and uid plus a
                // Defaultcontent address, and is opened with an empty second argument.
                startWebView(ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.aboutUrl), "");
                break;
            case R.id.rl_lianxikefu:
                // The channel string in AppApplication.chn is compared ignoring case; on a match,
                // the alternate customer-service address is used.
                if ("vivo".equalsIgnoreCase(AppApplication.chn)) {
                    startWebView(ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.customerService_vivo), "");
                } else {
                    startWebView(ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.customerService), "");
                }
                break;
            case R.id.rl_private_policy:
                startWebView(ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.privateUrl), "");
                break;
            case R.id.rl_help:

                startWebView(ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.assistantUrl), "");

                break;
            case R.id.rl_fuwuxieyi:
                startWebView(ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.protocolUrl), "");

                break;
            case R.id.rl_version:
                // The app's own package name is passed with an empty market package, so the intent
                // is not tied to one store app.
                String urlString = "com.tordemex.jiasuqi";
                launchAppDetail(urlString, "");
                break;
            case R.id.tv_kaitonghuiyuan:
                actionTo(VipActivity.class, false);
                break;
            case R.id.tv_login_out:
                // The same view logs out through a confirm dialog when logged in and opens
                // LoginActivity otherwise, which matches the texts set by setLoginStatus and
                // setUnLoginStatus.
                if (isLogin()) {
                    showDialog();
                } else {
                    actionTo(LoginActivity.class, false);
                }
                break;
            case R.id.tv_me_zhuxiao:
                actionTo(LoginOutActivity.class, false);
                break;
        }
    }

    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // An empty package name returns without starting anything.
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app can handle the market URI, the exception thrown here is caught below and
            // only printed.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onBack(View view) {
        finish();
    }


    @Override
    public void returnTime(long time) {
        // Unlike setVipData, this shows the date for any expiry still in the future, without the
        // half-hour rounding check. It sets the text without a highlight and leaves the mobile
        // text untouched.
        if (time - System.currentTimeMillis() > 0) {
            tvKaitonghuiyuan.setVisibility(View.INVISIBLE);
            tvDaoqishijian.setVisibility(View.VISIBLE);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            tvDaoqishijian.setText("到期时间：" + format.format(new Date(time)));
        } else {
            tvKaitonghuiyuan.setVisibility(View.VISIBLE);
            tvDaoqishijian.setVisibility(View.INVISIBLE);
        }
    }
}
