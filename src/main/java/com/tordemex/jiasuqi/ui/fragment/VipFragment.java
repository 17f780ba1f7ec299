/*
 * Hosts the VIP purchase page in a WebView and links its script calls to Google Play Billing and
 * to the backend order service. Views are bound in onCreateView, then initView loads the page with
 * a timeout guard and initGooglePay connects the billing client. A page call to googlePay stores
 * the order in currentPayInfo, which querySku then launchBilling fill in; the purchase result
 * returns through purchasesUpdatedListener into consumePurchase. consumePurchase reports the token
 * to the server and consumes it on success. When billing setup succeeds, queryPurchaseAsync sends
 * any purchases still owned through the same consumePurchase path.
 */
package com.tordemex.jiasuqi.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.GooglePayInfo;
import com.tordemex.jiasuqi.entity.ResponseCode;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.ui.AppApplication;
import com.tordemex.jiasuqi.ui.activity.LoginActivity;
import com.tordemex.jiasuqi.ui.activity.WebViewActivity;
import com.tordemex.jiasuqi.ui.view.GifAnimationDrawable;
import com.tordemex.jiasuqi.util.CommonFunction;
import com.tordemex.jiasuqi.util.FaceBookLoggerUtil;
import com.tordemex.jiasuqi.util.Logger;
import com.tordemex.jiasuqi.util.RxBus;
import com.tordemex.jiasuqi.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.angrycode.web.BridgeWebChromeClient;
import net.angrycode.web.BridgeWebView;
import net.angrycode.web.BridgeWebViewClient;
import net.angrycode.web.LogUtils;

/**
 * 购买vip
 */
public class VipFragment extends BaseFragment {

    /**
     * Shows the VIP page. initView exposes an AndroidJs instance to the page's scripts under the
     * name "android".
     */
    BridgeWebView mWebView;
    ProgressBar mProgressBar;
    View webviewErrorView;
    View webviewAreaView;
    ImageView errorImg;
    TextView errMsg;
    /**
     * Set to true only by timeout() and reset at each page start. While it is true, onPageFinished
     * does not swap the error view back out.
     */
    private boolean loadErr = false;
    /**
     * Load timeout in milliseconds (30 * 1000 = 30000). timing() uses it as the delay for the
     * timeout message.
     */
    private long timeout = 30 * 1000; //30 seconds
    private Dialog dialog;
    private View unLoginView;
    private TextView tvLogin;
    TextView tvLogger;
    /**
     * Message code that mHandler answers with a WebView reload. The load-timeout message uses code
     * 1 instead.
     */
    private final int flag_reloadURL = 100;
    private final int flag_recheckPay = 200;
    private List<Purchase> purchaseList = new ArrayList<>();
    /**
     * Cleared and refilled each time querySku gets a non-empty result.
     */
    private List<SkuDetails> skuDetailsList = new ArrayList<>();
    private BillingClient billingClient;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;
    private ConsumeResponseListener consumeResponseListener;
    private BillingClientStateListener stateListener;
    private StringBuffer sb = new StringBuffer();
    /**
     * Order for the payment in progress. googlePay sets it, launchBilling adds skuDetails, and the
     * analytics steps in the purchase listeners and consumePurchase set it back to null.
     */
    private GooglePayInfo currentPayInfo;
    /**
     * Set to true once billing setup reports OK. Until then googlePay refuses with a toast.
     */
    private boolean googleConected = false;
    /**
     * LOGIN event subscription made in onCreateView and disposed in onDestroyView.
     */
    private Disposable userEventDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_vip, container, false);
        webviewErrorView = view.findViewById(R.id.webview_error);
        webviewAreaView = view.findViewById(R.id.webview_area);
        errorImg = view.findViewById(R.id.webview_err_img);
        errMsg = view.findViewById(R.id.webview_err_msg);
        mWebView = view.findViewById(R.id.web_view);
        mProgressBar = view.findViewById(R.id.progress);
        unLoginView = view.findViewById(R.id.v_un_login);
        tvLogin = view.findViewById(R.id.tv_go_login);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionTo(LoginActivity.class, false);
            }
        });
        // The back arrow finishes the whole host activity, not just this fragment.
        view.findViewById(R.id.iv_back).setOnClickListener((v) -> getActivity().finish());

        // initView needs the views bound above. initGooglePay can be called again on later LOGIN
        // events, because it returns early once a client exists.
        initView();
        initGooglePay();
        // After login the page is reloaded with the new ids, and billing setup is tried again if
        // the first client was never built.
        userEventDisposable = RxBus.getInstance().register(UserEvent.class, userEvent -> {
            switch (userEvent.getEventType()) {
                case LOGIN:
                    refreshData();
                    initGooglePay();
                    break;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposed here so a LOGIN event cannot call refreshData or touch the WebView after this
        // view is destroyed.
        userEventDisposable.dispose();
        super.onDestroyView();
    }

    private void initView() {
        settings();
        mWebView.setWebViewClient(new BridgeWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("alipays://")) {
                    startActivityByUrl(url);
                    return true;
                } else if (url.startsWith("weixin://")) {
                    startActivityByUrl(url);
                    return true;
                } else if (url.startsWith("intent://") && url.toLowerCase().contains("scheme") && url.toLowerCase().contains("package")) {//处理支付宝等intent协议
                    startActivityByUrl(url);
                    return true;
                } else if (url.contains(".apk")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clears the flag so a reload after a timeout can hide the error view again when
                // it finishes.
                loadErr = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // If the timeout already fired, a late finish leaves the error view showing.
                if (!loadErr) {
                    webviewErrorView.setVisibility(View.GONE);
                    webviewAreaView.setVisibility(View.VISIBLE);
                    // Cancels the pending timeout message (code 1) posted by timing(), so a page
                    // that finished in time never shows the error view.
                    mHandler.removeMessages(1);
                }
            }
        });
        mWebView.setWebChromeClient(new BridgeWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a new load reports
                // lower progress.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                if (newProgress >= 100) errorImg.setVisibility(View.GONE);
            }
        });
        unLoginView.setVisibility(View.GONE);
        // Page URL built from the cid, sid and uid that BaseFragment supplies.
        String url = ServiceApi.getInstance().vipPage(getCid(), getSid(), getUid());
        mWebView.loadUrl(url);
        //启动超时检查
        timing(timeout);

        // Page scripts reach AndroidJs as window.android.
        mWebView.addJavascriptInterface(new AndroidJs(), "android");
    }

    private void timing(long timeout) {
        // Posts message code 1 after the given delay. Unless onPageFinished removes it first,
        // mHandler then calls timeout().
        mHandler.sendEmptyMessageDelayed(1, timeout);
    }

    /**
     * Marks the load as failed and replaces the page area with the server-error image and message.
     */
    private void timeout() {
        loadErr = true;
        errorImg.setImageResource(R.drawable.server_err);
        errMsg.setText(R.string.webview_err_msg);
        webviewErrorView.setVisibility(View.VISIBLE);
        webviewAreaView.setVisibility(View.GONE);
    }


    /**
     * Intent.parseUri with URI_INTENT_SCHEME also accepts plain scheme URLs, turning them into
     * ACTION_VIEW intents with that data.
     */
    private void startActivityByUrl(String url) {
        try {
            //用于处理intent协议
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Adds the browsable category and clears the component and selector. The page cannot
            // name an explicit target; the system resolves the intent by action, data and
            // category.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            // Parse failures and the exception thrown when no app handles the intent are printed
            // and otherwise ignored.
            e.printStackTrace();
        }

    }

    /**
     * Runs on the main looper. The JS bridge and timeout timing post codes here instead of
     * touching the WebView from other threads: 100 reloads the page, 1 shows the timeout error.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == flag_reloadURL) {
                mWebView.reload();
            } else if (msg.what == 1) {
                timeout();
            }
        }
    };

    private void showLoading() {
        // The dialog is created once and reused. Each later call only re-shows it with a fresh GIF
        // drawable.
        if (dialog == null) {
            dialog = CommonFunction.showProgressDialog(getActivity());
            LogUtils.d("after dialog");
        }
        try {
            dialog.show();
            // The progress dialog layout is expected to contain an ImageView with id error_img.
            // Any failure while showing or animating is caught and printed.
            ImageView imageView = dialog.findViewById(R.id.error_img);

            GifAnimationDrawable olddrawable = new GifAnimationDrawable(
                    getResources().openRawResource(R.raw.loading));
            olddrawable.setOneShot(false);
            imageView.setImageDrawable(olddrawable);
            olddrawable.setVisible(true, true);
            olddrawable.start();
            // Cancelable, so the user can close a loading dialog that no callback dismisses.
            dialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 取消对话框显示
     */
    private void dismissLoading() {
        try {
            // Dismissal is posted to the UI thread because billing and network callbacks call
            // this. If the fragment is detached, getActivity() returns null and the resulting
            // exception is caught here.
            getActivity().runOnUiThread(() -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void settings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true); // 设置WebView是否支持JavaScript
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // JS具有打开新窗口的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the page load some http resources from an https page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);    //无法显示http的资源
        }
        settings.setAllowFileAccess(false);// 设置WebView是否可以访问文件系统（包括本地文件）
        // 禁用内置缩放装置
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);//不支持缩放
        settings.setDisplayZoomControls(false);
        settings.setSaveFormData(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);   //设置WebView的排版算法，参数是WebSettings.LayoutAlgorithm定义的枚举型

        // load online resources
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //设置缓存模式

        settings.setDefaultTextEncodingName("UTF-8");        // 设置WebView使用的默认文本编码名称，用于页内容的解码
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);//设置是否应使用图像可用的最大视口
        settings.setLoadWithOverviewMode(true);   // setLoadWithOverviewMode 设置网页是否适应屏幕的大小
        settings.setDomStorageEnabled(true); //启用了DOM存储API

        // Disable scrollbars
        mWebView.setScrollContainer(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);


    }


    /**
     * Methods here are called from page JavaScript on a WebView background thread, not the main
     * thread. For that reason reloadPage posts to mHandler and onPaySuccess uses runOnUiThread.
     */
    public class AndroidJs {
        /**
         * Debounce flag. It is set on entry to googlePay and cleared by the main-thread handler 2
         * seconds later, so repeated taps in that window are ignored.
         */
        boolean paying = false;

        @JavascriptInterface
        public void androidToPage(String url, String title) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // Both "http" and "https" URLs pass through unchanged. Anything else is treated as a
            // path after the base URL, e.g. "vip/rule" becomes getBaseUrl() + "vip/rule".
            if (url.startsWith("http")) {
                intent.putExtra("url", url);
            } else {
                intent.putExtra("url", ServiceApi.getInstance().getBaseUrl() + url);
            }
            intent.putExtra("title", title);
            startActivity(intent);
        }

        @JavascriptInterface
        public void reloadPage(String str) {
            mHandler.sendEmptyMessage(flag_reloadURL);
        }

        /**
         * h5 调用 google支付
         *
         * @param info 支付参数 JSON
         */
        @JavascriptInterface
        public void googlePay(String info) {
            if (paying) {
                return;
            }
            paying = true;
            // The reset is scheduled before the connection check, so a refused call still blocks
            // further calls for 2 seconds.
            handler.postDelayed(()->{
                paying = false;
            },2000);
            // Refuses with a toast until billing setup has reported OK at least once.
            if (!googleConected) {
                ToastUtil.getInstance().showToast("无法访问谷歌服务，请稍后再试");
                return;
            }
            // The loading dialog is shown before the argument checks. The SKU query callback
            // dismisses it when no product is found.
            showLoading();
            Logger.d(this.getClass().getSimpleName(), "googlePay: " + "webview 事件," + info);
            if (TextUtils.isEmpty(info)) {
                ToastUtil.getInstance().showToast("参数为空");
                appendLogger("h5 调用，参数为空");
                return;
            }
            appendLogger("h5 调用，，参数为：" + info);
            Gson gson = new Gson();
            // If parsing throws, the empty default GooglePayInfo created here is kept. The null
            // check below covers Gson returning null.
            GooglePayInfo payInfo = new GooglePayInfo();
            try {
                payInfo = gson.fromJson(info, payInfo.getClass());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("google pay", "参数解析失败");
                appendLogger("h5 调用，解析参数失败");
            }
            if (payInfo == null) return;
            // Stored for the SKU listener, launchBilling and the later purchase and analytics
            // callbacks, which all read this field.
            currentPayInfo = payInfo;
            querySku(currentPayInfo.productId);
        }

        @JavascriptInterface
        public void onPaySuccess() {
            // Broadcasts the VIP change to other screens and reloads this page with the current
            // ids.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RxBus.getInstance().send(UserEvent.beVipEvent());
                    refreshData();
                }
            });
        }
    }

    /**
     * 刷新WEBVIEW
     */
    public void refreshData() {
        // Only runs when logged in. Each load gets its own 30-second timeout.
        if (isLogin()) {
            String url = ServiceApi.getInstance().vipPage(getCid(), getSid(), getUid());
            mWebView.loadUrl(url);
            //启动超时检查
            timing(timeout);
        }
    }

    public void reloadWebView() {
        // Null until onCreateView has bound the views.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 未登录
     */
    public void unLogin() {
        if (unLoginView != null) unLoginView.setVisibility(View.VISIBLE);
    }

    //支付相关
    private Handler handler = new Handler(Looper.getMainLooper());

    void initGooglePay() {
        // Only one client is built. If build or startConnection throws, billingClient may stay
        // null, and a later call tries again.
        if (billingClient != null) return;
        // Receives the result of each billing flow. OK sends every purchase to consumePurchase,
        // cancel and other codes record analytics for currentPayInfo, and the loading dialog is
        // dismissed in every branch except OK.
        purchasesUpdatedListener = (billingResult, list) -> {
            appendLogger("回调：result =" + String.valueOf(billingResult));
            Logger.e("google pay-", "回调：result =" + String.valueOf(billingResult));
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    try {
                        for (Purchase purchase : list) {
                            //当前消费记录
                            appendLogger("购买成功，开始同步到接口");
                            Logger.e("google pay-", "购买记录 =" + purchase);
                            Logger.e("google pay-", "购买记录 =" + purchase.getOriginalJson());
                            consumePurchase(purchase.getPurchaseToken(), purchase.getSkus().get(0), purchase.getAccountIdentifiers().getObfuscatedProfileId(), true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    ToastUtil.getInstance().showToast(R.string.pay_cancel);
                    try {
                        Bundle bundle = new Bundle();
                        AppApplication.getInstance().mFirebaseAnalytics.logEvent("Pay_User_Canceled", bundle);
                        // If currentPayInfo or its skuDetails is null, the exception is caught
                        // before currentPayInfo is cleared and dismissLoading runs.
                        FaceBookLoggerUtil.launchCancel(AppApplication.getInstance(), currentPayInfo.orderNo, currentPayInfo.skuDetails.getPrice(), currentPayInfo.productId, getUid());
                        currentPayInfo = null;
                        dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    // Dismissed before the analytics block, so a failure there still closes the
                    // dialog.
                    dismissLoading();
                    ToastUtil.getInstance().showToast("支付失败：error code =" + billingResult.getResponseCode());
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ErrorCode", billingResult.getResponseCode());
                        AppApplication.getInstance().mFirebaseAnalytics.logEvent("Pay_User_Failed", bundle);
                        FaceBookLoggerUtil.launchFail(AppApplication.getInstance(), currentPayInfo.orderNo, currentPayInfo.skuDetails.getPrice(), currentPayInfo.productId, getUid());
                        currentPayInfo = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        };
        // Called after the server confirms a purchase and the token is consumed. The success toast
        // appears only on OK.
        consumeResponseListener = (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                ToastUtil.getInstance().showToast(R.string.tip_pay_success);
                appendLogger("核销成功");
            }
        };
        stateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On OK, marks the client usable and sends purchases still owned from earlier
                // sessions to the server.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Logger.e("Google pay", "连接Google服务器成功");
                    appendLogger("连接Google服务器成功");
                    googleConected = true;
                    queryPurchaseAsync();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Retry the connection after a short delay.
                Logger.e("Google pay", "连接Google服务器失败：2秒后重试");
                // Reconnects after 2 seconds through retryConnectRunnable.
                handler.postDelayed(retryConnectRunnable, 2000);
            }
        };
        try {
            // enablePendingPurchases is required by the billing library before build. getAContext
            // comes from BaseFragment.
            billingClient = BillingClient.newBuilder(getAContext()).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
            Logger.e("Google pay", "开始连接Google服务器");
            billingClient.startConnection(stateListener);
        } catch (Exception e) {
        }
    }

    /**
     * 重连
     */
    private Runnable retryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Restarts only from DISCONNECTED, so a retry never starts a second connection while
            // one is connecting or connected.
            if (billingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
                billingClient.startConnection(stateListener);
            }
        }
    };

    /**
     * Syncs one purchase with the server, then consumes it. Consumption happens only after the
     * server answers code 100; if the server fails, the purchase stays owned and
     * queryPurchaseAsync sends it again on the next billing connection.
     */
    void consumePurchase(String purchaseToken, String productId, String orderId, boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("purchaseToken", purchaseToken);
        bundle.putString("orderId", orderId);
        bundle.putString("uid", prefs.getString("uid", ""));
        try {
            // For purchases replayed by queryPurchaseAsync, currentPayInfo is usually null. The
            // resulting exception is caught and the server sync below still runs.
            AppApplication.getInstance().mFirebaseAnalytics.logEvent("Pay_Success", bundle);
            FaceBookLoggerUtil.logPay(AppApplication.getInstance(), currentPayInfo);
            FaceBookLoggerUtil.launchSuccess(AppApplication.getInstance(), currentPayInfo.orderNo, currentPayInfo.skuDetails.getPrice(), currentPayInfo.productId, getUid());
            currentPayInfo = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("purchaseToken", purchaseToken);
        map.put("productId", productId);
        // context is inherited from BaseFragment. The server gets the app's own package name with
        // each token.
        map.put("packageName", context.getPackageName());
        map.put("orderId", orderId);
        String _cid = prefs.getString("cid", "");
        String _sid = prefs.getString("sid", "");
        String _uid = prefs.getString("uid", "");
        map.put("cid", _cid);
        map.put("sid", _sid);
        map.put("uid", _uid);
        // Only purchases from a live billing flow (flag true) show the loading dialog. Replayed
        // purchases sync without it.
        if (flag) {
            showLoading();
        }
        ServiceApi.getInstance().googleCallBack(map).subscribe(new Observer<ResponseCode>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseCode responseCode) {
                appendLogger("接口回调：" + responseCode.toString());
                dismissLoading();
                // Only code 100 counts as success. Any other code shows the server message, and
                // the purchase stays unconsumed.
                if (responseCode.getCode() == 100) {
                    // The consume step is skipped if the client is not connected. The VIP event
                    // and page refresh still happen.
                    if (billingClient != null && billingClient.isReady()) {

                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        billingClient.consumeAsync(consumeParams, consumeResponseListener);
                    }
                    RxBus.getInstance().send(UserEvent.beVipEvent());

                    refreshData();
                } else {
                    ToastUtil.getInstance().showToast("发货失败：" + responseCode.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                appendLogger("接口回调：异常");
                dismissLoading();
            }

            @Override
            public void onComplete() {
                // Also dismissed on completion. dismissLoading checks isShowing, so dismissing
                // twice has no effect.
                dismissLoading();

            }
        });
    }


    /**
     * Looks up the in-app product for the current order. The callback starts the billing flow only
     * for a returned SKU equal to currentPayInfo.productId.
     */
    private void querySku(String productId) {
        SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                Logger.e("Google pay", "billingResult: " + billingResult);
                appendLogger("billingResult: " + billingResult);
                // Only the list is checked, not the response code. A null or empty list ends the
                // attempt and closes the loading dialog.
                if (list == null) {
                    Logger.e("Google pay", "无可用商品 list = null");
                    appendLogger("无可用商品 list = null");
                    dismissLoading();
                    return;
                }
                appendLogger("查询到的商品数： size = " + list.size());
                if (list.isEmpty()) {
                    Logger.e("Google pay", "无可用商品 list size = 0");
                    dismissLoading();
                    return;
                }

                skuDetailsList.clear();
                skuDetailsList.addAll(list);
                for (SkuDetails skuDetails : skuDetailsList) {
                    // The first matching SKU launches billing. If none match, the loop ends and
                    // the loading dialog stays open.
                    if (skuDetails.getSku().equals(currentPayInfo.productId)) {
                        launchBilling(skuDetails, currentPayInfo.orderNo);
                        break;
                    }
                }
            }

        };
        List<String> list = new ArrayList<>();
        list.add(productId);
        SkuDetailsParams build = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(list).build();
        billingClient.querySkuDetailsAsync(build, skuDetailsResponseListener);
    }


    /**
     * Queries one in-app product and launches launchBillingFlow for each returned SKU equal to
     * productId. It returns without a message on a null list or a non-OK result.
     */
    void querySkuDetailsAsync(String oid, String productId) {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (skuDetailsList == null || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                for (SkuDetails skuDetails : skuDetailsList) {
                    if (productId.equals(skuDetails.getSku())) {
                        launchBillingFlow(oid, skuDetails);
                    }
                }
            }
        });
    }

    void launchBillingFlow(String oid, SkuDetails skuDetails) {
        // Requires context to be an Activity, because the cast throws otherwise.
        billingClient.launchBillingFlow((Activity) context,
                BillingFlowParams.newBuilder().setSkuDetails(skuDetails).setObfuscatedAccountId(getUid()).setObfuscatedProfileId(oid).build());
    }


    /**
     * Called after each successful billing setup. Every in-app purchase still owned goes through
     * consumePurchase with flag false.
     */
    void queryPurchaseAsync() {
        PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                //当前消费记录
                for (Purchase purchase : list) {
                    Logger.e("GooglePAy -----", "异步查询购买记录：" + purchase.getOriginalJson());
                    Logger.e("GooglePAy -----", "异步查询购买记录：" + purchase.getSkus().get(0));
                    consumePurchase(purchase.getPurchaseToken(), purchase.getSkus().get(0), purchase.getAccountIdentifiers().getObfuscatedProfileId(), false);
                }
            }
        };

        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, purchasesResponseListener);
    }


    private void launchBilling(SkuDetails skuDetails, String oid) {
        Logger.e("Google pay", "启动购买 = " + skuDetails);
        appendLogger("启动购买 = " + skuDetails);
        // Saved so the purchase, cancel and fail analytics can read the price later.
        currentPayInfo.skuDetails = skuDetails;
        FaceBookLoggerUtil.launchBilling(AppApplication.getInstance(), oid, skuDetails.getPriceCurrencyCode(), skuDetails.getPrice(), skuDetails.getSku(), getUid());
        // The uid becomes the account id, and the order number becomes the profile id. That
        // profile id is read back through getAccountIdentifiers() when the purchase is synced.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).setObfuscatedAccountId(getUid()).setObfuscatedProfileId(oid).build();
        billingClient.launchBillingFlow(getActivity(), flowParams);
    }

    private void appendLogger(String log) {

    }

}
