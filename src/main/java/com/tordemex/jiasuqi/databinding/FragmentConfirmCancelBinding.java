/*
 * Wraps the fragment_confirm_cancel layout, exposing its cancel and confirm buttons and its title
 * and content text views as non-null fields of one immutable holder. A caller either inflates the
 * layout through inflate, which forwards to bind, or passes an already-built view straight to
 * bind. bind resolves all four views before constructing the holder, so a partly bound instance
 * cannot exist.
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

public final class FragmentConfirmCancelBinding implements ViewBinding {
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

    /**
     * Private, so bind is the only place an instance is created, and every argument has passed a
     * null check there.
     */
    private FragmentConfirmCancelBinding(@NonNull LinearLayout rootView,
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
    public static FragmentConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and attachToParent false:
        // the returned root has no parent and no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself; any attaching
        // happens on the next lines, so bind receives the same root either way.
        View root = inflater.inflate(R.layout.fragment_confirm_cancel, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true makes this line throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmCancelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order cancel, confirm, content, title, and id is overwritten before
        // each one. After a break it holds only the first missing ID, so if both buttons are
        // absent the message names btn_cancel alone.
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

            // All four children exist at this point; the cast throws ClassCastException if the
            // root view is not a LinearLayout.
            return new FragmentConfirmCancelBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    tvContent, tvTitle);
        }
        // Reached only through a break; the message carries the missing view's full resource name,
        // for example one ending in id/btn_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
