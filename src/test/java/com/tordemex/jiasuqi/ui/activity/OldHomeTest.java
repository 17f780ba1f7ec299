package com.tordemex.jiasuqi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.widget.ScrollPoints;

import net.ellarex.gogo.GoGoVpnService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.Api;
import standin.Host;
import standin.backend.Backend;

/** J25 MainActivity and J26 OldMainActivity, opened directly. (Short names: see AccelerateTest.) */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.start();
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void accelerate(Activity activity) {
        activity.findViewById(R.id.iv_main_status).performClick();
        Host.runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ShadowVpnService.setPrepareResult(null);
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        Host.runStartedServices(GoGoVpnService.class);
        assertEquals(1, GoGoVpnService.Companion.getState());
        TextView status = activity.findViewById(R.id.tv_main_status);
        Host.runUntil(() -> status.getText().toString().startsWith("00:00:0"));
        activity.findViewById(R.id.iv_main_status).performClick();
        Host.dialog((androidx.fragment.app.FragmentActivity) activity, "vpn").findViewById(R.id.btn_confirm).performClick();
        Host.runUntil(() -> GoGoVpnService.Companion.getState() == 0);
        assertEquals("启动加速", status.getText().toString());
    }

    @Test
    public void oldMain() throws Exception {
        JsonObject session = Api.login(backend, "13800138040");
        Api.buy(session, "vip_month");
        Api.signIn(session);
        OldMainActivity old = Robolectric.buildActivity(OldMainActivity.class).setup().get();
        String expiry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(backend.user(session.get("uid").getAsString()).expire));
        Host.runUntil(() -> ((TextView) old.findViewById(R.id.tv_daoqishijian)).getText().toString().equals("：" + expiry)
                && ShadowDialog.getLatestDialog() != null && old.findViewById(R.id.ll_adv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, old.findViewById(R.id.ly_left_login).getVisibility());
        assertEquals(View.GONE, old.findViewById(R.id.ly_left_nologin).getVisibility());
        assertEquals(View.VISIBLE, old.findViewById(R.id.ly_right_login).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backend.requests().contains("/bs/aupdate"));
        assertTrue(backend.requests().contains("/bs/initpage"));
        assertEquals(3, ((ScrollPoints) old.findViewById(R.id.sp_index)).getChildCount());
        ShadowDialog.getLatestDialog().dismiss();

        old.findViewById(R.id.bt_lijixufei).performClick();
        assertEquals(VipActivity.class.getName(), next(old));
        old.findViewById(R.id.rl_top_right_login).performClick();
        assertEquals(MeActivity.class.getName(), next(old));
        old.findViewById(R.id.bt_lianxikefu).performClick();
        assertTrue(shadowOf(old).getNextStartedActivity().getStringExtra("url").startsWith("https://app-site.example/service/?"));
        old.findViewById(R.id.rl_share).performClick();
        Intent share = shadowOf(old).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(old.getString(R.string.share_tip), share.getStringExtra(Intent.EXTRA_TEXT));

        accelerate(old);
    }

    @Test
    public void main() throws Exception {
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
        Host.runUntil(() -> backend.requests().contains("/bs/kzAccExpire"));
        assertEquals(View.VISIBLE, nonMember.findViewById(R.id.ly_left_nologin).getVisibility());
        nonMember.findViewById(R.id.iv_main_status).performClick();
        Host.dialog(nonMember, "vip").findViewById(R.id.btn_confirm).performClick();
        assertEquals(VipActivity.class.getName(), next(nonMember));

        Api.buy(session, "vip_month");
        accelerate(nonMember);
    }
}
