/*
 * Gives every presenter shared access to the login state kept in PreferencesUtils, plus a
 * CompositeDisposable that holds its RxJava subscriptions. Subclass callbacks call addDisposable
 * in onSubscribe so that onDestroy can cancel them. They read and write the cid, sid and uid keys
 * through the helpers here. The constructor uses the view only to build prefs and does not store
 * it, so each subclass assigns mView itself after calling super.
 */
package com.tordemex.jiasuqi.pesenter;

import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.pesenter.base.IPesenterPool;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;
import com.tordemex.jiasuqi.ui.activity.LoginActivity;
import com.tordemex.jiasuqi.util.PreferencesUtils;
import com.tordemex.jiasuqi.util.RxBus;
import com.tordemex.jiasuqi.util.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Presenter基类，定义一些共有方法。
 */

public class BasePesenter<T extends IViewPool.IBaseView> implements IPesenterPool.IBasePesenter {
    protected T mView;
    protected CompositeDisposable mDisposable = new CompositeDisposable();
    protected PreferencesUtils prefs;

    /**
     * Private, so no presenter can exist without a view to supply the context for prefs.
     */
    private BasePesenter() {
    }

    public BasePesenter(T mView) {
        this.prefs = new PreferencesUtils(mView.getAContext());
    }

    /**
     * Overwrites any cid, sid or uid already in the map with the stored values, which are empty
     * strings when nothing is stored. It returns the same map for chaining.
     */
    protected Map<String, String> addLoginParam(Map<String, String> map) {
        String cid = prefs.getString("cid", "");
        String sid = prefs.getString("sid", "");
        String uid = prefs.getString("uid", "");
        map.put("cid", cid);
        map.put("sid", sid);
        map.put("uid", uid);
        return map;
    }

    protected Map<String, String> addCid(Map<String, String> map) {
        String cid = prefs.getString("cid", "");
        map.put("cid", cid);
        return map;
    }

    /**
     * 管理Subscription 防止RxJava 内存泄漏
     */
    @Override
    public void addDisposable(Disposable disposable) {
        // Null or already disposed subscriptions are skipped, since there is nothing left to
        // cancel.
        if (disposable != null && !disposable.isDisposed()) {
            mDisposable.add(disposable);
        }
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        // CompositeDisposable.remove also disposes what it removes, so this cancels the
        // subscription as well as forgetting it.
        if (disposable != null && !disposable.isDisposed()) {
            mDisposable.remove(disposable);
        }
    }

    @Override
    public void onDestroy() {
        //Pesenter与View解绑之前，Pesenter取消订阅关系，释放资源
        if (mDisposable != null) {
            mDisposable.clear();
        }
        // After this both fields are null, so the presenter cannot be reused and a new instance is
        // needed.
        mDisposable = null;
        mView = null;
    }

    /**
     * Code -1 clears the session, broadcasts a logout event and sends the view to LoginActivity,
     * then returns true so the caller stops handling the reply. Any other code, such as 100,
     * returns false and does nothing.
     */
    protected boolean codeLogin(int code) {
        if (code == -1) {
            logout();
            RxBus.getInstance().send(UserEvent.logoutEvent());
            mView.actionTo(LoginActivity.class, false);
            return true;
        }
        return false;
    }

    /**
     * cid is kept, so the device stays registered while isLogin turns false.
     */
    protected void logout() {
        prefs.remove("uid");
        prefs.remove("sid");
        prefs.remove("mask_mobile_num");
        prefs.remove("login_time");
    }

    protected boolean isLogin() {
        return !Util.isBlank(getUid());
    }

    protected String getUid() {
        return prefs.getString("uid", "");
    }

    protected String getCid() {
        return prefs.getString("cid", "");
    }

    public void setCid(String cid) {
        prefs.putString("cid", cid);
    }

    protected String getSid() {
        return prefs.getString("sid", "");
    }
}
