/*
 * Checks the Me tab of HomeActivity for three kinds of user: a yearly member, an account that has
 * a name but no masked number, and a guest who is not logged in. text reads a TextView by id. tap
 * clicks a row the way a person would and returns the Activity intent that the click started, or
 * null if it started none.
 */
package com.tordemex.jiasuqi.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.ui.activity.HomeActivity;
import com.tordemex.jiasuqi.ui.activity.LoginActivity;
import com.tordemex.jiasuqi.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Api;
import standin.Host;
import standin.backend.Backend;

/** J22: the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private Backend backend;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = Host.start();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Taps a row, as a user does: not twice within 1.5 s. */
    private Intent tap(int id) throws InterruptedException {
        // Waiting 1600 ms keeps successive taps more than 1.5 s apart, which is the gap the row
        // clicks require.
        Thread.sleep(1600);
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void memberAndRows() throws Exception {
        JsonObject session = Api.login(backend, "13800138020");
        Api.buy(session, "vip_year");
        Api.signIn(session);
        home = Host.home(backend);
        String uid = session.get("uid").getAsString();
        // The masked number keeps the first three and last four digits of 13800138020.
        Host.runUntil(() -> text(R.id.tv_mobile).equals("138****8020"));
        assertEquals("UID：" + uid, text(R.id.tv_me_uid));
        assertEquals("UID：" + uid, text(R.id.tv_uuid));
        // The expiry date shows in yyyy-MM-dd form, for example 2030-01-31.
        assertTrue(text(R.id.tv_daoqishijian).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_kaitonghuiyuan).getVisibility());
        assertEquals("v1.0", text(R.id.tv_versioncode));

        // Each entry pairs an R.id field name with the URL prefix its row must open. The field is
        // looked up by reflection, and the URL must also carry "uid=<uid>&" and a sign parameter.
        String[][] pages = {
                {"rl_about_us", "https://app-site.example/aboutus/?"},
                {"rl_fuwuxieyi", "https://app-site.example/service-agreement/?"},
                {"rl_private_policy", "https://app-site.example/privacy-agreement-android/?"},
                {"rl_help", "https://app-site.example/help/?"},
                {"rl_lianxikefu", "https://app-site.example/service/?"},
        };
        for (String[] row : pages) {
            Intent web = tap(R.id.class.getField(row[0]).getInt(null));
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            String url = web.getStringExtra("url");
            assertTrue(url, url.startsWith(row[1]) && url.contains("uid=" + uid + "&") && url.contains("sign="));
        }
        // The version row opens the store page for the app's package through a market URI.
        Intent store = tap(R.id.rl_version);
        assertEquals("market://details?id=com.tordemex.jiasuqi", store.getDataString());
        // The gift row starts nothing that is checked here. Instead, it switches the home pager to
        // page 1.
        tap(R.id.ll_gift);
        Host.runUntil(() -> ((ViewPager) home.findViewById(R.id.vp_pager)).getCurrentItem() == 1);
    }

    @Test
    public void googleUserShowsName() throws Exception {
        JsonObject session = Api.login(backend, "13800138021");
        // With no masked number and a name set on the session, the mobile line shows the name
        // instead.
        session.remove("maskMobileNum");
        session.addProperty("name", "Han Meimei");
        Api.signIn(session);
        home = Host.home(backend);
        Host.runUntil(() -> text(R.id.tv_mobile).equals("Han Meimei"));
    }

    @Test
    public void loggedOutGoesToLogin() throws Exception {
        Api.consented();
        home = Host.home(backend);
        Host.pass(java.time.Duration.ofSeconds(1));
        // A guest sees 立即登录 ("log in now") and 游客模式 ("guest mode"), and tapping the login line
        // opens LoginActivity.
        Host.runUntil(() -> text(R.id.tv_login_out).equals("立即登录") && text(R.id.tv_mobile).equals("游客模式"));
        assertEquals(LoginActivity.class.getName(), tap(R.id.tv_login_out).getComponent().getClassName());
    }
}
