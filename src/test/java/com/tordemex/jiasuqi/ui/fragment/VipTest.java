/*
 * Tests the VIP page, which is a WebView inside HomeActivity, and the JavaScript bridge that the
 * page reaches under the name "android". setUp logs a fresh user in and registers an RxBus
 * listener that records every UserEvent type, so tests can wait for BUYVIP. buyInfo fetches the
 * loaded page over HTTPS and pulls out the JSON passed to buy(...) for one product, and the tests
 * hand that JSON to googlePay as the page would. Paid records a purchase against a user and order,
 * and can deliver it to the app.
 */
package com.tordemex.jiasuqi.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.Paid;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.ui.activity.HomeActivity;
import com.tordemex.jiasuqi.ui.activity.MeActivity;
import com.tordemex.jiasuqi.util.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import standin.Api;
import standin.Host;
import standin.backend.Backend;

/** J19 the VIP page, J20 a Google Play purchase. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private Backend backend;
    private JsonObject session;
    private HomeActivity home;
    private WebView web;
    /**
     * The RxBus listener in setUp fills this list and the tests only read it. UtilTest shows that
     * bus delivery happens on the main looper.
     */
    private final List<UserEvent.EventType> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Host.start();
        session = Api.login(backend, "13800138030");
        Api.signIn(session);
        RxBus.getInstance().register(UserEvent.class, e -> events.add(e.getEventType()));
    }

    private void openVip() throws Exception {
        home = Host.home(backend);
        // Tapping the navigation view shows the VIP tab, whose WebView is then kept for the bridge
        // and page checks.
        home.findViewById(R.id.sbv_navigation).performClick();
        web = home.findViewById(R.id.web_view);
    }

    private String uid() {
        return session.get("uid").getAsString();
    }

    /** What the page's JS hands the app for a product: its JSON with the order the page made. */
    private String buyInfo(String productId) throws Exception {
        String page = new String(((HttpsURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection())
                .getInputStream().readAllBytes(), "UTF-8");
        // The pattern matches buy( followed by an object that starts with this productId and has
        // no nested braces. For example, buy({"productId":"vip_month","orderNo":"O1"}) gives
        // {"productId":"vip_month","orderNo":"O1"} as group 1.
        Matcher m = Pattern.compile("buy\\((\\{\"productId\":\"" + productId + "\"[^}]*})\\)").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    private VipFragment.AndroidJs bridge() {
        return (VipFragment.AndroidJs) shadowOf(web).getJavascriptInterface("android");
    }

    @Test
    public void pageAndBridge() throws Exception {
        openVip();
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.speedapp.example/h5/googleBuy.html?"));
        assertTrue(url, url.contains("uid=" + uid() + "&") && url.contains("sign="));
        // Opening the page creates an order whose number starts with O.
        assertTrue(buyInfo("vip_month").contains("\"orderNo\":\"O"));

        // androidToPage resolves a path against the API host and starts an activity that carries
        // the full URL as its "url" extra.
        bridge().androidToPage("/h5/rule.html", "会员规则");
        assertEquals("https://api.speedapp.example/h5/rule.html",
                shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        int reloads = shadow.getReloadInvocations();
        // reloadPage reloads the WebView exactly once. The count is taken before the call so the
        // wait can compare against it.
        bridge().reloadPage("");
        Host.runUntil(() -> shadow.getReloadInvocations() == reloads + 1);
        bridge().onPaySuccess();
        Host.runUntil(() -> events.contains(UserEvent.EventType.BUYVIP));

        // After 31 s with no finished page load, the error panel shows 页面加载失败，请稍后再试 ("page failed
        // to load, please try again later").
        Host.pass(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, home.findViewById(R.id.webview_error).getVisibility());
        assertEquals("页面加载失败，请稍后再试", ((TextView) home.findViewById(R.id.webview_err_msg)).getText().toString());

        // After a successful load, a login event makes the page reload with a new URL that still
        // carries the uid. The error panel is hidden again.
        shadow.performSuccessfulPageLoadClientCallbacks();
        RxBus.getInstance().send(UserEvent.loginEvent());
        Host.runUntil(() -> shadow.getLastLoadedUrl() != url);
        assertTrue(shadow.getLastLoadedUrl().contains("uid=" + uid() + "&"));
        assertEquals(View.GONE, home.findViewById(R.id.webview_error).getVisibility());
    }

    @Test
    public void unpaidThenPaid() throws Exception {
        openVip();
        String info = buyInfo("vip_month");
        // When no purchase has been recorded for the order, googlePay ends in the toast 支付已取消
        // ("payment cancelled").
        bridge().googlePay(info);
        Host.runUntil(() -> "支付已取消".equals(Host.toast()));

        String orderNo = com.google.gson.JsonParser.parseString(info).getAsJsonObject().get("orderNo").getAsString();
        // The purchase is tied to the page's own order number, so delivering it leads to a BUYVIP
        // event and the toast 支付成功 ("payment succeeded").
        Purchase purchase = Paid.record(uid(), orderNo, "vip_month", "paid-" + orderNo);
        Paid.deliver(purchase);
        Host.runUntil(() -> events.contains(UserEvent.EventType.BUYVIP) && "支付成功".equals(Host.toast()));
        // The 29-day margin is 29 × 24 × 3600 × 1000 = 2,505,600,000 ms. That exceeds the int
        // maximum, so the long literal 29L keeps the product from overflowing.
        assertTrue(backend.user(uid()).expire > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);
        Host.runUntil(() -> ((TextView) home.findViewById(R.id.tv_left_time)).getText().toString().equals("29天"));

        // Once membership has been bought, tapping start on the index tab leads to an activity
        // started for result.
        home.findViewById(R.id.sbv_index).performClick();
        home.findViewById(R.id.tv_start).performClick();
        Host.runUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
    }

    @Test
    public void ownedAtConnectionAndWrongInput() throws Exception {
        // The yearly purchase exists before the page opens. Opening the page alone applies it,
        // pushing expiry more than 364 days ahead and showing the success toast.
        String orderNo = Api.order(session, "vip_year");
        Paid.record(uid(), orderNo, "vip_year", "owned-" + orderNo);
        openVip();
        Host.runUntil(() -> backend.user(uid()).expire > System.currentTimeMillis() + 364L * 24 * 3600 * 1000);
        Host.runUntil(() -> "支付成功".equals(Host.toast()));

        // An empty argument is refused with the toast 参数为空 ("parameter empty").
        bridge().googlePay("");
        assertEquals("参数为空", Host.toast());

        // A fresh VipFragment hosted in MeActivity answers googlePay with 无法访问谷歌服务，请稍后再试 ("cannot
        // reach Google services, please try again later").
        MeActivity host = Robolectric.buildActivity(MeActivity.class).setup().get();
        VipFragment fresh = new VipFragment();
        host.getSupportFragmentManager().beginTransaction().add(fresh, "vip").commitNow();
        WebView freshWeb = fresh.getView().findViewById(R.id.web_view);
        ((VipFragment.AndroidJs) shadowOf(freshWeb).getJavascriptInterface("android")).googlePay(buyInfo("vip_month"));
        assertEquals("无法访问谷歌服务，请稍后再试", Host.toast());
    }
}
