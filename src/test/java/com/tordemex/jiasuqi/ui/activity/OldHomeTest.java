/*
 * Drives the two home screens, MainActivity and OldMainActivity, under Robolectric against the
 * Backend returned by Host.start(). Each test first logs in, buys and signs in through Api, so the
 * screen opens in the intended account state. The helpers chain: connect taps the status button
 * and waits for a running clock, and accelerate calls connect, taps again, confirms the "vpn"
 * dialog and waits for the service state to return to 0. Clicks are checked through next, which
 * reads and consumes the screen's next started intent.
 */
package com.tordemex.jiasuqi.ui.activity;

import static java.util.function.Predicate.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.util.BroadCastEventBus;
import com.tordemex.jiasuqi.widget.ScrollPoints;

import net.ellarex.gogo.GoGoVpnService;
import net.ellarex.gogo.entity.GoGoVpnState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import standin.Api;
import standin.Host;
import standin.backend.Backend;

/** J25 MainActivity and J26 OldMainActivity, opened directly. (Short names: see AccelerateTest.) */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
    /**
     * Assigned in setUp before each test; the tests read its request log and its per-uid user
     * records.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.start();
    }

    /**
     * Consumes the next started intent, so two calls in a row read two different starts; if
     * nothing was started, getComponent is called on null and throws NullPointerException.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the status button, gives VPN consent when asked and lets Android start the service. */
    private static TextView connect(Activity activity) {
        activity.findViewById(R.id.iv_main_status).performClick();
        // Called right after the tap so that the consent and service start the tap begins are
        // carried out before the wait below.
        Host.vpnStarted(activity);
        TextView status = activity.findViewById(R.id.tv_main_status);
        // A status that reads as a clock starting with 00:00:0 means the connection is up and in
        // its first ten seconds, e.g. 00:00:03 passes while 00:00:10 would not.
        Host.runUntil(() -> status.getText().toString().startsWith("00:00:0"));
        return status;
    }

    private static void accelerate(Activity activity) {
        TextView status = connect(activity);
        // A second tap while connected opens the dialog tagged "vpn"; confirming it brings the
        // service state back to 0.
        activity.findViewById(R.id.iv_main_status).performClick();
        Host.dialog((androidx.fragment.app.FragmentActivity) activity, "vpn").findViewById(R.id.btn_confirm).performClick();
        Host.runUntil(() -> GoGoVpnService.Companion.getState() == 0);
        // Once stopped, the status shows the idle label again instead of a clock.
        assertEquals("启动加速", status.getText().toString());
    }

    @Test
    public void oldMain() throws Exception {
        JsonObject session = Api.login(backend, "13800138040");
        Api.buy(session, "vip_month");
        Api.signIn(session);
        OldMainActivity old = Robolectric.buildActivity(OldMainActivity.class).setup().get();
        // The expected expiry comes from the backend's own record for this uid, so the check does
        // not depend on how long the bought plan runs.
        String expiry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(backend.user(session.get("uid").getAsString()).expire));
        // Waits until three asynchronous results have all landed: the expiry text after a
        // full-width colon, a dialog shown, and the ad area visible.
        Host.runUntil(() -> ((TextView) old.findViewById(R.id.tv_daoqishijian)).getText().toString().equals("：" + expiry)
                && ShadowDialog.getLatestDialog() != null && old.findViewById(R.id.ll_adv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, old.findViewById(R.id.ly_left_login).getVisibility());
        assertEquals(View.GONE, old.findViewById(R.id.ly_left_nologin).getVisibility());
        assertEquals(View.VISIBLE, old.findViewById(R.id.ly_right_login).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Opening the screen sent both the update request and the init-page request.
        assertTrue(backend.requests().contains("/bs/aupdate"));
        assertTrue(backend.requests().contains("/bs/initpage"));
        assertEquals(3, ((ScrollPoints) old.findViewById(R.id.sp_index)).getChildCount());
        ShadowDialog.getLatestDialog().dismiss();
        // The reason string is the interface reason followed by code 101; the "vip" dialog that
        // results has empty content text.
        old.startVPNError(old.getString(R.string.reason_interface) + 101 + "");
        assertEquals("", ((TextView) Host.dialog(old, "vip").findViewById(R.id.tv_content)).getText().toString());

        // Each click is checked by consuming the intent it started, so clicks and checks must stay
        // paired in this order.
        old.findViewById(R.id.bt_lijixufei).performClick();
        assertEquals(VipActivity.class.getName(), next(old));
        old.findViewById(R.id.rl_top_right_login).performClick();
        assertEquals(MeActivity.class.getName(), next(old));
        old.findViewById(R.id.bt_lianxikefu).performClick();
        assertTrue(shadowOf(old).getNextStartedActivity().getStringExtra("url").startsWith("https://app-site.example/service/?"));
        old.findViewById(R.id.rl_share).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT carries the actual share intent and its
        // text.
        Intent share = shadowOf(old).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(old.getString(R.string.share_tip), share.getStringExtra(Intent.EXTRA_TEXT));

        // Ends with a full connect and stop cycle on the old screen.
        accelerate(old);
    }

    /**
     * java.util.Timer names its threads Timer-N by default, so this snapshot holds every live
     * timer thread; leave diffs two snapshots to find the clocks a connect started.
     */
    private static Set<Thread> timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    /** Leaving either screen while accelerating unbinds it from the service and stops its clock. */
    @Test
    public void leave() throws Exception {
        JsonObject session = Api.login(backend, "13800138042");
        Api.buy(session, "vip_month");
        Api.signIn(session);
        // Both screens run through the same steps; each pass ends with the service back at state 0
        // so the next screen starts idle.
        for (Class<? extends Activity> screen : List.of(MainActivity.class, OldMainActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Set<Thread> clocks = timerThreads();
            connect(controller.get());
            // Keeps only threads that appeared during connect, e.g. if Timer-0 existed before and
            // Timer-1 is new, clocks becomes {Timer-1}.
            clocks = timerThreads().stream().filter(not(clocks::contains)).collect(Collectors.toSet());
            assertFalse(clocks.isEmpty());
            // Counted before teardown so the check below proves exactly one more unbind, caused by
            // destroy.
            int unbound = shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size();
            controller.pause().stop().destroy();
            assertEquals(unbound + 1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
            // Copied to a new local because clocks is reassigned above and a lambda can only
            // capture an effectively final variable.
            Set<Thread> running = clocks;
            Host.runUntil(() -> running.stream().noneMatch(Thread::isAlive));
            // The screen is gone, so the service is told over the event bus to go to state 0,
            // leaving it stopped for the next pass.
            BroadCastEventBus.Companion.getInstance(controller.get()).postEvent(BroadCastEventBus.actionC2S, new GoGoVpnState(0));
            Host.runUntil(() -> GoGoVpnService.Companion.getState() == 0);
        }
    }

    @Test
    public void main() throws Exception {
        // Consent only, no login: the screen opens logged out and both buttons lead to
        // LoginActivity.
        Api.consented();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_right_nologin).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_left_nologin).getVisibility());
        main.findViewById(R.id.bt_lijidenglu).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
        main.findViewById(R.id.bt_lijigoumai).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
        main.finish();

        JsonObject session = Api.login(backend, "13800138041");
        Api.signIn(session);
        MainActivity nonMember = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the kzAccExpire request, after which the non-member state is shown.
        Host.runUntil(() -> backend.requests().contains("/bs/kzAccExpire"));
        assertEquals(View.VISIBLE, nonMember.findViewById(R.id.ly_left_nologin).getVisibility());
        // As a signed-in non-member, tapping status shows the "vip" dialog, whose confirm opens
        // VipActivity instead of connecting.
        nonMember.findViewById(R.id.iv_main_status).performClick();
        Host.dialog(nonMember, "vip").findViewById(R.id.btn_confirm).performClick();
        assertEquals(VipActivity.class.getName(), next(nonMember));
        nonMember.startVPNError(nonMember.getString(R.string.reason_interface) + 101 + "");
        assertEquals("", ((TextView) Host.dialog(nonMember, "vip").findViewById(R.id.tv_content)).getText().toString());

        // The purchase is made after the screen opened, and the same instance is then used to
        // connect.
        Api.buy(session, "vip_month");
        accelerate(nonMember);
    }
}
