/*
 * Binds the activity_login_out layout, giving fields for a Button, an EditText, three ImageViews,
 * a RelativeLayout and three TextViews, all under a RelativeLayout root. inflate builds the tree
 * and passes it to bind. bind looks up the nine ids in order and calls the private constructor
 * only when each lookup returns a view. Any missing id ends the lookups and is raised as a
 * NullPointerException with that id's resource name.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class ActivityLoginOutBinding implements ViewBinding {
    /**
     * Top-level RelativeLayout of the layout. It is a different object from rlHeadview, which is
     * found below it by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btLogin;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackCha;

    @NonNull
    public final RelativeLayout rlHeadview;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView webviewErrImg;

    /**
     * Private. Each argument arrives from bind after a null check.
     */
    private ActivityLoginOutBinding(@NonNull RelativeLayout rootView, @NonNull Button btLogin,
            @NonNull EditText etCode, @NonNull ImageView ivBack, @NonNull ImageView ivBackCha,
            @NonNull RelativeLayout rlHeadview, @NonNull TextView tvCode, @NonNull TextView tvPhone,
            @NonNull TextView tvTitle, @NonNull ImageView webviewErrImg) {
        this.rootView = rootView;
        this.btLogin = btLogin;
        this.etCode = etCode;
        this.ivBack = ivBack;
        this.ivBackCha = ivBackCha;
        this.rlHeadview = rlHeadview;
        this.tvCode = tvCode;
        this.tvPhone = tvPhone;
        this.tvTitle = tvTitle;
        this.webviewErrImg = webviewErrImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach so it returns this layout's root. With attach true it
        // would return the parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_login_out, parent, false);
        // Requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginOutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // bt_login is checked first, so if it is missing, the message names bt_login and no
            // other id is searched.
            id = R.id.bt_login;
            Button btLogin = ViewBindings.findChildViewById(rootView, id);
            if (btLogin == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_back_cha;
            ImageView ivBackCha = ViewBindings.findChildViewById(rootView, id);
            if (ivBackCha == null) {
                break missingId;
            }

            // Looked up like the rest, so the view with this id must be a descendant of the root,
            // not the root itself.
            id = R.id.rl_headview;
            RelativeLayout rlHeadview = ViewBindings.findChildViewById(rootView, id);
            if (rlHeadview == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.webview_err_img;
            ImageView webviewErrImg = ViewBindings.findChildViewById(rootView, id);
            if (webviewErrImg == null) {
                break missingId;
            }

            // Reached only after all nine views were found. The cast needs a RelativeLayout root.
            return new ActivityLoginOutBinding((RelativeLayout) rootView, btLogin, etCode, ivBack, ivBackCha,
                    rlHeadview, tvCode, tvPhone, tvTitle, webviewErrImg);
        }
        // An id unknown to these resources would make getResourceName throw
        // Resources.NotFoundException before the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
