/*
 * Binds the fragment_me layout, a RelativeLayout root with twenty-two required children: sixteen
 * plain views and six included sub-layouts, each wrapped in its own binding class. Callers inflate
 * through inflate or pass an existing tree to bind; either way bind resolves the children in a
 * fixed order, hands each included sub-layout's root to that sub-layout's own bind, and only then
 * builds the holder. The first missing view aborts the whole bind with an exception naming it, so
 * a FragmentMeBinding is never handed out partly filled.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordemex.jiasuqi.R;

public final class FragmentMeBinding implements ViewBinding {
    /**
     * Top of the layout, returned by getRoot; every field below was found beneath it by bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final LinearLayout llGift;

    @NonNull
    public final LinearLayout llMeHelp;

    @NonNull
    public final RelativeLayout llMeTop1;

    @NonNull
    public final RelativeLayout llMeTop2;

    /**
     * Holds a binding object rather than a view: the result of ItemMeAboutusBinding.bind applied
     * to the view found under rl_about_us. The other fields typed as ItemMe…Binding follow the
     * same pattern for their own IDs.
     */
    @NonNull
    public final ItemMeAboutusBinding rlAboutUs;

    @NonNull
    public final ItemMeFuwixieyiBinding rlFuwuxieyi;

    @NonNull
    public final ItemMeZaixinabangzhuBinding rlHelp;

    @NonNull
    public final ItemMeLianxikefuBinding rlLianxikefu;

    @NonNull
    public final RelativeLayout rlMe;

    @NonNull
    public final RelativeLayout rlMeInfo;

    @NonNull
    public final ItemMeYinsixieyiBinding rlPrivatePolicy;

    @NonNull
    public final ItemMeBanbenxinxiBinding rlVersion;

    @NonNull
    public final TextView tvDaoqishijian;

    @NonNull
    public final TextView tvGift;

    @NonNull
    public final TextView tvKaitonghuiyuan;

    @NonNull
    public final TextView tvLoginOut;

    @NonNull
    public final TextView tvMeUid;

    @NonNull
    public final TextView tvMeZhuxiao;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUuid;

    /**
     * Private, so bind is the only creator; it supplies the six nested bindings already built,
     * along with the sixteen views it has checked for null.
     */
    private FragmentMeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhoto,
            @NonNull LinearLayout llGift, @NonNull LinearLayout llMeHelp,
            @NonNull RelativeLayout llMeTop1, @NonNull RelativeLayout llMeTop2,
            @NonNull ItemMeAboutusBinding rlAboutUs, @NonNull ItemMeFuwixieyiBinding rlFuwuxieyi,
            @NonNull ItemMeZaixinabangzhuBinding rlHelp,
            @NonNull ItemMeLianxikefuBinding rlLianxikefu, @NonNull RelativeLayout rlMe,
            @NonNull RelativeLayout rlMeInfo, @NonNull ItemMeYinsixieyiBinding rlPrivatePolicy,
            @NonNull ItemMeBanbenxinxiBinding rlVersion, @NonNull TextView tvDaoqishijian,
            @NonNull TextView tvGift, @NonNull TextView tvKaitonghuiyuan,
            @NonNull TextView tvLoginOut, @NonNull TextView tvMeUid, @NonNull TextView tvMeZhuxiao,
            @NonNull TextView tvMobile, @NonNull TextView tvTitle, @NonNull TextView tvUuid) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.llGift = llGift;
        this.llMeHelp = llMeHelp;
        this.llMeTop1 = llMeTop1;
        this.llMeTop2 = llMeTop2;
        this.rlAboutUs = rlAboutUs;
        this.rlFuwuxieyi = rlFuwuxieyi;
        this.rlHelp = rlHelp;
        this.rlLianxikefu = rlLianxikefu;
        this.rlMe = rlMe;
        this.rlMeInfo = rlMeInfo;
        this.rlPrivatePolicy = rlPrivatePolicy;
        this.rlVersion = rlVersion;
        this.tvDaoqishijian = tvDaoqishijian;
        this.tvGift = tvGift;
        this.tvKaitonghuiyuan = tvKaitonghuiyuan;
        this.tvLoginOut = tvLoginOut;
        this.tvMeUid = tvMeUid;
        this.tvMeZhuxiao = tvMeZhuxiao;
        this.tvMobile = tvMobile;
        this.tvTitle = tvTitle;
        this.tvUuid = tvUuid;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and never attaches, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the fragment_me root itself; with true it would
        // return parent, which bind cannot use as this layout's root.
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first stores its ID in id, so breaking out leaves id naming the first view
        // not found. With rl_help absent, id ends as R.id.rl_help, and neither a nested bind for
        // it nor any lookup after it runs.
        missingId: {
            id = R.id.iv_photo;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.ll_gift;
            LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
            if (llGift == null) {
                break missingId;
            }

            id = R.id.ll_me_help;
            LinearLayout llMeHelp = ViewBindings.findChildViewById(rootView, id);
            if (llMeHelp == null) {
                break missingId;
            }

            id = R.id.ll_me_top_1;
            // Looked up as a RelativeLayout; a view of another class under ll_me_top_1 throws
            // ClassCastException at this assignment rather than reaching the missing-view message.
            RelativeLayout llMeTop1 = ViewBindings.findChildViewById(rootView, id);
            if (llMeTop1 == null) {
                break missingId;
            }

            id = R.id.ll_me_top_2;
            RelativeLayout llMeTop2 = ViewBindings.findChildViewById(rootView, id);
            if (llMeTop2 == null) {
                break missingId;
            }

            id = R.id.rl_about_us;
            // Typed as plain View because only the included sub-layout's root is needed here; the
            // found view is passed whole to the nested binding's bind on the next step.
            View rlAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (rlAboutUs == null) {
                break missingId;
            }
            // Runs before the next lookup. Any exception from the nested bind is not caught here,
            // so it leaves this method directly and skips the remaining lookups; the missing-ID
            // message below covers only views this method itself fails to find.
            ItemMeAboutusBinding binding_rlAboutUs = ItemMeAboutusBinding.bind(rlAboutUs);

            id = R.id.rl_fuwuxieyi;
            View rlFuwuxieyi = ViewBindings.findChildViewById(rootView, id);
            if (rlFuwuxieyi == null) {
                break missingId;
            }
            // Same two steps as rl_about_us: check that the include's root exists, then wrap it in
            // its own binding class.
            ItemMeFuwixieyiBinding binding_rlFuwuxieyi = ItemMeFuwixieyiBinding.bind(rlFuwuxieyi);

            id = R.id.rl_help;
            View rlHelp = ViewBindings.findChildViewById(rootView, id);
            if (rlHelp == null) {
                break missingId;
            }
            ItemMeZaixinabangzhuBinding binding_rlHelp = ItemMeZaixinabangzhuBinding.bind(rlHelp);

            id = R.id.rl_lianxikefu;
            View rlLianxikefu = ViewBindings.findChildViewById(rootView, id);
            if (rlLianxikefu == null) {
                break missingId;
            }
            ItemMeLianxikefuBinding binding_rlLianxikefu = ItemMeLianxikefuBinding.bind(rlLianxikefu);

            id = R.id.rl_me;
            RelativeLayout rlMe = ViewBindings.findChildViewById(rootView, id);
            if (rlMe == null) {
                break missingId;
            }

            id = R.id.rl_me_info;
            RelativeLayout rlMeInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlMeInfo == null) {
                break missingId;
            }

            id = R.id.rl_private_policy;
            View rlPrivatePolicy = ViewBindings.findChildViewById(rootView, id);
            if (rlPrivatePolicy == null) {
                break missingId;
            }
            // The private-policy include is found and wrapped the same way; the field name and
            // binding class name differ, so match them by ID rl_private_policy.
            ItemMeYinsixieyiBinding binding_rlPrivatePolicy = ItemMeYinsixieyiBinding.bind(rlPrivatePolicy);

            id = R.id.rl_version;
            View rlVersion = ViewBindings.findChildViewById(rootView, id);
            if (rlVersion == null) {
                break missingId;
            }
            // Last of the six nested bindings; the lookups after it are plain TextViews.
            ItemMeBanbenxinxiBinding binding_rlVersion = ItemMeBanbenxinxiBinding.bind(rlVersion);

            id = R.id.tv_daoqishijian;
            TextView tvDaoqishijian = ViewBindings.findChildViewById(rootView, id);
            if (tvDaoqishijian == null) {
                break missingId;
            }

            id = R.id.tv_gift;
            TextView tvGift = ViewBindings.findChildViewById(rootView, id);
            if (tvGift == null) {
                break missingId;
            }

            id = R.id.tv_kaitonghuiyuan;
            TextView tvKaitonghuiyuan = ViewBindings.findChildViewById(rootView, id);
            if (tvKaitonghuiyuan == null) {
                break missingId;
            }

            id = R.id.tv_login_out;
            TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginOut == null) {
                break missingId;
            }

            id = R.id.tv_me_uid;
            TextView tvMeUid = ViewBindings.findChildViewById(rootView, id);
            if (tvMeUid == null) {
                break missingId;
            }

            id = R.id.tv_me_zhuxiao;
            TextView tvMeZhuxiao = ViewBindings.findChildViewById(rootView, id);
            if (tvMeZhuxiao == null) {
                break missingId;
            }

            id = R.id.tv_mobile;
            TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }

            // Found anywhere beneath the root, so this tv_title lookup uses the same
            // findChildViewById search as every other ID here.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_uuid;
            TextView tvUuid = ViewBindings.findChildViewById(rootView, id);
            if (tvUuid == null) {
                // Reached only if all twenty-one earlier lookups and the six nested binds
                // succeeded.
                break missingId;
            }

            // The root is cast to RelativeLayout only once every child and nested binding exists,
            // so a root of another type fails here with ClassCastException.
            return new FragmentMeBinding((RelativeLayout) rootView, ivPhoto, llGift, llMeHelp,
                    llMeTop1, llMeTop2, binding_rlAboutUs, binding_rlFuwuxieyi,
                    binding_rlHelp, binding_rlLianxikefu, rlMe, rlMeInfo,
                    binding_rlPrivatePolicy, binding_rlVersion, tvDaoqishijian, tvGift,
                    tvKaitonghuiyuan, tvLoginOut, tvMeUid, tvMeZhuxiao, tvMobile, tvTitle,
                    tvUuid);
        }
        // Only a break reaches this line; the NullPointerException message ends with the missing
        // view's resource name, for example id/tv_mobile.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
