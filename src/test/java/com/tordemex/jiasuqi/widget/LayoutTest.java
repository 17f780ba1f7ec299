/*
 * Checks every layout resource and generated binding class, plus the app's custom views:
 * SelectButtonView, ScrollPoints, NoScrollViewPager, GifAnimationDrawable and SettingItemLayout.
 * JUnit makes a new instance for each test method, so each test gets its own resumed MeActivity
 * and an inflater bound to it.
 */
package com.tordemex.jiasuqi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.ui.activity.MeActivity;
import com.tordemex.jiasuqi.ui.view.GifAnimationDrawable;
import com.tordemex.jiasuqi.ui.view.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The layouts, their binding classes, and the app's own views. */
@RunWith(RobolectricTestRunner.class)
public class LayoutTest {
    private final MeActivity activity = Robolectric.buildActivity(MeActivity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);

    @Test
    public void everyLayoutInflatesAndBinds() throws Exception {
        // The directory is read relative to the working directory. The count of 56 is pinned, so
        // adding or removing a layout fails until the number is updated.
        String[] layouts = new File("src/main/res/layout").list();
        assertEquals(56, layouts.length);
        for (String file : layouts) {
            // Dropping the last four characters removes ".xml", so "activity_setting.xml" becomes
            // "activity_setting", the R.layout field that is looked up by reflection.
            String name = file.substring(0, file.length() - 4);
            int id = R.layout.class.getField(name).getInt(null);
            assertNotNull(name, inflater.inflate(id, null));
        }
        // Binding classes are read from the compiled output directory, and names containing $
        // (nested or anonymous classes) are skipped. The count of 53 is pinned.
        String[] bindings = new File("target/classes/com/tordemex/jiasuqi/databinding").list((d, n) -> !n.contains("$"));
        assertEquals(53, bindings.length);
        for (String file : bindings) {
            Class<?> binding = Class.forName("com.tordemex.jiasuqi.databinding." + file.replace(".class", ""));
            // Classes whose names end in Impl are skipped. Every other binding must have a static
            // inflate(LayoutInflater) whose result gives a non-null root.
            if (binding.getSimpleName().endsWith("Impl")) continue;
            Object bound = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(binding.getSimpleName(), binding.getMethod("getRoot").invoke(bound));
        }
    }

    @Test
    public void selectButtonSelectsAndTellsOnClick() {
        SelectButtonView button = new SelectButtonView(activity, null);
        List<View> selected = new ArrayList<>();
        // The listener receives the view that was clicked.
        button.setOnSelectListener(selected::add);
        button.performClick();
        assertTrue(button.isSelected());
        assertEquals(List.of(button), selected);
        button.setSelect(false);
        assertFalse(button.isSelected());
    }

    @Test
    public void scrollPointsMarkOneDot() {
        ScrollPoints points = new ScrollPoints(activity, null);
        // initPoints with 3 and 1 builds three dots and selects the one at index 1.
        // changeSelectedPoint(2) moves the single selection to index 2.
        points.initPoints(activity, 3, 1);
        assertEquals(3, points.getChildCount());
        assertTrue(points.getChildAt(1).isSelected());
        points.changeSelectedPoint(2);
        assertFalse(points.getChildAt(1).isSelected());
        assertTrue(points.getChildAt(2).isSelected());
    }

    @Test
    public void pagerDoesNotSwipe() {
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return new Fragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // A drag from x=300 to x=10 within 20 ms would move an ordinary ViewPager forward. Here
        // both touch hooks return false and the page stays at 0, while setCurrentItem still
        // changes it.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0);
        MotionEvent move = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 100, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 100, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        pager.onTouchEvent(move);
        pager.onTouchEvent(up);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void loadingGifBecomesFrames() throws Exception {
        // The loading GIF decodes into 2 frames, and the first frame lasts 300 ms. Dividing the
        // intrinsic width by the whole-number density gives a width of 32.
        GifAnimationDrawable gif = new GifAnimationDrawable(activity.getResources().openRawResource(R.raw.loading));
        assertEquals(2, gif.getNumberOfFrames());
        assertEquals(300, gif.getDuration(0));
        assertEquals(32, gif.getFrame(1).getIntrinsicWidth() / (int) activity.getResources().getDisplayMetrics().density);
    }

    @Test
    public void settingItemReadsItsAttributes() {
        // SettingItemLayout takes its title and arrow/value visibility from attributes in
        // activity_setting. The logout row hides both the arrow and the value, while the privacy
        // row shows its arrow.
        View setting = inflater.inflate(R.layout.activity_setting, null);
        SettingItemLayout logout = setting.findViewById(R.id.sil_logout);
        assertEquals("退出登录", logout.getTitle());
        assertEquals(View.GONE, logout.getArrowView().getVisibility());
        assertEquals(View.GONE, logout.getValueView().getVisibility());
        SettingItemLayout privacy = setting.findViewById(R.id.sil_privacy);
        assertEquals("隐私政策", privacy.getTitle());
        assertEquals(View.VISIBLE, privacy.getArrowView().getVisibility());
    }
}
