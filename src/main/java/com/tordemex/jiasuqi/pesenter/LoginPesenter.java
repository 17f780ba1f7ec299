/*
 * Drives the login screen: requesting a verification code for the number the view supplies, and
 * submitting the login form. On a successful login it stores sid, uid, the masked number and the
 * login time in prefs, which the base class's isLogin and addLoginParam later read. It then
 * broadcasts a login event and opens HomeActivity. cid is not set here; it comes from the install
 * call in InitPesenter.
 */
package com.tordemex.jiasuqi.pesenter;

import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.LoginRsp;
import com.tordemex.jiasuqi.entity.ResponseCode;
import com.tordemex.jiasuqi.event.UserEvent;
import com.tordemex.jiasuqi.pesenter.base.IPesenterPool;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;
import com.tordemex.jiasuqi.ui.activity.HomeActivity;
import com.tordemex.jiasuqi.util.AppTrackUtil;
import com.tordemex.jiasuqi.util.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.angrycode.web.LogUtils;

public class LoginPesenter extends BasePesenter<IViewPool.ILoginView> implements IPesenterPool.ILoginPesenter {

    public LoginPesenter(IViewPool.ILoginView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void doSmsVc() {
        // If getTel returns null, the request stops before anything is sent, leaving the input
        // check to the view.
        Map<String, String> params = mView.getTel();
        if (params == null) {
            return;
        }
        ServiceApi.getInstance()
                .sendCode(params)
                .subscribe(new Observer<ResponseCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseCode rsp) {
                        // Any code other than 100 shows the server's message and leaves the view
                        // waiting for another try. Only 100 reports that the code was sent.
                        if (rsp.getCode() != 100) {
                            mView.showMessage(rsp.getMsg());
                        } else {
                            mView.doSendSuc();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                        mView.showMessage("请求异常,稍后请重试...");
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void doLogin() {
        ServiceApi.getInstance()
                .login(mView.getMap())
                .subscribe(new Observer<LoginRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginRsp rsp) {
                        // Order matters here. prefs are written before the event is sent and
                        // HomeActivity is opened, so listeners and the new screen already see the
                        // new uid and sid; for example, isLogin returns true once uid is stored.
                        if (rsp.getCode() == 100) {
                            prefs.putString("sid", rsp.getSid());
                            prefs.putString("uid", rsp.getUid());
                            prefs.putString("mask_mobile_num", rsp.getMaskMobileNum());
                            prefs.putString("login_time", rsp.getLoginTime());
                            RxBus.getInstance().send(UserEvent.loginEvent());
                            mView.actionTo(HomeActivity.class, true);
                            // Tracking uses the uid from the reply and the view's context.
                            AppTrackUtil.login(mView.getAContext(), rsp.getUid());
                            mView.doLoginSuc();
                        } else {
                            mView.showMessage(rsp.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception text is only logged. The user sees the fixed retry message
                        // after the loading indicator is hidden.
                        LogUtils.e("onError" + e.getMessage());
                        mView.hideLoading();
                        mView.showMessage("请求异常,稍后请重试...");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
