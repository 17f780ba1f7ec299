/*
 * Robolectric tests of ServiceApi's signed URLs and of LogInterceptor. A banner URL keeps its own
 * query and appends uid and sign after it, a call that cannot connect fails with ConnectException,
 * and a VIP page URL is accepted by the backend until its uid is altered. The get helper asserts
 * an HTTPS status and returns the body as UTF-8 text.
 */
package com.tordemex.jiasuqi.biz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import standin.Api;
import standin.Host;
import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ServiceApiTest {
    private static String get(String url, int status) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        assertEquals(status, connection.getResponseCode());
        // A non-200 response keeps its body in the error stream, because getInputStream would
        // throw instead.
        try (InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void bannerUrlKeepsItsQuery() {
        String url = ServiceApi.getInstance().bannerUrl("c1", "s1", "u1", "https://app-site.example/help/?from=app");
        // The existing query is kept and the new parameters follow after "&", not after a second
        // "?".
        assertTrue(url, url.startsWith("https://app-site.example/help/?from=app&"));
        assertTrue(url, url.contains("uid=u1&") && url.contains("sign="));
    }

    /** A call that cannot connect fails with its network error, through the logging interceptor. */
    @Test(expected = ConnectException.class)
    public void aFailedCallKeepsItsError() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LogInterceptor()).build();
        // Nothing is expected to listen on this loopback port, so the call fails at connect. The
        // interceptor must let that exception through as it is.
        client.newCall(new Request.Builder().url("http://127.0.0.1:9/").build()).execute();
    }

    @Test
    public void theServerChecksTheSign() throws Exception {
        Backend backend = Host.start();
        JsonObject session = Api.login(backend, "13800138060");
        String uid = session.get("uid").getAsString();
        String url = ServiceApi.getInstance().vipPage("test", session.get("sid").getAsString(), uid);
        assertTrue(get(url, 200).contains("UID：" + uid));
        // Changing only the uid keeps the old sign, so the server refuses the page with 403 and an
        // error code in the body.
        String tampered = url.replace("uid=" + uid + "&", "uid=10000099&");
        assertTrue(get(tampered, 403).contains("\"code\":402"));
    }
}
