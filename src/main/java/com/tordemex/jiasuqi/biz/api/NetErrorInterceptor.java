/*
 * Runs each request through the rest of the OkHttp chain. On failure, it rethrows the error as a
 * RetryThrowable whose numeric code depends on the exception type, so callers can tell failures
 * apart through getCode. The checks run in order, and the first match wins. An exception that
 * matches none of them is rethrown unchanged.
 */
package com.tordemex.jiasuqi.biz.api;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetErrorInterceptor implements Interceptor {

    /**
     * Extends IOException so it can leave intercept under OkHttp's throws clause; the code stays 0
     * when the message-only constructor is used.
     */
    public class RetryThrowable extends IOException {
        int code = 0;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public RetryThrowable(Throwable cause, int inCode) {
            super(cause);
            this.code = inCode;
        }

        public RetryThrowable(String message, Throwable cause, int inCode) {
            super(message, cause);
            this.code = inCode;
        }

        RetryThrowable(String message) {
            super(message);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            // This check runs first, so any IOException whose message contains "Broken pipe" gets
            // 2006 even when it is also, for example, a SocketException that would otherwise get
            // 2010.
            if (e instanceof IOException && e.getMessage() != null && e.getMessage().contains("Broken pipe")) {
                throw new RetryThrowable(e, 2006);
            }
            // ConnectException extends SocketException, so it must be tested before the
            // SocketException branch or it would get 2010 instead of 2004.
            if (e instanceof ConnectException) {
                throw new RetryThrowable(e, 2004);
            }
            if (e instanceof SocketException) {
                throw new RetryThrowable(e, 2010);
            }
            if (e instanceof UnknownHostException) {
                throw new RetryThrowable(e, 2001);
            }
            if (e instanceof SocketTimeoutException) {
                throw new RetryThrowable(e, 2002);
            }
            if (e instanceof HttpRetryException) {
                throw new RetryThrowable(e, 2005);
            }
            // SSLHandshakeException extends SSLException, so testing it first gives handshake
            // failures 2008 while other SSL errors get 2003.
            if (e instanceof SSLHandshakeException) {
                throw new RetryThrowable(e, 2008);
            }
            if (e instanceof SSLException) {
                throw new RetryThrowable(e, 2003);
            }
            if (e instanceof CertPathValidatorException) {
                throw new RetryThrowable(e, 2007);
            }
            // Unchecked exceptions are caught too, and they pass through untouched here.
            throw e;
        }
    }

    private String getRealIpAddress(String host) {
        try {
            List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(host));
            if (inetAddresses != null && !inetAddresses.isEmpty()) {
                return inetAddresses.get(0).getHostAddress();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "Unknown";
    }
}
