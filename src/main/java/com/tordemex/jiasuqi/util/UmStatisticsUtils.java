/*
 * Reports network and coupon failures to Umeng analytics and Bugly, and returns without sending
 * anything when Util.netConnected reports the device offline. The three host-error reporters fill
 * a parameter map, then on Android N and later call IPUtil.getIpAsync and finish the report inside
 * the future's callback. So sending happens after the method returns, on whichever thread
 * completes the future. The coupon reporter sends at once, with no IP lookup.
 */
package com.tordemex.jiasuqi.util;

import android.content.Context;
import android.os.Build;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * 事件统计工具类
 */
public class UmStatisticsUtils {

    /**
     * 用户点击横幅
     */
    public static final String ACTION_CLICK_BANNER = "ACTION_CLICK_BANNER";
    /**
     * 用户点击帮助
     */
    public static final String ACTION_CLICK_HELP = "ACTION_CLICK_HELP";
    /**
     * 连接成功
     */
    public static final String ACTION_CONNECT_SUCCESS = "ACTION_CONNECT_SUCCESS";
    /**
     * 连接失败
     */
    public static final String ACTION_CONNECT_FAILED = "ACTION_CONNECT_FAILED";

    public static void staticHostError(Context context, String socketAddress, String url) {
        if (!Util.netConnected(context)) {
            return;

        }
        // The raw Map is shared with the callback: host and desc are set now, and the user_* and
        // city keys are added when the IP lookup completes.
        Map params = new HashMap<>();
        params.put("host", socketAddress);
        params.put("desc", url);

        //获取运营商和地区信息用于统计
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompletableFuture<IPInfo> completableFuture = IPUtil.getIpAsync();
            // The catch covers only the callback setup. An exception thrown inside the lambda is
            // held by the future that thenAccept returns, which is not kept, so it never reaches
            // this block.
            try {
                completableFuture.thenAccept(ipInfo -> {
                    // A null lookup result is replaced by a placeholder IPInfo, so the getter
                    // calls below cannot throw and the event is still sent.
                    if (ipInfo == null) {
                        ipInfo = new IPInfo("未知", "", "");
                    }
                    Logger.e("Bugly", "staticHostError , ipinfo =" + ipInfo);
                    params.put("user_ip", ipInfo.getIp());
                    params.put("user_isp", ipInfo.getIsp());
                    params.put("user_regionName", ipInfo.getRegionName());
                    params.put("city", ipInfo.getCity());
                    // The scene tag is set before posting, so the Bugly report built from params
                    // is filed under it.
                    CrashReport.setUserSceneTag(context, 249796);
                    CrashReport.postCatchedException(new Throwable("CDN地址报错了：" + Util.map2String(params)));
                    MobclickAgent.onEventObject(context, "static_host_error", params);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 服务器出现故障
     */
    public synchronized static void singleHostError(Context context, String errorHost, String ex) {
        // synchronized covers only the map setup and callback registration; the callback itself
        // runs later without holding the class lock.
        if (!Util.netConnected(context)) {
            return;
        }
        Map params = new HashMap<>();
        params.put("error_host", errorHost);
        params.put("error_info", ex);
        //获取运营商和地区信息用于统计
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompletableFuture<IPInfo> completableFuture = IPUtil.getIpAsync();
            try {
                completableFuture.thenAccept(ipInfo -> {
                    if (ipInfo == null) {
                        ipInfo = new IPInfo("未知", "", "");
                    }
                    Logger.e("Bugly", "singleHostError , ipinfo =" + ipInfo + ",erroHost =" + errorHost);
                    params.put("user_ip", ipInfo.getIp());
                    params.put("user_isp", ipInfo.getIsp());
                    params.put("user_regionName", ipInfo.getRegionName());
                    params.put("city", ipInfo.getCity());
                    // Unlike the other two host reporters, this one sends only to Umeng and posts
                    // nothing to Bugly.
                    MobclickAgent.onEventObject(context, "host_error", params);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 用户出现没有可用服务器
     */
    public static void allHostError(Context context) {
        if (!Util.netConnected(context)) {
            return;
        }
        // Starts empty, so the event carries only the IP details added in the callback.
        Map params = new HashMap<>();
        //获取运营商和地区信息用于统计
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompletableFuture<IPInfo> completableFuture = IPUtil.getIpAsync();
            try {
                completableFuture.thenAccept(ipInfo -> {
                    if (ipInfo == null) {
                        ipInfo = new IPInfo("未知", "", "");
                    }
                    Logger.e("Bugly", "allHostError , ipinfo =" + ipInfo);
                    params.put("user_ip", ipInfo.getIp());
                    params.put("user_isp", ipInfo.getIsp());
                    params.put("user_regionName", ipInfo.getRegionName());
                    params.put("city", ipInfo.getCity());
                    MobclickAgent.onEventObject(context, "all_host_error", params);
                    CrashReport.setUserSceneTag(context, 249711);
                    CrashReport.postCatchedException(new Throwable("所有域名不可用：" + Util.map2String(params)));
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 优惠券获取失败统计
     */
    public static void showConponsError(Context context, Exception exception) {
        // There is no IP lookup here, so this reports on every API level whenever the device is
        // online.
        if (!Util.netConnected(context)) {
            return;
        }
        // The Umeng event carries no parameters; the exception itself goes to Bugly.
        HashMap<String, Object> params = new HashMap<>();
        CrashReport.setUserSceneTag(context, 349711);
        CrashReport.postCatchedException(exception);
        MobclickAgent.onEventObject(context, "showconponsError", params);
    }

}
