package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordemex.jiasuqi.biz.protocol.MDUtil;
import com.tordemex.jiasuqi.biz.protocol.ParameterUtil;
import com.tordemex.jiasuqi.util.NativeUtil;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import standin.backend.Backend;

/**
 * Test code: signed calls to the backend stand-in, as another client of it, to set up accounts.
 */
public final class Api {
    private Api() {
    }

    public static String get(String path, Map<String, String> params) throws Exception {
        // The copy is needed because callers pass immutable Map.of maps, which would reject put.
        // The TreeMap also keeps the keys sorted, so the query comes out in a fixed order.
        Map<String, String> all = new TreeMap<>(params);
        all.put("t", Long.toString(System.currentTimeMillis()));
        // The sign is computed before sign is in the map, so it covers t and the caller's
        // parameters but not itself, which is how Backend.signed rebuilds it.
        all.put("sign", MDUtil.encryptByMD5(ParameterUtil.getSignData(all) + NativeUtil.getJNIParamA()));
        StringBuilder url = new StringBuilder("https://" + Backend.HOST + path + "?");
        for (Map.Entry<String, String> e : all.entrySet()) {
            // Values are URL-encoded but keys are not. The trailing '&' leaves an empty pair, and
            // Backend.query skips empty pairs.
            url.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url.toString()).openConnection();
        // For status 400 and above, getInputStream would throw, so the error stream is read
        // instead and the caller still gets the backend's JSON code and msg.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static JsonObject json(String path, Map<String, String> params) throws Exception {
        return JsonParser.parseString(get(path, params)).getAsJsonObject();
    }

    /** Logs in with an SMS code: {uid, sid, maskMobileNum}. */
    public static JsonObject login(Backend backend, String mobile) throws Exception {
        // kzCode makes the backend put a six-digit code in its outbox. lastCode reads it back, as
        // the user would from the SMS.
        json("/bs/kzCode", Map.of("mobileNum", mobile, "cid", "test"));
        return json("/bs/kzLogin", Map.of("mobileNum", mobile, "verifyCode", backend.lastCode(mobile), "cid", "test"));
    }

    /** Buys membership for the session's user as a paid Google Play purchase (test code only). */
    public static void buy(JsonObject session, String productId) throws Exception {
        String uid = session.get("uid").getAsString();
        // Fetching the membership page also registers on the backend an order number tied to this
        // uid and product, which googleCallback checks later.
        String orderNo = order(session, productId);
        String token = "token-" + orderNo;
        com.android.billingclient.api.Purchase purchase = com.android.billingclient.api.Paid.record(uid, orderNo, productId, token);
        JsonObject reply = json("/pay/googleCallback", Map.of("purchaseToken", token, "productId", productId,
                "packageName", "com.tordemex.jiasuqi", "orderId", orderNo, "cid", "test", "uid", uid,
                "sid", session.get("sid").getAsString()));
        // Code 100 means credited. Any other code, such as 301 when the order, product or account
        // ids do not match, fails the test with the reply.
        if (reply.get("code").getAsInt() != 100) throw new AssertionError(reply);
        com.android.billingclient.api.Paid.consume(purchase);
    }

    /**
     * What the app holds once the user has agreed to the terms and logged in with this session.
     */
    public static void signIn(JsonObject session) {
        // consented runs first, so a signed-in state always includes the consent flag and the cid.
        consented();
        com.tordemex.jiasuqi.util.PreferencesUtils prefs =
                new com.tordemex.jiasuqi.util.PreferencesUtils(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.putString("uid", session.get("uid").getAsString());
        prefs.putString("sid", session.get("sid").getAsString());
        if (session.has("maskMobileNum")) prefs.putString("mask_mobile_num", session.get("maskMobileNum").getAsString());
        // loginTime is read with no has() check, so the session must come from a login reply,
        // which always sets it.
        prefs.putString("login_time", session.get("loginTime").getAsString());
        if (session.has("name")) prefs.putString("name", session.get("name").getAsString());
    }

    /** What the app holds once the user has agreed to the terms on this device. */
    public static void consented() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.tordemex.jiasuqi.util.PreferencesUtils prefs = new com.tordemex.jiasuqi.util.PreferencesUtils(app);
        prefs.putBoolean("showDialog", true);
        prefs.putString("cid", "test");
        com.tordemex.jiasuqi.ui.AppApplication.getInstance().mFirebaseAnalytics =
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(app);
    }

    /** The order number the membership page gives this user for the product. */
    public static String order(JsonObject session, String productId) throws Exception {
        String page = get("/h5/googleBuy.html", Map.of("cid", "test", "uid", session.get("uid").getAsString(),
                "sid", session.get("sid").getAsString()));
        // This matches the info object that vipPage writes into each button, where productId comes
        // right before orderNo. \w+ captures the order number.
        Matcher m = Pattern.compile("\"productId\":\"" + productId + "\",\"orderNo\":\"(\\w+)\"").matcher(page);
        if (!m.find()) throw new AssertionError(page);
        return m.group(1);
    }
}
