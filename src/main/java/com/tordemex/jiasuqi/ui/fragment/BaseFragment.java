/*
 * Shared base for fragments hosted in a BaseActivity: it keeps the attached context and a
 * PreferencesUtils store, passes navigation and network checks on to the host activity, and shows
 * messages as toasts. Login state lives in preferences under the keys uid, sid and cid. isLogin,
 * the getters and addLoginParam read that state, while logout and codeLogin clear it. onAttach
 * sets both context and prefs, so it must run before any of these helpers are used.
 */
package com.tordemex.jiasuqi.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;
import com.tordemex.jiasuqi.ui.activity.BaseActivity;
import com.tordemex.jiasuqi.ui.activity.LoginActivity;
import com.tordemex.jiasuqi.ui.activity.WebViewActivity;
import com.tordemex.jiasuqi.util.PreferencesUtils;
import com.tordemex.jiasuqi.util.RxBus;
import com.tordemex.jiasuqi.util.ToastUtil;
import com.tordemex.jiasuqi.util.Util;

import java.util.Map;

public class BaseFragment extends Fragment implements IViewPool.IBaseView {

    /**
     * Set in onAttach; the getters below also rebuild prefs from this context if prefs is still
     * null.
     */
    protected Context context;
    protected PreferencesUtils prefs;
    private Dialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.prefs = new PreferencesUtils(context);
    }

    /**
     * The cast requires the host to be a BaseActivity; any other host throws ClassCastException
     * here and in both actionTo overloads.
     */
    public boolean doPreNetworkConnected() {
        BaseActivity activity = (BaseActivity) getActivity();
        return activity.doPreNetworkConnected();
    }

    @Override
    public void actionTo(Class<? extends BaseActivity> targetActivity,
                         boolean finishFrom) {
        ((BaseActivity) getActivity()).actionToChange(targetActivity,
                finishFrom, false);
    }

    /**
     * When needLogin is true, a user who is not logged in is sent to LoginActivity instead, with
     * the same finishFrom. Both paths pass false as the last argument to actionToChange.
     */
    public void actionTo(Class<? extends BaseActivity> targetActivity,
                         boolean finishFrom, boolean needLogin) {
        if(needLogin) {
            if (!isLogin()) {
                actionTo(LoginActivity.class, finishFrom);
                return;
            }
            ((BaseActivity) getActivity()).actionToChange(targetActivity,
                    finishFrom, false);
        }else {
            ((BaseActivity) getActivity()).actionToChange(targetActivity,
                    finishFrom, false);
        }
    }

    @Override
    public void showMessage(int resId) {
        // Resolves the string resource and hands it to the String overload, so both forms end in
        // the same toast.
        showMessage(getResources().getString(resId));
    }

    @Override
    public void showMessage(String content) {
        ToastUtil.getInstance().showToast(content);
    }

    /**
     *  跳转到web浏览器
     */
    public void startWebView(String url,String title) {
        // The page is opened through the url and title extras; the host activity then swaps the
        // default transition for a fade.
        Intent intent=new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        startActivity(intent);
        getActivity().overridePendingTransition(R.animator.fade_in,R.animator.fade_out);
    }

    @Override
    public Context getAContext() {
        return getActivity();
    }

    /**
     * A user counts as logged in only when a non-blank uid is stored; sid and cid are not checked.
     * Each accessor below creates prefs on demand if it is still null.
     */
    protected boolean isLogin(){
        if(prefs==null){
            prefs=new PreferencesUtils(context);
        }
        String uid=prefs.getString("uid","");
        return !Util.isBlank(uid);
    }

    public String getCid(){
        if(prefs==null){
            prefs=new PreferencesUtils(context);
        }
        String cid=prefs.getString("cid","");
        return cid;
    }

    public String getSid(){
        if(prefs==null){
            prefs=new PreferencesUtils(context);
        }
        String sid=prefs.getString("sid","");
        return sid;
    }

    public String getUid(){
        if(prefs==null){
            prefs=new PreferencesUtils(context);
        }
        String uid=prefs.getString("uid","");
        return uid;
    }

    public void setLastVpnTime(long time){
        if(prefs==null){
            prefs=new PreferencesUtils(context);
        }
        prefs.putLong("last_vpn_time",time);
    }

    /**
     * With nothing stored, the current time is returned. A caller computing now minus this value
     * then gets roughly zero elapsed time rather than the time since the epoch.
     */
    public long getLastVpnTime(){
        if(prefs==null){
            prefs=new PreferencesUtils(context);
        }
        return prefs.getLong("last_vpn_time",System.currentTimeMillis());
    }

    /**
     * Once the key is removed, the next getLastVpnTime falls back to the current time again.
     */
    public void clearLastVpnTime(){
        if(prefs==null){
            prefs=new PreferencesUtils(context);
        }
        prefs.remove("last_vpn_time");
    }

    /**
     * Writes into the caller's map and returns the same map, overwriting any existing cid, sid or
     * uid entries. Values that are not stored are sent as empty strings. This uses prefs directly,
     * so it must only be called after onAttach.
     */
    protected Map<String,String> addLoginParam(Map<String,String> param){
        String cid=prefs.getString("cid","");
        String sid=prefs.getString("sid","");
        String uid=prefs.getString("uid","");
        param.put("cid",cid);
        param.put("sid",sid);
        param.put("uid",uid);
        return param;
    }

    protected Map<String,String> addCid(Map<String,String> param){
        String cid=prefs.getString("cid","");
        param.put("cid",cid);
        return param;
    }

    /**
     * Only code -1 is handled. Preferences are cleared first, so isLogin is already false when
     * logout-event subscribers and LoginActivity run. The return value tells the caller whether
     * the code was consumed here.
     */
    protected boolean codeLogin(int code){
        if(code==-1){
            logout();
            RxBus.getInstance().send(UserEvent.logoutEvent());
            actionTo(LoginActivity.class,false);
            return true;
        }
        return false;
    }

    /**
     * Removing uid is what makes isLogin false afterwards. cid and last_vpn_time are kept, so
     * addCid still supplies a cid after logout.
     */
    protected void logout() {
        prefs.remove("uid");
        prefs.remove("sid");
        prefs.remove("mask_mobile_num");
        prefs.remove("login_time");
        prefs.remove("name");
        prefs.remove("email");
    }
}
