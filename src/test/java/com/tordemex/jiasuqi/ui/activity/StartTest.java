package com.tordemex.jiasuqi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void consentThenRegistration() throws Exception {
        Backend backend = Host.start();
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment consent = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tips");
        assertNotNull(consent);
        consent.getDialog().findViewById(R.id.btn_confirm).performClick();
        PreferencesUtils prefs = new PreferencesUtils(activity);
        Host.runUntil(() -> prefs.getString("cid") != null);
        assertNotNull(backend.device(prefs.getString("cid")));
    }
}
