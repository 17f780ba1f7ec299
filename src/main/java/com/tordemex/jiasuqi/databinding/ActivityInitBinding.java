/*
 * Binds the activity_init layout, whose LinearLayout root holds an ImageView found by id. bind
 * looks up only that one view. The root is also exposed as rlInitalise, since that field is filled
 * from the root itself rather than by a lookup.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class ActivityInitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Same object as rootView, taken from the root in bind rather than found by id.
     */
    @NonNull
    public final LinearLayout rlInitalise;

    private ActivityInitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull LinearLayout rlInitalise) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.rlInitalise = rlInitalise;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the returned view is this layout's root, not the parent. The parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.activity_init, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInitBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // findChildViewById skips the view it starts from, so a view that is the root itself
            // is taken by casting instead of a search.
            LinearLayout rlInitalise = (LinearLayout) rootView;

            return new ActivityInitBinding((LinearLayout) rootView, ivIcon, rlInitalise);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
