/*
 * Wraps Honor in-app purchase and game center SDK calls. honorIapEnv checks that purchases are
 * possible, flags it in Env and then looks for owned purchases that were never consumed;
 * honorOrder opens the payment screen and, on error code 10406, runs that same lookup. Each owned
 * purchase token goes to the app's server through honorPayCallBack, which on code 100 broadcasts a
 * PAY status event and consumes the purchase. initSdk registers the app id with the game center
 * SDK. Results arrive through SDK listeners, so each method returns before its work is done.
 */
package com.tordemex.jiasuqi.util;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.gamecenter.gcjointsdk.callback.APICallback;
import com.hihonor.gamecenter.gcjointsdk.sdk.AMJointSdk;
import com.hihonor.gamecenter.gcjointsdk.sdk.AppParams;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.OwnedPurchasesResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentResult;
import com.hihonor.iap.sdk.tasks.OnFailureListener;
import com.hihonor.iap.sdk.tasks.OnSuccessListener;
import com.hihonor.iap.sdk.tasks.Task;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.Env;
import com.tordemex.jiasuqi.entity.ResponseCode;
import com.tordemex.jiasuqi.event.UserStatusChangeEvent;
import com.tordemex.jiasuqi.ui.activity.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 荣耀 内购帮助类
 */
public class HonorIapHelper {

    /**
     * Passed to startActivityForResult in honorOrder so the activity can tell the payment screen's
     * result apart from others.
     */
    public static final int REQUEST_CODE_PAY = 0x400;

    static String TAG = "honor";
    /**
     * 判断iap 是否可用
     * @param iapClient
     */
    public static void honorIapEnv(IapClient iapClient, String uid){
        // Success marks purchase support in Env and at once re-sends any unconsumed purchases for
        // uid; failure only logs and leaves Env unchanged.
        Task<IsEnvReadyResult> task = iapClient.checkEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult isEnvReadyResult) {
                Logger.e("honor","onsuccess = " + isEnvReadyResult.toString());


                Env.setHonorIapSupport(true);
                //补单
                HonorIapHelper.queryUnconsumedPurchase(iapClient,uid);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(ApiException e) {
                Logger.e("honor","iap : fail.error =" + e.toString() );
            }
        });
    }

    /**
     * The server decides whether the purchase counts: only code 100 sends the PAY event and
     * consumes the token. Any other code shows a toast and leaves the purchase owned, so a later
     * owned-purchase query returns it again; a request error is only logged.
     */
    public static void honorPayCallBack(IapClient iapClient, String uid,  String purchaseToken){
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("purchaseToken",purchaseToken);

        ServiceApi.getInstance().honorPayCallBack(map).subscribe(new Observer<ResponseCode>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseCode code) {
                if (code.getCode() == 100){
                    UserStatusChangeEvent e = new UserStatusChangeEvent();
                    e.userStatus = UserStatusChangeEvent.UserStatus.PAY;

                    RxBus.getInstance().send(e);
                    //消耗商品
                    consumeOwnedPurchase(iapClient, purchaseToken);
                }else {
                    Logger.e("honor",code.toString());
                    ToastUtil.getInstance().showToast("下单成功，支付成功，回调失败：code = " + code.getCode());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 消耗商品
     * @param iapClient
     * @param purchaseToken
     */
    public static void consumeOwnedPurchase(IapClient iapClient, String purchaseToken){
        // Consuming marks the purchase as delivered; the outcome is only logged either way.
        ConsumeReq req = new ConsumeReq();
        req.setPurchaseToken(purchaseToken);
        iapClient.consumeProduct(req)
                .addOnSuccessListener(consumeResult -> {
                    Log.e("honor", "comsumeResp: " + consumeResult.getConsumeData());
                })
                .addOnFailureListener(e -> Log.e("honor", "消耗商品失败：" + e.getErrorCode() + ": " + e.getMessage()));

    }


    /**
     * 查询未消耗的商品
     * @param iapClient
     */
    public static void queryUnconsumedPurchase(IapClient iapClient, String uid) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // Product type 0 with an empty continuation token requests just the first page of owned
        // purchases; later pages are never asked for.
        req.setProductType(0);
        String continuationToken = "";
        req.setContinuationToken(continuationToken);

        iapClient.obtainOwnedPurchases(req)
                .addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
                    @Override
                    public void onSuccess(OwnedPurchasesResult ownedPurchasesResult) {
                        Logger.e(TAG,"查询到的未消耗商品为：" +ownedPurchasesResult.toString());
                        ownedPurchasesResult.getSigList();

                        java.util.List<String> list = ownedPurchasesResult.getPurchaseList();
                        // Each entry is a JSON string whose purchaseToken is reported for uid. A
                        // malformed entry is rethrown unchecked from inside the success listener,
                        // ending the loop.
                        for (String item : list) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(item);

                                String orderId = (String)object.opt("orderId");
                                // If the key is absent, opt returns null and the concatenation
                                // yields the text null.
                                String purchaseToken =""+object.opt("purchaseToken");

                                Logger.e(TAG,"即将执行消耗：" + item);
                                honorPayCallBack(iapClient,uid,purchaseToken);
                                consumeOwnedPurchase(iapClient,purchaseToken);

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(ApiException e) {
                        Log.i(TAG, String.format("obtainOwnedPurchases %d %s", e.errorCode,
                                e.message));
                    }
                });
    }

    public static void honorOrder(BaseActivity mContext, IapClient iapClient, String type, String productId, String developerPayload, String uid){
        ProductOrderIntentReq req = new ProductOrderIntentReq();
        // An empty type leaves the product type unset; a non-numeric one makes parseInt throw
        // NumberFormatException before any order is made.
        if(!TextUtils.isEmpty(type)){
            req.setProductType(Integer.parseInt(type));
        }
        req.setProductId(productId);
        req.setDeveloperPayload(developerPayload);
        req.setNeedSandboxTest(0);
        iapClient.createProductOrderIntent(req).addOnSuccessListener((ProductOrderIntentResult productOrderIntentResult) -> {
            Intent intent = productOrderIntentResult.getIntent();
            // Only a non-null intent opens the payment screen, and its result comes back to
            // mContext under REQUEST_CODE_PAY.
            if (intent != null) {
                mContext.startActivityForResult(intent, REQUEST_CODE_PAY);
            }
        }).addOnFailureListener((ApiException e) -> {
            Log.e("honor", String.format("createProductOrderIntent %d %s", e.errorCode, e.message));

            // Two known codes get their own toast; 10406 shows nothing and instead re-runs the
            // owned-purchase lookup for uid; any other code gets a generic failure toast.
            switch (e.getErrorCode()){
                case 80110:
                    ToastUtil.getInstance().showToast("您购买的太频繁了");
                    break;
                case 80107:
                    ToastUtil.getInstance().showToast("荣耀支付不可用");
                    break;
                case 10406: //去补单
                    queryUnconsumedPurchase(iapClient, uid);
                    break;
                default:
                    ToastUtil.getInstance().showToast("荣耀支付失败");
            }

        });
    }

    /**
     * Success sets the SDK support flag in Env; failure only logs.
     */
    public static void initSdk(){
           AMJointSdk.init(new AppParams.Builder().appId(honorID).build(),  new APICallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("honor","初始化sdk成功，result= " + result );
                Env.setHonorSdkSupport(true);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                Logger.e("honor","初始化sdk errorCode= " + errorCode +",message ="+message );

            }
        });
    }

    /**
     * App id sent to the game center SDK by both initSdk overloads.
     */
    private static String honorID ="YOUR_HONOR_APP_ID";
    /**
     * Leaves Env untouched and hands both outcomes to the caller's callback.
     */
    public static void initSdk(APICallback apiCallback){
        AMJointSdk.init(new AppParams.Builder().appId(honorID).build(),apiCallback);
    }

}
