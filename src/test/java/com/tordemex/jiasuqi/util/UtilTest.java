/*
 * Unit checks under Robolectric for the util helpers: phone and blank tests, struck-through price
 * text, the day number, writing into the files directory, preference defaults and the mode key,
 * and RxBus delivery by type onto the main thread.
 */
package com.tordemex.jiasuqi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneNumbersAndBlanks() {
        // An 11-digit number beginning with 1 passes. Ten or twelve digits, a leading 2, a letter,
        // or null are all rejected.
        assertTrue(Util.isTel("13800138000"));
        assertFalse(Util.isTel("1380013800"));
        assertFalse(Util.isTel("138001380001"));
        assertFalse(Util.isTel("23800138000"));
        assertFalse(Util.isTel("1380013800a"));
        assertFalse(Util.isTel(null));
        // null and whitespace-only strings count as blank, while text with surrounding spaces does
        // not.
        assertTrue(Util.isBlank(null));
        assertTrue(Util.isBlank(" \t"));
        assertFalse(Util.isBlank(" a "));
    }

    @Test
    public void underlinedPriceShows() {
        TextView price = new TextView(context);
        TextViewUtil.formatUnderlinePrice(price, "12");
        assertEquals(View.VISIBLE, price.getVisibility());
        // The price view is made visible and its paint carries the strike-through flag.
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void dayIsTodaysNumber() {
        // getDay equals the number of days from 1970-01-01 to today's local date.
        assertEquals(LocalDate.now().toEpochDay(), Util.getDay());
    }

    @Test
    public void savesIntoTheFilesDirectory() throws Exception {
        // The bytes go to a file of that name in getFilesDir and are read back unchanged.
        Util.save2PrivateDir(context, "cn.acl", "1.0.1.0/24\n".getBytes());
        assertEquals("1.0.1.0/24\n", Files.readString(new File(context.getFilesDir(), "cn.acl").toPath()));
    }

    @Test
    public void preferencesDefaultsAndTheModeKey() {
        PreferencesUtils prefs = PreferencesUtils.getInstance(context);
        // A missing key reads as null without a default and as the given default otherwise. The
        // mode type defaults to 0.
        assertNull(prefs.getString("welcome_show"));
        assertEquals("", prefs.getString("uid", ""));
        assertEquals(0, prefs.getModeType());
        // setModeType and putInt("modeType") write the same stored value. A write made through one
        // instance is seen through the other.
        prefs.setModeType(1);
        assertEquals(1, new PreferencesUtils(context).getInt("modeType", 0));
        new PreferencesUtils(context).putInt("modeType", 0);
        assertEquals(0, prefs.getModeType());
        // The login type is 1 while no masked mobile number is stored, and it becomes 0 once one
        // is saved.
        assertEquals(1, prefs.getLoginType());
        prefs.putString("mask_mobile_num", "138****0000");
        assertEquals(0, prefs.getLoginType());
    }

    @Test
    public void busDeliversByTypeOnTheMainThread() throws Exception {
        List<Object> integers = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        RxBus.getInstance().register(Integer.class, i -> {
            integers.add(i);
            threads.add(Thread.currentThread());
        });
        // A background thread sends a String and then an Integer. Nothing arrives until the main
        // looper idles, and then only the Integer arrives, on the main thread.
        Thread sender = new Thread(() -> {
            RxBus.getInstance().send("text");
            RxBus.getInstance().send(2);
        });
        sender.start();
        sender.join();
        assertTrue(integers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), integers);
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
