/*
 * Inflates item_me_setting and binds its two ImageViews to typed fields on a RelativeLayout root.
 * The inflate overloads pass the root to bind, which finds both IDs in order and throws a
 * NullPointerException naming the first one not found.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class ItemMeSettingBinding implements ViewBinding {
    /**
     * Returned by getRoot and produced by casting the view given to bind, so the layout root has
     * to be a RelativeLayout.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGoto;

    @NonNull
    public final ImageView ivVersion;

    /**
     * Private; reached only from bind once both images have been found.
     */
    private ItemMeSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGoto,
                                 @NonNull ImageView ivVersion) {
        this.rootView = rootView;
        this.ivGoto = ivGoto;
        this.ivVersion = ivVersion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeSettingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is manual so the value given to bind
        // is always the item root.
        View root = inflater.inflate(R.layout.item_me_setting, parent, false);
        // A true flag calls addView on parent, so a parent is required whenever attaching is
        // requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeSettingBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that after a break it names the missing view.
        int id;
        missingId:
        {
            // Checked first; if iv_goto is missing, iv_version is never searched.
            id = R.id.iv_goto;
            ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
            if (ivGoto == null) {
                break missingId;
            }

            id = R.id.iv_version;
            ImageView ivVersion = ViewBindings.findChildViewById(rootView, id);
            if (ivVersion == null) {
                break missingId;
            }

            return new ItemMeSettingBinding((RelativeLayout) rootView, ivGoto, ivVersion);
        }
        // Converts the numeric ID into a resource name so the exception is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
