/*
 * Binds the fragment_confirm_protocol layout, a LinearLayout root holding cancel and confirm
 * buttons plus title and content text views, into one holder with a non-null field for each.
 * Inflating goes through inflate and then bind, and an already inflated tree can go directly to
 * bind. bind checks each of the four views in turn and either returns the complete holder or
 * throws naming the first view it could not find.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class FragmentConfirmProtocolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private FragmentConfirmProtocolBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that leaves the root detached and gives it no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmProtocolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return the layout's root, not parent; parent is
        // used only to build matching layout params.
        View root = inflater.inflate(R.layout.fragment_confirm_protocol, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflating, and it needs a non-null parent whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmProtocolBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step records its ID in id and searches for it; the first null result breaks out
        // with id still set. With btn_cancel and btn_confirm present but tv_content missing, id
        // ends as R.id.tv_content and tv_title is not checked.
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only now, so a root of another type fails with
            // ClassCastException after the children were all found.
            return new FragmentConfirmProtocolBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    tvContent, tvTitle);
        }
        // Converts the recorded ID to its resource name so the NullPointerException message says
        // which view was missing, such as one ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
