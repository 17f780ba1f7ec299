/*
 * Replaces the User-Agent on each outgoing OkHttp request with NetworkHelper.getWebViewUA() before
 * passing it down the chain.
 */
package com.tordemex.jiasuqi.biz.api;

import com.tordemex.jiasuqi.util.NetworkHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String webViewUA = NetworkHelper.getWebViewUA();
        Request originalRequest = chain.request();
        // The header is removed first so that only one User-Agent is sent; addHeader alone would
        // append a second value.
        Request requestWithUserAgent = originalRequest.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", webViewUA)
                .build();
        return chain.proceed(requestWithUserAgent);
    }
}
