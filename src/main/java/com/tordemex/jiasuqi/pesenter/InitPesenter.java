/*
 * Runs the start-up calls: registering the device info to get a cid, and fetching launch images.
 * request sends the view's info map to ServiceApi.install, stores the returned cid in prefs, and
 * then tells the view to move on. requestLaunchImg reports either the image list or a failure.
 * Both tie their subscriptions to the base class's disposable container, so onDestroy cancels
 * them.
 */
package com.tordemex.jiasuqi.pesenter;

import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.Basics;
import com.tordemex.jiasuqi.entity.LaunchImg;
import com.tordemex.jiasuqi.pesenter.base.IPesenterPool;
import com.tordemex.jiasuqi.pesenter.base.IViewPool;
import com.tordemex.jiasuqi.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public class InitPesenter extends BasePesenter<IViewPool.IInitView> implements IPesenterPool.IInitialisePesenter {

    public InitPesenter(IViewPool.IInitView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * 初始化
     */
    @Override
    public void request() {
        // Without an "imei" entry no request is sent, and the view gets error 2 straight away.
        if (mView.getInfo().get("imei") == null) {
            //获取AndroidID失败
            mView.setErrorMsg(2);
            return;
        }
        ServiceApi.getInstance()
                .install(mView.getInfo())
                .subscribe(new Observer<Basics>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Basics basics) {
                        Logger.e("INSTALL", "cid=" + basics.getCid());
                        // The view may have been destroyed while the request was in flight.
                        if (mView == null) {
                            return;
                        }
                        // An empty cid counts as a failure and gives error 2, the same as a
                        // missing body.
                        if (basics == null || "".equals(basics.getCid())) {
                            mView.setErrorMsg(2);
                        } else {
                            // cid is saved before next() so that screens opened by next() can
                            // already read it through getCid or addLoginParam.
                            prefs.putString("cid", basics.getCid());
                            mView.next();
                            mView.resCidListener(basics.getCid());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Error 1 marks connection trouble: a refused connection, a timeout or an
                        // unknown host. Any other exception, such as a parse error, gives error 2.
                        if (e instanceof ConnectException
                                || e instanceof SocketTimeoutException
                                || e instanceof UnknownHostException) {
                            mView.setErrorMsg(1);
                        } else {
                            mView.setErrorMsg(2);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestLaunchImg(final boolean isFormSplash) {
        ServiceApi.getInstance().getLaunchImg(new HashMap<>()).subscribe(new Observer<List<LaunchImg>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<LaunchImg> launchImgs) {
                // A null or empty list is treated the same as a failed request.
                if (launchImgs != null && launchImgs.size() > 0) {
                    mView.resImg(launchImgs, isFormSplash);
                } else {
                    mView.resImgFail(isFormSplash);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.resImgFail(isFormSplash);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
