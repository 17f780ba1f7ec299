/*
 * Main screen of a VPN client: it binds to the VPN service, runs a tap-to-connect flow through the
 * presenter, and shows the elapsed connection time, the membership expiry and a rotating ad
 * banner. A tap on the status button calls preConnect. The IMainView callbacks (onConnectView,
 * onSuccessAcquire, startVPNError, onErrorAcquire) then move the button between connecting,
 * running and idle. startVPN asks for VPN permission, and onActivityResult builds a profile from
 * the stored credential and starts the service. The static service interface is what getState
 * reads for every status decision. The session start time is kept in preferences, where the
 * one-second timer reads it.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.adapter.PicAdapter;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.AcquireV3Res;
import com.tordemex.jiasuqi.entity.AdvInfo;
import com.tordemex.jiasuqi.event.StringEvent;
import com.tordemex.jiasuqi.pesenter.MainPesenter;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;
import com.tordemex.jiasuqi.ui.AppApplication;
import com.tordemex.jiasuqi.ui.fragment.ConfirmFragment;
import com.tordemex.jiasuqi.util.BroadCastEventBus;
import com.tordemex.jiasuqi.util.Defaultcontent;
import com.tordemex.jiasuqi.util.NetworkHelper;
import com.tordemex.jiasuqi.util.PreferencesUtils;
import com.tordemex.jiasuqi.util.TimeTaskLoopSingle;
import com.tordemex.jiasuqi.util.ToastUtil;
import com.tordemex.jiasuqi.util.Util;
import com.tordemex.jiasuqi.widget.ScrollPoints;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.uuch.adlibrary.transformer.DepthPageTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import net.angrycode.web.LogUtils;
import net.ellarex.gogo.GoGoVpnService;
import net.ellarex.gogo.IGoGoVpn;
import net.ellarex.gogo.ServiceReceiver;
import net.ellarex.gogo.entity.GoGoVpnProfile;
import net.ellarex.gogo.entity.GoGoVpnState;

import org.greenrobot.eventbus.EventBus;

public class OldMainActivity extends BaseActivity implements IViewPool.IMainView, View.OnClickListener {
    /**
     * startVPNError looks for this substring in the error text and splits the message on it.
     */
    public static final String NON_VIP_CODE = "101";//非会员code
    /**
     * Action of the bind intent; bindService limits the intent to this package.
     */
    private static final String BIND_SERVICE_ACTION = "net.ellarex.gogo.bind";
    ImageView iv_icon_status;
    TextView tv_daoqishijian;
    View right_login;
    View right_nologin;
    View left_vip;
    View left_novip;
    ImageView iv_status;
    private ImageView iv_status_bg;
    TextView tv_status;
    private ConfirmFragment confirmFragment;
    private ConfirmFragment fragment;
    /**
     * Banner page counter. Each ticker message increments it, and a swipe sets it to the selected
     * page. It never wraps, so the dots use it modulo the banner count.
     */
    private int index = 0;
    private boolean flagFirst = false;
    private ViewPager viewPager;
    private ScrollPoints scrollPoints;
    private View llAdv;
    private MainPesenter pesenter;
    private TimeTaskLoopSingle timeTaskLoopSingle;
    private long mTime;
    private boolean serviceConnected = false;
    private ServiceReceiver receiver;
    /**
     * Static so that the static getState can read it. It is null until the first bind succeeds.
     */
    private static IGoGoVpn gogoVpnService;
    private Timer timer = null;
    private long timeCont = 0;
    /**
     * Static double-back-press flag. It is true for 2 s after the first press.
     */
    private static Boolean isExit = false;
    /**
     * Credential from onSuccessAcquire that onActivityResult copies into the VPN profile. While it
     * is null, an OK permission result starts nothing.
     */
    private AcquireV3Res.AcquireV3 acquireV3;
    // 加速中
    boolean mFlag = false;
    /**
     * Both callbacks run on the main thread, so updating the status views here is allowed.
     */
    ServiceConnection serviceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceConnected = true;
            Log.i("VIEW", serviceConnected + "--111--->");
            // Wraps the raw binder so the service state can be queried across processes.
            gogoVpnService = IGoGoVpn.Stub.asInterface(service);
            try {
                // Service state 0 is shown as stopped and any other value as running, but
                // getState() counts only state 1 as running. A session already running when the
                // service binds keeps its start time.
                showVpnStatusUI(gogoVpnService.getGoGoVpnState() == 0 ? -1 : 1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceConnected = false;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share:
                share();
                break;
            case R.id.bt_lianxikefu: //  联系客服
                // Builds for the vivo channel open a separate customer-service page. Both pages
                // are wrapped by bannerUrl with the cid, sid and uid.
                if ("vivo".equalsIgnoreCase(AppApplication.chn)) {
                    startWebView(ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.customerService_vivo), "");
                } else {
                    startWebView(ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), Defaultcontent.customerService), "");
                }
                break;
            case R.id.bt_lijixufei: // 续费
            case R.id.bt_lijigoumai: // 购买
            case R.id.rl_top_left_login: // 会员界面 左边剩余时间
            case R.id.rl_top_left_nologin: //非会员 立即购买
                actionTo(VipActivity.class, false, true);
                break;

            case R.id.bt_lijidenglu: //登录
                actionTo(LoginActivity.class, false);
                break;
            case R.id.rl_top_right_login:// 会员界面用户
            case R.id.rl_top_right_nologin://非会员界面用户:
                startActivity(new Intent(this, MeActivity.class));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindService();
        fragment = new ConfirmFragment();
        // Dialog shown when the user taps the button while running.
        fragment.setParameter(1, "断开连接", "加速中...停止加速会导致服务中断\n请确认是否继续");
        // On confirm it stops the local timer and tells the service to stop, then informs the
        // presenter and resets the button to idle.
        fragment.setOnConfirmClickListener(() -> {
            timeCont = 0;
            stopVpn();
            pesenter.stopVpnTime(0);
            pesenter.stopVPN();
            showVpnStatusUI(-1);
        });

        iv_status.setOnClickListener(v -> {
            // getState is true only for service state 1. Any other state, and an unbound service,
            // starts a new connect attempt.
            if (getState()) { // 已加速
                fragment.show(getSupportFragmentManager(), "vpn");
            } else {//未加速
                pesenter.preConnect();
            }
        });

        pesenter = new MainPesenter(this);
        // The ticker callback posts message 100, so the banner advances on the main looper
        // whatever thread the ticker uses.
        timeTaskLoopSingle = new TimeTaskLoopSingle();
        timeTaskLoopSingle.setMyConnectCallBack(new TimeTaskLoopSingle.TimeConnectCallBack() {
            @Override
            public void getTimeConnect() {
                pageHandler.sendEmptyMessage(100);
            }
        });
        // The ad list and the update check are requested once per activity creation, not on every
        // resume.
        pesenter.requestAdvInfo();
        pesenter.requestUpdateVersion();
    }

    /**
     * setContentView has to come before every findViewById. The method ends by showing the idle
     * state.
     */
    private void initViews() {
        setContentView(R.layout.activity_main);
        iv_status = findViewById(R.id.iv_main_status);
        tv_status = findViewById(R.id.tv_main_status);
        iv_status_bg = findViewById(R.id.iv_main_status_bg);
        // The pulsing background stays hidden until the running-state animation finishes.
        iv_status_bg.setVisibility(View.GONE);
        findViewById(R.id.rl_share).setOnClickListener(this);
        tv_daoqishijian = findViewById(R.id.tv_daoqishijian);
        findViewById(R.id.bt_lianxikefu).setOnClickListener(this);
        findViewById(R.id.bt_lijidenglu).setOnClickListener(this);
        findViewById(R.id.bt_lijigoumai).setOnClickListener(this);
        findViewById(R.id.bt_lijixufei).setOnClickListener(this);
        findViewById(R.id.rl_top_left_nologin).setOnClickListener(this);
        findViewById(R.id.rl_top_left_login).setOnClickListener(this);
        findViewById(R.id.rl_top_right_login).setOnClickListener(this);
        findViewById(R.id.rl_top_right_nologin).setOnClickListener(this);
        left_vip = findViewById(R.id.ly_left_login);
        left_novip = findViewById(R.id.ly_left_nologin);
        right_login = findViewById(R.id.ly_right_login);
        right_nologin = findViewById(R.id.ly_right_nologin);
        viewPager = findViewById(R.id.viewpager);
        scrollPoints = findViewById(R.id.sp_index);
        llAdv = findViewById(R.id.ll_adv);
        showVpnStatusUI(-1);
    }

    @Override
    protected void onDestroy() {
        // Unbinding does not stop a service that was started with startService, so a running VPN
        // outlives this screen.
        stopVpnTime();
        stopLoopAd();
        unbindService(serviceConn);
        super.onDestroy();
    }

    // 绑定VPN服务
    private void bindService() {
        Intent intent = new Intent(BIND_SERVICE_ACTION);
        // Makes the intent explicit. Android 5.0 and later reject implicit intents in bindService.
        intent.setPackage(getPackageName());
        bindService(intent, serviceConn, BIND_AUTO_CREATE);
    }


    /**
     * Handles messages in dispatchMessage itself. What 100 is the banner tick. Any other what is
     * used as an index into infos, so what 2 opens the third banner, and the value must be in
     * range.
     */
    private Handler pageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 100:// 轮播图
                    // With 3 banners, an index of 7 selects dot 7 % 3 = 1.
                    index++;
                    if (viewPager != null) {
                        if (infos != null && infos.size() > 0) {
                            viewPager.setCurrentItem(index);
                            scrollPoints.changeSelectedPoint(index % infos.size());
                        }
                    }
                    break;
                default:
                    if (infos != null && infos.size() != 0) {
                        // 开始跳转
                        AdvInfo info = infos.get(msg.what);
                        if (info != null) {
                            // A banner with a blank redirect does nothing when tapped.
                            if (Util.isBlank(info.getRedirectUrl())) {
                                return;
                            }
                            // 1 判断是否登录
                            if (!isLogin()) {
                                // 需要登录
                                if (info.isNeedLogin()) {
                                    actionTo(LoginActivity.class, false);
                                } else {
                                    // 不需要登录
                                    startWebView(info.getRedirectUrl(), TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
                                }
                                return;
                            }

                            // Logged-in users need a network connection before the wrapped URL is
                            // opened.
                            if (!NetworkHelper.isNetworkConnected(OldMainActivity.this)) {
                                ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
                                return;
                            }
                            String url = ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), info.getRedirectUrl());
                            LogUtils.d("url========" + url);

                            // This special redirect value opens the member screen instead of a web
                            // page.
                            if (info.getRedirectUrl().equals("redirectMemberPage")) {
                                actionTo(VipActivity.class, false, true);
                            } else {
                                startWebView(url, TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
                            }
                        }
                    }
            }
        }
    };

    /**
     * -1 shows idle, 0 shows connecting, and any other value shows running. Running reads the live
     * service state.
     */
    private void showVpnStatusUI(int state) {
        // 按加速状态刷新主页样式
        switch (state) {
            case -1://停止
                tv_status.setText("启动加速");
                iv_status.setImageResource(R.drawable.circle_double);
                iv_status_bg.clearAnimation();
                iv_status_bg.setVisibility(View.GONE);
                break;
            case 0://连接中
                tv_status.setText("连接中");
                Animation animation = AnimationUtils.loadAnimation(this, R.animator.scale_rotate);
                animation.setRepeatMode(Animation.RESTART);
                // Repeats 100 times, so the connecting spin plays 101 times and then stops unless
                // the state changes first.
                animation.setRepeatCount(100);
                iv_status.setImageResource(R.mipmap.lianjiezhong);
                iv_status.startAnimation(animation);
                iv_status_bg.clearAnimation();
                iv_status_bg.setVisibility(View.GONE);
                break;
            default:
                // A new session stores its start time before the timer's immediate first tick
                // reads it. One already running when the service bound keeps its start time and
                // shows no second toast.
                boolean running = getState();
                if (!running) setLastVpnTime(System.currentTimeMillis());
                startVpnTime();
                if (!running) ToastUtil.getInstance().showToast("加速成功，请开启需要的应用");
                // After 2 s the button grows from zero to full size over 600 ms about its centre.
                // The background then pulses between 1x and 1.1x, reversing every 1.5 s, until the
                // idle state clears it.
                iv_status.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_status.clearAnimation();
                        Animation animation1 = new ScaleAnimation(0f, 1f, 0f, 1f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation1.setDuration(600);
                        iv_status.startAnimation(animation1);
                        iv_status.setImageResource(R.drawable.shape_coners_16_d92c26);
                        animation1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                iv_status_bg.setVisibility(View.VISIBLE);
                                ScaleAnimation pulse = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                pulse.setDuration(1500);
                                pulse.setRepeatMode(Animation.REVERSE);
                                pulse.setRepeatCount(Animation.INFINITE);
                                iv_status_bg.startAnimation(pulse);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }, 2000);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pesenter.initPage();
        handlerUI();
    }

    private void handlerUI() {
        // When logged out, both sides show the non-member views. When logged in, only the right
        // side is set here, and the left side waits for returnTime.
        if (!isLogin()) {
            // 未登录
            right_login.setVisibility(View.GONE);
            right_nologin.setVisibility(View.VISIBLE);
            left_vip.setVisibility(View.GONE);
            left_novip.setVisibility(View.VISIBLE);
        } else {
            right_login.setVisibility(View.VISIBLE);
            right_nologin.setVisibility(View.GONE);
            // 获取会员信息
            pesenter.requestExpire();
        }
    }


    /**
     * 启动VPN：服务已绑定且处于空闲状态时先申请VPN权限再启动，否则通知服务停止
     */
    private void startVPN(Object obj) {
        // The presenter is told first, whether or not the start below goes ahead.
        pesenter.startVPN();
        try {
            // The permission request and start happen only when the service is bound and idle
            // (state 0). In every other case GoGoVpnState(0) is broadcast to the service, nothing
            // is started and the button goes back to idle.
            if (gogoVpnService == null || gogoVpnService.getGoGoVpnState() != 0) {
                BroadCastEventBus.Companion.getInstance(this).postEvent(BroadCastEventBus.actionC2S, new GoGoVpnState(0));
                showVpnStatusUI(-1);
                return;
            }
            // prepare returns an intent only when the user still has to grant VPN consent. A null
            // means consent is already held, so the result handler is called directly with
            // RESULT_OK.
            Intent intent = VpnService.prepare(this);
            if (intent != null) {
                startActivityForResult(intent, 0);
            } else {
                onActivityResult(0, RESULT_OK, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 停止VPN
     */
    private void stopVpn() {
        // The timer is stopped before the stop broadcast goes to the service. The presenter then
        // requests the user's remaining time.
        stopVpnTime();
        BroadCastEventBus.Companion.getInstance(this).postEvent(BroadCastEventBus.actionC2S, new GoGoVpnState(0));
        pesenter.requestUserTime();
    }

    /**
     * stopVpnTime runs first, so both fields are null and a fresh Timer and task are always
     * created. Java cannot reschedule a cancelled Timer or TimerTask. The first tick runs at once,
     * then one runs every 1000 ms.
     */
    public void startVpnTime() {
        stopVpnTime();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timeCont = 0;
            timerTask = new VpnTimerTask();
        }
        timer.schedule(timerTask, 0, 1 * 1000);
    }

    /**
     * Cancels both and drops the references so the next start builds new ones.
     */
    public void stopVpnTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        mFlag = false;
    }

    private VpnTimerTask timerTask = null;

    /**
     * Runs on the Timer's background thread. A tick does nothing unless the service state is 1.
     */
    public class VpnTimerTask extends TimerTask {
        @Override
        public void run() {
            if (!getState())
                return;
            long currentTime = System.currentTimeMillis();
            // 3,725,000 ms splits into 1 h, 2 min and 5 s, shown as "01:02:05". Hours do not wrap
            // at 24, so 25 hours shows as "25:00:00".
            long consumeTime = currentTime - getLastVpnTime();

            final long longHour = consumeTime / (1000 * 60 * 60);// 时
            final long longMin = consumeTime % (1000 * 60 * 60) / (1000 * 60);
            final long longS = consumeTime % (1000 * 60) / (1000);

            String formatTime = String.format(Locale.CHINA, "%02d:%02d:%02d", longHour, longMin, longS);

            // View text must be set on the main thread, so the update is posted to the view.
            tv_status.post(() -> {
                tv_status.setText(formatTime);
            });
        }
    }

    /**
     * True only when the service is bound and reports state 1. An unbound service or a
     * RemoteException gives false.
     */
    public static boolean getState() {
        if (gogoVpnService != null) {
            try {
                if (gogoVpnService.getGoGoVpnState() == 1) {
                    return true;
                } else {
                    return false;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    @Override
    public void showAD(String banner) {
        List<AdInfo> list = new ArrayList<>();
        AdInfo info = new AdInfo();
        info.setActivityImg(banner);
        list.add(info);
        new AdManager(this, list).setOverScreen(true).setPageTransformer(new DepthPageTransformer()).setDialogCloseable(true).showAdDialog(-12);
        StringEvent stringEvent = new StringEvent();
        stringEvent.msg = "1";
        EventBus.getDefault().post(stringEvent);
    }


    @Override
    public void returnTime(long time) {
        // An expiry later than now shows the member view with the date as yyyy-MM-dd, in the
        // default time zone. An expiry at or before now shows the non-member view.
        if (time - System.currentTimeMillis() > 0) {
            //普通会员
            left_vip.setVisibility(View.VISIBLE);
            left_novip.setVisibility(View.GONE);
            mTime = time;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String ctime = formatter.format(new Date(time));
            tv_daoqishijian.setText("：" + ctime);
        } else {
            left_vip.setVisibility(View.GONE);
            left_novip.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onConnectView() {
        if (getState()) {
            return;
        }
        showVpnStatusUI(0);
        pesenter.requestAcquireV3();
        pesenter.requestIpList();
    }

    @Override
    public void onSuccessAcquire(AcquireV3Res.AcquireV3 data) {
        // A null credential returns the button to idle without any start attempt.
        if (data != null) {
            acquireV3 = data;
            startVPN("");
        } else {
            showVpnStatusUI(-1);
        }
    }

    @Override
    public void startVPNError(String codeMsg) {
        // The button goes idle for every error. Only messages containing the non-member code open
        // a dialog.
        showVpnStatusUI(-1);
        if (codeMsg == null) {
            return;
        }
        // 不是VIP - 101
        if (codeMsg.contains(NON_VIP_CODE)) {
            // The text after the first "101" becomes the dialog message. For example, "101请购买会员"
            // shows "请购买会员", and "101" alone shows "".
            String[] split = codeMsg.split(NON_VIP_CODE, -1);
            confirmFragment = new ConfirmFragment();
            confirmFragment.setParameter("", split[1]);
            // Checks the network again when the user confirms, before it opens the member screen.
            confirmFragment.setOnConfirmClickListener(() -> {
                if (!NetworkHelper.isNetworkConnected(OldMainActivity.this)) {
                    ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
                    return;
                }
                actionTo(VipActivity.class, false, true);
            });
            confirmFragment.show(getSupportFragmentManager(), "vip");
        }
    }

    @Override
    public void onErrorAcquire() {
        showVpnStatusUI(-1);
    }

    List<AdvInfo> infos = null;

    @Override
    public void onSuccessAdvInfo(List<AdvInfo> infos) {
        // Each call replaces the list and adapter and then restarts auto-rotation. An empty list
        // hides the dots.
        llAdv.setVisibility(View.VISIBLE);
        flagFirst = true;
        this.infos = infos;
        PicAdapter mAdapter = new PicAdapter(this, infos, pageHandler);
        viewPager.setAdapter(mAdapter);
        //初始化点
        scrollPoints.initPoints(this, infos.size(), 0);
        if (infos != null && infos.size() > 0) {
            scrollPoints.setVisibility(View.VISIBLE);
        } else {
            scrollPoints.setVisibility(View.GONE);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncing index lets auto-rotation continue from the page the user swiped to.
                index = position;
                scrollPoints.changeSelectedPoint(position % infos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // A drag pauses auto-rotation, and a return to idle resumes it.
                    case ViewPager.SCROLL_STATE_DRAGGING:// 开始滚动
                        stopLoopAd();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:// 滚动结束
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:// 闲置
                        startLoopAd();
                        break;
                }
            }
        });
        startLoopAd();
    }

    /**
     * 启动首页广告
     */
    public void startLoopAd() {
        // Starts the shared ticker whose callback posts message 100 to pageHandler.
        timeTaskLoopSingle.startHandler(2);
    }

    /**
     * 停止首页广告
     */
    public void stopLoopAd() {
        timeTaskLoopSingle.stopHandler();
    }


    ///////////////////////////////////////////////////////////////////////////
    // vpn 时长
    ///////////////////////////////////////////////////////////////////////////
    public void setLastVpnTime(long time) {
        // The preferences helper is created on first use by any of these three methods.
        if (prefs == null) {
            prefs = new PreferencesUtils(this);
        }
        prefs.putLong("last_vpn_time", time);
    }

    public long getLastVpnTime() {
        if (prefs == null) {
            prefs = new PreferencesUtils(this);
        }
        // A missing key defaults to now, so the timer then shows 00:00:00.
        long time = prefs.getLong("last_vpn_time", System.currentTimeMillis());
        return time;
    }

    public void clearLastVpnTime() {
        if (prefs == null) {
            prefs = new PreferencesUtils(this);
        }
        prefs.remove("last_vpn_time");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            GoGoVpnProfile profile = new GoGoVpnProfile();
            LogUtils.d("----获取到值了没-->" + acquireV3);
            if (acquireV3 != null) {
                profile.setHost(acquireV3.host);
                // The port arrives as a string. A non-numeric value throws NumberFormatException
                // here.
                profile.setPort(Integer.parseInt(acquireV3.port));
                profile.setUsername(acquireV3.username);
                profile.setPassword(acquireV3.password);
                profile.setLns(acquireV3.lns);
                profile.setVpnMode(acquireV3.vpnMode);
                profile.setAclMode(acquireV3.aclMode);
                profile.setEncryptMethod(acquireV3.encryptMethod);
                profile.setEncryptKey(acquireV3.encryptKey);
                profile.setObfs(acquireV3.obfs);
                profile.setObfsHost(acquireV3.obfsHost);
                profile.setObfsUri(acquireV3.obfsUri);
                profile.setObfsHttpMethod(acquireV3.obfsHttpMethod);

                Intent service = new Intent(OldMainActivity.this, GoGoVpnService.class);
                service.putExtra("profile", profile);
                startService(service);
                // The service is started with the profile extra, and the button switches to
                // running at once, without waiting for the service to report.
                showVpnStatusUI(1);
            }
        }
        if (resultCode == RESULT_CANCELED) {
            // A declined permission dialog returns the button to idle.
            showVpnStatusUI(-1);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the double-press exit logic.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        // The first press sets the flag and schedules a reset after 2 s on its own Timer. A second
        // press within that window sends the task to the back and finishes the activity.
        if (!isExit) {
            isExit = true; //准备退出
            Toast.makeText(this, R.string.exit_double_clisck, Toast.LENGTH_LONG).show();
            //两秒钟之后取消提示
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; //取消退出
                }
            }, 2000);
        } else {
            moveTaskToBack(false);
            finish();
        }
    }

    //分享应用
    public void share() {
        // Plain-text share of the share_tip string through the system chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_tip));
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "选择要分享的平台"));
    }


}
