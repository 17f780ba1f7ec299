/*
 * Robolectric tests of Home against a Backend from Host.start(). They cover switching tabs by
 * buttons and by integer RxBus events, exiting on a quick second back press, and the banner
 * carousel and what its pages open. They also cover the membership days and expiry shown to a
 * paying and a non-paying user. Banners are reached through the pager's children and private
 * fields by reflection, and time moves with Host.pass.
 */
package com.tordemex.jiasuqi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.util.RxBus;
import com.tordemex.jiasuqi.widget.ScrollPoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.Api;
import standin.Host;
import standin.backend.Backend;

/** J4 tabs and double-back exit, J5 banners, J6 membership days. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Backend backend;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = Host.start();
        Api.consented();
    }

    private int page() {
        return ((ViewPager) home.findViewById(R.id.vp_pager)).getCurrentItem();
    }

    /**
     * Class name of the next activity Home started, or null if there is none. Each call consumes
     * one intent.
     */
    private String started() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void tabsAndBack() throws Exception {
        home = Host.home(backend);
        home.findViewById(R.id.sbv_user).performClick();
        // The user tab shows page 2 and takes the selection from the index tab.
        assertEquals(2, page());
        assertTrue(home.findViewById(R.id.sbv_user).isSelected());
        assertFalse(home.findViewById(R.id.sbv_index).isSelected());
        // While logged out, the VIP tab leaves the page at 2, stays unselected and opens login.
        home.findViewById(R.id.sbv_navigation).performClick();
        assertEquals(2, page());
        assertFalse(home.findViewById(R.id.sbv_navigation).isSelected());
        assertEquals(LoginActivity.class.getName(), started());
        // An integer sent on RxBus switches Home to that page.
        RxBus.getInstance().send(0);
        Host.runUntil(() -> page() == 0);

        Api.signIn(Api.login(backend, "13800138010"));
        RxBus.getInstance().send(1);
        Host.runUntil(() -> page() == 1);
        home.findViewById(R.id.sbv_index).performClick();
        assertEquals(0, page());

        // The first back press only warns. An immediate second press finishes Home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", Host.toast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void onceBackThenWaitStays() throws Exception {
        home = Host.home(backend);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Real time, not Host.pass. After 2.3 s the first press no longer counts, so the second
        // press does not finish Home.
        Thread.sleep(2300);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
    }

    /** The banner on the page the pager shows. */
    private View banner(ViewPager pager) throws ReflectiveOperationException {
        // Child order need not match adapter positions, so each page's private layout position is
        // read to find the page the pager shows.
        java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (pager.getCurrentItem() == position.getInt(page.getLayoutParams())) {
                return page.findViewById(R.id.image);
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    @Test
    public void bannersTurnAndOpen() throws Exception {
        home = Host.home(backend);
        View adv = home.findViewById(R.id.ll_adv);
        ViewPager pager = home.findViewById(R.id.viewpager);
        int[] adapters = {0};
        // Counts adapter changes, since each banner load sets a new adapter.
        pager.addOnAdapterChangeListener((view, before, after) -> adapters[0]++);
        Host.pass(Duration.ofSeconds(1));
        // the banners asked for at the start and again on the logout event 500 ms later
        Host.runUntil(() -> adapters[0] == 2);
        Host.runUntil(() -> adv.getVisibility() == View.VISIBLE);
        ScrollPoints points = home.findViewById(R.id.sp_index);
        // Three banners give three dots, and the carousel starts on page 0.
        assertEquals(3, points.getChildCount());
        assertEquals(View.VISIBLE, points.getVisibility());
        assertEquals(0, pager.getCurrentItem());
        SimpleDraweeView first = (SimpleDraweeView) banner(pager);
        // The first image must finish loading before any click is tested.
        Host.runUntil(() -> first.getHierarchy().hasImage());

        // While logged out, the first banner opens login.
        banner(pager).performClick();
        assertEquals(LoginActivity.class.getName(), started());

        // Four seconds of Host time turn the carousel one page and move the selected dot with it.
        Host.pass(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(points.getChildAt(1).isSelected());
        banner(pager).performClick();
        // The second banner opens a web page whose URL is unchanged while logged out.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals("https://app-site.example/help/", web.getStringExtra("url"));
        assertEquals("使用帮助", web.getStringExtra("title"));

        // The listener Home set is read from the pager's private field and driven directly, which
        // simulates a drag without touch events.
        java.lang.reflect.Field field = ViewPager.class.getDeclaredField("mOnPageChangeListener");
        field.setAccessible(true);
        ViewPager.OnPageChangeListener listener = (ViewPager.OnPageChangeListener) field.get(pager);
        listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        // While dragging, the carousel holds still even across eight seconds. Once idle, it turns
        // again within four.
        Host.pass(Duration.ofSeconds(8));
        assertEquals(1, pager.getCurrentItem());
        listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        Host.pass(Duration.ofSeconds(4));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(points.getChildAt(2).isSelected());

        JsonObject session = Api.login(backend, "13800138011");
        Api.signIn(session);
        // Once logged in, the same banner's URL gains a query with the uid and a sign.
        pager.setCurrentItem(1);
        banner(pager).performClick();
        web = shadowOf(home).getNextStartedActivity();
        String url = web.getStringExtra("url");
        assertTrue(url, url.startsWith("https://app-site.example/help/?"));
        assertTrue(url, url.contains("uid=" + session.get("uid").getAsString() + "&") && url.contains("sign="));
        // Item 3 lies beyond the three dots, and its banner switches Home to page 1.
        pager.setCurrentItem(3);
        banner(pager).performClick();
        Host.runUntil(() -> page() == 1);
    }

    @Test
    public void membershipDays() throws Exception {
        JsonObject session = Api.login(backend, "13800138012");
        // A bought monthly VIP shows its remaining days, and the Me page shows the backend's
        // expiry as yyyy-MM-dd.
        Api.buy(session, "vip_month");
        Api.signIn(session);
        home = Host.home(backend);
        TextView days = home.findViewById(R.id.tv_left_time);
        Host.runUntil(() -> days.getText().length() > 0);
        assertEquals("29天", days.getText().toString());
        assertEquals(View.VISIBLE, days.getVisibility());
        // expire is read as epoch milliseconds by Date and formatted in the default time zone.
        String expiry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(backend.user(session.get("uid").getAsString()).expire));
        TextView meExpiry = home.findViewById(R.id.tv_daoqishijian);
        Host.runUntil(() -> meExpiry.getText().toString().equals(expiry));

        // A second user with no purchase sees the day count hidden and the not-opened label.
        Api.signIn(Api.login(backend, "13800138013"));
        HomeActivity other = Host.home(backend);
        TextView none = other.findViewById(R.id.tv_left_time);
        Host.runUntil(() -> none.getVisibility() == View.GONE && "未开通".equals(
                ((TextView) other.findViewById(R.id.tv_daoqishijian)).getText().toString()));
    }
}
