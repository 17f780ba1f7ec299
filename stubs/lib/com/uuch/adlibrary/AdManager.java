/*
 * Stand-in for the uuch ad-dialog library: shows the ads' images in a pager inside a dialog.
 */
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

/**
 * Shows each ad image as a page inside a platform Dialog. Unlike the library's pop-up, it has no
 * close button or image click listener, so tapping an image only dismisses the dialog after
 * setDialogCloseable(true).
 */
public class AdManager {
    private final Activity context;
    private final List<AdInfo> advInfoList;
    private boolean overScreen;
    private boolean dialogCloseable;
    private ViewPager.PageTransformer pageTransformer;
    private Dialog dialog;

    public AdManager(Activity context, List<AdInfo> advInfoList) {
        this.context = context;
        this.advInfoList = advInfoList;
    }

    public AdManager setOverScreen(boolean overScreen) {
        this.overScreen = overScreen;
        return this;
    }

    public AdManager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }

    public AdManager setDialogCloseable(boolean dialogCloseable) {
        this.dialogCloseable = dialogCloseable;
        return this;
    }

    /**
     * animType picks how the dialog enters; this stand-in shows it at once.
     */
    public void showAdDialog(int animType) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return advInfoList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                Glide.with(context).load(advInfoList.get(position).getActivityImg()).into(image);
                image.setOnClickListener(v -> {
                    if (dialogCloseable) dialog.dismiss();
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (pageTransformer != null) {
            pager.setPageTransformer(true, pageTransformer);
        }
        dialog = new Dialog(context, overScreen ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Dialog);
        dialog.setContentView(pager);
        dialog.setCancelable(dialogCloseable);
        dialog.show();
    }
}
