/*
 * Inflates the dialog_mode_select layout and keeps typed references to its ten required child
 * views. These are the global and smart option rows with their texts, the smart tag, the two radio
 * buttons and the close icon, so callers need no repeated lookups. Both inflate overloads pass the
 * new root to bind, which looks up each ID in a fixed order and builds the binding only when every
 * view is found. The first missing view ends the lookup and raises a NullPointerException naming
 * its resource, so the layout XML and these fields must change together.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

/**
 * 模式选择弹窗 - ViewBinding
 */
public final class DialogModeSelectBinding implements ViewBinding {
    /**
     * Root of the inflated layout, handed back by getRoot; bind casts whatever view it receives to
     * LinearLayout, so a layout whose root is another type fails there with a ClassCastException.
     */
    private final LinearLayout rootView;

    // 全局模式项
    @NonNull
    public final RelativeLayout itemGlobal;
    @NonNull
    public final TextView itemGlobalDesc;
    @NonNull
    public final TextView itemGlobalTxt;
    @NonNull
    public final RelativeLayout itemSmart;
    @NonNull
    public final TextView itemSmartDesc;
    @NonNull
    public final TextView itemSmartTag;
    @NonNull
    public final TextView itemSmartTxt;
    // 关闭按钮
    @NonNull
    public final ImageView ivClose;

    // 单选按钮
    @NonNull
    public final RadioButton rbGlobal;
    @NonNull
    public final RadioButton rbSmart;

    /**
     * Private so that instances come only from bind, which has already checked every argument
     * against null before calling here.
     */
    private DialogModeSelectBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout itemGlobal,
            @NonNull TextView itemGlobalDesc,
            @NonNull TextView itemGlobalTxt,
            @NonNull RelativeLayout itemSmart,
            @NonNull TextView itemSmartDesc,
            @NonNull TextView itemSmartTag,
            @NonNull TextView itemSmartTxt,
            @NonNull ImageView iv_close,
            @NonNull RadioButton rbGlobal,
            @NonNull RadioButton rbSmart) {
        this.rootView = rootView;
        this.itemGlobal = itemGlobal;
        this.itemGlobalDesc = itemGlobalDesc;
        this.itemGlobalTxt = itemGlobalTxt;
        this.itemSmart = itemSmart;
        this.itemSmartDesc = itemSmartDesc;
        this.itemSmartTag = itemSmartTag;
        this.itemSmartTxt = itemSmartTxt;
        // The constructor parameter is spelled iv_close but is stored under the field name
        // ivClose, matching the public field callers use.
        this.ivClose = iv_close;
        this.rbGlobal = rbGlobal;
        this.rbSmart = rbSmart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout attributes from the XML have nothing to resolve
        // against, so the caller sizes the view when it is placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root's XML layout params resolve against it, but attaching
        // is left false and done by hand below; with true, inflate would return the parent and
        // bind would search the wrong view.
        View root = inflater.inflate(R.layout.dialog_mode_select, parent, false);
        // A true flag dereferences parent, so callers that ask to attach must pass a non-null
        // ViewGroup.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModeSelectBinding bind(@NonNull View rootView) {
        // Holds the ID currently being searched; after a break it still names the view that was
        // not found, which the error path reports.
        int id;
        // Labeled block used as an early exit: any failed lookup breaks to the code after the
        // block, skipping the remaining lookups and the constructor.
        missingId:
        {
            // Order matters for the error message: if both item_global and rb_smart were absent,
            // the exception would name item_global because it is checked first.
            id = R.id.item_global;
            RelativeLayout itemGlobal =
                    ViewBindings.findChildViewById(rootView, id);
            if (itemGlobal == null) {
                break missingId;
            }

            id = R.id.item_global_desc;
            TextView itemGlobalDesc =
                    ViewBindings.findChildViewById(rootView, id);
            if (itemGlobalDesc == null) {
                break missingId;
            }

            id = R.id.item_global_txt;
            TextView itemGlobalTxt =
                    ViewBindings.findChildViewById(rootView, id);
            if (itemGlobalTxt == null) {
                break missingId;
            }

            id = R.id.item_smart;
            RelativeLayout itemSmart =
                    ViewBindings.findChildViewById(rootView, id);
            if (itemSmart == null) {
                break missingId;
            }

            id = R.id.item_smart_desc;
            TextView itemSmartDesc =
                    ViewBindings.findChildViewById(rootView, id);
            if (itemSmartDesc == null) {
                break missingId;
            }

            id = R.id.item_smart_tag;
            TextView itemSmartTag =
                    ViewBindings.findChildViewById(rootView, id);
            if (itemSmartTag == null) {
                break missingId;
            }

            id = R.id.item_smart_txt;
            TextView itemSmartTxt =
                    ViewBindings.findChildViewById(rootView, id);
            if (itemSmartTxt == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView iv_close =
                    ViewBindings.findChildViewById(rootView, id);
            if (iv_close == null) {
                break missingId;
            }

            id = R.id.rb_global;
            RadioButton rbGlobal =
                    ViewBindings.findChildViewById(rootView, id);
            if (rbGlobal == null) {
                break missingId;
            }

            id = R.id.rb_smart;
            RadioButton rbSmart =
                    ViewBindings.findChildViewById(rootView, id);
            if (rbSmart == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views, so the constructor never
            // sees a null argument.
            return new DialogModeSelectBinding((LinearLayout) rootView, itemGlobal,
                    itemGlobalDesc, itemGlobalTxt, itemSmart, itemSmartDesc,
                    itemSmartTag, itemSmartTxt, iv_close, rbGlobal, rbSmart);
        }
        // getResourceName turns the numeric ID into its full package:type/name form, giving a
        // readable message instead of a bare integer.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
