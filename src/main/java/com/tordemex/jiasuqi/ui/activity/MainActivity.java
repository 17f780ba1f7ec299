/*
 * Drives a home screen that starts and stops a VPN session through a bound service, shows the
 * elapsed connection time and membership expiry, and handles taps on rotating banners. Tapping the
 * status button either asks to confirm a stop or calls the presenter's preConnect. onConnectView
 * moves the UI to connecting and requests connection data. onSuccessAcquire keeps that data and
 * startVPN gets VPN permission, so onActivityResult can build a profile, start the VPN service and
 * show the connected state. The static service binder behind getState and the start time kept in
 * preferences are shared by the UI, the one-second timer task and the stop path.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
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
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.AcquireV3Res;
import com.tordemex.jiasuqi.entity.AdvInfo;
import com.tordemex.jiasuqi.event.StringEvent;
import com.tordemex.jiasuqi.pesenter.MainPesenter;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;
import com.tordemex.jiasuqi.ui.fragment.ConfirmFragment;
import com.tordemex.jiasuqi.util.BroadCastEventBus;
import com.tordemex.jiasuqi.util.Defaultcontent;
import com.tordemex.jiasuqi.util.NetworkHelper;
import com.tordemex.jiasuqi.util.PreferencesUtils;
import com.tordemex.jiasuqi.util.TimeTaskLoopSingle;
import com.tordemex.jiasuqi.util.ToastUtil;
import com.tordemex.jiasuqi.util.Util;
import com.tordemex.jiasuqi.widget.ScrollPoints;

import java.text.SimpleDateFormat;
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

/**
 * 首页
 */
@Deprecated
public class MainActivity extends BaseActivity implements IViewPool.IMainView, View.OnClickListener {
	/**
	 * Intent action used to bind the VPN service; bindService also restricts the intent to this
	 * app's own package.
	 */
	private static final String BIND_SERVICE_ACTION = "net.ellarex.gogo.bind";
	
	/**
	 * Grows without bound; the page indicator uses index modulo the banner count.
	 */
	private int index = 0;  //轮播索引
	ImageView iv_icon_status;
	ImageView iv_status;
	TextView tv_status;
	private ImageView iv_status_bg;
	
	View left_vip, left_novip;
	View right_login, right_nologin;
	
	private MainPesenter pesenter;
	
	private ConfirmFragment fragment;   //停止加速时的确认提示
	private ConfirmFragment confirmFragment;  //非会员时的提示
	
	private boolean flagFirst = false;
	
	/**
	 * Static so that the static getState can read it; onServiceDisconnected only clears
	 * serviceConnected, so the last binder stays here.
	 */
	private static IGoGoVpn gogoVpnService;
	private ServiceReceiver receiver;
	
	private boolean serviceConnected = false;
	private Timer timer = null;
	/**
	 * mTime holds the last future expiry passed to returnTime; timeCont is zeroed when a new timer
	 * task is made and when a stop is confirmed.
	 */
	private long timeCont = 0,mTime;
	public static final String NON_VIP_CODE = "101";
	boolean mFlag = false;
	ServiceConnection serviceConn = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			serviceConnected = true;
			Log.i("VIEW",serviceConnected+"--111--->");

			gogoVpnService = IGoGoVpn.Stub.asInterface(service);
			try {
				// Service state 0 shows as idle. Any other value shows as connected, which also
				// restarts the timer and keeps the running session's start time.
				showVpnStatusUI(gogoVpnService.getGoGoVpnState() == 0?-1:1);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		public void onServiceDisconnected(ComponentName name) {
			serviceConnected = false;
		}
	};

	/**
	 * Bound to the main looper so its view updates run on the UI thread. what 100 advances the
	 * banner; any other what is read as a banner index, so what 2 handles a tap on infos.get(2).
	 */
	private Handler pageHandler =new Handler(Looper.getMainLooper()){
		@Override
		public void dispatchMessage(Message msg) {
			if(msg.what ==100){
				//通知viewpager改变
				index=index+1;
				// The pager gets the raw index and the dots get the modulo, so index 7 with 3
				// banners selects dot 1.
				if(viewPager!=null && infos!=null && infos.size()>0){
					viewPager.setCurrentItem(index);
					scrollPoints.changeSelectedPoint(index%infos.size());
				}
			}else {
				if(infos==null||infos.size()==0)return;
				AdvInfo advInfo =infos.get(msg.what);
				if(advInfo==null || Util.isBlank(advInfo.getRedirectUrl())) {
					return;
				}
				// Logged-out users go to login for banners that need it; other banners open the
				// raw redirect URL, without any user ids.
				if(!isLogin()){
					if (advInfo.isNeedLogin()) {
						actionTo(LoginActivity.class, false);
					} else {
						startWebView(advInfo.getRedirectUrl(),  TextUtils.isEmpty(advInfo.getTitle())?"":advInfo.getTitle());
					}
				}else {
					if (!NetworkHelper.isNetworkConnected(MainActivity.this)) {
						ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
						return;
					}
					// For logged-in users the URL is built from cid, sid and uid; the marker value
					// "redirectMemberPage" opens the membership page instead of a web view.
					String url = ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(), advInfo.getRedirectUrl());
					LogUtils.d("url========"+url);
					if (advInfo.getRedirectUrl().equals("redirectMemberPage")) {
						actionTo(VipActivity.class, false, true);
					} else {
						startWebView(url, TextUtils.isEmpty(advInfo.getTitle())?"":advInfo.getTitle());
					}
				}
			}
		}
	};
	private ViewPager viewPager;
	private ScrollPoints scrollPoints;
	List<AdvInfo> infos=null;
	private TimeTaskLoopSingle timeTaskLoopSingle;
	private View llAdv;
	@Override
	public void onClick(View v) {
		// Both top-left views, both buy and renew buttons and the expiry text all lead to
		// VipActivity.
		switch (v.getId()) {
			case R.id.rl_top_left_nologin:
			case R.id.rl_top_left_login:
				actionTo(VipActivity.class,false,true);
				break;
			case R.id.rl_top_right_login:
			case R.id.rl_top_right_nologin:   //个人信息
				startActivity(new Intent(this, MeActivity.class));
				break;
			case R.id.bt_lijidenglu:  //立即登录
				actionTo(LoginActivity.class,false);
				break;
			case R.id.bt_lijigoumai:   //立即购买
			case R.id.bt_lijixufei:    //立即续费
				actionTo(VipActivity.class,false,true);
				break;
			case R.id.tv_daoqishijian:
				actionTo(VipActivity.class,false,true);
				break;
			case R.id.rl_share:  //分享
				share();
				break;
			case  R.id.bt_lianxikefu:
				startWebView(ServiceApi.getInstance().bannerUrl(getCid(), getSid(), getUid(),Defaultcontent.customerService), "");
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before bindService, because the service callback updates tv_status and
		// iv_status.
		initViews();
		//绑定服务
		bindService();
		//初始化弹窗
		fragment = new ConfirmFragment();
		fragment.setParameter(1, "断开连接", "加速中...停止加速会导致服务中断\n请确认是否继续");
		// Confirming a stop zeroes the counter, cancels the timer, posts state 0, refreshes user
		// time, tells the presenter and resets the button.
		fragment.setOnConfirmClickListener(() -> {
			//关闭vpn
			timeCont = 0;
			stopVpn();
			pesenter.stopVpnTime(0);
			pesenter.stopVPN();
			showVpnStatusUI(-1);
		});

		//按钮点击加速
		iv_status.setOnClickListener(view -> {
			// getState is true only when the service reports state 1, so a session that is still
			// connecting starts a new connect instead of asking to stop.
			if(getState()) //停止加速
				fragment.show(getSupportFragmentManager(), "vpn");
			else  //开始加速
				pesenter.preConnect();
		});
		//公共业务
		pesenter =new MainPesenter(this);

		//广告轮播时间
		timeTaskLoopSingle = new TimeTaskLoopSingle();
		// Each tick from the loop posts message 100, which advances the banner on the UI thread.
		timeTaskLoopSingle.setMyConnectCallBack(new TimeTaskLoopSingle.TimeConnectCallBack() {
			@Override
			public void getTimeConnect() {
				pageHandler.sendEmptyMessage(100);
			}
		});

		//请求广告
		pesenter.requestAdvInfo();
	}

	private void initViews() {
		// Binds views and ends in the idle state so the button has text and an image before the
		// service responds.
		setContentView(R.layout.activity_main);
		iv_status = findViewById(R.id.iv_main_status);
		tv_status = findViewById(R.id.tv_main_status);
		iv_status_bg = findViewById(R.id.iv_main_status_bg);
		// The pulsing background stays hidden until the connected animation finishes.
		iv_status_bg.setVisibility(View.GONE);
		findViewById(R.id.rl_share).setOnClickListener(this);
		tv_daoqishijian = findViewById(R.id.tv_daoqishijian);
		tv_daoqishijian.setOnClickListener(this);
		findViewById(R.id.bt_lianxikefu).setOnClickListener(this);

		//左侧立即登录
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
		llAdv =  findViewById(R.id.ll_adv);
		showVpnStatusUI(-1);
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled before unbinding so its task stops posting updates to tv_status.
		stopVpnTime();
		unbindService(serviceConn);
		super.onDestroy();
	}

	private void bindService() {
		Intent intent = new Intent(BIND_SERVICE_ACTION);
		intent.setPackage(getPackageName());
		// BIND_AUTO_CREATE creates the service if needed; the binder arrives later through
		// serviceConn.
		bindService(intent, serviceConn, Context.BIND_AUTO_CREATE);
	}
	/**
	 * 根据vpn-service返回的vpn状态，更新页面UI
	 * @param state
	 *         -1 vpn-client未加速，0 连接中, 1 vpn-client已连接
	 */
	private void showVpnStatusUI(int state) {
		if(state == -1) {
			tv_status.setText("启动加速");
			iv_status.setImageResource(R.drawable.circle_double);
			iv_status_bg.clearAnimation(); //先停之前的动画
			iv_status_bg.setVisibility(View.GONE);
		} else if(state == 0) {
			tv_status.setText("连接中");
			Animation operatingAnim = AnimationUtils.loadAnimation(this, R.animator.scale_rotate);
			operatingAnim.setRepeatMode(Animation.RESTART);
			// A repeat count of 100 gives 101 runs of the connecting animation, unless a later
			// state clears it.
			operatingAnim.setRepeatCount(100);
			iv_status.setImageResource(R.mipmap.lianjiezhong);
			iv_status.startAnimation(operatingAnim);
			iv_status_bg.clearAnimation(); //先停之前的动画
			iv_status_bg.setVisibility(View.GONE);
		} else {
			// A session that was already running when the service bound keeps its start time and
			// shows no second toast.
			boolean running = getState();
			//开启计时
			startVpnTime();
			if (!running) {
				//存储开始连接时间
				setLastVpnTime(System.currentTimeMillis());
				ToastUtil.getInstance().showToast("加速成功，请开启需要的应用");
			}
			// After 2000 ms the button grows from zero to full size about its centre over 600 ms;
			// when that ends, the background pulses between 1.0 and 1.1 scale every 1500 ms,
			// reversing with no end.
			iv_status.postDelayed(new Runnable() {
				@Override
				public void run() {
					iv_status.clearAnimation();
					Animation operatingAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
					operatingAnim.setDuration(600);
					iv_status.startAnimation(operatingAnim);
					iv_status.setImageResource(R.drawable.shape_coners_16_d92c26);
					operatingAnim.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							iv_status_bg.setVisibility(View.VISIBLE);
							//设置动画
							Animation animation1 = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
							animation1.setDuration(1500);
							animation1.setRepeatMode(Animation.REVERSE);
							animation1.setRepeatCount(Animation.INFINITE);
							iv_status_bg.startAnimation(animation1);
						}
						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
				}
			},2000);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the screen, so login state and expiry are refreshed after the
		// login or membership pages close.
		pesenter.initPage();
		//根据登录状态刷新ui
		handlerUI();
	}
	//处理ui
	private void handlerUI() {
		// Logged-out users see both non-login panels; for logged-in users the left panel is chosen
		// later by returnTime.
		if(!isLogin()){
			right_login.setVisibility(View.GONE);
			right_nologin.setVisibility(View.VISIBLE);

			left_vip.setVisibility(View.GONE);
			left_novip.setVisibility(View.VISIBLE);
		}else {
			right_login.setVisibility(View.VISIBLE);
			right_nologin.setVisibility(View.GONE);
			//刷新到期时间
			pesenter.requestExpire();

		}
	}

	/**
	 * 申请vpn权限并开启vpn
	 */
	private void startVPN(Object toJavaScript) {
		// The parameter is not read. VpnService.prepare returns an intent only when the user still
		// has to consent; with consent already given, onActivityResult is called directly so both
		// cases take the same path.
		pesenter.startVPN();

		try {
			if (gogoVpnService != null && gogoVpnService.getGoGoVpnState() == 0) {
                Intent intent = VpnService.prepare(this);
                if (intent != null) {
                    startActivityForResult(intent, 0);
                } else {//已经获得了权限
                    onActivityResult(0, Activity.RESULT_OK, null);
                }
            } else {
				// With no binding or a non-idle service, this posts the same state 0 event that
				// stopVpn sends, and puts the button back to idle.
				BroadCastEventBus.Companion.getInstance(this).postEvent(BroadCastEventBus.actionC2S,new GoGoVpnState(0));
				showVpnStatusUI(-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stops the timer, tells the service over the broadcast bus to go to state 0, then refreshes
	 * the user's remaining time.
	 */
	private void stopVpn() {
		stopVpnTime();
		//vpn服务状态改变
		BroadCastEventBus.Companion.getInstance(this).postEvent(BroadCastEventBus.actionC2S,new GoGoVpnState(0));
		//		更新用户到期时间
		pesenter.requestUserTime();
	}
	
	
	/**
	 * Runs on the Timer thread each second and posts text to the UI thread; while the service is
	 * not in state 1 it leaves the text as it is.
	 */
	public class VpnTimerTask extends TimerTask {
		@Override
		public void run() {
			if(!getState()){
				return;
			}
			// With no stored start time the default is now, which shows 00:00:00. A diff of
			// 3,723,000 ms gives hour 1, min 2, seco 3, shown as 01:02:03.
			long diff =System.currentTimeMillis()-getLastVpnTime();
			//计算多少时间 时分秒
			long hour = diff / (1000 * 60 * 60);
			long min = (diff % (1000 * 60 * 60)) / (1000 * 60);
			long seco = (diff % (1000 * 60)) / 1000;
			final String text = String.format(Locale.CHINA,"%02d:%02d:%02d", hour, min, seco);
			//更新文本显示
			tv_status.post(() -> tv_status.setText(text));
		}
	}
	
	private VpnTimerTask timerTask = null;

	/**
	 * 开启计时
	 */
	public void startVpnTime() {
		// A cancelled Timer cannot be rescheduled and a TimerTask cannot be scheduled twice, so
		// both are dropped first and the checks below always create new ones.
		stopVpnTime();
		if(timer == null) {	timer = new Timer();}
		if(timerTask == null){
			timeCont = 0;
			timerTask = new VpnTimerTask();
		}
		// First run is immediate, then once every 1000 ms.
		timer.schedule(timerTask, 0, 1000);
	}

	/**
	 * 结束计时
	 */
	public void stopVpnTime() {
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		if(timerTask != null){
			timerTask.cancel();
			timerTask = null;
		}
		mFlag = false;
	}
	
	/**
	 * 获取当前加速状态
	 * @return
	 */
	public static boolean getState() {
		// False when no binder is set or the remote call fails; true only for service state 1.
		if(gogoVpnService != null) {
			try {
				return gogoVpnService.getGoGoVpnState() == 1;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	@Override
	public void showAD(String url) {
		// The url argument is not read; it only posts a StringEvent with msg "1" on the default
		// EventBus.
		StringEvent stringEvent=new StringEvent();
		stringEvent.msg="1";
		EventBus.getDefault().post(stringEvent);
	}

	TextView tv_daoqishijian;
	@Override
	public void returnTime(long time) {
		// Compares the expiry in milliseconds with now. A future expiry shows the member panel and
		// the date as yyyy-MM-dd; anything else shows the non-member panel.
		if(time-System.currentTimeMillis()>0){
			left_vip.setVisibility(View.VISIBLE);
			left_novip.setVisibility(View.GONE);
			mTime = time;
			SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
			tv_daoqishijian.setText("："+format2.format(new Date(time))+"到期");
		}else {
			left_vip.setVisibility(View.GONE);
			left_novip.setVisibility(View.VISIBLE);

		}


	}
	//连接vpn
	@Override
	public void onConnectView() {
		//判断是否vpn正在工作
		if (getState()) return;
		//ui改为连接中状态
		showVpnStatusUI(0);
		//请求连接vpn参数
		pesenter.requestAcquireV3();
		//获取高速节点
		pesenter.requestIpList();
	}
	/**
	 * Connection data kept from onSuccessAcquire until onActivityResult, which may run after the
	 * permission dialog closes.
	 */
	private AcquireV3Res.AcquireV3 acquireV3;
	@Override
	public void onSuccessAcquire(AcquireV3Res.AcquireV3 data) {
		if(data!=null){
			acquireV3=data;
			startVPN("");
		}else {
			// Null data sends the button back to idle.
			showVpnStatusUI(-1);  //end
		}
	}

	@Override
	public void startVPNError(String msg) {
		//改为停止状态
		showVpnStatusUI(-1);
		if (msg==null)return;
		// Any message that contains the code anywhere opens the purchase dialog; other errors only
		// reset the button.
		if(msg.contains(NON_VIP_CODE)){
			// The text after the code is shown, e.g. "101请续费" gives "请续费", and "101" gives "".
			String text = msg.split(NON_VIP_CODE, -1)[1];
			confirmFragment=new ConfirmFragment();
			confirmFragment.setParameter("", text);
			//弹窗点击立即购买
			confirmFragment.setOnConfirmClickListener(() -> {
				// The purchase button checks the network before opening the membership page.
				if (!NetworkHelper.isNetworkConnected(MainActivity.this)) {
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
		//出错--点回启动加速
		showVpnStatusUI(-1);
	}

	@Override
	public void onSuccessAdvInfo(List<AdvInfo> infos) {
		// Hides the ad container and keeps the list that pageHandler reads for taps and paging.
		llAdv.setVisibility(View.GONE);
		this.infos=infos;
	}

	/**
	 * The three methods below share the "last_vpn_time" key and get the preferences instance
	 * lazily.
	 */
	public void setLastVpnTime(long time){
		if (prefs==null)prefs = PreferencesUtils.getInstance(this);
		prefs.putLong("last_vpn_time", time);
	}

	public long getLastVpnTime(){
		if (prefs==null)prefs = PreferencesUtils.getInstance(this);
		return prefs.getLong("last_vpn_time",System.currentTimeMillis());
	}

	/**
	 * After removal getLastVpnTime falls back to the current time.
	 */
	public void clearLastVpnTime(){
		if (prefs==null)prefs = PreferencesUtils.getInstance(this);
		prefs.remove("last_vpn_time");
	}

	/*******************VPN相关的处理*************************/
	/**
	 * 第一次连接vpn时--同意连接
	 */
	@Override
	public void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
		// Any request code is handled. With OK but no connection data nothing starts and the UI is
		// left as it is.
		if (result == Activity.RESULT_OK) {
			GoGoVpnProfile goGoVpnProfile = new GoGoVpnProfile();
			LogUtils.d("----获取到值了没-->"+acquireV3);
			if(acquireV3 != null) {
                //设置vpn参数
                goGoVpnProfile.setHost(acquireV3.host);
                // The port arrives as a string and is parsed to int here.
                goGoVpnProfile.setPort(Integer.parseInt(acquireV3.port));
                goGoVpnProfile.setUsername(acquireV3.username);
                goGoVpnProfile.setPassword(acquireV3.password);
                goGoVpnProfile.setLns(acquireV3.lns);
                goGoVpnProfile.setVpnMode(acquireV3.vpnMode);
                goGoVpnProfile.setAclMode(acquireV3.aclMode);
                goGoVpnProfile.setEncryptMethod(acquireV3.encryptMethod);
                goGoVpnProfile.setEncryptKey(acquireV3.encryptKey);
                goGoVpnProfile.setObfs(acquireV3.obfs);
                goGoVpnProfile.setObfsHost(acquireV3.obfsHost);
                goGoVpnProfile.setObfsUri(acquireV3.obfsUri);
                goGoVpnProfile.setObfsHttpMethod(acquireV3.obfsHttpMethod);
                
                //开启vpn服务
                Intent service = new Intent(MainActivity.this, GoGoVpnService.class);
                // The whole profile is passed to GoGoVpnService as the "profile" extra.
                service.putExtra("profile", goGoVpnProfile);
                startService(service);
                //ui设置为已连接状态
                showVpnStatusUI(1); //end
            }
		}
		// Declining the permission dialog returns the button to idle.
		if (result == Activity.RESULT_CANCELED){
			//弹窗确认取消
			showVpnStatusUI(-1); //end
		}
	}

	/**
	 * Static, so the double-press window is shared by every instance.
	 */
	private static Boolean isExit = false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key comes through here and super is not called.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			exitBy2Click(); //调用双击退出函数
		}
		return false;
	}
	
	/**
	 * 双击退出函数
	 */
	private void exitBy2Click() {
		// The first press sets the flag and shows a toast, and a new Timer clears it after 2000
		// ms; a second press within that window sends the task to the back and finishes.
		if(!isExit) {
			isExit = true;
			Toast.makeText(this, R.string.exit_double_clisck, Toast.LENGTH_LONG).show();
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);
		} else {
			moveTaskToBack(true);
			finish();
		}
	}

	public void share(){
		// Plain text from share_tip, offered through the system chooser.
		Intent intent=new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.share_tip));
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, "选择要分享的平台"));

	}
}
