/*
 * Stand-in for Google sign-in (Google Play services auth), whose service can't run here.
 * The device's Google account is given by the system properties "google.account.email" and
 * "google.account.name" (none: no account). Its ID tokens are JWTs (HS256) signed with a key of
 * this stand-in; a backend checks them with verify, as it would with Google's verifier.
 */
package com.google.android.gms.auth.api.identity;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class GoogleIdTokens {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
    private static final byte[] KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(KEY);
    }

    private GoogleIdTokens() {
    }

    public static String accountEmail() {
        return System.getProperty("google.account.email", "");
    }

    /**
     * An ID token of the device's account for the given audience (the server's client id).
     */
    public static String issue(String audience) {
        try {
            String email = accountEmail();
            long now = System.currentTimeMillis() / 1000;
            JSONObject payload = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", audience)
                    .put("sub", Long.toString(email.hashCode() & 0xffffffffL))
                    .put("email", email)
                    .put("name", System.getProperty("google.account.name", email))
                    .put("iat", now)
                    .put("exp", now + 3600);
            String body = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + encode(payload.toString());
            return body + "." + Base64.encodeToString(sign(body), FLAGS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The claims of a token signed here for this audience and not expired, else null.
     */
    public static JSONObject verify(String token, String audience) {
        try {
            String[] parts = token.split("\\.");
            if (parts.length != 3) return null;
            byte[] expected = sign(parts[0] + "." + parts[1]);
            if (!MessageDigest.isEqual(expected, Base64.decode(parts[2], FLAGS))) return null;
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], FLAGS), StandardCharsets.UTF_8));
            boolean valid = audience.equals(claims.optString("aud"))
                    && claims.optLong("exp") > System.currentTimeMillis() / 1000;
            return valid ? claims : null;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), FLAGS);
    }

    private static byte[] sign(String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(body.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
