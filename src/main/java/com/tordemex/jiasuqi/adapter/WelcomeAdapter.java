/*
 * Pages a welcome guide of images, one per string in the array, loading each with Glide into a
 * page view. Views dropped by destroyItem are queued and reused by instantiateItem before any new
 * one is inflated. Only the last page reacts to a tap: it stores a welcome_show preference and
 * moves on to HomeActivity.
 */
package com.tordemex.jiasuqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.ui.activity.BaseActivity;
import com.tordemex.jiasuqi.ui.activity.HomeActivity;
import com.tordemex.jiasuqi.util.PreferencesUtils;

import java.util.LinkedList;


public class WelcomeAdapter extends PagerAdapter {
    private BaseActivity context;
    /**
     * Pages removed by destroyItem wait here; the first one queued is reused first.
     */
    private LinkedList<View> recycledViews = new LinkedList<>();
    /**
     * Stays empty with the one-argument constructor, which gives a count of zero pages.
     */
    private String[] array = new String[0];
    private PreferencesUtils utils;
    public WelcomeAdapter(BaseActivity context) {
        this.context = context;
        utils = new PreferencesUtils(context);
    }
    public WelcomeAdapter(BaseActivity context, String[] imgs) {
        this.context = context;
        utils = new PreferencesUtils(context);
        this.array = imgs;
    }
    @Override
    public int getCount() {
        return array.length;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (recycledViews != null && recycledViews.size() > 0) {
            view = recycledViews.getFirst();
            recycledViews.removeFirst();
        } else {
            // Inflation happens only when no recycled view is queued.
            view = LayoutInflater.from(context).inflate(R.layout.view_welcome, null, false);
        }
        ImageView imageView = view.findViewById(R.id.imageView);
        Glide.with(context).load(array[position]).into(imageView);
        container.addView(view);
        // The last index is array.length - 1. With 3 images, only position 2 gets the tap handler.
        if(position == array.length -1){
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String note = "welcome_show";
                    utils.putString(note,note);
                    context.actionTo(HomeActivity.class,true);
                }
            });
        } else {
            // A recycled view may still hold the last page's listener, so other pages clear it.
            imageView.setOnClickListener(null);
        }
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A null object is not queued, but removeView is still called with it.
        if (object != null) {
            recycledViews.addLast((View) object);
        }
        container.removeView((View) object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
