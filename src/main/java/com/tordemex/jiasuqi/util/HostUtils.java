/*
 * Fetches the list of API hosts and shares it through one static CompletableFuture. getIpAsync
 * returns a fetch still in progress as is, reuses a finished one whose list is non-empty, and
 * otherwise starts a new background fetch. The fetch tries three configured addresses in turn;
 * from the first that answers 200 it reads the data field of the first Answer entry, keeps only
 * letters and digits, AES-decodes that and parses the text as HostsV2 with Gson.
 */
package com.tordemex.jiasuqi.util;

import android.os.Build;

import com.google.gson.Gson;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.biz.protocol.AesUtil;
import com.tordemex.jiasuqi.entity.HostsV2;
import com.tordemex.jiasuqi.ui.AppApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CompletableFuture;

import org.json.JSONObject;

public class HostUtils {

    /**
     * Shared by all callers; it is replaced only under the class lock, but the fast path reads it
     * without the lock.
     */
    private static CompletableFuture<HostsV2> ipFuture;

    /**
     * Salt given to AesUtil.deCode together with a key from NativeUtil.
     */
    static String salt = "YOUR_AES_SALT";

    public static CompletableFuture<HostsV2> getIpAsync() {

        try {
            // A pending future is returned as is. A finished one is checked below, so one that
            // holds no hosts starts a new fetch.
            if (ipFuture != null && !ipFuture.isDone()) {
                Logger.d("IPSsync","直接缓存获取。");
                return ipFuture;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The lock lets callers that find no usable future share one new fetch instead of each
        // starting their own.
        synchronized (HostUtils.class){
            //本地有则取本地的。
            try {
                // A finished future whose result is null or empty, or whose get() throws, falls
                // through to a new fetch; get() may wait here if another caller started a fetch
                // just before the lock was taken.
                if (ipFuture != null) {
                    HostsV2 v2 = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        v2 = ipFuture.get();
                    }
                    if (v2 == null || v2.getHosts().isEmpty()) {
                    } else {
                        Logger.d("IPSsync","直接缓存获取。");
                        return ipFuture;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Below Android N no fetch starts and the current ipFuture, possibly null, is
            // returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ipFuture = CompletableFuture.supplyAsync(() -> {
                    // The first address whose 200 response decodes into HostsV2 ends the loop;
                    // later ones are not contacted.
                    String[] urlStrings = {ServiceApi.aHost, ServiceApi.bHost, ServiceApi.cHost};
                    HostsV2 v2 = null;
                    for (int i = 0; i < urlStrings.length; i++) {
                        StringBuilder result = new StringBuilder();
                        String urlStr = urlStrings[i];
                        try {
                            //创建url连接
                            URL url = new URL(urlStr);
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("GET");
                            int responseCode = connection.getResponseCode();
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    result.append(line);
                                }
                                reader.close();
                                //返回数据
                                Logger.d("getHosts", "配置的地址数据：" + result.toString());

                               // E.g. a data value of "Ab+c/1=" loses its surrounding space and
                               // quotes, then every non-alphanumeric character, leaving Abc1 for
                               // AesUtil.deCode.
                               String Answer = new JSONObject(result.toString()).getJSONArray("Answer").getJSONObject(0).getString("data");
                                Answer =Answer.trim();
                               Answer = Answer.replaceAll("\\\"","");
                               Answer = Answer.replaceAll("[^a-zA-Z0-9]","");
                                Logger.d("getHosts", "配置的地址解密前"  + Answer);
                                String deCodeHost = AesUtil.deCode(Answer, salt, NativeUtil.getJNIAESP());
                                Logger.d("getHosts", "配置的地址解密后" + deCodeHost);
                                v2 = (new Gson()).fromJson(deCodeHost, HostsV2.class);

                                Logger.d("getHosts", "AAAA 成功获取到域名，并解析为hosts对象,size = " + v2.getHosts().size());

                                Logger.d("getHosts", "AAAAA 成功获取到域名，并检验ip通过" );
                                break;
                            } else {
                                // A non-200 code and any exception, including a parse or decode
                                // failure, are reported through UmStatisticsUtils with the address
                                // before the next one is tried.
                                result.append("HTTP Error: ").append(responseCode);
                                Logger.d("getHosts","静态域名获取失败；地址：" + urlStr );
                                UmStatisticsUtils.staticHostError(AppApplication.getInstance(),urlStr,"错误码"+ responseCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            result.append("net Error");
                            Logger.d("getHosts","静态域名获取失败；地址：" + urlStr );
                            UmStatisticsUtils.staticHostError(AppApplication.getInstance(),urlStr,"发生异常："+ e.getMessage());
                        }
                    }
                    // Null when every address failed; checkCdn treats that as cdn unavailable, and
                    // the next getIpAsync call starts a new fetch.
                    return v2;
                });
            }

            return ipFuture;
        }
    }


}
