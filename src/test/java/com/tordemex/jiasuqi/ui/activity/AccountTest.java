/*
 * Robolectric tests for the account flows, run against a Backend from Host.start() in setUp: SMS
 * codes and login, one-key login, Google sign-in, logout, an expired session, and cancellation by
 * SMS code or by uid. Each test drives the real activities by clicking views and waits for
 * asynchronous work with Host.runUntil. It then checks toasts, stored preferences, the backend's
 * user records and the UserEvent types collected from RxBus. The countdown tests swap RxJava's
 * computation scheduler for a TestScheduler, so time moves only when the test advances it.
 */
package com.tordemex.jiasuqi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.util.PreferencesUtils;
import com.tordemex.jiasuqi.util.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.Api;
import standin.Host;
import standin.backend.Backend;

/** J12 SMS code, J13 SMS login, J14 one-key login, J15 Google sign-in, J16 logout, J17/J18 cancellation. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Backend backend;
    private PreferencesUtils prefs;
    /**
     * Filled by the RxBus subscription in setUp. Tests wait for LOGIN or LOGOUT to appear here
     * rather than polling the screen.
     */
    private final List<UserEvent.EventType> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Host.start();
        prefs = new PreferencesUtils(RuntimeEnvironment.getApplication());
        // Registered before any activity is built, so events sent during setup are caught too.
        RxBus.getInstance().register(UserEvent.class, e -> events.add(e.getEventType()));
    }

    @After
    public void tearDown() {
        // Removes the TestScheduler handler set by the countdown tests, so later tests get the
        // default computation scheduler.
        RxJavaPlugins.reset();
        // The one-key and Google tests set their sign-in results through these properties.
        // Clearing them lets oneKeyFailureOpensLogin see no number and lets each Google test
        // choose its own account.
        System.clearProperty("onekey.number");
        System.clearProperty("google.account.email");
        System.clearProperty("google.account.name");
    }

    private LoginActivity login() {
        // Called before the activity is created, as homeToLogin does. setup() then takes the
        // activity through create, start and resume.
        Api.consented();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void smsCodeCountsDown() {
        // From here, any RxJava timer on the computation scheduler runs on this clock and does not
        // move unless the test advances it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginActivity activity = login();
        TextView getCode = activity.findViewById(R.id.bt_getcode);
        ((EditText) activity.findViewById(R.id.et_tel)).setText("1380013800");
        // Ten digits are rejected on the client with a toast, and the empty outbox shows that no
        // code was requested.
        getCode.performClick();
        assertEquals("请输入正确的手机号", Host.toast());
        assertTrue(backend.outbox().isEmpty());

        ((EditText) activity.findViewById(R.id.et_tel)).setText("13800138000");
        getCode.performClick();
        // Waits until the backend holds a code for the number and the button has been disabled.
        Host.runUntil(() -> backend.lastCode("13800138000") != null && !getCode.isEnabled());
        // Runs the tick due at time zero, which writes the first label with 60.
        clock.triggerActions();
        Host.runUntil(() -> true);
        assertEquals("已发送(60)", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // Sixty simulated seconds end the countdown and restore the button's label and enabled
        // state.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        Host.runUntil(() -> getCode.isEnabled());
        assertEquals("发送验证码", getCode.getText().toString());
    }

    @Test
    public void smsCodeFailureStopsLoading() {
        LoginActivity activity = login();
        // Stops the backend so that the code request fails.
        Backend.stop();
        ((EditText) activity.findViewById(R.id.et_tel)).setText("13800138005");
        activity.findViewById(R.id.bt_getcode).performClick();
        // The loading image shows at once, before the request completes, and must be hidden again
        // once the failure toast appears.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_err_img).getVisibility());
        Host.runUntil(() -> "请求异常,稍后请重试...".equals(Host.toast()));
        assertEquals(View.GONE, activity.findViewById(R.id.webview_err_img).getVisibility());
    }

    @Test
    public void smsLogin() {
        LoginActivity activity = login();
        ((EditText) activity.findViewById(R.id.et_tel)).setText("13800138001");
        activity.findViewById(R.id.bt_getcode).performClick();
        Host.runUntil(() -> backend.lastCode("13800138001") != null);
        EditText code = activity.findViewById(R.id.et_yanzhengma);
        TextView submit = activity.findViewById(R.id.tv_login);

        // Five digits fail the local check before any request is made.
        code.setText("12345");
        submit.performClick();
        assertEquals("请输入正确的验证码", Host.toast());
        code.setText(backend.lastCode("13800138001"));
        submit.performClick();
        // The right code is still refused while the terms box is unchecked. The message appears in
        // the dialog tagged "login".
        assertEquals("请勾选同意服务与隐私协议",
                ((TextView) Host.dialog(activity, "login").findViewById(R.id.tv_content)).getText().toString());
        activity.findViewById(R.id.ll_check).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_all_check)).isChecked());
        // Chooses a six-digit code that differs from the real one, so that the server, not the
        // local check, rejects it.
        code.setText(backend.lastCode("13800138001").equals("000000") ? "000001" : "000000");
        submit.performClick();
        Host.runUntil(() -> "验证码错误".equals(Host.toast()));

        code.setText(backend.lastCode("13800138001"));
        submit.performClick();
        Host.runUntil(() -> events.contains(UserEvent.EventType.LOGIN));
        String uid = prefs.getString("uid");
        // The stored number is masked to its first three and last four digits: 13800138001 becomes
        // 138****8001.
        assertEquals("138****8001", prefs.getString("mask_mobile_num"));
        assertNotNull(prefs.getString("sid"));
        assertNotNull(prefs.getString("login_time"));
        assertEquals("13800138001", backend.user(uid).mobile);
        // A successful login opens Home and finishes the login screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Opens login from the VIP tab of a logged-out Home, as any route does: one-key login first. */
    private HomeActivity homeToLogin() {
        Api.consented();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no uid stored, the VIP tab starts the one-key auth page instead of switching pages.
        home.findViewById(R.id.sbv_navigation).performClick();
        return home;
    }

    private LoginAuthActivity authPage(HomeActivity home) {
        // Takes the intent Home just started and builds that activity from it, so the page gets
        // the same extras.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginAuthActivity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(LoginAuthActivity.class, page).setup().get();
    }

    private static Button button(View view, String text) {
        // Depth-first search by exact button text. The first match in child order wins, and null
        // means no match.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void oneKeyLogin() {
        // The number the one-key page reports for this device.
        System.setProperty("onekey.number", "13900139000");
        HomeActivity home = homeToLogin();
        LoginAuthActivity page = authPage(home);
        button(page.getWindow().getDecorView(), "使用本机号码登录").performClick();
        Host.runUntil(() -> events.contains(UserEvent.EventType.LOGIN));
        assertEquals("139****9000", prefs.getString("mask_mobile_num"));
        assertEquals("13900139000", backend.user(prefs.getString("uid")).mobile);
        assertTrue(page.isFinishing());

        // Removing only the uid makes the app treat the user as logged out, so the VIP tab opens
        // the auth page a second time.
        prefs.remove("uid");
        home.findViewById(R.id.sbv_navigation).performClick();
        LoginAuthActivity again = authPage(home);
        // Changing account leaves the auth page and opens the SMS login screen, started from
        // Home's context.
        again.findViewById(R.id.tv_change_account).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void oneKeyFailureOpensLogin() {
        // With no one-key number set, one-key login fails, and Home falls back to the SMS login
        // screen without storing a uid.
        HomeActivity home = homeToLogin();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(prefs.getString("uid"));
    }

    /** The user picks the account on the One Tap sheet, which returns its credential. */
    private static void chooseAccount(LoginActivity activity) {
        // The sheet is requested asynchronously, so this waits for it. Its PendingIntent carries
        // the credential, which goes back through onActivityResult with the sheet's request code.
        Host.runUntil(() -> shadowOf(activity).getLastIntentSenderRequest() != null);
        ShadowActivity.IntentSenderRequest sheet = shadowOf(activity).getLastIntentSenderRequest();
        Intent credential = shadowOf(((RoboIntentSender) sheet.intentSender).getPendingIntent()).getSavedIntent();
        activity.onActivityResult(sheet.requestCode, Activity.RESULT_OK, credential);
    }

    /** Agrees to the terms, taps Google and picks this account. */
    private LoginActivity googleLogin(String email) {
        System.setProperty("google.account.email", email);
        LoginActivity activity = login();
        // The terms are agreed before Google is tapped.
        activity.findViewById(R.id.ll_check).performClick();
        activity.findViewById(R.id.tv_google_login).performClick();
        chooseAccount(activity);
        return activity;
    }

    @Test
    public void googleSignIn() throws Exception {
        System.setProperty("google.account.name", "Li Lei");
        LoginActivity activity = googleLogin("li.lei@gmail.com");
        Host.runUntil(() -> events.contains(UserEvent.EventType.LOGIN));
        assertEquals("Li Lei", prefs.getString("name"));
        assertEquals("li.lei@gmail.com", prefs.getString("email"));
        assertEquals("li.lei@gmail.com", backend.user(prefs.getString("uid")).email);
        assertTrue(activity.isFinishing());

        // Signing in again with a different email and name must produce a different uid, so each
        // Google account gets its own user.
        String first = prefs.getString("uid");
        prefs.remove("uid");
        System.setProperty("google.account.name", "Han Mei");
        googleLogin("han.mei@gmail.com");
        Host.runUntil(() -> prefs.getString("uid") != null);
        assertEquals("Han Mei", prefs.getString("name"));
        assertNotEquals(first, prefs.getString("uid"));
    }

    @Test
    public void logoutFromMe() throws Exception {
        // Signs in before Home is built, so the Me page starts logged in.
        Api.signIn(Api.login(backend, "13800138002"));
        HomeActivity home = Host.home(backend);
        TextView loginOut = home.findViewById(R.id.tv_login_out);
        // Waits for the logged-in label, then logs out through the confirm dialog.
        Host.runUntil(() -> loginOut.getText().toString().equals("退出登录"));
        loginOut.performClick();
        Host.dialog(home, "confirm").findViewById(R.id.btn_confirm).performClick();
        Host.runUntil(() -> events.contains(UserEvent.EventType.LOGOUT));
        assertNull(prefs.getString("uid"));
        assertNull(prefs.getString("sid"));
        // Afterwards the same views show the guest labels.
        assertEquals("立即登录", loginOut.getText().toString());
        assertEquals("游客模式", ((TextView) home.findViewById(R.id.tv_mobile)).getText().toString());
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        JsonObject session = Api.login(backend, "13800138003");
        // The backend rejects this session id. The first request that uses it, made from the start
        // button, must log the user out and open the login screen.
        session.addProperty("sid", "expired");
        Api.signIn(session);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_start).performClick();
        Host.runUntil(() -> events.contains(UserEvent.EventType.LOGOUT) && prefs.getString("uid") == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelBySmsCode() throws Exception {
        JsonObject session = Api.login(backend, "13800138004");
        String uid = session.get("uid").getAsString();
        Api.signIn(session);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // For a phone account, cancellation opens the SMS-code screen, which shows the masked
        // number.
        home.findViewById(R.id.tv_me_zhuxiao).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginOutActivity.class.getName(), started.getComponent().getClassName());
        LoginOutActivity cancel = Robolectric.buildActivity(LoginOutActivity.class, started).setup().get();
        assertEquals("138****8004", ((TextView) cancel.findViewById(R.id.tv_phone)).getText().toString());
        // The outbox size before the tap, so the wait below can detect a newly sent code.
        int sent = backend.outbox().size();
        cancel.findViewById(R.id.tv_code).performClick();
        Host.runUntil(() -> backend.outbox().size() > sent);
        EditText code = cancel.findViewById(R.id.et_code);
        code.setText("12345");
        cancel.findViewById(R.id.bt_login).performClick();
        // Five digits are refused locally.
        assertEquals("请输入6位短信验证码", Host.toast());
        code.setText(backend.lastCode("13800138004"));
        cancel.findViewById(R.id.bt_login).performClick();
        Host.runUntil(() -> cancel.isFinishing());
        assertEquals("注销成功", Host.toast());
        // The account is gone from the backend, and the local uid is cleared.
        assertNull(backend.user(uid));
        Host.runUntil(() -> prefs.getString("uid") == null);
    }

    @Test
    public void cancelCountdownEndsWithTheScreen() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Api.signIn(Api.login(backend, "13800138006"));
        ActivityController<LoginOutActivity> controller = Robolectric.buildActivity(LoginOutActivity.class).setup();
        TextView code = controller.get().findViewById(R.id.tv_code);
        code.performClick();
        // Waits for the request to disable the button, then triggers the first tick.
        Host.runUntil(() -> !code.isEnabled());
        clock.triggerActions();
        Host.runUntil(() -> code.getText().toString().equals("获取短信验证码(60s)"));
        // Destroys the screen in the middle of the countdown. Two more simulated seconds must
        // leave the label unchanged, which shows the countdown stopped with the screen.
        controller.pause().stop().destroy();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        Host.runUntil(() -> true);
        assertEquals("获取短信验证码(60s)", code.getText().toString());
    }

    @Test
    public void cancelByUid() throws Exception {
        // A Google account has no phone number, so cancellation asks for the uid instead.
        googleLogin("han.mei@gmail.com");
        Host.runUntil(() -> prefs.getString("uid") != null);
        String uid = prefs.getString("uid");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_me_zhuxiao).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginOutWithUIDActivity.class.getName(), started.getComponent().getClassName());
        LoginOutWithUIDActivity cancel = Robolectric.buildActivity(LoginOutWithUIDActivity.class, started).setup().get();
        EditText typed = cancel.findViewById(R.id.et_code);
        // A wrong uid is refused. The test relies on the new account's uid being different from
        // this value.
        typed.setText("10000000");
        cancel.findViewById(R.id.bt_login).performClick();
        Host.runUntil(() -> "UID不正确".equals(Host.toast()));
        typed.setText(uid);
        cancel.findViewById(R.id.bt_login).performClick();
        Host.runUntil(() -> cancel.isFinishing());
        assertNull(backend.user(uid));
        Host.runUntil(() -> prefs.getString("uid") == null);
    }
}
