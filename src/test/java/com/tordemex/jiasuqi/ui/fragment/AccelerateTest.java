/*
 * Exercises the Home tab's acceleration flow under Robolectric against a backend started fresh for
 * each test. Most tests first make a member through Api (log in, buy a plan, sign the session into
 * the app), then open HomeActivity and tap its start view. Assertions read the service's static
 * state, the command lines of helper processes found among this JVM's descendants, and the
 * addresses and proxy that ShadowVpnServiceBuilder recorded. To stop, a test taps start again,
 * confirms the dialog tagged "vpn", and waits for state 0.
 */
package com.tordemex.jiasuqi.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.ui.activity.HomeActivity;
import com.tordemex.jiasuqi.util.PreferencesUtils;

import net.ellarex.gogo.GoGoVpnService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import standin.Api;
import standin.Host;
import standin.backend.Backend;
import standin.device.ShadowVpnServiceBuilder;

/**
 * The acceleration jobs from the Home tab. A Unix socket path holds at most 107 bytes and
 * Robolectric names each test's data directory after the test, so these names stay short.
 */
@RunWith(RobolectricTestRunner.class)
public class AccelerateTest {
    private Backend backend;
    private HomeActivity activity;
    private TextView start;

    @Before
    public void setUp() throws Exception {
        backend = Host.start();
    }

    /**
     * Gives the number a paid monthly plan and signs that session into the app. Each test that
     * uses it calls it before openHome, so the home screen opens already signed in.
     */
    private void member(String mobile) throws Exception {
        JsonObject session = Api.login(backend, mobile);
        Api.buy(session, "vip_month");
        Api.signIn(session);
    }

    /**
     * Builds and resumes HomeActivity, then keeps its tv_start view, which the tests tap to start
     * or stop acceleration.
     */
    private void openHome() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.runUntil(() -> true);
        start = activity.findViewById(R.id.tv_start);
    }

    /** Taps 启动加速, gives VPN consent when asked and lets Android start the service. */
    private void connect() {
        start.performClick();
        Host.vpnStarted(activity);
    }

    /**
     * Collects the arguments of every descendant process whose command path ends with name, each
     * joined by single spaces. A process that hides its command never matches, and one that hides
     * its arguments gives an empty string.
     */
    private static List<String> helper(String name) {
        return ProcessHandle.current().descendants().filter(p -> p.info().command().orElse("").endsWith(name))
                .map(p -> String.join(" ", p.info().arguments().orElse(new String[0]))).collect(Collectors.toList());
    }

    @Test
    public void memberStartsThenStops() throws Exception {
        member("13800000001");
        openHome();
        connect();

        // State 1 is the running state that the other tests also wait for. State 0 is what they
        // wait for after a stop.
        assertEquals(1, GoGoVpnService.Companion.getState());
        // Exactly one local helper must be running, and it must carry the node's address, port,
        // credentials, ACL mode 1 and cipher and obfs settings for this member.
        List<String> local = helper("libsplocal.so");
        assertEquals(1, local.size());
        assertTrue(local.get(0), local.get(0).contains("-s 127.0.0.1 -p 8388 -b 127.0.0.1 -l 120"));
        assertTrue(local.get(0).contains("--socks5-user node-user --socks5-passwd node-pass"));
        assertTrue(local.get(0).contains("--acl-mode 1 --acl-conf "));
        assertTrue(local.get(0).contains("-m salsa20 -k node-key --obfs http --obfs-host cdn.node.example"));
        assertEquals(1, helper("libtun2socks.so").size());
        // The tunnel gets one IPv4 address in a /24 and one IPv6 address in a /126.
        assertEquals(List.of("172.19.0.1/24", "fdfe:dcba:9876::1/126"), ShadowVpnServiceBuilder.established.addresses);
        // The label changes to 加速中 ("accelerating") followed by an elapsed time that is still
        // under ten seconds.
        Host.runUntil(() -> start.getText().toString().startsWith("加速中 00:00:0"));

        // A second tap while running asks for confirmation before the service is stopped.
        start.performClick();
        Host.dialog(activity, "vpn").findViewById(R.id.btn_confirm).performClick();
        Host.runUntil(() -> GoGoVpnService.Companion.getState() == 0);
        // The stop is complete only once both helper processes have exited, not just when the
        // state is 0.
        Host.runUntil(() -> helper("libsplocal.so").isEmpty() && helper("libtun2socks.so").isEmpty());
        assertEquals("启动加速", start.getText().toString());
    }

    @Test
    public void modeSwitch() throws Exception {
        member("13800000002");
        openHome();
        TextView smart = activity.findViewById(R.id.tv_mode_smart);
        TextView standard = activity.findViewById(R.id.tv_mode_standard);
        // Standard mode is the starting selection, so its view is not clickable. Choosing smart
        // stores modeType 1 and swaps which of the two views can be clicked.
        assertFalse(standard.isClickable());

        smart.performClick();
        PreferencesUtils prefs = new PreferencesUtils(activity);
        assertEquals(1, prefs.getInt("modeType", 0));
        assertFalse(smart.isClickable());
        assertTrue(standard.isClickable());

        connect();
        // Smart mode establishes the tunnel without an HTTP proxy.
        assertEquals(null, ShadowVpnServiceBuilder.established.httpProxy);
        // Switching to standard while connected asks through the "tips" dialog and then stops the
        // service. One second of main-looper time lets the restart get posted, and the restarted
        // service is then run until it reaches state 1.
        standard.performClick();
        Host.dialog(activity, "tips").findViewById(R.id.btn_confirm).performClick();
        Host.runUntil(() -> GoGoVpnService.Companion.getState() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Host.runUntil(() -> Host.runStartedServices(GoGoVpnService.class) != null && GoGoVpnService.Companion.getState() == 1);
        assertEquals(0, prefs.getModeType());
        // Dividing by 100 and multiplying back drops the last two digits, so any port from 12000
        // to 12099 passes. For example, 12034 / 100 = 120, and 120 * 100 = 12000.
        assertEquals(12000, ShadowVpnServiceBuilder.established.httpProxy.getPort() / 100 * 100);
    }

    @Test
    public void ipListDaily() throws Exception {
        member("13800000003");
        openHome();
        connect();
        java.io.File acl = new java.io.File(activity.getFilesDir(), "cn.acl");
        // Connecting writes cn.acl into the files directory. The wait holds until the file has its
        // 8 lines, and Acl's subnet list then holds the same count.
        Host.runUntil(() -> acl.length() > 0 && readAcl(acl).size() == 8);
        assertEquals(8, net.ellarex.gogo.Acl.Companion.getSubnets().size());

        // The file is overwritten with a single subnet before reconnecting. The final check shows
        // that the second connect left the file's content in place.
        java.nio.file.Files.writeString(acl.toPath(), "10.0.0.0/8\n");
        start.performClick();
        Host.dialog(activity, "vpn").findViewById(R.id.btn_confirm).performClick();
        Host.runUntil(() -> GoGoVpnService.Companion.getState() == 0);
        connect();
        assertEquals(List.of("10.0.0.0/8"), readAcl(acl));
    }

    /**
     * An unreadable or missing file reads as an empty list, so the polling wait simply keeps
     * failing instead of throwing.
     */
    private static List<String> readAcl(java.io.File acl) {
        try {
            return java.nio.file.Files.readAllLines(acl.toPath());
        } catch (java.io.IOException e) {
            return List.of();
        }
    }

    @Test
    public void nonMember() throws Exception {
        // This account is signed in without buying a plan.
        Api.signIn(Api.login(backend, "13800000004"));
        openHome();
        start.performClick();
        android.app.Dialog dialog = Host.dialog(activity, "vip");
        // The dialog says "You are not a member yet; open membership to accelerate". Confirming it
        // moves the pager to page 1 and leaves the start label unchanged.
        assertEquals("您还不是会员，开通会员后即可加速", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        Host.runUntil(() -> ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_pager)).getCurrentItem() == 1);
        assertEquals("启动加速", start.getText().toString());

        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        // Calling startVPNError with the interface reason followed by 101 brings up the "vip"
        // dialog with empty content.
        home.startVPNError(activity.getString(R.string.reason_interface) + 101 + "");
        assertEquals("", ((TextView) Host.dialog(activity, "vip").findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void modeBeforeBind() {
        // Binding to the service's bind action is made to fail, so the mode tap happens with no
        // bound service and must still store modeType 1.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("net.ellarex.gogo.bind");
        openHome();
        activity.findViewById(R.id.tv_mode_smart).performClick();
        assertEquals(1, new PreferencesUtils(activity).getInt("modeType", 0));
    }

    @Test
    public void loggedOutIsSentToLogin() throws Exception {
        // Nobody is signed in. The tap leaves the service stopped and shows the toast
        // "亲，请登录后进行连接^_^", which asks the user to log in before connecting.
        openHome();
        start.performClick();
        Host.runUntil(() -> true);
        assertEquals(0, GoGoVpnService.Companion.getState());
        assertEquals("亲，请登录后进行连接^_^", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
