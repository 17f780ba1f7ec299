/*
 * Inflates item_me_bindmobile and binds its single ImageView and TextView to typed fields on a
 * RelativeLayout root. Both inflate overloads end in bind, which finds the two views in order and
 * throws a NullPointerException naming the first missing ID.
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

public final class ItemMeBindmobileBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to RelativeLayout, so the layout's top
     * element must stay a RelativeLayout.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivFuwuxieyi;

    @NonNull
    public final TextView tvAboutus;

    /**
     * Only bind calls this, after both views have been found non-null.
     */
    private ItemMeBindmobileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFuwuxieyi,
                                    @NonNull TextView tvAboutus) {
        this.rootView = rootView;
        this.ivFuwuxieyi = ivFuwuxieyi;
        this.tvAboutus = tvAboutus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeBindmobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeBindmobileBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left false so that inflate returns the item root itself, which bind then
        // casts and searches.
        View root = inflater.inflate(R.layout.item_me_bindmobile, parent, false);
        // When the flag is true the parent is used directly, so it must not be null then.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeBindmobileBinding bind(@NonNull View rootView) {
        // Holds the ID being searched so the error path can report the one that failed.
        int id;
        missingId:
        {
            // Searched before tv_aboutus, so if both are missing the message names iv_fuwuxieyi.
            id = R.id.iv_fuwuxieyi;
            ImageView ivFuwuxieyi = ViewBindings.findChildViewById(rootView, id);
            if (ivFuwuxieyi == null) {
                break missingId;
            }

            id = R.id.tv_aboutus;
            TextView tvAboutus = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutus == null) {
                break missingId;
            }

            return new ItemMeBindmobileBinding((RelativeLayout) rootView, ivFuwuxieyi, tvAboutus);
        }
        // Turns the failing ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
