/*
 * Inflates layout_setting_item and binds its arrow image and the title and value text views to
 * typed fields on a RelativeLayout root. Both inflate overloads end in bind, which looks up the
 * three IDs in a fixed order and builds the binding only when all are present, otherwise throwing
 * a NullPointerException with the missing resource name.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class LayoutSettingItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming view to RelativeLayout, so the layout root must
     * keep that type.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValue;

    /**
     * Called only by bind, after it has confirmed all three views exist.
     */
    private LayoutSettingItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
                                     @NonNull TextView tvTitle, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent resolve the root's layout params while
        // keeping the item root as the value passed to bind.
        View root = inflater.inflate(R.layout.layout_setting_item, parent, false);
        // Attaching uses parent directly, so a null parent is only acceptable when the flag is
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSettingItemBinding bind(@NonNull View rootView) {
        // Remembers the ID currently being looked up, which the error path reports after an early
        // break.
        int id;
        missingId:
        {
            // Lookups run arrow, title, value; with tv_title and tv_value both missing, the
            // message names tv_title, the earlier of the two.
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // All three lookups succeeded, so no null reaches the constructor.
            return new LayoutSettingItemBinding((RelativeLayout) rootView, ivArrow, tvTitle,
                    tvValue);
        }
        // Turns the numeric ID into its package:type/name resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
