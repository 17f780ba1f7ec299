/*
 * The host's part of a run (what Android and the device give the app), for the start harness and
 * the tests: the backend stand-in, the device's id and its native library directory (the
 * helpers' stand-ins), Android's default hostname verifier, and a way to let the app run.
 */
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import net.ellarex.gogo.GoGoVpnService;
import okhttp3.internal.tls.OkHostnameVerifier;
import standin.backend.Backend;

public final class Host {
    private static final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    private static int startId;
    private static boolean hooked;

    private Host() {
    }

    /**
     * A fresh start of the app's process: the backend, the device, and no state kept in statics
     * from an earlier start in this JVM.
     */
    public static Backend start() throws Exception {
        services.clear();
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("standin.nativeLibraryDir");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        return Backend.start();
    }

    private static void freshProcess() throws ReflectiveOperationException {
        String[][] statics = {
                {"com.tordemex.jiasuqi.util.BroadCastEventBus", "instance"},
                {"com.tordemex.jiasuqi.util.RxBus", "instance"},
                {"com.tordemex.jiasuqi.util.PreferencesUtils", "instance"},
                {"com.tordemex.jiasuqi.util.ToastUtil", "sToastUtil"},
                {"com.tordemex.jiasuqi.ui.fragment.HomeFragment", "gogoVpnService"},
                {"com.tordemex.jiasuqi.ui.activity.MainActivity", "gogoVpnService"},
                {"com.tordemex.jiasuqi.ui.activity.OldMainActivity", "gogoVpnService"},
                {"com.mobile.auth.gatewayauth.PhoneNumberAuthHelper", "instance"},
                {"com.android.billingclient.api.BillingClient", "last"},
        };
        for (String[] field : statics) {
            Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field state = GoGoVpnService.class.getDeclaredField("state");
        state.setAccessible(true);
        state.setInt(null, 0);
        for (String home : new String[]{"HomeActivity", "MainActivity", "OldMainActivity"}) {
            Field isExit = Class.forName("com.tordemex.jiasuqi.ui.activity." + home).getDeclaredField("isExit");
            isExit.setAccessible(true);
            isExit.set(null, false);
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("GuardedProcess-")) thread.interrupt();
        }
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroy);
        if (!hooked) {
            hooked = true;
            Runtime.getRuntime().addShutdownHook(new Thread(() -> ProcessHandle.current().descendants().forEach(ProcessHandle::destroy)));
        }
    }

    /**
     * What Android does on startService: creates the service once and hands it each intent that
     * was started for it.
     */
    public static <T extends Service> T runStartedServices(Class<T> service) {
        Intent intent;
        while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ComponentName component = intent.getComponent();
            if (component == null || !component.getClassName().equals(service.getName())) continue;
            ServiceController<?> controller = services.get(service);
            if (controller == null) {
                controller = Robolectric.buildService(service, intent).create();
                services.put(service, controller);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
        }
        ServiceController<?> controller = services.get(service);
        return controller == null ? null : service.cast(controller.get());
    }

    /**
     * After a tap that starts acceleration: the user gives VPN consent when Android asks for it,
     * and Android starts the service, until the service reports state 1.
     */
    public static void vpnStarted(Activity activity) {
        runUntil(() -> Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null
                || runStartedServices(GoGoVpnService.class) != null && GoGoVpnService.Companion.getState() == 1);
        if (Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null) {
            Intent consent = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
            ShadowVpnService.setPrepareResult(null);
            Shadows.shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
            if (runStartedServices(GoGoVpnService.class) == null) throw new AssertionError("no service started");
        }
        runUntil(() -> GoGoVpnService.Companion.getState() == 1);
    }

    /** The dialog of the activity's DialogFragment with this tag, once it shows. */
    public static Dialog dialog(FragmentActivity activity, String tag) {
        runUntil(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing();
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /**
     * Opens HomeActivity, its pages created before the backend's first replies arrive, as on a
     * device where the network is slower than the first frame.
     */
    public static <T extends Activity> T home(Backend backend) throws ClassNotFoundException {
        backend.hold();
        try {
            @SuppressWarnings("unchecked")
            Class<T> home = (Class<T>) Class.forName("com.tordemex.jiasuqi.ui.activity.HomeActivity");
            return Robolectric.buildActivity(home).setup().get();
        } finally {
            backend.release();
        }
    }

    /** Lets this much of the app's time pass, in steps, while the backend's replies come in. */
    public static void pass(Duration time) {
        for (long step = 0; step < time.toMillis(); step += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the last toast shown, once the main looper has run. */
    public static String toast() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper (and the time it waits for) until the condition holds, for up to 20 s. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
