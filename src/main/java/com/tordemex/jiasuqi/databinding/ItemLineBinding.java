/*
 * Inflates item_line and binds its flag image and the two text views, name and connect, to typed
 * fields on a LinearLayout root. The inflate overloads feed bind, which looks up the three IDs in
 * order and throws a NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class ItemLineBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming view to LinearLayout, so the layout root must
     * keep that type.
     */
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivFlag;

    @NonNull
    public final TextView tvConnect;

    @NonNull
    public final TextView tvName;

    /**
     * Reached only from bind once all three child views have been found.
     */
    private ItemLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag,
                            @NonNull TextView tvConnect, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivFlag = ivFlag;
        this.tvConnect = tvConnect;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLineBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root; attaching is done below so bind always
        // receives the item's own root view.
        View root = inflater.inflate(R.layout.item_line, parent, false);
        // A true flag calls addView on parent, so a parent must be passed when attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLineBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress, which names the missing view if the block is
        // left early.
        int id;
        missingId:
        {
            // Checked first, so a missing iv_flag is reported even when later views are also
            // absent.
            id = R.id.iv_flag;
            ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.tv_connect;
            TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvConnect == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemLineBinding((LinearLayout) rootView, ivFlag, tvConnect, tvName);
        }
        // Converts the numeric ID to its resource name for a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
