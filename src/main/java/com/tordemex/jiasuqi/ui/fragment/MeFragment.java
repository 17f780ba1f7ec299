/*
 * Runs the personal-center screen. It inflates the layout, wires every tappable row to one click
 * handler, and subscribes to user events on RxBus. Those events switch the header between guest
 * and logged-in layouts and show the VIP expiry date. Taps open server-built web pages, the store
 * page, login, a logout confirmation or one of two account-closing screens. Each tap is blocked
 * first by a double-click guard and then by a network check.
 */
package com.tordemex.jiasuqi.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.ui.AppApplication;
import com.tordemex.jiasuqi.ui.activity.LoginActivity;
import com.tordemex.jiasuqi.ui.activity.LoginOutActivity;
import com.tordemex.jiasuqi.ui.activity.LoginOutWithUIDActivity;
import com.tordemex.jiasuqi.util.Defaultcontent;
import com.tordemex.jiasuqi.util.NetworkHelper;
import com.tordemex.jiasuqi.util.RxBus;
import com.tordemex.jiasuqi.util.TextViewUtil;
import com.tordemex.jiasuqi.util.ToastUtil;
import com.tordemex.jiasuqi.util.UserHelper;
import com.tordemex.jiasuqi.util.Util;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 个人中心界面
 */

public class MeFragment extends BaseFragment implements View.OnClickListener {
    private View rlLianxikefu;
    private RelativeLayout rlAboutUs;
    private TextView tvVersion;
    private View tvGift;
    private RelativeLayout rlBuyProtocol;
    private RelativeLayout rlPrivatePolicy;
    private RelativeLayout rlVersion;
    private TextView tvDaoqishijian, tvUid;
    private TextView tvMobile;
    private RelativeLayout rlHelp;
    private UserHelper userHelper;
    public long mTime;
    private TextView tvUidtop, tvZhuxiao, tvKaitonghuiyuan, tvLoginOut;

    /**
     * Set in onCreateView. The local findViewById looks views up under it, so no lookup works
     * before inflation.
     */
    View rootView;
    /**
     * Created in findViews and disposed in onDestroyView, so the subscription lives only as long
     * as the view.
     */
    private Disposable userEventDisposable;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes attachToRoot false because the fragment framework attaches the returned view to
        // the container itself.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me, container, false);
        findViews();
        return rootView;

    }

    @Override
    public void onDestroyView() {
        // This relies on findViews having run in onCreateView; otherwise the field is still null
        // here.
        userEventDisposable.dispose();
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void findViews() {
        tvUid = findViewById(R.id.tv_me_uid);
        tvZhuxiao = findViewById(R.id.tv_me_zhuxiao);
        tvZhuxiao.setOnClickListener(this);
        tvDaoqishijian = findViewById(R.id.tv_daoqishijian);//到期时间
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
        rlBuyProtocol = findViewById(R.id.rl_fuwuxieyi);//购买协议
        rlBuyProtocol.setOnClickListener(this);
        tvVersion = findViewById(R.id.tv_versioncode);
        tvVersion.setText("v" + Util.getVersionName());
        tvLoginOut = findViewById(R.id.tv_login_out);
        tvLoginOut.setOnClickListener(this);
        rlVersion = findViewById(R.id.rl_version);
        rlVersion.setOnClickListener(this);
        tvGift = findViewById(R.id.ll_gift);
        tvGift.setOnClickListener(this);
        tvUidtop = findViewById(R.id.tv_uuid);
        userHelper = new UserHelper();
        // LOGOUT has no break, so after logout() it falls into handlerUI(). That redraws the
        // header from isLogin(). LIFTIME first shows the logged-in layout and then overwrites the
        // expiry text with the date carried by the event.
        userEventDisposable = RxBus.getInstance().register(UserEvent.class, event -> {
            switch (event.getEventType()) {
                case LOGOUT:
                    logout();//登出
                case LOGIN://登陆
                    handlerUI();
                    break;
                case LIFTIME:
                    setLoginStatus();//设置登录的状态
                    setVipData(event.getLiftTime());
                    break;
                default:
                    break;
            }
        });
    }

    private void handlerUI() {
        if (!isLogin()) {
            // Guests get INVISIBLE for the UID and close-account views, which keeps their layout
            // space. The top UID and the second header row become GONE.
            tvUid.setVisibility(View.INVISIBLE);
            tvZhuxiao.setVisibility(View.INVISIBLE);
            tvUidtop.setVisibility(View.GONE);
            setUnLoginStatus();
        } else {
            setLoginStatus();
        }

    }

    public void setUnLoginStatus() {//未登录
        tvDaoqishijian.setVisibility(View.INVISIBLE);
        tvDaoqishijian.setText("未开通");
        tvKaitonghuiyuan.setVisibility(View.INVISIBLE);

        findViewById(R.id.ll_me_top_2).setVisibility(View.GONE);
        tvMobile.setText("游客模式");
        tvLoginOut.setText("立即登录");//登录
    }


    public void setLoginStatus() {//登录
        // The expiry text is reset to "未开通" here. It shows a date only if a later setVipData call
        // replaces it. The UID comes from prefs and is blank when the "uid" key is absent.
        findViewById(R.id.ll_me_top_2).setVisibility(View.VISIBLE);
        tvUid.setVisibility(View.VISIBLE);
        tvZhuxiao.setVisibility(View.VISIBLE);
        tvUidtop.setVisibility(View.VISIBLE);
        tvDaoqishijian.setVisibility(View.VISIBLE);
        tvDaoqishijian.setText("未开通");
        String uid = prefs.getString("uid", "");
        tvUid.setText("UID：" + uid);
        tvUidtop.setText("UID：" + uid);
        tvLoginOut.setText("退出登录");
    }

    public void setVipData(long liftTime) {
        long l = System.currentTimeMillis();
        try {
            // The date is shown only when the user is logged in, the expiry is still in the
            // future, and getTime rounds the remaining time to at least one hour. For example, 20
            // minutes left gives 0.33 h, which rounds to 0, so "未开通" is shown. 40 minutes gives
            // 0.67 h, which rounds to 1, so the date is shown.
            if (isLogin() && (liftTime - l) > 0) {
                boolean time = getTime(liftTime);
                if (time) {
                    //可用时间大于0（VIP）
                    String time1 = "";
                    time1 += new SimpleDateFormat("yyyy-MM-dd").format(new Date(liftTime));
                    TextViewUtil.HighLightString[] highlightStrs = new TextViewUtil.HighLightString[1];
                    // Passes one highlight spec, for the "：" character, coloured color_666666.
                    highlightStrs[0] = new TextViewUtil.HighLightString("：", R.color.color_666666);
                    TextViewUtil.highlight(tvDaoqishijian, time1, highlightStrs);
                    tvDaoqishijian.setVisibility(View.VISIBLE);
                    tvKaitonghuiyuan.setVisibility(View.VISIBLE);
                    String maskMobileNum = prefs.getString("mask_mobile_num", "");

                    // The display name falls back from the masked mobile number to the stored
                    // "name", then "email", then "Google用户". Each later key is used only when the
                    // key before it is absent.
                    maskMobileNum = TextUtils.isEmpty(maskMobileNum) ? prefs.getString("name", prefs.getString("email", "Google用户")) : maskMobileNum;
                    tvMobile.setText(maskMobileNum);
                } else {
                    //可用时间小于0（VIP）
                    String maskMobileNum = prefs.getString("mask_mobile_num", "");
                    maskMobileNum = TextUtils.isEmpty(maskMobileNum) ? prefs.getString("name", prefs.getString("email", "Google用户")) : maskMobileNum;
                    tvMobile.setText(maskMobileNum);
                    tvKaitonghuiyuan.setVisibility(View.VISIBLE);
                    tvDaoqishijian.setVisibility(View.VISIBLE);
                    tvDaoqishijian.setText("未开通");
                }
            } else {
                //不是VIP
                String maskMobileNum = prefs.getString("mask_mobile_num", "");
                maskMobileNum = TextUtils.isEmpty(maskMobileNum) ? prefs.getString("name", prefs.getString("email", "Google用户")) : maskMobileNum;
                tvMobile.setText(maskMobileNum);
                tvKaitonghuiyuan.setVisibility(View.VISIBLE);
                tvDaoqishijian.setVisibility(View.VISIBLE);
                tvDaoqishijian.setText("未开通");
            }
        } catch (Exception e) {
            // Any exception leaves the views as far as they were updated before the failure.
            e.printStackTrace();
        }
    }


    private boolean getTime(long expiry) {
        // The difference is taken as a float in milliseconds and turned into hours. Math.round
        // then makes any remainder of half an hour or more count as a whole hour.
        float t = expiry - System.currentTimeMillis();
        t = t / 1000 / 60 / 60;
        t = Math.round(t);
        int i = (int) t;
        return i > 0;
    }

    public void showDialog() {
        ConfirmFragment fragment = new ConfirmFragment();
        fragment.setParameter(1, "退出登录", "您确认要退出登录吗?");
        fragment.show(getParentFragmentManager(), "confirm");
        fragment.setOnConfirmClickListener(new ConfirmFragment.OnConfirmClickListener() {
            @Override
            public void onClick() {
                // The dialog closes before the login state is cleared. Clearing therefore runs
                // only after the user confirms, never on cancel.
                if (fragment != null) {
                    fragment.dismiss();
                }
                clearLoginState();
            }
        });
    }

    public void clearLoginState() {
        // Clears local state first, then announces the logout. This fragment also listens for
        // UserEvent. If the bus delivers the event back here, logout() runs a second time and is
        // followed by handlerUI().
        logout();
        RxBus.getInstance().send(UserEvent.logoutEvent());
    }

    public final <T extends View> T findViewById(int id) {
        // Delegates to the inflated root, so it returns null for ids outside fragment_me.
        return rootView.findViewById(id);
    }


    @Override
    public void onClick(View v) {
        // The double-click guard runs before the network check. Login, logout and the store link
        // are all refused while offline, not just the web pages.
        if (userHelper.isFastDoubleClick()) return;
        if (!NetworkHelper.isNetworkConnected(getAContext())) {
            ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
            return;
        }
        switch (v.getId()) {
            case R.id.rl_about_us:
                // Each web row builds its URL from the client, session and user ids plus a page
                // constant from Defaultcontent. It then opens the URL with an empty title.
                String bannerUrl = ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.aboutUrl);
                startWebView(bannerUrl,"");
                break;
            case R.id.rl_fuwuxieyi:
                bannerUrl = ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.protocolUrl);
                startWebView(bannerUrl,"");
                break;
            case R.id.rl_private_policy:
                bannerUrl = ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.privateUrl);
                startWebView(bannerUrl,"");
                break;
            case R.id.rl_help:
                bannerUrl = ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.assistantUrl);
                startWebView(bannerUrl,"");
                break;
            case R.id.rl_lianxikefu:
                // The "vivo" channel, matched ignoring case, gets its own customer-service page.
                // Every other channel uses the default one.
                if ("vivo".equalsIgnoreCase(AppApplication.chn)) {
                    bannerUrl = ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.customerService_vivo);
                    startWebView(bannerUrl,"");
                } else {
                    bannerUrl = ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.customerService);
                    startWebView(bannerUrl, "");
                }
                break;
            case R.id.rl_version:
                launchAppDetail("com.tordemex.jiasuqi","");
                break;
            case R.id.ll_gift:
                gotoFragmentByIndex(1);
                break;

            case R.id.tv_login_out:
                // The same button logs out behind a confirmation when logged in. When logged out,
                // it opens LoginActivity.
                if (isLogin()) {
                    showDialog();
                } else {
                    actionTo(LoginActivity.class, false);
                }
                break;
            case R.id.tv_me_zhuxiao:
                String maskMobileNum = prefs.getString("mask_mobile_num", "");
                // Accounts with no masked mobile number stored go to the UID-based close-account
                // screen. The others go to the phone-based one.
                if (TextUtils.isEmpty(maskMobileNum)) {
                    actionTo(LoginOutWithUIDActivity.class, false);

                }else {
                    actionTo(LoginOutActivity.class, false);
                }



                break;


        }
    }

    private void gotoFragmentByIndex(int key) {
        // The index itself is posted as an autoboxed Integer, not wrapped in a UserEvent.
        RxBus.getInstance().send(key);
    }
    /**
     * 启动应用市场中的下载页面
     *
     * @param appPackageName   包名
     * @param marketPckName 另外的包名
     */
    public void launchAppDetail(String appPackageName, String marketPckName) {
        try {
            if (TextUtils.isEmpty(appPackageName))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPckName))
                intent.setPackage(marketPckName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
