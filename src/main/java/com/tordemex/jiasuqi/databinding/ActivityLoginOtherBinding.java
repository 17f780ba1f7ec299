/*
 * Binds the activity_login_other layout, whose RelativeLayout root holds eleven views found by id:
 * TextViews, a CheckBox, ImageViews, two EditTexts, a RelativeLayout and a LinearLayout. inflate
 * builds the tree and passes its root to bind, which looks the views up in a fixed order. bind
 * creates the object only once all are present, so every public field is non-null. The first
 * absent id becomes a NullPointerException carrying its resource name, and later ids are not
 * searched. getRoot returns that RelativeLayout.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class ActivityLoginOtherBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a TextView, so the view at bt_getcode only needs to be a TextView or a subclass
     * of it.
     */
    @NonNull
    public final TextView btGetcode;

    @NonNull
    public final CheckBox cbAllCheck;

    @NonNull
    public final ImageView ctAccountAppLogo;

    @NonNull
    public final EditText etTel;

    @NonNull
    public final EditText etYanzhengma;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout llCheck;

    /**
     * Typed as a LinearLayout, and bind assigns the view found at tv_google_login to this type.
     */
    @NonNull
    public final LinearLayout tvGoogleLogin;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final ImageView webviewErrImg;

    /**
     * Only bind builds an instance, passing views it has already checked for null.
     */
    private ActivityLoginOtherBinding(@NonNull RelativeLayout rootView, @NonNull TextView btGetcode,
            @NonNull CheckBox cbAllCheck, @NonNull ImageView ctAccountAppLogo, @NonNull EditText etTel,
            @NonNull EditText etYanzhengma, @NonNull ImageView ivClose, @NonNull RelativeLayout llCheck,
            @NonNull LinearLayout tvGoogleLogin, @NonNull TextView tvLogin, @NonNull TextView tvProtocol,
            @NonNull ImageView webviewErrImg) {
        this.rootView = rootView;
        this.btGetcode = btGetcode;
        this.cbAllCheck = cbAllCheck;
        this.ctAccountAppLogo = ctAccountAppLogo;
        this.etTel = etTel;
        this.etYanzhengma = etYanzhengma;
        this.ivClose = ivClose;
        this.llCheck = llCheck;
        this.tvGoogleLogin = tvGoogleLogin;
        this.tvLogin = tvLogin;
        this.tvProtocol = tvProtocol;
        this.webviewErrImg = webviewErrImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the inflater returns this layout's root, which bind needs, rather
        // than the parent. The parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_login_other, parent, false);
        if (attachToParent) {
            // parent must not be null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginOtherBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Lookups end at the first miss. For example, with et_tel missing, the message names
            // et_tel and the seven ids after it are never looked up.
            id = R.id.bt_getcode;
            TextView btGetcode = ViewBindings.findChildViewById(rootView, id);
            if (btGetcode == null) {
                break missingId;
            }

            id = R.id.cb_all_check;
            CheckBox cbAllCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbAllCheck == null) {
                break missingId;
            }

            id = R.id.ct_account_app_logo;
            ImageView ctAccountAppLogo = ViewBindings.findChildViewById(rootView, id);
            if (ctAccountAppLogo == null) {
                break missingId;
            }

            id = R.id.et_tel;
            EditText etTel = ViewBindings.findChildViewById(rootView, id);
            if (etTel == null) {
                break missingId;
            }

            id = R.id.et_yanzhengma;
            EditText etYanzhengma = ViewBindings.findChildViewById(rootView, id);
            if (etYanzhengma == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_check;
            RelativeLayout llCheck = ViewBindings.findChildViewById(rootView, id);
            if (llCheck == null) {
                break missingId;
            }

            id = R.id.tv_google_login;
            // findChildViewById returns whatever type the variable asks for. A view of another
            // class at this id therefore fails with a ClassCastException on assignment rather than
            // yielding null.
            LinearLayout tvGoogleLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvGoogleLogin == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R.id.webview_err_img;
            ImageView webviewErrImg = ViewBindings.findChildViewById(rootView, id);
            if (webviewErrImg == null) {
                break missingId;
            }

            // The cast needs the root to be a RelativeLayout. A root of another type fails here,
            // after all lookups.
            return new ActivityLoginOtherBinding((RelativeLayout) rootView, btGetcode, cbAllCheck, ctAccountAppLogo,
                    etTel, etYanzhengma, ivClose, llCheck, tvGoogleLogin, tvLogin, tvProtocol, webviewErrImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
