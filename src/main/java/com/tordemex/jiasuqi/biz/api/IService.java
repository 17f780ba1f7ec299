/*
 * Declares the backend's Retrofit endpoints, each returning an RxJava Observable. Every method is
 * a GET whose parameters all travel in the query string, taken from the caller's map, and every
 * method sends a fixed Host header. Each call yields a cold Observable, so no request goes out
 * until it is subscribed. The body is decoded into the named entity type by whichever converter
 * the Retrofit instance was built with.
 */
package com.tordemex.jiasuqi.biz.api;

import com.tordemex.jiasuqi.entity.AcquireRes;
import com.tordemex.jiasuqi.entity.AcquireV3Res;
import com.tordemex.jiasuqi.entity.AdvInfo;
import com.tordemex.jiasuqi.entity.Basics;
import com.tordemex.jiasuqi.entity.CheckOrderRsp;
import com.tordemex.jiasuqi.entity.CiplistRes;
import com.tordemex.jiasuqi.entity.GoogleLoginRsp;
import com.tordemex.jiasuqi.entity.InitPageRsp;
import com.tordemex.jiasuqi.entity.LaunchImg;
import com.tordemex.jiasuqi.entity.LoginRsp;
import com.tordemex.jiasuqi.entity.ObjInfo;
import com.tordemex.jiasuqi.entity.ResponseCode;
import com.tordemex.jiasuqi.entity.UserTime;
import com.tordemex.jiasuqi.entity.Version;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface IService {

    /**
     * OkHttp derives a Host header from the base URL only when none is given, so this fixed name
     * reaches the server for every call here. Retrofit rejects a null key or value in the query
     * map.
     */
    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/install")
    Observable<Basics> getInstall(@QueryMap Map<String,String> paramMap);

    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/ciplist")
    Observable<CiplistRes> getIpList(@QueryMap Map<String, String> paramMap);

    /**
     * This is the only method that also sends a Content-Type header; its parameters still go in
     * the query string like the rest.
     */
    @Headers(value = {"Content-Type: application/json", "Host: api.service.example"})
    @GET(value = "/bs/kzLogin")
    Observable<LoginRsp> getLogin(@QueryMap Map<String, String> paramMap);

    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/kzAliLogin")
    Observable<LoginRsp> getQuickLogin(@QueryMap Map<String, String> paramMap);

    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/kzConnv2")
    Observable<AcquireRes> getAcquire(@QueryMap Map<String, String> paramMap);

    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/kzConnv3")
    Observable<AcquireV3Res> getAcquireV3(@QueryMap Map<String, String> paramMap);

    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/kzAccExpire")
    Observable<ObjInfo> getMemberExpire(@QueryMap Map<String, String> paramMap);

    /**
     * The body must decode to a list of LaunchImg rather than a single object.
     */
    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/kzInstallmv2")
    Observable<List<LaunchImg>> getLaunchImg(@QueryMap Map<String, String> paramMap);

    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/initpage")
    Observable<InitPageRsp> initPage(@QueryMap Map<String, String> paramMap);

    /**
     * Decodes into the same LaunchImg list type as getLaunchImg.
     */
    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/kzUmBind")
    Observable<List<LaunchImg>> umengBind(@QueryMap Map<String, String> paramMap);

    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/kzNoticemv2")
    Observable<List<AdvInfo>> getAdvInfo(@QueryMap Map<String, String> paramMap);

    /**
     * getCode, googleCallback and loginOut all share the ResponseCode type.
     */
    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/kzCode")
    Observable<ResponseCode> getCode(@QueryMap Map<String, String> paramMap);

    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/googleLogin")
    Observable<GoogleLoginRsp> googleOneTapLogin(@QueryMap Map<String, String> paramMap);

    /**
     * This path lies under /pay instead of /bs, as does checkOrderByUid.
     */
    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/pay/googleCallback")
    Observable<ResponseCode> googleCallback(@QueryMap Map<String, String> paramMap);

    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/userTimeQuery")
    Observable<UserTime> getUserTime(@QueryMap Map<String, String> paramMap);

    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/aupdate")
    Observable<Version> getAupdate(@QueryMap Map<String, String> paramMap);

    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/bs/writeoff")
    Observable<ResponseCode> loginOut(@QueryMap Map<String, String> paramMap);

    /**
     * Looks up orders by the user id that the caller places in the map.
     */
    @Headers(value = {"Host: api.service.example"})
    @GET(value = "/pay/checkOrderByUid")
    Observable<CheckOrderRsp> checkOrderByUid(@QueryMap Map<String, String> paramMap);

}
