/*
 * Defines the callbacks each screen's view offers to its presenter, nested under one holder
 * interface. IBaseView gives every view navigation by activity class, message display by text or
 * string resource id, and a Context. The screen interfaces add the result callbacks their
 * presenters call.
 */
package com.tordemex.jiasuqi.pesenter.base;

import android.content.Context;

import com.tordemex.jiasuqi.entity.AcquireV3Res;
import com.tordemex.jiasuqi.entity.AdvInfo;
import com.tordemex.jiasuqi.entity.LaunchImg;
import com.tordemex.jiasuqi.ui.activity.BaseActivity;

import java.util.List;
import java.util.Map;

public interface IViewPool {
    public interface IBaseView {
        /**
         * MainPesenter.preConnect passes false for isClose when sending the user to LoginActivity.
         */
        void actionTo(Class<? extends BaseActivity> cls, boolean isClose);

        void showMessage(String msg);

        void showMessage(int strRes);

        Context getAContext();

    }

    public interface IInitView extends IBaseView {
        void next();

        void resCidListener(String msg);

        void init();

        Map<String, String> getInfo();

        void resImg(List<LaunchImg> launchImgList,boolean debug);

        void resImgFail(boolean enterApp);

        void setErrorMsg(int error);
        void setErrorMsg(String error);

    }

    public interface ILoginView extends IBaseView {
        void doLoginSuc();

        void hideLoading();

        void doSendSuc();


        Map<String, String> getMap();

        Map<String, String> getTel();

        void setErrorMsg(String error);


    }

    public interface ILoginOutView extends IBaseView {
        void loginOutSuc();

        void hideLoading();

        void doSendSuc();
    }

    /**
     * Driven by MainPesenter. startVPNError receives a readable reason, and onSuccessAcquire
     * receives the data of an acquire response with code 100. returnTime gets the expiry, and
     * showAD gets the image string from initPage.
     */
    public interface IMainView extends IBaseView {
        void startVPNError(String error);

        void onConnectView();

        void onErrorAcquire();

        void onSuccessAdvInfo(List<AdvInfo> result);

        void onSuccessAcquire(AcquireV3Res.AcquireV3 acquireV3);

        void returnTime(long time);

        void showAD(String url);
    }


    /**
     * MePesenter.requestExpire feeds returnTime.
     */
    public interface IMeView extends IBaseView {
        void returnTime(long time);
    }

    /**
     * Has the same first five callbacks as IMainView, without returnTime and showAD.
     */
    public interface IAccelerateView extends IBaseView {
        void startVPNError(String error);

        void onConnectView();

        void onErrorAcquire();

        void onSuccessAdvInfo(List<AdvInfo> result);

        void onSuccessAcquire(AcquireV3Res.AcquireV3 acquireV3);

    }



}
