/*
 * Runs the login screen, with two routes in: SMS verification code, and Google sign-in. The SMS
 * route goes through the login presenter. This activity acts as its view: it supplies request
 * parameters through getMap and getTel, and receives results through doSendSuc, doLoginSuc,
 * setErrorMsg and hideLoading. The Google route tries the One Tap client first and falls back to
 * the classic Google sign-in intent if that fails. Both branches of onActivityResult pull an ID
 * token and pass it to login, which calls ServiceApi, stores the session fields in prefs and
 * broadcasts a login event. The agreement checkbox gates both routes, and showOneTapUI decides
 * whether the Google button stays visible.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.GoogleLoginRsp;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.pesenter.LoginPesenter;
import com.tordemex.jiasuqi.pesenter.base.IPesenterPool;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;
import com.tordemex.jiasuqi.ui.AppApplication;
import com.tordemex.jiasuqi.ui.fragment.ConfirmFragment;
import com.tordemex.jiasuqi.ui.fragment.LoadingFragment;
import com.tordemex.jiasuqi.ui.view.GifAnimationDrawable;
import com.tordemex.jiasuqi.util.AppTrackUtil;
import com.tordemex.jiasuqi.util.Defaultcontent;
import com.tordemex.jiasuqi.util.Logger;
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

public class LoginActivity extends BaseActivity implements IViewPool.ILoginView, View.OnClickListener {
    /**
     * Holds the most recent countdown stream; doSendSuc replaces it on each successful code
     * request.
     */
    private Observable<Integer> observable;
    TextView tvgetCode;
    TextView tvLogin;

    View tvGoogleLogin;
    EditText etTel;
    EditText etYanzhengma;
    TextView tvProtocol;
    ImageView ivClose;
    CheckBox checkBox;

    private ImageView ivLoading;

    /**
     * Copied from the code field only when the login button is clicked, and read by getLoginAction
     * and getMap, so those must run after that click.
     */
    private String codeContent;

    private IPesenterPool.ILoginPesenter pesenter;

    private ConfirmFragment confirmFragment;

    /**
     * Null until the first SMS login attempt; a new instance is made per attempt, which is why
     * hideLoading null-checks it.
     */
    private LoadingFragment loadingFragment;
    //谷歌登录
    private SignInClient oneTapClient;
    private BeginSignInRequest signInRequest;

    GoogleSignInOptions gso;
    GoogleSignInClient googleSignIn;
    /**
     * The two request codes tell onActivityResult whether the result came from One Tap or from the
     * classic sign-in fallback.
     */
    private final int REQ_ONE_TAP = 9900;  // Can be any integer unique to the Activity.
    private final int GOOGLE_ALT_SIGNIN_REQUEST_CODE = 9901;
    private String TAG = getClass().getSimpleName();
    /**
     * Starts true and becomes false only when the user cancels the One Tap dialog; updateOneTapUI
     * turns it into the Google button's visibility.
     */
    private boolean showOneTapUI = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_other);
        tvgetCode = findViewById(R.id.bt_getcode);
        tvLogin = findViewById(R.id.tv_login);
        tvGoogleLogin = findViewById(R.id.tv_google_login);
        etTel = findViewById(R.id.et_tel);
        etYanzhengma = findViewById(R.id.et_yanzhengma);
        ivClose = findViewById(R.id.iv_close);
        tvProtocol = findViewById(R.id.tv_protocol);
        checkBox = findViewById(R.id.cb_all_check);
        // Inline GIF spinner driven by loading(); it is separate from the LoadingFragment dialog,
        // and hideLoading clears both.
        ivLoading = findViewById(R.id.webview_err_img);

        tvgetCode.setOnClickListener(this);
        // Makes the whole agreement row toggle the checkbox, so tapping the text also counts.
        findViewById(R.id.ll_check).setOnClickListener(view -> {
            checkBox.setChecked(!checkBox.isChecked());
        });
        modeTvProtocol();

        tvgetCode.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvGoogleLogin.setOnClickListener(this);
        pesenter = new LoginPesenter(this);

        // This one dialog instance is reused for every setErrorMsg call; showProtocolDialog makes
        // its own.
        confirmFragment = new ConfirmFragment();
        ivClose.setOnClickListener(this);
        initGoogleLogin();
        // Applies the initial visibility of the Google button from showOneTapUI (true at this
        // point).
        updateOneTapUI();
    }

    private void getCodeAction() {
        String tel = etTel.getText().toString();
        // Empty input, fewer than 11 characters or a failed Util.isTel check all show the same
        // toast; for example a 10-digit entry is rejected by the length test before isTel runs.
        if (tel == null || "".equals(tel) || tel.length() < 11 || !Util.isTel(tel)) {
            ToastUtil.getInstance().showToast(getResources().getString(R.string.tv_login_error_tel));
            return;
        }
        if (!doPreNetworkConnected()) return;
        // Shows the spinner before the SMS request; it stays up until hideLoading runs.
        loading();

        pesenter.doSmsVc();
    }

    private void loading() {
        try {
            // Decodes the GIF from the raw resource on every call and loops it; any exception is
            // swallowed, so a failure here never blocks the request that follows.
            GifAnimationDrawable baseAnimationDrawable = new GifAnimationDrawable(getResources().openRawResource(R.raw.loading));
            baseAnimationDrawable.setOneShot(false);
            ivLoading.setVisibility(View.VISIBLE);
            ivLoading.setImageDrawable(baseAnimationDrawable);
            baseAnimationDrawable.setVisible(true, true);
            baseAnimationDrawable.start();
        } catch (Exception e) {

        }
    }

    private void getLoginAction() {
        String tel = etTel.getText().toString();
        if (tel == null || "".equals(tel) || tel.length() < 11 || !Util.isTel(tel)) {
            ToastUtil.getInstance().showToast(getResources().getString(R.string.tv_login_error_tel));
            return;
        }

        // The code must be at least 6 characters; only the length is checked here, not the
        // content.
        if (codeContent == null || "".equals(codeContent) || codeContent.length() < 6) {
            ToastUtil.getInstance().showToast(getResources().getString(R.string.tv_login_error_code));
            return;
        }

        // The agreement check comes after input validation, so the protocol dialog appears only
        // once phone and code are acceptable.
        if (!checkBox.isChecked()) {
            showProtocolDialog();
            return;
        }
        if (!doPreNetworkConnected()) return;
        loadingFragment = new LoadingFragment();
        loadingFragment.show(getSupportFragmentManager(), "laoding");
        pesenter.doLogin();

        // The analytics login event is logged as soon as the request is dispatched, whatever the
        // server later answers.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, "验证码");
        AppApplication.getInstance().mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    public Observable<Integer> countdown(int time) {
        // Negative input is clamped, and take uses the clamped value: countdown(-5) emits just 0
        // and completes.
        if (time < 0) time = 0;

        final int countTime = time;
        // Emits countTime minus the tick index, the first immediately and then one per second;
        // countdown(60) emits 60, 59, down to 0, which is 61 values over 60 seconds, then
        // completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS).
                subscribeOn(AndroidSchedulers.mainThread()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return countTime - aLong.intValue();
                    }
                }).
                take(time + 1);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public Map<String, String> getMap() {
        // The map starts at capacity 2 but receives three entries; ArrayMap grows as needed. cid
        // falls back to an empty string when prefs has none.
        Map<String, String> params = new ArrayMap<>(2);
        params.put("mobileNum", etTel.getText().toString());
        params.put("verifyCode", codeContent);
        params.put("cid", prefs.getString("cid", ""));
        return params;
    }

    @Override
    public void hideLoading() {
        // Guards against hideLoading being called before any SMS login attempt has created the
        // dialog.
        if (loadingFragment != null && !loadingFragment.isHidden()) {
            loadingFragment.dismiss();
        }
        ivLoading.setVisibility(View.GONE);
    }


    @Override
    public void setErrorMsg(String msg) {
        // The title is fixed and only the message comes from the caller.
        confirmFragment.setParameter("登录失败", msg);
        confirmFragment.show(getSupportFragmentManager(), "confirm");
    }

    @Override
    public void doSendSuc() {
        ToastUtil.getInstance().showToast("验证码已经发送到您的手机\n" + etTel.getText().toString());
        // Starts a 60-second countdown that locks the code button until it completes.
        observable = countdown(60);
        observable.subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is passed to addDisposable, and the button is disabled right
                // away, before the first tick.
                addDisposable(d);
                tvgetCode.setEnabled(false);
            }

            @Override
            public void onNext(Integer integer) {
                tvgetCode.setText("已发送(" + integer + ")");
                tvgetCode.setTextColor(Color.parseColor("#999999"));
                // Removing the listener on every tick keeps taps from reaching onClick while the
                // countdown runs.
                tvgetCode.setOnClickListener(null);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // On completion the label, colour, click listener and enabled state are all
                // restored, so a new code can be requested.
                tvgetCode.setText("发送验证码");
                tvgetCode.setTextColor(Color.parseColor("#0057ff"));
                tvgetCode.setOnClickListener(LoginActivity.this);
                tvgetCode.setEnabled(true);
            }
        });
    }

    @Override
    public void doLoginSuc() {
        finish();
    }

    private void modeTvProtocol() {
        String textTip = getResources().getString(R.string.login_tip);
        String textTipHigh = getResources().getString(R.string.login_tip_high);
        SpannableString spannableString = new SpannableString(textTip);
        // login_tip_high must occur inside login_tip; otherwise indexOf returns -1 and both spans
        // get a negative start.
        int indexFrom = textTip.indexOf(textTipHigh);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4b6ef7")), indexFrom, indexFrom + textTipHigh.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Tapping the highlighted text opens WebViewActivity on the privacy URL with an
                // empty title.
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", Defaultcontent.privateUrl_login);
                intent.putExtra("title", "");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the underline that ClickableSpan draws by default, leaving only the colour
                // span as the link cue.
                ds.setUnderlineText(false);
            }
        }, indexFrom, indexFrom + textTipHigh.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(spannableString);
    }

    private void showProtocolDialog() {
        ConfirmFragment confirmFragment = new ConfirmFragment();
        // The listener body is empty, so confirming triggers no extra action here.
        confirmFragment.setParameter(4, "温馨提示", "请勾选同意服务与隐私协议");
        confirmFragment.setOnConfirmClickListener(new ConfirmFragment.OnConfirmClickListener() {
            @Override
            public void onClick() {
            }
        });
        confirmFragment.show(getSupportFragmentManager(), "login");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_getcode:
            case R.id.tv_timer:
                String tel = etTel.getText().toString();
                // The phone is validated here and again inside getCodeAction, so an invalid number
                // toasts before the network check or spinner.
                if (tel == null || "".equals(tel) || tel.length() < 11 || !Util.isTel(tel)) {
                    ToastUtil.getInstance().showToast(getResources().getString(R.string.tv_login_error_tel));
                    return;
                }
                getCodeAction();
                break;
            case R.id.tv_login:
                // Captures the code field now so getLoginAction and later getMap see the value at
                // the time of the click.
                codeContent = etYanzhengma.getText().toString();
                getLoginAction();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_google_login:
                // Only SUCCESS, SERVICE_MISSING and SERVICE_VERSION_UPDATE_REQUIRED are handled;
                // any other availability state leaves the tap with no visible response.
                int googlePlayServiceState = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
                switch (googlePlayServiceState) {
                    case ConnectionResult.SUCCESS:
                        showOneTapLoginUI();
                        break;
                    case ConnectionResult.SERVICE_MISSING:
                        ToastUtil.getInstance().showToast("Google登录需要Google服务框架");
                        break;
                    case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                        ToastUtil.getInstance().showToast("请更新Google服务后使用");
                        break;
                }
                break;
        }
    }

    private void initGoogleLogin() {

        oneTapClient = Identity.getSignInClient(this);
        // The One Tap request offers saved passwords and Google ID tokens for the web client id;
        // it lists all accounts and auto-selects when exactly one credential is found.
        signInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build())
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        // Your server's client ID, not your Android client ID.
                        .setServerClientId(getString(R.string.google_web_client_id))
                        // Show all accounts, not only those previously used to sign in.
                        .setFilterByAuthorizedAccounts(false)
                        .build())
                // Automatically sign in when exactly one credential is retrieved.
                .setAutoSelectEnabled(true)
                .build();


        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestProfile().requestEmail().requestIdToken(getString(R.string.google_web_client_id))
                .build();
        googleSignIn = GoogleSignIn.getClient(this, gso);

    }

    /**
     * 显示谷歌一键式登录UI
     */
    private void showOneTapLoginUI() {

        // The agreement checkbox gates Google sign-in the same way it gates SMS login.
        if (!checkBox.isChecked()) {
            showProtocolDialog();
            return;
        }
        loading();
        // beginSignIn is asynchronous; its listeners are tied to this activity, and each one
        // clears the spinner before launching its flow.
        oneTapClient.beginSignIn(signInRequest)
                .addOnSuccessListener(this, new OnSuccessListener<BeginSignInResult>() {
                    @Override
                    public void onSuccess(BeginSignInResult result) {
                        hideLoading();
                        try {
                            // The pending intent's result comes back to onActivityResult under
                            // REQ_ONE_TAP.
                            startIntentSenderForResult(
                                    result.getPendingIntent().getIntentSender(), REQ_ONE_TAP,
                                    null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            Logger.e(TAG, "Couldn't start One Tap UI: " + e.getLocalizedMessage());
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // One Tap is unavailable; fall back to the standard Google sign-in flow.
                        hideLoading();
                        // On any One Tap failure, the classic sign-in intent is launched, and its
                        // result comes back under GOOGLE_ALT_SIGNIN_REQUEST_CODE.
                        Intent signInIntent = googleSignIn.getSignInIntent();
                        startActivityForResult(signInIntent, GOOGLE_ALT_SIGNIN_REQUEST_CODE);
                        Logger.e(TAG, e.getLocalizedMessage());
                        e.getLocalizedMessage().startsWith("16:");
                    }
                });
    }

    @Override
    public Map<String, String> getTel() {
        // Used for the SMS code request; cid here comes from getCid rather than being read from
        // prefs directly, as getMap does.
        Map<String, String> params = new ArrayMap<>();
        params.put("mobileNum", etTel.getText().toString());
        params.put("cid", getCid());
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_ONE_TAP:
                try {
                    // Throws ApiException when the dialog was cancelled or failed; the status code
                    // picks the toast or logging below.
                    SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
                    String idToken = credential.getGoogleIdToken();
                    // A credential without an ID token (for example a saved password) is logged
                    // nowhere and gives no feedback.
                    if (idToken != null) {
                        // Got an ID token from Google. Use it to authenticate
                        // with your backend.
                        Logger.d(TAG, "Got ID token.");
                        login(idToken);
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.METHOD, "google");
                        AppApplication.getInstance().mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
                    }
                } catch (ApiException e) {
                    switch (e.getStatusCode()) {
                        // After a cancel, the Google button is hidden for the rest of this
                        // activity's life, since showOneTapUI is never set back to true.
                        case CommonStatusCodes.CANCELED:
                            Logger.d(TAG, "One-tap dialog was closed.");
                            // Don't re-prompt the user.
                            showOneTapUI = false;
                            updateOneTapUI();
                            break;
                        case CommonStatusCodes.NETWORK_ERROR:
                            ToastUtil.getInstance().showToast("网络异常");
                            Logger.d(TAG, "One-tap encountered a network error.");
                            break;
                        default:
                            ToastUtil.getInstance().showToast("请使用其他登录方式。");
                            Logger.d(TAG, "Couldn't get credential from result."
                                    + e.getLocalizedMessage());
                            break;
                    }
                }
                break;
            case GOOGLE_ALT_SIGNIN_REQUEST_CODE:
                try {
                    // getResult throws if the sign-in task failed; the broad catch turns every
                    // such failure into one toast.
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult();
                    String idToken = account.getIdToken();
                    login(idToken);
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.METHOD, "google");
                    AppApplication.getInstance().mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
                } catch (Exception e) {
                    ToastUtil.getInstance().showToast("暂时无法使用Google登录");
                }
                break;
        }
    }

    private void updateOneTapUI() {
        // GONE rather than INVISIBLE, so the layout closes the gap the button leaves.
        tvGoogleLogin.setVisibility(showOneTapUI ? View.VISIBLE : View.GONE);
    }

    private void login(String id_token) {
        // Sends the Google ID token plus the stored cid (empty string if absent) to the backend's
        // Google login endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("token", id_token);
        params.put("cid", prefs.getString("cid", ""));
        ServiceApi.getInstance().googleOneTapLogin(params).subscribe(new Observer<GoogleLoginRsp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(GoogleLoginRsp googleLoginRsp) {
                // Response code 100 means success; the session fields are written to prefs before
                // the login event is broadcast, so subscribers reading prefs see the new values.
                if (googleLoginRsp.getCode() == 100) {
                    prefs.putString("sid", googleLoginRsp.getSid());
                    prefs.putString("uid", googleLoginRsp.getUid());
                    prefs.putString("unionId", googleLoginRsp.getUnionId());
                    prefs.putString("login_time", googleLoginRsp.getLoginTime());
                    prefs.putString("name", googleLoginRsp.getName());
                    prefs.putString("email", googleLoginRsp.getEmail());
                    RxBus.getInstance().send(UserEvent.loginEvent());
                    AppTrackUtil.login(getAContext(), googleLoginRsp.getUid());
                    finish();
                } else {
                    // For any other code, the server message is shown with the numeric code
                    // appended and the screen stays open for retry.
                    ToastUtil.getInstance().showToast(googleLoginRsp.getMsg() + ",code= " + googleLoginRsp.getCode());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On transport errors, the toast points the user to the SMS code login instead.
                ToastUtil.getInstance().showToast("亲,登录失败,您可通过短信验证码登录哦");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
