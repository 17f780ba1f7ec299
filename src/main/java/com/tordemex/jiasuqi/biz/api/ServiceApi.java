/*
 * Builds signed parameter maps for the app's backend and turns each endpoint call on the shared
 * Retrofit service into an Observable that runs on an RxJava background scheduler and delivers
 * results on the Android main thread. Every request map starts from the getBasicsMap defaults,
 * caller values override them, and an MD5 "sign" is then added. That sign is computed over
 * ParameterUtil.getSignData of the map plus a string supplied by NativeUtil. install instead sends
 * the whole map as one AES-encrypted "s" field before signing. vipPage, msg and bannerUrl build
 * the same signed map but return it as a query string on a URL, not as a Retrofit call.
 */
package com.tordemex.jiasuqi.biz.api;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.tordemex.jiasuqi.biz.protocol.AesUtil;
import com.tordemex.jiasuqi.biz.protocol.MDUtil;
import com.tordemex.jiasuqi.biz.protocol.ParameterUtil;
import com.tordemex.jiasuqi.ui.AppApplication;
import com.tordemex.jiasuqi.util.Logger;
import com.tordemex.jiasuqi.util.NativeUtil;
import com.tordemex.jiasuqi.util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 用来管理服务的类
 */
public class ServiceApi {
    public static final String BASE_URL= "https://api.speedapp.example";

    public static final String SERVER_NAME = BASE_URL;
    /**
     * CACHE_STALE_SEC is a compile-time constant, so this concatenation is folded at compile time
     * and gets the one-day value (60*60*24 = 86400 seconds) even though that field is declared
     * below.
     */
    protected static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + ServiceApi.CACHE_STALE_SEC;
    protected static final String CACHE_CONTROL_NETWORK = "max-age=0";
    protected static final long CACHE_STALE_SEC = 60 * 60 * 24 * 1;
    /**
     * Created when ServiceApi is first initialized; ServiceManager.getRetrofit reads the base URL
     * back through ServiceApi.getInstance during that initialization, and every endpoint method
     * then shares this one generated IService.
     */
    protected static final IService service = ServiceManager.getInstance().getRetrofit().create(IService.class);

    /**
     * HOST is the name that ServiceManager's hostname verifier checks each TLS session against.
     */
    public static final String HOST = "api.speedapp.example";
    public static final String RESOLVE_HOST ="api.speedapp.example";

    private static ServiceApi serviceApi;

    /**
     * Lazily creates the single instance while holding the class lock, so concurrent first calls
     * all get the same object.
     */
    public static ServiceApi getInstance() {
        synchronized (ServiceApi.class){
            if (serviceApi == null)
                serviceApi = new ServiceApi();
            return serviceApi;
        }
    }

    /**
     * 初始化接口
     */
    public Observable install(Map<String, String> data) {
        // install is the only endpoint whose fields travel AES-encrypted; the other endpoints send
        // the signed plain map from getParam.
        Map<String, String> param = getInitializeParam(data);
        return setSubscribe(service.getInstall(param));
    }

    public Observable login(Map<String, String> data) {
        return setSubscribe(service.getLogin(getParam(data)));
    }

    public Observable aupdate(Map<String, String> data) {
        return setSubscribe(service.getAupdate(getParam(data)));
    }

    public Observable sendCode(Map<String, String> data) {
        return setSubscribe(service.getCode(getParam(data)));
    }

    public Observable userTime(Map<String, String> data) {
        return setSubscribe(service.getUserTime(getParam(data)));
    }

    /**
     * cid is always sent, even when null, while uid and sid are added only when non-empty,
     * otherwise getParam keeps the defaults. For example, initPage("5", "", "42") sends cid=5,
     * uid=42 and the default empty sid.
     */
    public Observable initPage(String cid, String sid, String uid) {
        Map<String, String> data = new HashMap<>();
        data.put("cid", cid);
        if (uid != null && !"".equals(uid))
            data.put("uid", uid);
        if (sid != null && !"".equals(sid))
            data.put("sid", sid);
        return setSubscribe(service.initPage(getParam(data)));
    }

    public Observable acquire(Map<String, String> data) {
        return setSubscribe(service.getAcquire(getParam(data)));
    }

    public Observable acquireV3(Map<String, String> data) {
        return setSubscribe(service.getAcquireV3(getParam(data)));
    }

    public Observable ipList(Map<String, String> data) {
        return setSubscribe(service.getIpList(getParam(data)));
    }

    public Observable advInfo(Map<String, String> data) {
        return setSubscribe(service.getAdvInfo(getParam(data)));
    }

    public Observable getExpire(Map<String, String> data) {
        return setSubscribe(service.getMemberExpire(getParam(data)));
    }

    public Observable getLaunchImg(Map<String, String> data) {
        return setSubscribe(service.getLaunchImg(getParam(data)));
    }

    public Observable loginOut(Map<String, String> data) {
        return setSubscribe(service.loginOut(getParam(data)));
    }

    public Observable googleCallBack(Map<String, String> data) {
        return setSubscribe(service.googleCallback(getParam(data)));
    }

    public Observable getQuickLogin(Map<String, String> data) {
        return setSubscribe(service.getQuickLogin(getParam(data)));
    }

    public Observable googleOneTapLogin(Map<String, String> data) {
        return setSubscribe(service.googleOneTapLogin(getParam(data)));
    }

    public Observable umengBind(Map<String, String> data) {
        return setSubscribe(service.umengBind(getParam(data)));
    }

    public String vipPage(String cid, String sid, String uid) {
        Map<String, String> data = getBasicsMap();
        data.put("cid", cid);
        data.put("sid", sid);
        data.put("uid", uid);
        // The sign is computed before it is inserted, so it covers every other entry (the defaults
        // plus cid, sid and uid) but not itself.
        data.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(data) + NativeUtil.getJNIParamA()));
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl() + "/h5/googleBuy.html?");
        // Pairs follow the map's own iteration order and each one is followed by "&", so the
        // returned URL ends with a trailing "&".
        for (Map.Entry<String, String> entry : data.entrySet()) {
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            builder.append("&");
        }
        Logger.e("vipUrl", "vipurl = "+builder.toString());
        return builder.toString();
    }

    /**
     * Builds the same signed query as vipPage, but for the /msg/index page and without logging it.
     */
    public String msg(String cid, String sid, String uid) {
        Map<String, String> data = getBasicsMap();
        data.put("cid", cid);
        data.put("sid", sid);
        data.put("uid", uid);
        data.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(data) + NativeUtil.getJNIParamA()));
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl() + "/msg/index?");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            builder.append("&");
        }
        return builder.toString();
    }

    /**
     * Unlike vipPage, null or empty ids are left out, so the defaults stay in place: cid "-1" and
     * sid "".
     */
    public String bannerUrl(String cid, String sid, String uid, String url) {
        Map<String, String> data = getBasicsMap();
        if (cid != null && !cid.equals(""))
            data.put("cid", cid);
        if (sid != null && !sid.equals(""))
            data.put("sid", sid);
        if (uid != null && !uid.equals(""))
            data.put("uid", uid);
        data.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(data) + NativeUtil.getJNIParamA()));

        StringBuilder builder = new StringBuilder();
        if (url.contains("?"))
            builder.append(url.endsWith("?") || url.endsWith("&") ? url : url + "&");
        else
            builder.append(url + "?");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            builder.append("&");
        }

        return builder.toString();
    }

    /**
     * RxJava applies the subscribeOn closest to the source, so the request runs on
     * Schedulers.io(); observeOn then delivers results and errors on the Android main thread for
     * UI callers.
     */
    public Observable setSubscribe(@NonNull Observable<?> observable) {
        return observable.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }


    public Map<String, String> getInitializeParam(Map<String, String> data) {
        Map<String, String> param = getBasicsMap();
        param.putAll(data);
        // Serializes the defaults plus caller data before the map is reused, and each entry is
        // then logged.
        String json = ParameterUtil.getData(param);
        for (Map.Entry<String, String> entry : param.entrySet()) {
            Logger.e("INstall ", entry.getKey() + "=" + entry.getValue());
        }
        // The map is cleared so the request carries only the encrypted payload "s" and its "sign",
        // and the signature covers just "s".
        param.clear();
        param.put("s", AesUtil.enCode(json, NativeUtil.getJNIParam(), NativeUtil.getJNIAESP()));
        String sign = ParameterUtil.getSignData(param);
        param.put("sign", MDUtil.encryptByMD5(sign + NativeUtil.getJNIParamA()));
        return param;
    }

    /**
     * 使用固定签名盐构造请求参数
     * @param data 请求参数
     * @return 请求参数之map
     */
    private Map<String, String> getParamShard(Map<String, String> data) {
        Map<String, String> param = getBasicsMap();
        param.putAll(data);
        // The salt here is a constant string rather than NativeUtil.getJNIParamA(), so for the
        // same map this sign differs from the one getParam produces.
        String sign = ParameterUtil.getSignData(param) + "YOUR_SIGN_SALT";
        param.put("sign", MDUtil.encryptByMD5(sign));
        return param;
    }

    private Map<String, String> getParam(Map<String, String> data) {
        Map<String, String> param = getBasicsMap();
        // putAll runs after the defaults so caller values override them, e.g. a caller cid
        // replaces "-1". Any "sign" from the caller is overwritten by the computed one.
        param.putAll(data);
        param.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(param) + NativeUtil.getJNIParamA()));
        return param;
    }

    @NonNull
    private Map<String, String> getBasicsMap() {
        Map<String, String> param = new ArrayMap<>();
        param.put("cid", "-1");
        param.put("pv", "1.0");
        param.put("t", System.currentTimeMillis() + "");
        param.put("platform", "android");
        param.put("versionCode", Util.getVersionCode() + "");
        param.put("chn", AppApplication.chn);
        param.put("sid", "");
        param.put("source", "google");
        return param;
    }

    public Observable checkOrderByUid(Map<String, String> data) {
        return setSubscribe(service.checkOrderByUid(getParam(data)));
    }

    public String getBaseUrl() {
        return BASE_URL;
    }

    public String getServerName() {
        return SERVER_NAME;
    }

}
