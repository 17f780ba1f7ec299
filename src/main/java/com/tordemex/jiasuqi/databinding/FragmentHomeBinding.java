/*
 * Binds the fragment_home layout: a RelativeLayout root holding twelve named views, among them a
 * GifImageView from the pl.droidsonroids.gif library, a ScrollPoints view from this app's widget
 * package and an androidx ViewPager. The inflate overloads create the view tree and hand its root
 * to bind, and bind can also be called on a tree built elsewhere. bind fetches the twelve views
 * one after another and either returns a holder with all of them or throws naming the first one it
 * could not find, so every public field is non-null once construction succeeds.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.widget.ScrollPoints;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, whose covariant return type lets callers use
     * it as a RelativeLayout without casting.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed by the gif library's view class, so callers can use that class's own methods on it
     * without a cast.
     */
    @NonNull
    public final GifImageView givMainStatus;

    @NonNull
    public final ImageView ivIconLefttop;

    @NonNull
    public final ImageView ivIconRighttop;

    @NonNull
    public final LinearLayout llAdv;

    @NonNull
    public final LinearLayout llModeSwitch;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * Held under this app's own ScrollPoints type; bind's assignment below fixes that the view
     * under sp_index must be of that class.
     */
    @NonNull
    public final ScrollPoints spIndex;

    @NonNull
    public final TextView tvLeftTime;

    @NonNull
    public final TextView tvModeSmart;

    @NonNull
    public final TextView tvModeStandard;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private: bind is the only caller, and it passes only views it has already checked for null.
     */
    private FragmentHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull GifImageView givMainStatus, @NonNull ImageView ivIconLefttop,
            @NonNull ImageView ivIconRighttop, @NonNull LinearLayout llAdv,
            @NonNull LinearLayout llModeSwitch, @NonNull RelativeLayout rlTitle,
            @NonNull ScrollPoints spIndex, @NonNull TextView tvLeftTime,
            @NonNull TextView tvModeSmart, @NonNull TextView tvModeStandard,
            @NonNull TextView tvStart, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.givMainStatus = givMainStatus;
        this.ivIconLefttop = ivIconLefttop;
        this.ivIconRighttop = ivIconRighttop;
        this.llAdv = llAdv;
        this.llModeSwitch = llModeSwitch;
        this.rlTitle = rlTitle;
        this.spIndex = spIndex;
        this.tvLeftTime = tvLeftTime;
        this.tvModeSmart = tvModeSmart;
        this.tvModeStandard = tvModeStandard;
        this.tvStart = tvStart;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the root comes back detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's root instead of parent, keeping
        // the value handed to bind the same whether or not it gets attached.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; the one-argument inflate
            // always passes false, so it never gets here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id tracks the view currently being looked up, and a break leaves it on the first missing
        // one. With the eleven earlier views present and viewpager absent, id ends as
        // R.id.viewpager; with ll_adv absent, the eight lookups after it are skipped.
        missingId: {
            id = R.id.giv_main_status;
            // findChildViewById is generic over View, so the found view's class is checked at this
            // assignment; a view with this ID that is not a GifImageView throws ClassCastException
            // here instead of being reported as missing.
            GifImageView givMainStatus = ViewBindings.findChildViewById(rootView, id);
            if (givMainStatus == null) {
                break missingId;
            }

            id = R.id.iv_icon_lefttop;
            ImageView ivIconLefttop = ViewBindings.findChildViewById(rootView, id);
            if (ivIconLefttop == null) {
                break missingId;
            }

            id = R.id.iv_icon_righttop;
            ImageView ivIconRighttop = ViewBindings.findChildViewById(rootView, id);
            if (ivIconRighttop == null) {
                break missingId;
            }

            id = R.id.ll_adv;
            LinearLayout llAdv = ViewBindings.findChildViewById(rootView, id);
            if (llAdv == null) {
                break missingId;
            }

            id = R.id.ll_mode_switch;
            LinearLayout llModeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (llModeSwitch == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.sp_index;
            // The same assignment check applies: a view under sp_index that is not a ScrollPoints
            // fails with ClassCastException, not with the missing-view message.
            ScrollPoints spIndex = ViewBindings.findChildViewById(rootView, id);
            if (spIndex == null) {
                break missingId;
            }

            id = R.id.tv_left_time;
            TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftTime == null) {
                break missingId;
            }

            id = R.id.tv_mode_smart;
            TextView tvModeSmart = ViewBindings.findChildViewById(rootView, id);
            if (tvModeSmart == null) {
                break missingId;
            }

            id = R.id.tv_mode_standard;
            TextView tvModeStandard = ViewBindings.findChildViewById(rootView, id);
            if (tvModeStandard == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.viewpager;
            // Last lookup; only when this succeeds is every field ready to build the holder.
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all twelve children were found, and
            // throws ClassCastException if it is another kind of view.
            return new FragmentHomeBinding((RelativeLayout) rootView, givMainStatus, ivIconLefttop,
                    ivIconRighttop, llAdv, llModeSwitch, rlTitle, spIndex, tvLeftTime,
                    tvModeSmart, tvModeStandard, tvStart, viewpager);
        }
        // getResourceName maps the recorded ID to its package:type/entry name, so the message ends
        // with an entry such as id/tv_start.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
