/*
 * Opens settings, the line list, the backup profile, two screens checked only for their layout, a
 * data-bound profile fragment and the consent bottom sheet, and checks what each shows and starts.
 * setUp registers a subscriber for Object.class on RxBus, so every object sent on the bus lands in
 * events, and the tests assert on that list for mode changes and logout. Accounts are prepared
 * through Api before a screen is built.
 */
package com.tordemex.jiasuqi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.databinding.AboutMeFragmentBinding;
import com.tordemex.jiasuqi.entity.ModeChangeEvent;
import com.tordemex.jiasuqi.entity.UserInfo;
import com.tordemex.jiasuqi.event.LogoutNewEvent;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.ui.activity.ui.fragment.AboutMeFragment;
import com.tordemex.jiasuqi.ui.fragment.BottomSheetFragment;
import com.tordemex.jiasuqi.util.PreferencesUtils;
import com.tordemex.jiasuqi.util.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.Api;
import standin.Host;
import standin.backend.Backend;

/** Screens that nothing in the app starts, opened directly: J23, J24, J27, J28, J29. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private Backend backend;
    /**
     * JUnit creates a new instance for each test method, so every test starts with its own empty
     * list.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Host.start();
        RxBus.getInstance().register(Object.class, events::add);
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settings() throws Exception {
        JsonObject session = Api.login(backend, "13800138050");
        // The session is signed in without maskMobileNum; in this state the bind-mobile row
        // checked below is visible.
        session.remove("maskMobileNum");
        Api.signIn(session);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView mode = settings.findViewById(R.id.tv_current_mode);
        assertEquals("全局模式", mode.getText().toString());
        settings.findViewById(R.id.rl_mode).performClick();
        // The chooser is found by its fragment tag; the second round looks up a fresh dialog under
        // the same tag.
        Dialog chooser = Host.dialog(settings, "modeSelector");
        chooser.findViewById(R.id.rl_mode_smart).performClick();
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.iv_mode_smart).getVisibility());
        chooser.findViewById(R.id.btn_confirm).performClick();
        Host.runUntil(() -> mode.getText().toString().equals("智能模式"));
        // Confirming smart mode stores modeType 1 and sends a ModeChangeEvent with mode 1;
        // switching back to global below sends mode 0.
        assertEquals(1, new PreferencesUtils(settings).getInt("modeType", 0));
        assertTrue(events.stream().anyMatch(e -> e instanceof ModeChangeEvent && ((ModeChangeEvent) e).mode == 1));
        settings.findViewById(R.id.rl_mode).performClick();
        Dialog back = Host.dialog(settings, "modeSelector");
        back.findViewById(R.id.rl_mode_stand).performClick();
        back.findViewById(R.id.btn_confirm).performClick();
        Host.runUntil(() -> mode.getText().toString().equals("全局模式"));
        assertTrue(events.stream().anyMatch(e -> e instanceof ModeChangeEvent && ((ModeChangeEvent) e).mode == 0));

        assertEquals(View.VISIBLE, settings.findViewById(R.id.sil_bind_mobile).getVisibility());
        settings.findViewById(R.id.sil_bind_mobile).performClick();
        Intent bind = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), bind.getComponent().getClassName());
        // Binding a mobile reuses LoginActivity with type 1; the default 0 passed to getIntExtra
        // makes a missing extra fail the check.
        assertEquals(1, bind.getIntExtra("type", 0));
        settings.findViewById(R.id.sil_protocal).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra("url").startsWith("https://app-site.example/service-agreement/?"));
        settings.findViewById(R.id.sil_privacy).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra("url").startsWith("https://app-site.example/privacy-agreement-android/?"));
        settings.findViewById(R.id.sil_writeoff).performClick();
        assertEquals(LoginOutActivity.class.getName(), next(settings));
        settings.findViewById(R.id.sil_logout).performClick();
        Host.dialog(settings, "confirm").findViewById(R.id.btn_confirm).performClick();
        // Logout finishes asynchronously; the wait ends once a UserEvent of type LOGOUT reaches
        // the bus, after which both account rows are hidden.
        Host.runUntil(() -> events.stream().anyMatch(e -> e instanceof UserEvent
                && ((UserEvent) e).getEventType() == UserEvent.EventType.LOGOUT));
        assertEquals(View.GONE, settings.findViewById(R.id.sil_logout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.sil_writeoff).getVisibility());
    }

    @Test
    public void lines() {
        // current_line names the line that should be marked as connected in the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineListActivity.class).putExtra("current_line", "日本");
        LineListActivity lines = Robolectric.buildActivity(LineListActivity.class, intent).setup().get();
        RecyclerView list = lines.findViewById(R.id.rv_line);
        // Waits until more than four rows exist as child views, so rows 2 and 3 can be read.
        Host.runUntil(() -> list.getChildCount() > 4);
        // The adapter holds ten lines even though only the laid-out rows exist as views.
        assertEquals(10, list.getAdapter().getItemCount());
        TextView japan = list.getChildAt(3).findViewById(R.id.tv_connect);
        assertEquals("日本", ((TextView) list.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已连接", japan.getText().toString());
        assertTrue(!japan.isEnabled());
        // Tapping another row sets RESULT_OK with that row's name in the line extra and finishes
        // the screen.
        list.getChildAt(2).findViewById(R.id.tv_connect).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(lines).getResultCode());
        assertEquals("美国", shadowOf(lines).getResultIntent().getStringExtra("line"));
        assertTrue(lines.isFinishing());
    }

    @Test
    public void oldProfile() throws Exception {
        JsonObject session = Api.login(backend, "13800138051");
        Api.buy(session, "vip_month");
        Api.signIn(session);
        ActivityController<MeActivityBackup> screen = Robolectric.buildActivity(MeActivityBackup.class).setup();
        MeActivityBackup me = screen.get();
        assertEquals("UID：" + session.get("uid").getAsString(), ((TextView) me.findViewById(R.id.tv_me_uid)).getText().toString());
        TextView expiry = me.findViewById(R.id.tv_daoqishijian);
        Host.runUntil(() -> expiry.getText().toString().startsWith("到期时间："));
        // The mobile is masked to its first three and last four digits, e.g. 13800138051 shows as
        // 138****8051.
        assertEquals("138****8051", ((TextView) me.findViewById(R.id.tv_mobile)).getText().toString());
        me.findViewById(R.id.rl_help).performClick();
        assertTrue(shadowOf(me).getNextStartedActivity().getStringExtra("url").startsWith("https://app-site.example/help/?"));
        Thread.sleep(1600);
        me.findViewById(R.id.tv_login_out).performClick();
        Host.dialog(me, "confirm").findViewById(R.id.btn_confirm).performClick();
        // Logout is complete once the stored uid is cleared; the button then offers login.
        Host.runUntil(() -> new PreferencesUtils(me).getString("uid") == null);
        assertEquals("立即登录", ((TextView) me.findViewById(R.id.tv_login_out)).getText().toString());
        me.findViewById(R.id.iv_back).performClick();
        assertTrue(me.isFinishing());

        screen.pause().stop().destroy();
        // After the screen is destroyed the list is cleared, so the single expected event is the
        // LogoutNewEvent this test sends, and the destroyed screen adds nothing.
        events.clear();
        RxBus.getInstance().send(new LogoutNewEvent());
        Host.runUntil(() -> true);
        assertEquals(1, events.size());
    }

    @Test
    public void layoutsOnly() {
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        // The root view of each screen is the first child of android.R.id.content.
        assertTrue(((android.view.ViewGroup) me.findViewById(android.R.id.content)).getChildAt(0) instanceof ConstraintLayout);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertTrue(((android.view.ViewGroup) vip.findViewById(android.R.id.content)).getChildAt(0) instanceof ConstraintLayout);

        AboutMeFragment about = AboutMeFragment.Companion.newInstance();
        // commitNow attaches the fragment synchronously, so getView is not null for the bind on
        // the next line.
        me.getSupportFragmentManager().beginTransaction().add(android.R.id.content, about).commitNow();
        AboutMeFragmentBinding binding = DataBindingUtil.bind(about.getView());
        UserInfo user = new UserInfo();
        user.uId = "10000001";
        // A non-zero expiry; with it, both the expiry and mobile views are visible after binding.
        user.setExpire(1);
        binding.setUser(user);
        // Applies the bound user immediately instead of on the next frame, so the checks below see
        // it.
        binding.executePendingBindings();
        assertEquals("10000001", binding.tvMeUid.getText().toString());
        assertEquals(View.VISIBLE, binding.tvDaoqishijian.getVisibility());
        assertEquals(View.VISIBLE, binding.tvMobile.getVisibility());
    }

    @Test
    public void consentSheet() {
        MeActivity host = Robolectric.buildActivity(MeActivity.class).setup().get();
        BottomSheetFragment sheet = new BottomSheetFragment();
        sheet.setParameter("温馨提示", "请阅读并同意《服务协议及隐私政策》后继续使用");
        List<String> confirmed = new ArrayList<>();
        sheet.setOnConfirmClickListener(() -> confirmed.add("ok"));
        sheet.show(host.getSupportFragmentManager(), "sheet");
        Dialog dialog = Host.dialog(host, "sheet");
        TextView content = dialog.findViewById(R.id.tv_content);
        // The content is a Spanned; its first ClickableSpan is clicked directly with the TextView
        // as the widget.
        ClickableSpan link = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0];
        link.onClick(content);
        // The link opens a web screen with the privacy page in its url extra.
        assertEquals("https://app-site.example/privacy_service/",
                shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        Button confirm = dialog.findViewById(R.id.btn_confirm);
        assertEquals("同意并继续", confirm.getText().toString());
        confirm.performClick();
        // One click runs the confirm listener exactly once.
        assertEquals(List.of("ok"), confirmed);
    }
}
