/*
 * Binds the activity_login_code layout, exposing a Toolbar, two TextViews and a
 * VerificationCodeInput under a LinearLayout root. The static inflate methods create the tree from
 * that layout and defer to bind. bind checks the four ids in a fixed order and builds the object
 * only if each one is found below the root. A missing view stops the checks and is reported by its
 * full resource name in a NullPointerException.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.ui.view.VerificationCodeInput;

public final class ActivityLoginCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbarBack;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvTipPhone;

    @NonNull
    public final VerificationCodeInput vciInput;

    /**
     * Private. bind supplies every argument after its null check.
     */
    private ActivityLoginCodeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarBack,
            @NonNull TextView tvTimer, @NonNull TextView tvTipPhone, @NonNull VerificationCodeInput vciInput) {
        this.rootView = rootView;
        this.toolbarBack = toolbarBack;
        this.tvTimer = tvTimer;
        this.tvTipPhone = tvTipPhone;
        this.vciInput = vciInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Keeping attach false makes inflate return the layout root rather than the parent, so
        // bind searches the right tree.
        View root = inflater.inflate(R.layout.activity_login_code, parent, false);
        // addView on a null parent would throw, so this branch needs one.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Only the first failing lookup is reported. With toolbar_back present but tv_timer
            // absent, the message ends in :id/tv_timer, and tv_tip_phone and vci_input are never
            // checked.
            id = R.id.toolbar_back;
            Toolbar toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.tv_tip_phone;
            TextView tvTipPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvTipPhone == null) {
                break missingId;
            }

            id = R.id.vci_input;
            VerificationCodeInput vciInput = ViewBindings.findChildViewById(rootView, id);
            if (vciInput == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root.
            return new ActivityLoginCodeBinding((LinearLayout) rootView, toolbarBack, tvTimer, tvTipPhone, vciInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
