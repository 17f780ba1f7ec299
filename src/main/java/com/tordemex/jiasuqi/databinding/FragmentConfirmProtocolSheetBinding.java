/*
 * Inflates fragment_confirm_protocol_sheet and exposes its title, content text and the cancel and
 * confirm buttons as typed fields. Either inflate overload ends in bind, which finds the four
 * views in a fixed order and throws a NullPointerException naming the first missing ID. The root
 * must be a LinearLayout, because bind casts it.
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

/**
 * Each public field is assigned once in the private constructor and never reassigned.
 */
public final class FragmentConfirmProtocolSheetBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, after each of the four views has been confirmed to exist.
     */
    private FragmentConfirmProtocolSheetBinding(@NonNull LinearLayout rootView,
                                                @NonNull Button btnCancel,
                                                @NonNull Button btnConfirm, @NonNull TextView tvContent,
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
    public static FragmentConfirmProtocolSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmProtocolSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the root's layout params resolve while keeping
        // the returned view as the sheet root, which bind needs in order to cast it to
        // LinearLayout.
        View root = inflater.inflate(R.layout.fragment_confirm_protocol_sheet, parent, false);
        // A true flag calls addView on parent, so a parent is required whenever attaching is
        // requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmProtocolSheetBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the error path after the block can name it.
        int id;
        missingId:
        {
            // Checked first, so if btn_cancel is absent the other three views are never searched
            // and the error names btn_cancel.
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

            // All four lookups succeeded at this point, so no null reaches the constructor.
            return new FragmentConfirmProtocolSheetBinding((LinearLayout) rootView, btnCancel,
                    btnConfirm, tvContent, tvTitle);
        }
        // Converts the failing numeric ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
