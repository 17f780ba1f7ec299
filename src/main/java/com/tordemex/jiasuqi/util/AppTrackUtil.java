/*
 * Gathers tracking fields for registration, login and payment into maps keyed userid, orderid,
 * item and amount. Each map is local to its call, and the only outside call is Logger.e, whose
 * body is empty.
 */
package com.tordemex.jiasuqi.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppTrackUtil {

    public static void register(Context context,String userid){
        Map< String,String> pHashMap=new HashMap<>();
        pHashMap.put("userid",userid);
    }

    public static void login(Context context,String userid){
        Map< String,String> pHashMap=new HashMap<>();
        pHashMap.put("userid",userid);
    }

    /**
     * Reads the four fields from the JSON rather than from the userid argument. A missing key
     * makes get throw JSONException, which is printed and stops filling at that key.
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

    public static void pay(Context context,String userid, String orderid, String item, String amount) {
        Map<String, String> pHashMap = new HashMap<>();
        pHashMap.put("userid", userid);
        pHashMap.put("orderid", orderid);
        pHashMap.put("item", item);
        pHashMap.put("amount", amount);
        Logger.e("AppTrackutil", "pay: 解析json数据成功！并上传后台");
    }

}
