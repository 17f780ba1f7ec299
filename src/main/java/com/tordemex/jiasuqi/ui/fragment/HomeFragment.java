/*
 * Runs the home screen of a VPN client: it binds to the VPN service through its AIDL proxy, shows
 * the idle, connecting or running state with a per-second connected clock, keeps the Standard or
 * Smart mode in prefs and rotates an ad banner. A start tap goes through preConnect (network and
 * login checks), onConnectView, requestAcquireV3 and onSuccessAcquire to startVPN. After the VPN
 * permission step, onActivityResult builds a GoGoVpnProfile from the stored acquireV3 and starts
 * GoGoVpnService. Stopping never calls the service directly: a GoGoVpnState(0) is posted on
 * BroadCastEventBus actionC2S, and the service's own state comes back on actionS2C and through
 * getGoGoVpnState on the static proxy. findViews must run before anything else, because it creates
 * the banner loop, the RxBus subscription and the disconnect dialog that later methods use.
 */
package com.tordemex.jiasuqi.ui.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.adapter.PicAdapter;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.AcquireV3Res;
import com.tordemex.jiasuqi.entity.AdvInfo;
import com.tordemex.jiasuqi.entity.CiplistRes;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.ui.AppApplication;
import com.tordemex.jiasuqi.ui.activity.LoginActivity;
import com.tordemex.jiasuqi.util.BroadCastEventBus;
import com.tordemex.jiasuqi.util.CallBack;
import com.tordemex.jiasuqi.util.Logger;
import com.tordemex.jiasuqi.util.NetworkHelper;
import com.tordemex.jiasuqi.util.RxBus;
import com.tordemex.jiasuqi.util.TimeTaskLoopSingle;
import com.tordemex.jiasuqi.util.ToastUtil;
import com.tordemex.jiasuqi.util.Util;
import com.tordemex.jiasuqi.widget.ScrollPoints;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.angrycode.web.LogUtils;
import net.ellarex.gogo.Acl;
import net.ellarex.gogo.GoGoVpnService;
import net.ellarex.gogo.IGoGoVpn;
import net.ellarex.gogo.ServiceReceiver;
import net.ellarex.gogo.entity.GoGoVpnProfile;
import net.ellarex.gogo.entity.GoGoVpnState;

import pl.droidsonroids.gif.GifImageView;

/**
 * Handles every clickable view in the layout through the single onClick switch; the service
 * binding and the RxBus subscription live only between onCreateView and onDestroyView.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Action of the intent used to bind the VPN service; bindService pins it to this app's
     * package.
     */
    private final static String BIND_SERVICE_ACTION = "net.ellarex.gogo.bind";
    /**
     * Matched as a substring by startVPNError; requestAcquireV3 also shows no server toast for
     * response code 101.
     */
    public final static String NON_VIP_CODE = "101";// 非vip请求接口的code

    GifImageView iv_status;
    TextView tv_start, tv_daoqishijian;
    ImageView iv_vip;
    private View iv_me;
    private ViewPager viewPager;
    /**
     * Banner items; pageHandler reads any message whose what is not 100 as an index into this
     * list.
     */
    private List<AdvInfo> infos;
    /**
     * Current banner page; auto-advance only increments it, so it is reduced modulo the item count
     * for the dots, e.g. 7 with 3 items selects dot 1.
     */
    private int index;


    private ScrollPoints scrollPoints;
    private View llAdv;
    private View modeSwitch;
    private TextView tvModeSmart;
    private TextView tvModeStandard;

    /**
     * Disconnect confirmation, built once in findViews and shown when start is tapped while state
     * is 1.
     */
    private ConfirmFragment fragment;
    /**
     * Holds the last mode-switch or non-VIP dialog; each of them is created as a new instance
     * before it is shown.
     */
    private ConfirmFragment confirmFragment ;
    /**
     * True between onServiceConnected and onServiceDisconnected.
     */
    private boolean serviceConnected = false;
    /**
     * Static, so it is shared by every instance of this fragment; it stays null until the first
     * bind, and getState, onClick and startVPN treat null as idle.
     */
    private static IGoGoVpn gogoVpnService;// 服务代理,通过它获取服务接口定义的功能


    /**
     * A cancelled Timer cannot schedule again, so startVpnTime builds a new one each time and
     * stopVpnTime drops it.
     */
    private Timer timer = null;
    /**
     * In-memory copy of prefs "modeType", where 0 is Standard and any other value is Smart;
     * updateModeUI recomputes it from prefs.
     */
    private ModeType modeType = ModeType.Standard;
    /**
     * Subscription made in findViews and disposed in onDestroyView.
     */
    private Disposable userEventDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.e("HomeFragmet", "HomeFragmet,,onCreateView");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, container, false);
        // Views and listeners have to exist before the bind and broadcast callbacks arrive,
        // because both update tv_start and the status image.
        findViews(view);
        // 绑定服务,如果服务之前不存在,则调用后会创建
        bindService();
        // Each new view registers a fresh receiver for the service-to-client state broadcast.
        registerBroadCast();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors setup: the RxBus subscription, the clock and the banner loop stop
        // before the binding made in onCreateView is released.
        userEventDisposable.dispose();
        stopVpnTime();
        stopLoopAd();
        getActivity().unbindService(serviceConn);
        super.onDestroyView();
    }

    /**
     * Each positive state the service broadcasts restamps the session start to now, so the
     * connected clock restarts from 00:00:00.
     */
    private void registerBroadCast() {
        BroadCastEventBus instance = BroadCastEventBus.Companion.getInstance(getAContext());
        instance.registerEvent(new ServiceReceiver(), BroadCastEventBus.actionS2C, new CallBack() {
            @Override
            public void onEvent(GoGoVpnState goGoVpnState) {
                // A value of 1 or more stamps the time; 0 or a negative value leaves the old start
                // in place.
                if (goGoVpnState.getValue() > 0){
                    setLastVpnTime(System.currentTimeMillis());
                }
            }
        });
    }


    /**
     * 绑定服务
     */
    private void bindService() {
        // Since Android 5.0 bindService rejects implicit intents, so the intent also gets this
        // app's package; BIND_AUTO_CREATE creates the service if it is not running.
        Intent intent = new Intent(BIND_SERVICE_ACTION);
        intent.setPackage(getActivity().getPackageName());
        getActivity().bindService(intent, serviceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Looks up the views, sets the idle look until the service reports its real state, and creates
     * the banner ticker, the RxBus listener and the disconnect dialog.
     */
    private void findViews(View view) {
        iv_status = view.findViewById(R.id.giv_main_status);
        tv_start = view.findViewById(R.id.tv_start);
        iv_vip = view.findViewById(R.id.iv_icon_righttop);
        iv_me = view.findViewById(R.id.iv_icon_lefttop);
        viewPager = view.findViewById(R.id.viewpager);

        scrollPoints = view.findViewById(R.id.sp_index);
        llAdv = view.findViewById(R.id.ll_adv);
        //失效时间
        tv_daoqishijian = view.findViewById(R.id.tv_left_time);

        modeSwitch = view.findViewById(R.id.ll_mode_switch);
        tvModeSmart = view.findViewById(R.id.tv_mode_smart);
        tvModeStandard = view.findViewById(R.id.tv_mode_standard);

        tv_start.setOnClickListener(this);
        iv_vip.setOnClickListener(this);
        iv_me.setOnClickListener(this);

        tvModeSmart.setOnClickListener(this);
        tvModeStandard.setOnClickListener(this);

        // Idle look until onServiceConnected reads the real state.
        showVpnStatusUI(-1);

        handlerUI();

        // Loads the saved mode; below Android 10 it forces Standard and hides the switch.
        updateModeUI();

        // Each tick of the loop reaches pageHandler as message 100, which moves the banner one
        // page.
        timeTaskLoopSingle = new TimeTaskLoopSingle();
        timeTaskLoopSingle.setMyConnectCallBack(new TimeTaskLoopSingle.TimeConnectCallBack() {
            @Override
            public void getTimeConnect() {
                pageHandler.sendEmptyMessage(100);
            }
        });

        // LIFTIME updates the remaining-days text, while LOGIN and LOGOUT refresh which views
        // show; other event types are ignored.
        userEventDisposable = RxBus.getInstance().register(UserEvent.class, event -> {
            Logger.e("event", event.toString());
            switch (event.getEventType()) {
                case LIFTIME:
                    returnTime(event.getLiftTime());
                    break;
                case LOGIN:
                case LOGOUT:
                    handlerUI();
                    break;

            }
        });

        fragment = new ConfirmFragment();
        fragment.setParameter(1,"断开连接","加速中...停止加速会导致服务中断\n" +
                            "请确认是否继续");
        // Confirming stops the service and the clock and puts the button back to idle right away,
        // without waiting for the service to report state 0.
        fragment.setOnConfirmClickListener(() -> {
            stopVpn();
            stopVpnTime();
            showVpnStatusUI(-1);
        });

    }


    @Override
    public void onClick(View v) {
        // Top icons go through gotoMe and gotoVip, which both send logged-out users to
        // LoginActivity.
        switch (v.getId()) {
            case R.id.iv_icon_lefttop:
                gotoMe();
                break;
            case R.id.iv_icon_righttop:
                gotoVip();
                break;
            case R.id.tv_mode_smart:
            case R.id.tv_mode_standard:
                try {
                    // A non-zero state means a session is up, so switching mode asks for
                    // confirmation and reconnects. While idle, or before the service is bound, the
                    // choice is only stored and shown.
                    int vpnState = gogoVpnService == null ? 0 : gogoVpnService.getGoGoVpnState();
                    if (vpnState != 0){
                        // 1 stands for Smart and 0 for Standard, the same encoding stored in
                        // prefs.
                        showDialog(R.id.tv_mode_smart == v.getId() ? 1 : 0);
                    }else {
                        // The mode is saved before updateModeUI, because updateModeUI reads it
                        // back from prefs.
                        prefs.putInt("modeType", R.id.tv_mode_smart == v.getId() ? 1 : 0);
                        modeType = R.id.tv_mode_smart == v.getId() ? ModeType.Smart : ModeType.Standard;
                        updateModeUI();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_start:
                //connect or disconnect
                if (getState()) {
                    // Only state 1 counts as connected. Any other non-zero state goes to
                    // preConnect, and startVPN then posts a stop request instead of starting.
                    fragment.show(getParentFragmentManager(), "vpn");
                } else {
                    preConnect();
                }
                break;
        }
    }

    /**
     * The expiry text shows only while logged in. iv_vip is made visible on login, and this method
     * never hides it.
     */
    private void handlerUI() {
        if (!isLogin()) {
            tv_daoqishijian.setVisibility(View.GONE);
        } else {
            iv_vip.setVisibility(View.VISIBLE);
            tv_daoqishijian.setVisibility(View.VISIBLE);
        }
    }


    /**
     * -1 is idle, 0 is connecting and 1 is running; any other value changes nothing.
     */
    private void showVpnStatusUI(int status) {
        switch (status) {
            case -1:
                tv_start.setText("启动加速");
                tv_start.setBackgroundResource(R.drawable.shape_coners_8_bg_blue);
                iv_status.setImageResource(R.mipmap.unrun);
                break;
            case 0:
                tv_start.setText("连接中");
                tv_start.setBackgroundResource(R.drawable.shape_coners_8_22d184);
                iv_status.setImageResource(R.mipmap.runnig);
                break;
            case 1:
                // A session that was already running when the service bound keeps its start time
                // and shows no second toast.
                boolean running = getState();
                // 开始计时
                startVpnTime();
                // 上次连接的时间
                if (!running) setLastVpnTime(System.currentTimeMillis());

                // No text is set here; the clock's first tick runs at once and writes the elapsed
                // time.
                tv_start.setBackgroundResource(R.drawable.shape_coners_8_22d184);
                iv_status.setImageResource(R.mipmap.runnig);
                if (!running) ToastUtil.getInstance().showToast("加速成功，请开启需要的应用");
                break;
        }
    }

    // 双端 智能和标准模式
    void showDialog(int mode) {
        confirmFragment = new ConfirmFragment();
        confirmFragment.setParameter(11,"温馨提示","加速中...\n切换模式，将自动断开重连");
        confirmFragment.setOnConfirmClickListener(() -> {
            prefs.putInt("modeType", mode);
            modeType = mode == 0 ?ModeType.Standard : ModeType.Smart;
            updateModeUI();
            LoadingFragment loadingFragment = new LoadingFragment();
            // Dismissed by the delayed runnable after preConnect returns.
            loadingFragment.show(getActivity().getSupportFragmentManager(), "laoding");
            stopVpn();
            tv_start.postDelayed(new Runnable() {
                @Override
                public void run() {
                    preConnect();
                    loadingFragment.dismiss();
                }
            },1000);
        });
        confirmFragment.show(getActivity().getSupportFragmentManager(), "tips");
    }

    /**
     * Below API 29 (Android 10) only the in-memory mode is forced to Standard; prefs are not
     * touched.
     */
    private void updateModeUI() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            modeType = ModeType.Standard;
            modeSwitch.setVisibility(View.INVISIBLE);
            return;
        }
        // The selected option is made unclickable, so tapping it again does nothing. The other
        // option gets a rounded white background and stays clickable.
        modeType = prefs.getInt("modeType", 0) == 0 ? ModeType.Standard : ModeType.Smart;
        if (modeType == ModeType.Smart){
            tvModeSmart.setClickable(false);
            tvModeSmart.setBackgroundResource(R.color.transparent);
            tvModeSmart.setTextColor(getResources().getColor(R.color.color_mode_selected));

            tvModeStandard.setClickable(true);
            tvModeStandard.setBackgroundResource(R.drawable.shape_coners_8_ffffff_r);
            tvModeStandard.setTextColor(getResources().getColor(R.color.color_333333));
        }else {
            tvModeStandard.setClickable(false);
            tvModeStandard.setBackgroundResource(R.color.transparent);
            tvModeStandard.setTextColor(getResources().getColor(R.color.color_mode_selected));

            tvModeSmart.setClickable(true);
            tvModeSmart.setBackgroundResource(R.drawable.shape_coners_8_ffffff_l);
            tvModeSmart.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * Cancels any running clock first so only one ticks. After stopVpnTime both fields are null,
     * so a new Timer and task are always built; the first run is immediate, then one every 1000
     * ms.
     */
    public void startVpnTime(){
        stopVpnTime();
        if (timer == null){
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new VpnTimerTask();
        }
       timer.schedule(timerTask,0,1000);
    }

    /**
     * Does nothing when no clock exists; both fields are cleared, so the next start builds new
     * objects.
     */
    public void stopVpnTime(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Runs on the Timer's background thread, so the text is posted to tv_start to be set on the UI
     * thread. Ticks while state is not 1 change nothing.
     */
    class  VpnTimerTask extends TimerTask{
        @Override
        public void run() {
            if (!getState()){
                return;
            }
            // Example: 3,725,000 ms gives hour 1 with 125,000 ms left, then minutes 2 with 5,000
            // ms left, then seconds 5, which formats as "01:02:05".
            long currentTime = System.currentTimeMillis() - getLastVpnTime(); //已连接的毫秒数
            long hour = currentTime / 1000 / 60 / 60;
            currentTime = currentTime % (1000 * 60 * 60);
            long minutes = currentTime / 1000 / 60;
            currentTime = currentTime % (1000 * 60);
            long seconds = currentTime / 1000;
            // %02d is a minimum width, so 100 hours or more prints three digits.
            String format = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minutes, seconds);
            tv_start.post(() -> tv_start.setText("加速中 " + format));
        }
    }
    /**
     * 连接前的准备工作
     */
    public void preConnect() {
        if (!NetworkHelper.isNetworkConnected(getAContext())){
            ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
            startVPNError(getAContext().getString(R.string.reason_network));
            return;
        }
        if (!isLogin()) {
            ToastUtil.getInstance().showToast("亲，请登录后进行连接^_^");
            startVPNError(getAContext().getString(R.string.reason_login));
            actionTo(LoginActivity.class, false);
            return;
        }
        onConnectView();
    }


    /**
     * 准备去连接服务器UI
     */
    public void onConnectView() {
        // Already running (state 1), so nothing is requested.
        if (getState()) {
            return;
        }
        showVpnStatusUI(0);
        // Both requests go out together; only the acquire result leads to a connection, while the
        // IP list only refreshes the saved subnet file.
        requestAcquireV3();
        requestIpList();
    }

    /**
     * 第三代 获取到服务器信息
     *
     * @param data
     */
    public void onSuccessAcquire(AcquireV3Res.AcquireV3 data) {
        if (data != null) {
            acquireV3 = data;
            startVPN("");
        } else {
            showVpnStatusUI(-1);
        }
    }

    /**
     * 启动vpn
     *
     * @param str_arr
     */
    private void startVPN(Object str_arr) {
        try {
            // Starts nothing unless the service is bound and idle (state 0). Otherwise it posts
            // the same state-0 request that stopVpn sends, so a second session is never started on
            // top of a live one, and puts the button back to idle.
            if (gogoVpnService == null || gogoVpnService.getGoGoVpnState() != 0) {
                BroadCastEventBus.Companion.getInstance(getAContext()).postEvent(BroadCastEventBus.actionC2S, new GoGoVpnState(0));
                showVpnStatusUI(-1);
                return;
            }
            Intent intent = VpnService.prepare(getAContext());
            if (intent != null) {
                // The system consent screen returns through onActivityResult; request code 0 is
                // not checked there.
                startActivityForResult(intent, 0);
            } else {
                onActivityResult(0, Activity.RESULT_OK, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (result == Activity.RESULT_OK) {
            Intent intent = null;
            GoGoVpnProfile profile = new GoGoVpnProfile();
            LogUtils.d("----获取到值了没-->" + acquireV3);
            if (acquireV3 != null) {
                profile.setHost(acquireV3.host);
                // The port arrives as a string; a non-numeric value makes Integer.parseInt throw
                // NumberFormatException.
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
                // True for a stored mode of 0 (Standard) and false for Smart.
                profile.setDomainMode(prefs.getInt("modeType", 0) == 0);//模式
                intent = new Intent(getActivity(), GoGoVpnService.class);
                intent.putExtra("profile", profile);
                getActivity().startService(intent);
                // Shown right after startService, before the service has reported any state.
                showVpnStatusUI(1);
            }
        }
        // The user declined the VPN consent screen.
        if (result == Activity.RESULT_CANCELED) {
            showVpnStatusUI(-1);
        }
    }

    private void stopVpn() {
        // The clock stops first, so no tick rewrites the button after the stop request is posted.
        stopVpnTime();
        BroadCastEventBus.Companion.getInstance(getAContext()).postEvent(BroadCastEventBus.actionC2S, new GoGoVpnState(0));
    }

    // 绑定服务调用
    ServiceConnection serviceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceConnected = true;
            Log.i("VIEW", serviceConnected + "--111--->");
            // 生成服务代理
            gogoVpnService = IGoGoVpn.Stub.asInterface(service);
            // 调服务接口功能
            try {
                int vpnState = gogoVpnService.getGoGoVpnState();
                // Any non-zero state takes the running branch, which restarts the timer and keeps
                // the running session's start time.
                showVpnStatusUI(vpnState == 0 ? -1 : 1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceConnected = false;
        }
    };

    /**
     * True only for state exactly 1. A null proxy or a RemoteException gives false, so callers
     * treat both as not connected.
     */
    public boolean getState() {
        if (gogoVpnService != null) {
            try {
                return gogoVpnService.getGoGoVpnState() == 1;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Last server settings from requestAcquireV3. A new success replaces them; a failure leaves
     * them unchanged.
     */
    private AcquireV3Res.AcquireV3 acquireV3;

    /**
     * Sends the login parameters plus area. Results: codeLogin true gives an error; 100 with data
     * starts the connection; 401 opens LoginActivity; anything else, including 100 with null data,
     * becomes an error.
     */
    public void requestAcquireV3() {
        if (!isLogin()) {
            return;
        }
        Map<String, String> params = addLoginParam(new ArrayMap<>());
        params.put("area", "china");

        ServiceApi.getInstance().acquireV3(params)
                .subscribe(new Observer<AcquireV3Res>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(AcquireV3Res res) {
                        if (res == null) {
                            return;
                        }

                        if ( codeLogin(res.getCode()) ){
                            startVPNError(getAContext().getString(R.string.reason_interface));
                            return;
                        }
                        if (res.getCode() == 100 && res.getData() != null) {
                            onSuccessAcquire(res.getData());
                        }else if (res.getCode() == 401){
                            actionTo(LoginActivity.class, false);
                            return;
                        }else {
                            if (res.getCode() != 101) {
                                showMessage(res.getMsg());
                            }
                            // Built as reason + code + message: for code 101 with message "X" this
                            // is the reason followed by "101X", which startVPNError splits on
                            // "101".
                            startVPNError(getAContext().getString(R.string.reason_interface) + res.getCode() + res.getMsg());
                        }
                        LogUtils.d("requestAcquire" + res.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors show a generic toast and put the button back
                        // to idle.
                        showMessage("加速异常，稍后再试^_^...");
                        showVpnStatusUI(-1);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * liftTime is the expiry in epoch milliseconds. An expiry that is already past hides the text;
     * otherwise it shows whole days left, rounded down.
     */
    public void returnTime(long liftTime) {
        //第一步获取当前的时间 然后与过期时间做差
        long timeInternal = liftTime - System.currentTimeMillis();
        //    然后进行判断只要时间差小于等于当前时间即检测就停止
        if (timeInternal <= 0) {
            tv_daoqishijian.setVisibility(View.GONE);
        } else {
            //将获取的时间戳进行换算
            long day = timeInternal / 1000 / 24 / 60 / 60;
            tv_daoqishijian.setText(day + "天");
        }

    }

    /**
     * 获取中国大陆IP
     */
    public void requestIpList() {
        // Runs at most once per Util.getDay() value. The day is stored only after a non-empty list
        // arrives, so an empty or failed reply is retried on the next connect.
        if (!isLogin()) {
            return;
        }
        Map<String, String> params = addLoginParam(new ArrayMap<>());
        params.put("lastVer", "0");

        int lastDay = prefs.getInt("AD_LAST_IP_DAY", 0);
        int day = Util.getDay();
        // A stored day equal to today, or later, skips the request.
        if (lastDay >= day) {
            return;
        }

        ServiceApi.getInstance().ipList(params)
                .subscribe(new Observer<CiplistRes>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CiplistRes res) {
                        LogUtils.d(res.toString());
                        // A missing body, data or list ends here without recording the day.
                        if (res == null || res.getData() == null || res.getData().ipList == null) {
                            return;
                        }
                        List<String> ipList = res.getData().ipList;
                        if (ipList == null || ipList.size() <= 0) {
                            return;
                        }
                        prefs.putInt("AD_LAST_IP_DAY", day);
                        // Each entry becomes one newline-terminated line, so two entries give two
                        // lines, and the text is written as bytes to Acl.subnetFilePath in the
                        // app's private directory.
                        StringBuffer sb = new StringBuffer();
                        Iterator<String> it = ipList.iterator();
                        while (it.hasNext()) {
                            sb.append(it.next() + "\n");
                        }

                        Util.save2PrivateDir(AppApplication.getInstance(), Acl.subnetFilePath, sb.toString().getBytes());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Stops if the view or the activity is gone. The adapter receives pageHandler, so banner pages
     * can send it messages.
     */
    public void onSuccessAdvInfo(List<AdvInfo> infos) {
        // 1. view
        if (llAdv == null) {
            Logger.e("onSuccessAdvInfo", "banner数据返回，但是view 为null");
            return;
        }
        if (getActivity() == null) {
            return;
        }
        llAdv.setVisibility(View.VISIBLE);
        this.infos = infos;
        final PicAdapter picAdapter = new PicAdapter(getActivity(), infos, pageHandler);
        viewPager.setAdapter(picAdapter);
        scrollPoints.initPoints(getActivity(), infos.size(), 0);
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
                // Keeps index in step with manual swipes, so auto-advance continues from the page
                // now shown.
                index = position;
                scrollPoints.changeSelectedPoint(position % infos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Auto-advance resumes when a swipe settles and pauses while the user drags,
                    // so a tick cannot move the page during a drag.
                    case ViewPager.SCROLL_STATE_IDLE:
                        startLoopAd();
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        stopLoopAd();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
        // 2. 开启轮询轮播器
        this.startLoopAd();

    }
 
    private TimeTaskLoopSingle timeTaskLoopSingle;
    private VpnTimerTask timerTask = null;
    public void startLoopAd() {
        // Starts the ticker that feeds pageHandler message 100.
        timeTaskLoopSingle.startHandler(2);
    }

    public void stopLoopAd(){
        timeTaskLoopSingle.stopHandler();
    }

    /**
     * Runs on the main looper. Message 100 advances the banner; any other value is an index into
     * infos for a tapped item.
     */
    private Handler pageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            int what = msg.what;
            // 轮播定时切换到下一页
            if (what == 100) {
                index++;
                if (viewPager != null && infos != null && infos.size() > 0) {
                    viewPager.setCurrentItem(index);
                    // Example: index 5 with 3 items selects dot 2.
                    scrollPoints.changeSelectedPoint(index % infos.size());
                }
            } else {
                if (infos == null || infos.size() == 0) {
                    return;
                }
                AdvInfo obj = infos.get(what);

                if (obj == null || Util.isBlank(obj.getRedirectUrl())) {
                    return;
                }
                // Logged out: items marked as needing login open LoginActivity, and the others
                // open their raw redirect URL.
                if (!isLogin()) {
                    // 只要点击的是登陆操作，先跳转登陆界面
                    if (obj.isNeedLogin()) {
                        actionTo(LoginActivity.class, false);
                        return;
                    }
                    startWebView(obj.getRedirectUrl(), TextUtils.isEmpty(obj.getTitle()) ? "" : obj.getTitle());
                    return;
                }

                // Logged in: a network check comes first, then bannerUrl builds the link from cid,
                // sid, uid and the redirect URL.
                if (!NetworkHelper.isNetworkConnected(getActivity())) {
                    ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
                    return;
                }
                String url = ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), obj.getRedirectUrl());
                LogUtils.d("url========" + url);
                // This redirect value opens the VIP tab instead of a web page.
                if (obj.getRedirectUrl().equals("redirectMemberPage")) {
                    gotoVip();
                } else {
                    startWebView(url, TextUtils.isEmpty(obj.getTitle()) ? "" : obj.getTitle());
                }

            }
        }
    };

    /**
     * Tab 1 when logged in, LoginActivity otherwise; gotoMe does the same with tab 2.
     */
    private void gotoVip() {
        if (isLogin()) {
            gotoFragmentByIndex(1);
        } else {
            actionTo(LoginActivity.class, false);
        }
    }

    private void gotoMe() {
        if (isLogin()) {
            gotoFragmentByIndex(2);
        } else {
            actionTo(LoginActivity.class, false);
        }
    }


    private void gotoFragmentByIndex(int index) {
        // The index is published as an RxBus event; this class only sends it.
        RxBus.getInstance().send(index);
    }

    /**
     * Standard matches the stored value 0 and Smart matches 1.
     */
    enum  ModeType{
        Standard,Smart
    }

    /**
     * Always resets the button first. A null message stops there, and a message containing "101"
     * opens a dialog with the text after the first "101".
     */
    public void startVPNError(String msg){
        showVpnStatusUI(-1);
        if (msg == null)return;
        if (msg.contains(NON_VIP_CODE)) {
            // The message is built as reason + code + msg, so splitting on "101" leaves the server
            // text after it, e.g. "R101text" gives "text" and "R101" gives "".
            String[] split = msg.split(NON_VIP_CODE, -1);
            confirmFragment = new ConfirmFragment();
            confirmFragment.setParameter("", split[1]);
            // Confirming needs a network connection and then opens the VIP tab the same way
            // gotoVip does.
            confirmFragment.setOnConfirmClickListener(() -> {
                if (!NetworkHelper.isNetworkConnected(getActivity())) {
                    ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
                    return;
                }
                gotoVip();
            });
            confirmFragment.show(getParentFragmentManager(),"vip");
        }
    }
}
