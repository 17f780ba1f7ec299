/*
 * Presenter for the profile screen. It logs the user out and fetches the account expiry for
 * display. requestExpire returns early when not logged in and tracks its subscription with
 * addDisposable. It passes the expire value from ObjInfo to IMeView.returnTime and drops errors
 * silently.
 */
package com.tordemex.jiasuqi.pesenter;

import androidx.collection.ArrayMap;

import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.ObjInfo;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.pesenter.base.IPesenterPool;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;
import com.tordemex.jiasuqi.util.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.angrycode.web.LogUtils;

public class MePesenter extends BasePesenter<IViewPool.IMeView> implements IPesenterPool.IMePesenter {


    public MePesenter(IViewPool.IMeView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * The base class logout runs before the logout UserEvent is sent on RxBus.
     */
    @Override public void logout() {
        super.logout();
        RxBus.getInstance().send(UserEvent.logoutEvent());
    }

    public void requestExpire() {
        if (!isLogin()) {
            return;
        }
        // Fields come from addLoginParam applied to an empty map.
        Map<String, String> map = addLoginParam(new ArrayMap<String, String>());
        ServiceApi.getInstance().getExpire(map).subscribe(new Observer<ObjInfo>() {
            @Override public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override public void onNext(ObjInfo result) {
                LogUtils.d(result.toString());
                mView.returnTime(result.getExpire());
            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onComplete() {

            }
        });
    }

}
