/*
 * Turns a UserInfo into the text and visibility of three text views in the about_me_fragment
 * layout. mapBindings gathers the layout's views into slots, the private constructor passes them
 * to the base class, and a first rebind is requested. mDirtyFlags, guarded by synchronized(this),
 * links the steps: setUser and user property changes set 0x1, invalidateAll sets 0x2, and
 * executeBindings takes and clears the flags, updating the views only when one of those two bits
 * was set.
 */
package com.tordemex.jiasuqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordemex.jiasuqi.R;

public class AboutMeFragmentBindingImpl extends AboutMeFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have IDs but no expressions get slots 6–15; slots 0–5 come from layout tags
        // and, per the constructor, hold the root, tvMobile, tvDaoqishijian, llMeHelp, mboundView4
        // and tvMeUid.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_about_us, 6);
        sViewsWithIds.put(R.id.rl_lianxikefu, 7);
        sViewsWithIds.put(R.id.rl_help, 8);
        sViewsWithIds.put(R.id.rl_fuwuxieyi, 9);
        sViewsWithIds.put(R.id.rl_private_policy, 10);
        sViewsWithIds.put(R.id.rl_version, 11);
        sViewsWithIds.put(R.id.iv_back, 12);
        sViewsWithIds.put(R.id.iv_photo, 13);
        sViewsWithIds.put(R.id.tv_kaitonghuiyuan, 14);
        sViewsWithIds.put(R.id.tv_login_out, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public AboutMeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indexes 0–15, and the array built here feeds the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AboutMeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the user registered in setUser.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , bindings[6] != null ? ItemMeAboutusBinding.bind((android.view.View) bindings[6]) : null
            , bindings[9] != null ? ItemMeFuwixieyiBinding.bind((android.view.View) bindings[9]) : null
            , bindings[8] != null ? ItemMeZaixinabangzhuBinding.bind((android.view.View) bindings[8]) : null
            , bindings[7] != null ? ItemMeLianxikefuBinding.bind((android.view.View) bindings[7]) : null
            , bindings[10] != null ? ItemMeYinsixieyiBinding.bind((android.view.View) bindings[10]) : null
            , bindings[11] != null ? ItemMeBanbenxinxiBinding.bind((android.view.View) bindings[11]) : null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views; setRootTag then marks the
        // root with this binding.
        this.aboutMe.setTag(null);
        this.llMeHelp.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDaoqishijian.setTag(null);
        this.tvMeUid.setTag(null);
        this.tvMobile.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and requests a rebind, so the first pass runs even while the user
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x2, which still lies inside the
                // 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: user
        if (1 == variableId) {
            setUser((com.tordemex.jiasuqi.entity.UserInfo) variable);
        }
        else {
            // Unknown ids are left alone and reported by returning false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.tordemex.jiasuqi.entity.UserInfo User) {
        // Registers the user as observed local field 0, so its property changes reach
        // onFieldChange with id 0; a new user replaces the old registration.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own listeners that variable id 1, the user, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.tordemex.jiasuqi.entity.UserInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as field id 0 sets bit 0x1 and returns true; other field ids return
     * false and leave the flags alone.
     */
    private boolean onChangeUser(com.tordemex.jiasuqi.entity.UserInfo User, int fieldId) {
        // field id 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setUser during this pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long userExpire = 0;
        java.lang.String userUId = null;
        boolean userIsLogin = false;
        boolean userUIDIsEmpty = false;
        com.tordemex.jiasuqi.entity.UserInfo user = mUser;
        int tvDaoqishijianVisibility = 0;
        int tvMeUidVisibility = 0;
        int tvMobileVisibility = 0;

        // 0x3 covers the user bit and the invalidate bit; if neither is set, the views are not
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user the defaults remain (uid null, expire 0, not logged in), so
                // tvMobile and tvMeUid stay visible and tvDaoqishijian is hidden.
                if (user != null) {
                    // read user.UId
                    userUId = user.getUId();
                    // read user.expire
                    userExpire = user.getExpire();
                    // read user.isLogin
                    userIsLogin = user.isLogin();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(userIsLogin) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read user.UId.isEmpty()
                userUIDIsEmpty = (userUId != null) ? userUId.isEmpty() : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(userUIDIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userExpire > 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // user.isLogin ? View.INVISIBLE : View.VISIBLE
            tvMobileVisibility = ((userIsLogin) ? (0x00000004) : (0x00000000));
            // user.UId.isEmpty() ? View.INVISIBLE : View.VISIBLE
            tvMeUidVisibility = ((userUIDIsEmpty) ? (0x00000004) : (0x00000000));
            // user.expire > 0 ? View.VISIBLE : View.INVISIBLE
            tvDaoqishijianVisibility = ((userExpire > 0) ? (0x00000000) : (0x00000004));
        }
        // Example: a set uid, expire 0 and isLogin true show the uid, hide tvMobile and keep
        // tvDaoqishijian invisible; a null uid keeps tvMeUid visible, and only an empty one hides
        // it.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvDaoqishijian.setVisibility(tvDaoqishijianVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMeUid, userUId);
            this.tvMeUid.setVisibility(tvMeUidVisibility);
            this.tvMobile.setVisibility(tvMobileVisibility);

        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
