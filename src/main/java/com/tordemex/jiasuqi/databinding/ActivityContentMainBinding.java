/*
 * Holds direct references to the views of the activity_content_main layout, so callers reach them
 * through fields instead of repeated lookups. Both inflate methods build the view tree from that
 * layout and pass its root to bind. bind looks up twelve descendant views by id in a fixed order
 * and calls the private constructor only after all of them are found, so each instance holds a
 * full set of non-null views. The first id that cannot be found ends the lookups and becomes a
 * NullPointerException naming that id. getRoot returns the LinearLayout at the top of the tree.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.ui.view.NoScrollViewPager;
import com.tordemex.jiasuqi.widget.SelectButtonView;

public final class ActivityContentMainBinding implements ViewBinding {
    /**
     * Top of the tree. bind casts the view it is given to LinearLayout, so a root of another type
     * fails with a ClassCastException, but only after every lookup has succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView headTopIcon;

    @NonNull
    public final ImageView ivGoLogin;

    @NonNull
    public final LinearLayout llTabbar;

    @NonNull
    public final LinearLayout llUser;

    @NonNull
    public final SelectButtonView sbvIndex;

    @NonNull
    public final SelectButtonView sbvNavigation;

    @NonNull
    public final SelectButtonView sbvUser;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvLeftTime;

    @NonNull
    public final TextView tvMemberMark;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final NoScrollViewPager vpPager;

    /**
     * Private, so bind is the only path to an instance, and each field is set only from a lookup
     * that returned non-null.
     */
    private ActivityContentMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView headTopIcon,
            @NonNull ImageView ivGoLogin, @NonNull LinearLayout llTabbar, @NonNull LinearLayout llUser,
            @NonNull SelectButtonView sbvIndex, @NonNull SelectButtonView sbvNavigation,
            @NonNull SelectButtonView sbvUser, @NonNull Toolbar toolbar, @NonNull TextView tvLeftTime,
            @NonNull TextView tvMemberMark, @NonNull TextView tvTitle, @NonNull NoScrollViewPager vpPager) {
        this.rootView = rootView;
        this.headTopIcon = headTopIcon;
        this.ivGoLogin = ivGoLogin;
        this.llTabbar = llTabbar;
        this.llUser = llUser;
        this.sbvIndex = sbvIndex;
        this.sbvNavigation = sbvNavigation;
        this.sbvUser = sbvUser;
        this.toolbar = toolbar;
        this.tvLeftTime = tvLeftTime;
        this.tvMemberMark = tvMemberMark;
        this.tvTitle = tvTitle;
        this.vpPager = vpPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root is inflated without layout params from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends its layout params to the root here. Attaching is done separately
        // below, because inflating with attach true would return the parent, and bind would then
        // search the wrong view.
        View root = inflater.inflate(R.layout.activity_content_main, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContentMainBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Checks run in this order, so only the first missing view is reported and the ones
            // after it are never searched. For example, a missing ll_user stops the block before
            // sbv_index is looked up.
            id = R.id.head_top_icon;
            // findChildViewById searches the views below rootView but not rootView itself.
            ImageView headTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (headTopIcon == null) {
                break missingId;
            }

            id = R.id.iv_go_login;
            ImageView ivGoLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivGoLogin == null) {
                break missingId;
            }

            id = R.id.ll_tabbar;
            LinearLayout llTabbar = ViewBindings.findChildViewById(rootView, id);
            if (llTabbar == null) {
                break missingId;
            }

            id = R.id.ll_user;
            LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
            if (llUser == null) {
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

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_left_time;
            TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftTime == null) {
                break missingId;
            }

            id = R.id.tv_member_mark;
            TextView tvMemberMark = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberMark == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_pager;
            NoScrollViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
            if (vpPager == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned a view.
            return new ActivityContentMainBinding((LinearLayout) rootView, headTopIcon, ivGoLogin, llTabbar, llUser,
                    sbvIndex, sbvNavigation, sbvUser, toolbar, tvLeftTime, tvMemberMark, tvTitle, vpPager);
        }
        // getResourceName gives the full resource name, which for a missing tv_title ends in
        // :id/tv_title. An id these resources do not know would raise Resources.NotFoundException
        // here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
