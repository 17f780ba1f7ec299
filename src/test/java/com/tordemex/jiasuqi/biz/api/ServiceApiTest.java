package com.tordemex.jiasuqi.biz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import standin.Api;
import standin.Host;
import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ServiceApiTest {
    private static String get(String url, int status) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        assertEquals(status, connection.getResponseCode());
        try (InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theServerChecksTheSign() throws Exception {
        Backend backend = Host.start();
        JsonObject session = Api.login(backend, "13800138060");
        String uid = session.get("uid").getAsString();
        String url = ServiceApi.getInstance().vipPage("test", session.get("sid").getAsString(), uid);
        assertTrue(get(url, 200).contains("UID：" + uid));
        String tampered = url.replace("uid=" + uid + "&", "uid=10000099&");
        assertTrue(get(tampered, 403).contains("\"code\":402"));
    }
}
