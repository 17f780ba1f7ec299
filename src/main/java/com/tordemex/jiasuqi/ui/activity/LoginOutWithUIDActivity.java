/*
 * Screen for submitting a loginOut request that names an account by UID instead of an SMS code. It
 * displays the current session uid and sends the entered UID through LoginOutPesenter as
 * writeoffUid, with type "2". The submit button gets a click listener only while the input field
 * holds text, and the click handler rejects input that is blank after trimming. A looping GIF in
 * img marks the pending request until hideLoading, and loginOutSuc broadcasts a logout event on
 * RxBus and closes the screen.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.pesenter.LoginOutPesenter;
import com.tordemex.jiasuqi.pesenter.base.IPesenterPool;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;
import com.tordemex.jiasuqi.ui.view.GifAnimationDrawable;
import com.tordemex.jiasuqi.util.RxBus;
import com.tordemex.jiasuqi.util.ToastUtil;
import com.tordemex.jiasuqi.util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginOutWithUIDActivity extends BaseActivity implements IViewPool.ILoginOutView,
        View.OnClickListener {
    private TextView tvPhone;
    private EditText etCode;
    private Button btnLogin;
    private ImageView ivBack;
    private IPesenterPool.ILoginOutPresenter pesenter;
    private ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_out_uid);
        tvPhone = findViewById(R.id.tv_phone);
        // Shows the session uid from BaseActivity here, not a masked phone number.
        tvPhone.setText(getUid());
        etCode = findViewById(R.id.et_code);
        btnLogin = findViewById(R.id.bt_login);
        // The button starts with no listener, so taps do nothing until the text watcher in
        // initView sees input.
        btnLogin.setOnClickListener(null);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        pesenter = new LoginOutPesenter(this);
        initView();
        img = findViewById(R.id.webview_err_img);
    }

    private void initView() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even spaces only, attaches the listener and the dark
                // background, while empty text removes both. This is why onClick checks the length
                // again after trimming.
                String str = etCode.getText().toString();
                if (str != null && !"".equals(str) && str.length() > 0) {
                    //设置可点击
                    btnLogin.setOnClickListener(LoginOutWithUIDActivity.this);
                    btnLogin.setBackgroundResource(R.drawable.shape_coners_8_333333);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_coners_8_999999);
                    btnLogin.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Emits times, times-1, down to 0, one value per second, starting at once and completing after
     * the 0. For example, countdown(3) emits 3, 2, 1, 0 over about three seconds, because take(4)
     * passes ticks 0 to 3. Negative input is clamped to 0.
     */
    public Observable<Integer> countdown(int times) {
        if (times < 0)
            times = 0;
        final int countTime = times;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()) // 设置主线程订阅
                .observeOn(AndroidSchedulers.mainThread()) // 设置主线程观察
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return countTime - aLong.intValue();
                    }
                })
                .take(times + 1); // 设置循环次数. +1是因为从0开始
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.bt_login:
                int uidLength = etCode.getText().toString().trim().length();
                // Only empty input is rejected here. The check uses the trimmed text, which is what
                // is sent.
                if (uidLength == 0) {
                    ToastUtil.getInstance().showToast("请输入UID账号");
                    return;
                }
                // The loading GIF is shown before the request goes out; hideLoading is what clears
                // it.
                loading();
                Util.hideSoftInput(this, etCode);
                Map<String, String> param = new HashMap<String, String>();
                // uid is the session's own account, while writeoffUid below carries the UID typed
                // by the user; both go in the same map.
                param.put("uid", getUid());
                param.put("cid", getCid());
                param.put("sid", getSid());
                param.put("type", "2");    // "2" 标识uid
                param.put("writeoffUid", etCode.getText().toString().trim());
                pesenter.loginOut(param);
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Hides the loading image; the GIF drawable stays set on it.
        img.setVisibility(View.GONE);
    }

    @Override
    public void doSendSuc() {

    }

    @Override
    public void loginOutSuc() {
        ToastUtil.getInstance().showToast("注销成功");
        // The logout event is sent on RxBus before finish, so subscribers elsewhere are told while
        // this screen closes.
        RxBus.getInstance().send(UserEvent.logoutEvent());
        finish();
    }

    private void loading() {
        // The image becomes visible even if building or starting the GIF throws, because the catch
        // below swallows the error.
        img.setVisibility(View.VISIBLE);
        try {
            GifAnimationDrawable drawable = new GifAnimationDrawable(getResources().openRawResource(R.raw.loading));
            /* 设置是否只循环显示一次   */
            drawable.setOneShot(false);
            /* 将动画的图片设为显示内容。  */
            img.setImageDrawable(drawable);
            // setVisible with restart true resets the animation so the loop begins from its first
            // frame before start.
            drawable.setVisible(true, true);
            drawable.start();
        } catch (Exception e) {
        }
    }
}
