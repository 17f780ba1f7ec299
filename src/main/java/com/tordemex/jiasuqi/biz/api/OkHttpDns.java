/*
 * Resolves host names for OkHttp through the HttpDns service and falls back to the system resolver
 * when that gives no address. One shared instance, created on the first getInstance call, holds
 * the service handle. setPreResolveHosts hands that service a host list to resolve ahead of
 * lookups. In the returned list, IPv4 addresses come before IPv6 ones.
 */
package com.tordemex.jiasuqi.biz.api;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.tordemex.jiasuqi.util.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements okhttp3.Dns {

    private static final Dns SYSTEM = Dns.SYSTEM;
    private static OkHttpDns instance;
    public HttpDnsService httpdns;
    String account_id = "YOUR_ACCOUNT_ID";// 阿里云 accountId
    Context context;

    private OkHttpDns(Context context) {
        httpdns = HttpDns.getService(context, account_id);
        this.context = context;
    }

    /**
     * Created lazily; the Context from the first call is the one kept, and contexts passed later
     * are ignored.
     */
    public static OkHttpDns getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpDns(context);
        }
        return instance;
    }

    public void setPreResolveHosts(ArrayList<String> vip) {
        if (httpdns != null) {
            httpdns.setHTTPSRequestEnabled(true);
            httpdns.setPreResolveHosts(vip);
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // RequestIpType.both asks for IPv4 and IPv6 results in one call.
        HTTPDNSResult httpDnsResult = httpdns.getHttpDnsResultForHostSync(hostname, RequestIpType.both);
        List<InetAddress> inetAddressList = new ArrayList<>();
        try {
            if (httpDnsResult.getIps() != null) {
                Logger.e("Host", "httpdns 获取到ipv4数量 =" + httpDnsResult.getIps().length);
                for (String ip : httpDnsResult.getIps()) {
                    Logger.e("Host", "httpdns 获取到ip =" + ip);
                    // For an IP literal, getByName parses the string instead of doing another
                    // lookup.
                    InetAddress inetAddress = InetAddress.getByName(ip);
                    inetAddressList.add(inetAddress);
                }
            }
            if (httpDnsResult.getIpv6s() != null) {
                Logger.e("Host", "httpdns 获取到ipv6数量 =" + httpDnsResult.getIpv6s().length);

                for (String ip : httpDnsResult.getIpv6s()) {
                    Logger.e("Host", "httpdns 获取到ip =" + ip);
                    InetAddress inetAddress = InetAddress.getByName(ip);
                    inetAddressList.add(inetAddress);
                }
            }
        } catch (UnknownHostException e) {
            // 解析失败时回退到系统 DNS
        }

        // If converting an address throws, the addresses gathered before it are still returned;
        // only an empty list sends the lookup to Dns.SYSTEM.
        if (!inetAddressList.isEmpty()) {
            return inetAddressList;

        } else {
            Logger.e("Host", "httpdns 未获取到ip ");

            return SYSTEM.lookup(hostname);
        }

    }
    public static byte[] ipAddressToByteArray(String ipAddress) {
        String[] parts = ipAddress.split("\\.");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        }
        return bytes;
    }
}
