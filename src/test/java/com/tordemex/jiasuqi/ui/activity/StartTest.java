/*
 * Follows launch from the launcher intent through InitActivity's consent dialog, device
 * registration with the backend, and the hand-off to WelcomeActivity or HomeActivity, plus
 * cancelling, leaving early, no launch images and an unreachable backend. prefs reads the same
 * preferences as the app, to check the consent flag, the stored cid and the welcome marker. Tests
 * that swap RxJava schedulers or the error handler rely on tearDown resetting RxJavaPlugins so
 * later tests get the normal ones.
 */
package com.tordemex.jiasuqi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.ui.AppApplication;
import com.tordemex.jiasuqi.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.Host;
import standin.backend.Backend;

/** J1 start and consent, J2 registration, J3 launch images and welcome pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;
    /**
     * Writes here, such as showDialog, are seen by InitActivity as consent already given.
     */
    private PreferencesUtils prefs;

    @Before
    public void setUp() throws Exception {
        backend = Host.start();
        prefs = new PreferencesUtils(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Undoes any scheduler and error-handler replacement a test made.
        RxJavaPlugins.reset();
    }

    private static ActivityController<InitActivity> launcher() {
        // Uses the package manager's launch intent so InitActivity starts with the same action and
        // category as from the home screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(InitActivity.class, launcher);
    }

    private InitActivity launch() {
        return launcher().setup().get();
    }

    @Test
    public void agreeRegistersAndShowsTheWelcomePages() throws Exception {
        InitActivity activity = launch();
        // Confirming the "tips" dialog stores consent as showDialog and creates the analytics
        // instance.
        Host.dialog(activity, "tips").findViewById(R.id.btn_confirm).performClick();
        assertTrue(prefs.getBoolean("showDialog"));
        assertNotNull(AppApplication.getInstance().mFirebaseAnalytics);

        // Registration runs in the background; peek waits without consuming the intent read below.
        Host.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String cid = prefs.getString("cid");
        // The backend's device record is looked up by the cid the app stored, and its fields are
        // checked as the app sent them.
        Map<String, String> device = backend.device(cid);
        assertEquals("a1b2c3d4e5f60718", device.get("imei"));
        assertEquals("35", device.get("sdk"));
        assertEquals("google", device.get("channel"));
        assertEquals("-1", device.get("cid"));

        Intent welcome = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The two launch images reach the welcome screen in the imgs extra.
        assertEquals(2, welcome.getStringArrayExtra("imgs").length);
        assertTrue(activity.isFinishing());

        WelcomeActivity pages = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) pages.findViewById(android.R.id.content)).getChildAt(0);
        // After moving to page 1, every page that has a click listener is clicked; the click on
        // the last page stores welcome_show and opens HomeActivity.
        pager.setCurrentItem(1);
        Host.runUntil(() -> true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = pager.getChildAt(i).findViewById(R.id.imageView);
            // Images load asynchronously, so each is waited on before its listener is checked.
            Host.runUntil(() -> image.getDrawable() != null);
            if (image.hasOnClickListeners()) image.performClick();
        }
        assertEquals("welcome_show", prefs.getString("welcome_show"));
        assertEquals(HomeActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());

        // A second launch shows no consent dialog, goes to HomeActivity and keeps the same cid.
        InitActivity later = launch();
        Host.runUntil(() -> shadowOf(later).peekNextStartedActivity() != null);
        assertNull(later.getSupportFragmentManager().findFragmentByTag("tips"));
        assertEquals(HomeActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertEquals(cid, prefs.getString("cid"));
    }

    @Test
    public void aReusedPageIsNotTheLast() {
        // Four identical URLs, so pages differ only by position, not by image.
        String page = "https://" + Backend.HOST + "/static/welcome-1.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("imgs", new String[]{page, page, page, page});
        WelcomeActivity pages = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) pages.findViewById(android.R.id.content)).getChildAt(0);
        // Jumping 1, 2, 1, 0, 1 without animation makes the pager, which by default keeps one page
        // on each side, destroy page 2 and create it again.
        for (int item : new int[]{1, 2, 1, 0, 1}) {
            pager.setCurrentItem(item, false);
            Host.runUntil(() -> true);
        }
        android.view.View third = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Page 2 is found by its left edge at twice the pager width, e.g. 960 for a width of
            // 480, because child order need not follow page order after pages are recreated.
            if (pager.getChildAt(i).getLeft() == 2 * pager.getWidth()) third = pager.getChildAt(i);
        }
        third.findViewById(R.id.imageView).performClick();
        // Page 2 of four is not the last, so its click starts nothing and welcome_show stays
        // unset.
        assertNull(shadowOf(pages).getNextStartedActivity());
        assertNull(prefs.getString("welcome_show"));
    }

    /** The screen is left while the device registers: what comes back later starts nothing. */
    @Test
    public void leftWhileRegistering() {
        TestScheduler io = new TestScheduler();
        // IO work waits on the TestScheduler until triggerActions, and new-thread work runs inline
        // on trampoline.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go into crashes instead of the thread's uncaught-exception
        // handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        Backend.stop();
        // Consent is already stored, so the launch does not wait on the tips dialog.
        prefs.putBoolean("showDialog", true);
        ActivityController<InitActivity> controller = launcher().setup();
        // The screen is destroyed before the queued IO runs; triggerActions then delivers the
        // result to a screen that is gone.
        controller.pause().stop().destroy();
        io.triggerActions();
        Host.pass(Duration.ofSeconds(1));
        assertEquals(List.of(), crashes);
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void withoutLaunchImagesHomeOpens() throws Exception {
        // Index 1 is removed before 0 so the two-entry list empties; removing 0 first would shift
        // the other entry to 0 and remove(1) would throw IndexOutOfBoundsException.
        backend.launchImages.remove(1);
        backend.launchImages.remove(0);
        prefs.putBoolean("showDialog", true);
        InitActivity activity = launch();
        Host.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelClosesTheApp() {
        InitActivity activity = launch();
        Dialog consent = Host.dialog(activity, "tips");
        consent.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        // No cid was stored after cancelling.
        assertNull(prefs.getString("cid"));
    }

    @Test
    public void backendDownToastsThenHome() {
        TestScheduler clock = new TestScheduler();
        // With computation work on the TestScheduler, the delay before opening home moves only
        // when advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Backend.stop();
        prefs.putBoolean("showDialog", true);
        InitActivity activity = launch();
        Host.runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("初始化失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // Nothing starts at 4 seconds and HomeActivity starts by 5, so the delay after the failure
        // is more than 4 and at most 5 seconds.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
