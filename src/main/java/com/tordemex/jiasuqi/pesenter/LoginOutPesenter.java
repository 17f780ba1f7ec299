/*
 * Sends the log-out and verification-code requests through ServiceApi and turns each reply into a
 * view call. A reply code of 100 counts as success, and any other code shows the server's message.
 * The loading indicator is hidden in onComplete or onError, never in onNext.
 */
package com.tordemex.jiasuqi.pesenter;

import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.ResponseCode;
import com.tordemex.jiasuqi.pesenter.base.IPesenterPool;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.angrycode.web.LogUtils;

public class LoginOutPesenter extends BasePesenter<IViewPool.ILoginOutView> implements IPesenterPool.ILoginOutPresenter {

    public LoginOutPesenter(IViewPool.ILoginOutView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void loginOut(Map params) {
        ServiceApi.getInstance().
                loginOut(params)
                .subscribe(new Observer<ResponseCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseCode codes) {
                        if (codes.getCode() == 100) {
                            mView.loginOutSuc();
                        } else {
                            mView.showMessage(codes.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The raw exception message is shown here, whereas getCode shows a fixed
                        // retry text.
                        mView.showMessage(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }


    @Override
    public void getCode(Map params) {
        ServiceApi.getInstance().
                sendCode(params)
                .subscribe(new Observer<ResponseCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseCode rsp) {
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
}
