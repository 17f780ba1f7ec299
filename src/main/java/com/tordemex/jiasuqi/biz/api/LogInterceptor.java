package com.tordemex.jiasuqi.biz.api;

import com.tordemex.jiasuqi.util.DebugLoggerUtil;

import java.io.EOFException;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs readable response bodies and passes the response on unchanged. An IOException from proceed
 * itself reaches the caller. Any other exception is printed and then swallowed, and the response
 * obtained so far is returned.
 */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        try {
            Request request = chain.request();
            //其中chain.request()方法返回的就是最初我们传入的request对象
            response = chain.proceed(request);  //此处执行请求，并返回响应
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            // Compressed bodies such as gzip are skipped, because their bytes would not read as
            // text.
            if (!bodyEncoded(response.headers())) {
                BufferedSource source = responseBody.source();
                // Buffering the whole body and then reading a clone leaves the original bytes for
                // the caller.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                if (!isPlaintext(buffer)) {
                    return response ;
                }

                MediaType contentType = responseBody.contentType();
                // An unknown length is -1 and is still logged. Only a declared empty body is
                // skipped.
                if (contentLength != 0) {
                    // Falls back to UTF-8 when the response declares no charset.
                    String body = buffer.clone().readString(contentType == null ? Util.UTF_8 : contentType.charset(Util.UTF_8));
                    DebugLoggerUtil.writeHttpRequestLog(request, body);

                }
            }
        } catch (IOException e) {
            // Without a response there is nothing to pass on, so the network failure goes on.
            if (response == null) throw e;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {

        }
        return response;
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            // Samples at most the first 64 bytes. A 10-byte body copies all 10.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // Checks at most 16 code points from the sample.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tabs, newlines and other whitespace are allowed. Any other control character
                // marks the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
