/*
 * Lazily builds one shared Retrofit instance and the OkHttpClient behind it; ServiceApi's static
 * service field is created from that Retrofit. getRetrofit builds it on first call, using
 * ServiceApi's server name as base URL, Gson for bodies and RxJava2 call adapters so IService
 * methods return Observables. getOkHttpClient caches its client with fixed timeouts, body logging
 * and a restricted TLS configuration. setCertificates derives a new client from the cached one
 * that trusts only the given certificates and stores it back in mClient.
 */
package com.tordemex.jiasuqi.biz.api;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 的封装
 */
public class ServiceManager {

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed instance
     * once another thread has published it.
     */
    private static volatile ServiceManager mInstance;
    private Retrofit mRetrofit;
    private OkHttpClient mClient;

    public static ServiceManager getInstance() {
        if (mInstance == null) {
            synchronized (ServiceManager.class) {
                if (mInstance == null) {
                    mInstance = new ServiceManager();
                }
            }
        }
        return mInstance;
    }

    private ServiceManager() {
    }

    public Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(ServiceApi.getInstance().getServerName())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClient())
                    .build();
        }
        return mRetrofit;
    }

    /**
     * 获取 okhttpClient 实例
     * @return okhttpClient
     */
    private OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.hostnameVerifier((hostname, session) -> {
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(ServiceApi.HOST, session);
            });
            // Connecting may take up to 30 s, and each read or write may wait up to 20 s.
            builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(20000, TimeUnit.MILLISECONDS);
            builder.readTimeout(20000, TimeUnit.MILLISECONDS);
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addNetworkInterceptor(loggingInterceptor);
            // Every listed suite is ECDHE_ECDSA and TLS 1.3 is not enabled, so a handshake
            // succeeds only with a server that presents an ECDSA certificate over TLS 1.0 to 1.2.
            builder.connectionSpecs(Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA)
                .build()));
            mClient = builder.build();
        }
        return mClient;
    }

    /**
     * Calls newBuilder on mClient, so the client must already be built. A null client, like any
     * certificate parsing or key-store failure, ends in the catch block and leaves mClient
     * unchanged.
     */
    public void setCertificates(InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store, so the system's default root
            // certificates are not trusted by the new client.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate:certificates) {
                // Aliases are the stream positions "0", "1", and so on, so each certificate gets
                // its own entry.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                // Each stream is closed right after its certificate is parsed, and failures to
                // close are ignored.
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException ignore) {

                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            mClient = mClient.newBuilder().sslSocketFactory(sslContext.getSocketFactory()).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
