/*
 * Screen for submitting an SMS-verified loginOut request. It shows the masked phone number, and
 * tapping the code label sends a getCode request through LoginOutPesenter. The doSendSuc callback
 * then runs a 60-second countdown that locks that label until it ends. The submit button has a
 * click listener only while the code field holds text, and a tap checks for six characters before
 * sending uid, cid, sid and the trimmed code through loginOut. Each request first shows a looping
 * GIF in img; hideLoading hides it, and loginOutSuc broadcasts a logout event on RxBus and closes
 * the screen.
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
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginOutActivity extends BaseActivity implements IViewPool.ILoginOutView,
        View.OnClickListener {
    private TextView tvPhone;
    private TextView tvCode;
    private EditText etCode;
    private Button btnLogin;
    private ImageView ivBack;
    private IPesenterPool.ILoginOutPresenter pesenter;
    private ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_out);
        tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setText(getMaskMobileNum());
        tvCode = findViewById(R.id.tv_code);
        tvCode.setOnClickListener(this);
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
                // Attaches or removes the activity as the button's click listener and swaps the
                // background, so taps reach onClick only while the field is non-empty; whitespace
                // alone still counts as input at this point.
                String str = etCode.getText().toString();
                if (str != null && !"".equals(str) && str.length() > 0) {
                    //设置可点击
                    btnLogin.setOnClickListener(LoginOutActivity.this);
                    btnLogin.setBackgroundResource(R.drawable.shape_coners_8_333333);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_coners_8_999999);
                    btnLogin.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Builds a countdown that starts only when subscribed and emits times, times-1, down to 0, one
     * value per second, with the first value at once. For countdown(60), take(61) lets ticks 0 to
     * 60 through, mapped to 60 down to 0, and then completes. Negative input is clamped to 0,
     * which gives a single emission of 0.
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

    /**
     * Holds the countdown built by the latest doSendSuc call; it stays null until a code send
     * succeeds.
     */
    private Observable<Integer> observable;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                // The loading GIF is shown before the request goes out; hideLoading is what clears
                // it.
                loading();
                // The request carries a fixed channel value plus the uid, cid and sid supplied by
                // BaseActivity.
                Map<String, String> param1 = new HashMap<String, String>();
                param1.put("channel", "writeoff");
                param1.put("uid", getUid());
                param1.put("cid", getCid());
                param1.put("sid", getSid());
                pesenter.getCode(param1);
                break;

            case R.id.bt_login:
                // The length is taken of the trimmed text, which is what gets sent.
                int codeLength = etCode.getText().toString().trim().length();
                // Any other length, such as five digits or an empty field, stops here with a toast
                // and sends no request.
                if (codeLength != 6) {
                    ToastUtil.getInstance().showToast("请输入6位短信验证码");
                    return;
                }
                loading();
                // The keyboard is hidden before the request so it does not cover the loading
                // image.
                Util.hideSoftInput(this, etCode);
                Map<String, String> param = new HashMap<String, String>();
                param.put("uid", getUid());
                param.put("cid", getCid());
                param.put("sid", getSid());
                param.put("verifyCode", etCode.getText().toString().trim());
                pesenter.loginOut(param);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (observable != null) {
                observable.unsubscribeOn(AndroidSchedulers.mainThread());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        // Hides the loading image; the GIF drawable stays set on it.
        img.setVisibility(View.GONE);
    }

    @Override
    public void doSendSuc() {
        // Each successful send builds a fresh 60-second countdown and replaces the stored one.
        observable = countdown(60);

        observable.subscribe(new Observer<Integer>() {

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is passed to addDisposable in the base activity, and the label
                // is disabled at once, before the first tick arrives.
                addDisposable(d);
                // 获取验证码按钮变为不可点击状态
                tvCode.setEnabled(false);
            }

            @Override
            public void onNext(Integer value) {
                tvCode.setText("获取短信验证码(" + value + "s)");
                // Removing the listener on every tick keeps the label unclickable for the whole
                // countdown; onComplete restores it.
                tvCode.setOnClickListener(null);
                tvCode.setBackgroundColor(getResources().getColor(R.color.color_c));
                // With a 60-second countdown, the first two ticks, 60 and 59, move focus to the
                // code field.
                if (value >= 59) {
                    etCode.requestFocus();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // After the final value 0, the listener, enabled state, label text and grey
                // background are restored so another code can be requested.
                tvCode.setOnClickListener(LoginOutActivity.this);
                // 获取验证码按钮变为可点击状态
                tvCode.setEnabled(true);
                tvCode.setText("获取短信验证码");
                tvCode.setBackgroundColor(getResources().getColor(R.color.color_999999));
            }
        });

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
