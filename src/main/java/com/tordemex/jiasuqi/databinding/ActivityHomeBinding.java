/*
 * Ties the activity_home layout to five fields: a tab bar container, three SelectButtonView
 * buttons and a NoScrollViewPager. inflate builds the tree and hands its root to bind, which looks
 * the five views up by id in order and builds the object only when all are found. The first
 * missing id is raised as a NullPointerException carrying its resource name.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.ui.view.NoScrollViewPager;
import com.tordemex.jiasuqi.widget.SelectButtonView;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTabbar;

    @NonNull
    public final SelectButtonView sbvIndex;

    @NonNull
    public final SelectButtonView sbvNavigation;

    @NonNull
    public final SelectButtonView sbvUser;

    @NonNull
    public final NoScrollViewPager vpPager;

    /**
     * Only bind calls this, after checking every argument for null.
     */
    private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTabbar,
            @NonNull SelectButtonView sbvIndex, @NonNull SelectButtonView sbvNavigation,
            @NonNull SelectButtonView sbvUser, @NonNull NoScrollViewPager vpPager) {
        this.rootView = rootView;
        this.llTabbar = llTabbar;
        this.sbvIndex = sbvIndex;
        this.sbvNavigation = sbvNavigation;
        this.sbvUser = sbvUser;
        this.vpPager = vpPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false in the inflater call so it returns the layout's own root, which bind
        // needs. A non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // A null parent here makes addView throw a NullPointerException, so attaching needs a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Lookups stop at the first miss. For example, if sbv_navigation is absent, the block
            // breaks there, sbv_user and vp_pager are never searched, and the message ends in
            // :id/sbv_navigation.
            id = R.id.ll_tabbar;
            LinearLayout llTabbar = ViewBindings.findChildViewById(rootView, id);
            if (llTabbar == null) {
                break missingId;
            }

            id = R.id.sbv_index;
            SelectButtonView sbvIndex = ViewBindings.findChildViewById(rootView, id);
            if (sbvIndex == null) {
                break missingId;
            }

            id = R.id.sbv_navigation;
            SelectButtonView sbvNavigation = ViewBindings.findChildViewById(rootView, id);
            if (sbvNavigation == null) {
                break missingId;
            }

            id = R.id.sbv_user;
            SelectButtonView sbvUser = ViewBindings.findChildViewById(rootView, id);
            if (sbvUser == null) {
                break missingId;
            }

            id = R.id.vp_pager;
            NoScrollViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
            if (vpPager == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new ActivityHomeBinding((LinearLayout) rootView, llTabbar, sbvIndex, sbvNavigation, sbvUser,
                    vpPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
