/*
 * Sends app events to Facebook analytics through AppEventsLogger: a purchase event, install and
 * launch events, and a purchase event built from a GooglePayInfo. The install, launch and logPay
 * methods catch every exception and print it, so logging failures never reach the caller. The
 * billing, cancel, success and fail hooks have empty bodies. login and both pay overloads only
 * fill local maps, and the string pay overload then calls the empty-bodied Logger.e.
 */
package com.tordemex.jiasuqi.util;

import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.facebook.appevents.AppEventsLogger;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.entity.GooglePayInfo;
import com.tordemex.jiasuqi.ui.AppApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookLoggerUtil {

    /**
     * The event carries fixed values whatever purchase is passed: USD, a fixed two-item content
     * list and a value of 54.23. Unlike the other senders it has no try/catch, so exceptions
     * propagate to the caller.
     */
    public static void log(Context context, Purchase purchase){
         AppEventsLogger logger = AppEventsLogger.newLogger(context);
         Bundle params = new Bundle();
         params.putString("fb_currency", "USD");  // 以 3 个字符表示的 ISO-4217 货币代码
         params.putString("fb_content_type", "product");  // 购买的商品类型
         params.putString("fb_content", "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
         logger.logEvent("fb_mobile_purchase", 54.23, params); // 在 Facebook Analytics 中记录交易
     }

    public static void installApp(){
        try{
            // Binds the logger to the app id from the facebook_app_id string resource.
            AppEventsLogger appEventsLogger = AppEventsLogger.newLogger(AppApplication.getInstance(),AppApplication.getInstance().getString(R.string.facebook_app_id));
            // A custom event name with no parameters. launchApp below sends _launchApp the same
            // way.
            appEventsLogger.logEvent("_installApp", new Bundle());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void launchApp(){
        try{
            AppEventsLogger appEventsLogger = AppEventsLogger.newLogger(AppApplication.getInstance(),AppApplication.getInstance().getString(R.string.facebook_app_id));
            appEventsLogger.logEvent("_launchApp", new Bundle());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Empty body, so calling it, or the cancel, success and fail hooks below, has no effect.
     */
    public static void launchBilling(Context context,String userid,
                                     String orderid,
                                     String item,
                                     String amount,
                                     String currency){
    }

    public static void launchCancel(Context context,
                                    String userid,
                                    String orderid,
                                    String item,
                                    String amount){

    }

    public static void launchSuccess(Context context,
                                     String userid,
                                     String orderid,
                                     String item,
                                     String amount){

    }


    public static void launchFail(Context context,
                                  String userid,
                                  String orderid,
                                  String item,
                                  String amount){

    }

    public static void login(Context context,String userid){
        Map< String,String> pHashMap=new HashMap<>();
        pHashMap.put("userid",userid);
    }


    /**
     * Each get throws JSONException for a missing key, which stops filling at that key, and
     * malformed json also ends in the catch. The map's userid comes from the JSON, not from the
     * userid parameter.
     */
    public static void pay(Context context,String userid,String json) {
        Map< String,Object> pHashMap = new HashMap<>();
        try {
            JSONObject obj = new JSONObject(json);
            pHashMap.put("userid", obj.get("userid"));
            pHashMap.put("orderid", obj.get("orderid"));
            pHashMap.put("item", obj.get("item"));
            pHashMap.put("amount", obj.get("amount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logger.e has an empty body, so the message is never output.
     */
    public static void pay(Context context,String userid, String orderid, String item, String amount) {
        Map<String, String> pHashMap = new HashMap<>();
        pHashMap.put("userid", userid);
        pHashMap.put("orderid", orderid);
        pHashMap.put("item", item);
        pHashMap.put("amount", amount);
        Logger.e("AppTrackutil", "pay: 解析json数据成功！并上传后台");
    }


    /**
     * Takes the currency from info.skuDetails, the order from orderNo and the value from
     * transPrice. A null info or skuDetails raises NullPointerException, which is caught and
     * printed like any other failure.
     */
    public static void logPay(Context context, GooglePayInfo info){
        try{
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            Bundle params = new Bundle();
            params.putString("fb_currency", info.skuDetails.getPriceCurrencyCode());  // 以 3 个字符表示的 ISO-4217 货币代码
            params.putString("fb_order_id", info.orderNo);
            logger.logEvent("fb_mobile_purchase", info.transPrice, params); // 在 Facebook Analytics 中记录交易
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
