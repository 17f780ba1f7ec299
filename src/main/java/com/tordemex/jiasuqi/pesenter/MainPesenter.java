/*
 * Presenter for the main screen that turns user actions and screen start-up into ServiceApi calls
 * and hands the parsed results back to the IMainView. Each request method first checks the uid,
 * the login state or a stored day stamp. It then builds an ArrayMap through the base class helpers
 * (addCid or addLoginParam), subscribes an RxJava Observer and forwards the response fields to the
 * view. State shared between calls lives in prefs: AD_LAST_SHOW_DAY records the day an ad was
 * shown, and AD_LAST_IP_DAY limits the subnet list download to once per day. preConnect does no
 * network call; it only checks connectivity and login before asking the view to connect.
 */
package com.tordemex.jiasuqi.pesenter;

import androidx.collection.ArrayMap;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.AcquireV3Res;
import com.tordemex.jiasuqi.entity.AdvInfo;
import com.tordemex.jiasuqi.entity.CiplistRes;
import com.tordemex.jiasuqi.entity.InitPageRsp;
import com.tordemex.jiasuqi.entity.ObjInfo;
import com.tordemex.jiasuqi.entity.UserTime;
import com.tordemex.jiasuqi.entity.Version;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.pesenter.base.IPesenterPool;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;
import com.tordemex.jiasuqi.ui.AppApplication;
import com.tordemex.jiasuqi.ui.activity.LoginActivity;
import com.tordemex.jiasuqi.util.NetworkHelper;
import com.tordemex.jiasuqi.util.RxBus;
import com.tordemex.jiasuqi.util.ToastUtil;
import com.tordemex.jiasuqi.util.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import net.angrycode.web.LogUtils;
import net.ellarex.gogo.Acl;

public class MainPesenter extends BasePesenter<IViewPool.IMainView> implements IPesenterPool.IMainPesenter {


    /**
     * The view goes to the base constructor and is also assigned to mView here; every callback
     * below reads mView directly.
     */
    public MainPesenter(IViewPool.IMainView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * An absent uid, whether null or the empty string, ends the method before any request. The day
     * is read before subscribing, so the AD_LAST_SHOW_DAY stamp is the day the request started,
     * even if the response arrives later.
     */
    @Override
    public void initPage() {
        String uid = getUid();
        if (uid == null || "".equals(uid)) {
            return;
        }
        final int today = Util.getDay();
        String cid = getCid();
        String sid = getSid();
        ServiceApi.getInstance().initPage(cid, sid, uid).subscribe(new Observer<InitPageRsp>() {
            @Override public void onSubscribe(Disposable d) {
                // Registers the subscription with the base class through addDisposable.
                addDisposable(d);
            }

            @Override public void onNext(InitPageRsp res) {
                // An open value below 1, such as 0, means no ad: neither the day stamp nor showAD
                // is touched.
                if(res.getOpen()<1){
                    return;
                }
                prefs.putInt("AD_LAST_SHOW_DAY", today);
                mView.showAD(res.getImg());
            }

            // Failures are only logged; the view is not told.
            @Override public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override public void onComplete() {

            }
        });


    }



    @Override
    public void logout() {
        // The base class logout runs first, then a logout UserEvent is broadcast on RxBus so other
        // subscribers can react.
        super.logout();
        RxBus.getInstance().send(UserEvent.logoutEvent());
    }

    @Override
    public void requestExpire() {
        if (!isLogin()) {
            return;
        }
        // The map starts empty and gets its fields from addLoginParam before the call.
        Map<String, String> map = addLoginParam(new ArrayMap<String, String>());
        ServiceApi.getInstance().getExpire(map).subscribe(new Observer<ObjInfo>() {
            @Override public void onSubscribe(Disposable d) {

            }

            @Override public void onNext(ObjInfo result) {
                LogUtils.d(result.toString());
                // The expire value from ObjInfo goes to the view unchanged, as a long.
                mView.returnTime(result.getExpire());
            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onComplete() {

            }
        });
    }

    public void requestUpdateVersion() {
        Map<String, String> map = addCid(new ArrayMap<String, String>());
        ServiceApi.getInstance().aupdate(map).subscribe(new Observer<Version>() {
            @Override public void onSubscribe(Disposable d) {

            }

            @Override public void onNext(Version version) {

            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onComplete() {

            }
        });
    }

    public void preConnect() {
        // The checks run in order, network first and then login, so a user who is both offline and
        // logged out only gets the network message. Each failure shows a toast and passes a string
        // resource reason to startVPNError.
        if (!NetworkHelper.isNetworkConnected(mView.getAContext())) {
            ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
            mView.startVPNError(mView.getAContext().getString(R.string.reason_network));
            return;
        }
        if (!isLogin()) {
            ToastUtil.getInstance().showToast("亲，请登录后进行连接^_^");
            mView.startVPNError(mView.getAContext().getString(R.string.reason_login));
            // Opens LoginActivity, passing false for isClose.
            mView.actionTo(LoginActivity.class, false);
            return;
        }
        // Both checks passed, so the view starts its own connect flow.
        mView.onConnectView();
    }


    public void requestAcquireV3() {
        if (!isLogin()) {
            return;
        }
        Map<String, String> map = addLoginParam(new ArrayMap<String, String>());
        ServiceApi.getInstance().acquireV3(map).subscribe(new Observer<AcquireV3Res>() {

            @Override public void onSubscribe(Disposable d) {

            }

            @Override public void onNext(AcquireV3Res res) {
                // A null response or a missing view ends the callback without touching the view.
                if (res == null) {
                    return;
                }
                if (mView == null) {
                    return;
                }
                // When codeLogin returns true for the code, the view only gets the bare interface
                // reason.
                if (codeLogin(res.getCode())) {
                    mView.startVPNError(mView.getAContext().getString(R.string.reason_interface));
                    return;
                }

                // Only code 100 with non-null data succeeds. Code 100 with null data falls into
                // the failure branch. For any failure the server message is shown unless the code
                // is 101. startVPNError then receives the reason text with the code and message
                // appended without separators, e.g. reason + 102 + msg.
                if (res.getCode() == 100 && res.getData() != null) {
                    mView.onSuccessAcquire(res.getData());
                } else {
                    if(res.getCode()!=101){
                        mView.showMessage(res.getMsg());
                    }

                    mView.startVPNError(mView.getAContext().getString(R.string.reason_interface)+res.getCode()+res.getMsg());
                }

                LogUtils.d("requestAcquire" + res.toString());
            }

            // Transport or parsing errors show a fixed message and call onErrorAcquire instead of
            // startVPNError.
            @Override public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                mView.showMessage("加速异常，稍后再试^_^...");
                mView.onErrorAcquire();
            }

            @Override public void onComplete() {

            }
        });

    }



    public void requestIpList() {
        if (!isLogin()) {
            return;
        }
        Map<String, String> map = addLoginParam(new ArrayMap<String, String>());
        // lastVer is sent as 0 on every request.
        map.put("lastVer", "0");
        // With no stored day the default 0 is used. After a successful fetch, a later call whose
        // day is not past the stored one returns before any request.
        int last = prefs.getInt("AD_LAST_IP_DAY", 0);
        final int today = Util.getDay();

        // fetch the list at most once per day
        if (last >= today) {
            return;
        }
        ServiceApi.getInstance().ipList(map).subscribe(new Observer<CiplistRes>() {


            @Override public void onSubscribe(Disposable d) {

            }

            @Override public void onNext(CiplistRes res) {
                LogUtils.d(res.toString());
                if (res == null || res.getData() == null || res.getData().ipList == null) {
                    return;
                }
                List<String> ipList = res.getData().ipList;
                // The day is stamped only when a non-empty list arrives, so an empty response or
                // an error lets a later call retry on the same day.
                if (ipList != null && ipList.size() > 0) {
                    prefs.putInt("AD_LAST_IP_DAY", today);
                    // Entries are joined one per line, each followed by a newline, e.g. [a, b]
                    // becomes "a\nb\n". The bytes, in the platform default charset, are saved to
                    // Acl.subnetFilePath in the app's private directory.
                    StringBuffer sb = new StringBuffer();
                    for (String s : ipList) {
                        sb.append(s + "\n");
                    }
                    String val = sb.toString();
                    Util.save2PrivateDir(AppApplication.getInstance(), Acl.subnetFilePath, val.getBytes());
                }
            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onComplete() {

            }
        });
    }


    public void requestAdvInfo() {
        // Unlike the other login-based requests here, there is no isLogin check before
        // addLoginParam; position is fixed to index.
        Map<String, String> map = addLoginParam(new ArrayMap<String, String>());
        map.put("position", "index");
        ServiceApi.getInstance().advInfo(map).subscribe(new Observer<List<AdvInfo>>() {
            @Override public void onSubscribe(Disposable d) {

            }

            @Override public void onNext(List<AdvInfo> result) {
                // A null or empty list leaves the view untouched.
                if (result == null || result.size() <= 0) {
                    return;
                }

                if (mView == null) {
                    return;
                }

                mView.onSuccessAdvInfo(result);
            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onComplete() {

            }
        });
    }


    public void startVPN() {

    }


    public void stopVPN() {

    }



    public void requestUserTime() {
        if (!isLogin()) {
            return;
        }
        Map<String, String> map = addLoginParam(new ArrayMap<String, String>());
        ServiceApi.getInstance().userTime(map).subscribe(new Observer<UserTime>() {
            @Override public void onSubscribe(Disposable d) {

            }

            @Override public void onNext(UserTime time) {
                LogUtils.d(time.toString());
                // The time data itself is not passed on; the response is logged and its code
                // handed to codeLogin.
                if (codeLogin(time.getCode())) {
                    return;
                }
            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onComplete() {

            }
        });
    }


    public void stopVpnTime(long time) {
    }

    public void stopVpnTime(long time, boolean success, String reason) {
    }

}
