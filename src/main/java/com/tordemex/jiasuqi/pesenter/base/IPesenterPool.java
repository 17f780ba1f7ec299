/*
 * Groups the presenter contracts for the app's screens as nested interfaces. Each one extends
 * IBasePesenter, which has methods to add and remove RxJava Disposables and an onDestroy, so a
 * presenter's subscriptions can be tied to its screen's lifetime.
 */
package com.tordemex.jiasuqi.pesenter.base;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface IPesenterPool {

    public interface IBasePesenter {
        void removeDisposable(Disposable disposable);

        void addDisposable(Disposable disposable);

        void onDestroy();
    }

    public interface IInitialisePesenter extends IBasePesenter {
        void requestLaunchImg(boolean debug);

        void request();


    }


    public interface ILoginPesenter extends IBasePesenter {
        void doLogin();

        void doSmsVc();
    }

    public interface ILoginOutPresenter extends IBasePesenter {
        /**
         * Both methods take a raw Map, so key and value types are not checked by the compiler.
         */
        void loginOut(Map map);

        void getCode(Map map);
    }

    /**
     * MainPesenter implements this contract; its other public request methods are not part of it.
     */
    public interface IMainPesenter extends IBasePesenter {
        void logout();

        void requestExpire();

        void initPage();
    }

    public interface IMePesenter extends IBasePesenter {
        void logout();

        void requestExpire();
    }

    /**
     * MainPesenter defines public methods with all of these names, but it implements
     * IMainPesenter, not this interface.
     */
    public interface IAcceleratePesenter extends IBasePesenter {
        void startVPN();

        void stopVPN();


        void stopVpnTime(long time);

        void stopVpnTime(long time, boolean success, String reason);

        void requestAdvInfo();

        void requestUpdateVersion();

    }


}
