/*
 * Main screen holding a three-page pager with HomeFragment, VipFragment and MeFragment at indexes
 * 0, 1 and 2, driven by three bottom SelectButtonViews. selectIndex keeps the page and the button
 * highlight in step. Login state from BaseActivity gates the VIP page: a tap on it, or an Integer
 * page request on RxBus, sends a logged-out user to LoginActivity. UserEvents on RxBus trigger two
 * requests. requestExpire rebroadcasts the membership expiry as a liftTime event, and
 * requestAdvInfo hands ad entries to HomeFragment. Leaving the screen takes two back presses
 * within two seconds.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.adapter.MainFragmentPageAdapter;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.AdvInfo;
import com.tordemex.jiasuqi.entity.InitPageRsp;
import com.tordemex.jiasuqi.entity.ObjInfo;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.ui.fragment.HomeFragment;
import com.tordemex.jiasuqi.ui.fragment.MeFragment;
import com.tordemex.jiasuqi.ui.fragment.VipFragment;
import com.tordemex.jiasuqi.ui.view.NoScrollViewPager;
import com.tordemex.jiasuqi.util.RxBus;
import com.tordemex.jiasuqi.util.Util;
import com.tordemex.jiasuqi.widget.SelectButtonView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.angrycode.web.LogUtils;

public class HomeActivity extends BaseActivity {

    public NoScrollViewPager vpPager;
    /**
     * These positions match the order in which initUI adds the fragments. Changing a value means
     * reordering that list as well.
     */
    public final int HOME_INDEX = 0;
    public final int VIP_INDEX = 1;
    public final int ME_INDEX = 2;
    /**
     * Static, so the double-back window is shared by all instances. A Timer thread resets it after
     * 2000 ms.
     */
    private static Boolean isExit = false;

    private MyOnSelectListener myOnSelectListener;
    /**
     * 底部选择按钮
     */
    SelectButtonView sbvIndex;
    SelectButtonView sbvNavigation;
    SelectButtonView sbvUser;

    private List<Fragment> listFragment;
    private MainFragmentPageAdapter pageAdapter;

    private HomeFragment homeFragment;
    private VipFragment vipFragment;
    private MeFragment meFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        myOnSelectListener = new MyOnSelectListener();
        initUI();

        // For a logged-in user the expiry is fetched immediately. Otherwise a logout event is
        // posted through the pager's handler 500 ms later, after this setup pass has finished.
        if (isLogin()) {
            requestExpire();
        } else {
            vpPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.getInstance().send(UserEvent.logoutEvent());
                }
            }, 500);
        }

        // Both subscriptions go into BaseActivity's mDisposable, so they end at onDestroy.
        registerEvent();
        requestAdvInfo();
    }

    private void registerEvent() {
        // Integer events are page indexes. For example, 1 while logged out opens LoginActivity and
        // leaves the page unchanged; 1 while logged in switches pages and calls
        // VipFragment.refreshData; 0 or 2 only switch. The == comparison unboxes the Integer.
        addDisposable(RxBus.getInstance().register(Integer.class, integer -> {
            if (integer == VIP_INDEX && !isLogin()) { //未登录
                actionTo(LoginActivity.class, false);

            } else {

                vpPager.setCurrentItem(integer);
                if (integer == VIP_INDEX && vipFragment != null) { //切到vip页面，需要刷新时长
                    vipFragment.refreshData();
                }
            }
        }));
        addDisposable(RxBus.getInstance().register(UserEvent.class, userEvent -> {
            // LOGIN refreshes both expiry and ads, LOGOUT refreshes only ads, and BUYVIP refreshes
            // only expiry. requestExpire would return early after a logout anyway.
            switch (userEvent.getEventType()) {
                case LOGIN: {
                    //登录后刷新会员时长
                    requestExpire();
                    requestAdvInfo();
                    break;
                }
                case LOGOUT:
                    requestAdvInfo();
                    break;
                case BUYVIP:
                    //购买vip后，刷新时长
                    requestExpire();
                    break;
                default:
                    break;
            }
        }));


    }


    private void initUI() {
        vpPager = findViewById(R.id.vp_pager);

        sbvIndex = findViewById(R.id.sbv_index);
        sbvNavigation = findViewById(R.id.sbv_navigation);
        sbvUser = findViewById(R.id.sbv_user);


        homeFragment = new HomeFragment();
        vipFragment = new VipFragment();
        meFragment = new MeFragment();


        listFragment = new ArrayList<>();
        listFragment.add(homeFragment);
        listFragment.add(vipFragment);
        listFragment.add(meFragment);


        pageAdapter = new MainFragmentPageAdapter(getSupportFragmentManager(), listFragment);
        vpPager.setAdapter(pageAdapter);
        // An offscreen limit of 2 keeps all three pages created. Calls into vipFragment and
        // homeFragment therefore target fragments whose views are still alive.
        vpPager.setOffscreenPageLimit(2);
        vpPager.addOnPageChangeListener(new MyOnPageChangeListener());

        sbvIndex.setOnSelectListener(myOnSelectListener);
        sbvNavigation.setOnSelectListener(myOnSelectListener);
        sbvUser.setOnSelectListener(myOnSelectListener);
        sbvIndex.performClick();


    }

    /**
     * Marks exactly the button for index as selected. An index outside 0–2 clears all three.
     */
    public void selectIndex(int index) {
        sbvIndex.setSelect(index == HOME_INDEX);
        sbvNavigation.setSelect(index == VIP_INDEX);
        sbvUser.setSelect(index == ME_INDEX);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to exitBy2Click. super is never called, and every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出
     */
    private void exitBy2Click() {
        Timer tExit;
        // The first press sets the flag and shows a toast. A second press within 2000 ms sends the
        // task to the background and finishes this activity.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, R.string.exit_double_clisck, Toast.LENGTH_LONG).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出

                }
            }, 2000);
        } else {
            // 退出到Home
            moveTaskToBack(false);
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 开屏广告
     */
    public void initPage() {
        // Skips when no uid is stored. A response whose open is below 1 records nothing. Otherwise
        // today's Util.getDay value is saved as AD_LAST_SHOW_DAY.
        String uid = super.getUid();
        if (uid == null || "".equals(uid)) { //未登录
            return;
        }

        final int today = Util.getDay();
        String cid = super.getCid();
        String sid = super.getSid();
        ServiceApi.getInstance().initPage(cid, sid, uid).subscribe(new Observer<InitPageRsp>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(InitPageRsp rsp) {
                if (rsp.getOpen() < 1) {
                    return;
                }
                //今日已显示开屏广告
                prefs.putInt("AD_LAST_SHOW_DAY", today);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Because super is not called, no view or fragment state is saved. A recreated activity builds
     * fresh fragments in initUI instead of restoring old ones.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        //不保存实例状态
    }

    public void requestAdvInfo() {
        // Sends cid, sid and uid, which are empty when logged out. Errors are ignored, and a null
        // or empty list leaves HomeFragment unchanged.
        Map<String, String> param = addLoginParam(new ArrayMap<>());
        ServiceApi.getInstance().advInfo(param).subscribe(new Observer<List<AdvInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<AdvInfo> list) {
                if (list != null && list.size() > 0) {
                    if (homeFragment != null) {
                        homeFragment.onSuccessAdvInfo(list);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    public void requestExpire() {
        // Returns early when logged out. The expiry is posted as a liftTime UserEvent, so
        // whichever views subscribe to it update themselves.
        if (!isLogin()) {
            return;
        }
        Map<String, String> param = addLoginParam(new ArrayMap<>());


        ServiceApi.getInstance().getExpire(param).subscribe(new Observer<ObjInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ObjInfo info) {
                LogUtils.d(info.toString());
                RxBus.getInstance().send(
                        UserEvent.liftTimeEvent(info.getExpire())
                );
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Calls selectIndex on every page change, including changes made through setCurrentItem, so
     * the highlighted button follows the page.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 滑页的时候把导航置成对应的样式
            selectIndex(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    private class MyOnSelectListener implements SelectButtonView.OnSelectListener {
        @Override
        public void onSelect(View v) {
            // A VIP tap while logged out opens LoginActivity and unselects that button. When
            // logged in it switches to page 1 and calls VipFragment.refreshData, the same as the
            // RxBus Integer handler.
            switch (v.getId()) {
                case R.id.sbv_index: {
                    vpPager.setCurrentItem(HOME_INDEX);
                    break;
                }
                case R.id.sbv_navigation: {
                    if (!isLogin()) {
                        actionTo(LoginActivity.class, false);
                        sbvNavigation.setSelect(false);
                    } else {
                        vpPager.setCurrentItem(VIP_INDEX);
                        if (vipFragment != null) {//切到vip页面，需要刷新时长
                            vipFragment.refreshData();
                        }
                    }


                    break;
                }
                case R.id.sbv_user: {
                    vpPager.setCurrentItem(ME_INDEX);
                    break;
                }

            }
        }

    }


}
