/*
 * Builds two forms of a request's parameter map, both in key order through a TreeMap: a
 * query-style string used for signing and a Gson JSON object.
 */
package com.tordemex.jiasuqi.biz.protocol;

import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数的签名串和数据串
 */
public class ParameterUtil {

    /**
     * 签名串：除 sign 外的参数按键名排序，拼成 k1=v1&k2=v2
     */
    public static String getSignData(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // TreeMap sorts keys by case-sensitive String order, so {b=2, sign=x, a=1} gives
        // "a=1&b=2"; a null key throws here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * 数据串：参数的 JSON 对象
     */
    public static String getData(Map<String, String> params) {
        return new Gson().toJson(new TreeMap<>(params));
    }
}
