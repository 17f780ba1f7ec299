/*
 * Pins the request-signing helpers. The sign string is every parameter except sign, as key=value
 * pairs sorted by key and joined by "&". The data string is all parameters as JSON sorted by key.
 * MD5 output is lowercase hex.
 */
package com.tordemex.jiasuqi.biz.protocol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class SignTest {
    @Test
    public void signDataIsTheSortedParametersButSign() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "10000001");
        params.put("cid", "c1");
        params.put("sign", "old");
        params.put("sid", "");
        // The map is a HashMap, so the sorted order comes from the method, not from insertion. The
        // empty sid still appears as "sid=". sign is dropped only from the sign string, not from
        // the JSON.
        assertEquals("cid=c1&sid=&uid=10000001", ParameterUtil.getSignData(params));
        assertEquals("{\"cid\":\"c1\",\"sid\":\"\",\"sign\":\"old\",\"uid\":\"10000001\"}", ParameterUtil.getData(params));
    }

    @Test
    public void md5IsLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MDUtil.encryptByMD5("abc"));
        // Empty input still yields a full 32-digit digest, not an empty string.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MDUtil.encryptByMD5(""));
    }
}
