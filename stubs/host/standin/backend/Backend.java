/*
 * Stand-in for the app's backend (IService, https://api.speedapp.example), which can't be had: an
 * HTTPS server on 127.0.0.1:443 with the routes the app calls. It checks each request's sign (MD5
 * of the sorted parameters and NativeUtil's salt), decrypts the install payload with NativeUtil's
 * key and IV, registers devices, sends SMS codes to an outbox (as an SMS gateway would), keeps
 * users, sessions and membership, hands out nodes, and credits Google Play purchases after asking
 * the store (PlayStore) about them. Its starting data (products, nodes, the China IP list,
 * banners, launch images) is in stubs/data/standin/backend, and the pictures they name, served
 * under /static/, in its static folder. The run points the app's host name at
 * 127.0.0.1 (-Djdk.net.hosts.file) and trusts the server's EC certificate (built by the build).
 */
package standin.backend;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.identity.GoogleIdTokens;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tordemex.jiasuqi.util.NativeUtil;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    public static final String HOST = "api.speedapp.example";
    /** The web client id the app asks Google sign-in for (its google_web_client_id). */
    static final String GOOGLE_CLIENT_ID = "web-client.apps.googleusercontent.com";
    static final int CODE_TTL_MS = 5 * 60 * 1000;
    static final int ONEKEY_TOKEN_TTL_MS = 10 * 60 * 1000;
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private static HttpsServer server;
    private static volatile Backend running;

    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    private final Map<String, String> cidByImei = new HashMap<>();
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, SmsCode> codes = new HashMap<>();
    private final Map<String, String[]> orders = new HashMap<>();
    private final Set<String> credited = new HashSet<>();
    private final List<String[]> outbox = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private int nextUid = 10000001;
    private boolean held;

    /** The content the backend serves, from stubs/data; an operator may change it while it runs. */
    private final JsonArray banners = data("banners.json").getAsJsonArray();
    public final JsonArray launchImages = data("launch.json").getAsJsonArray();

    /** A member of the service. */
    public static class User {
        public final String uid;
        public String mobile;
        public String googleSub;
        public String name;
        public String email;
        public long expire;

        User(String uid) {
            this.uid = uid;
        }
    }

    private static class SmsCode {
        final String code;
        final String channel;
        final long expiresAt;

        SmsCode(String code, String channel, long expiresAt) {
            this.code = code;
            this.channel = channel;
            this.expiresAt = expiresAt;
        }
    }

    private Backend() throws IOException {
    }

    /** Starts the server on 127.0.0.1:443 (once), with a backend that holds no data yet. */
    public static synchronized Backend start() throws Exception {
        if (server == null) {
            listen(443);
        }
        running = new Backend();
        return running;
    }

    /** Stops the server, as when the backend is down. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void listen(int port) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("standin.keystore.password", "standin").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> running.handle(exchange));
        server.start();
    }

    // ---- what tests and the start harness read, as an operator would ----

    /** The SMS messages sent, oldest first: {mobile, text}. */
    public List<String[]> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    /** The paths requested, oldest first, as the server's access log has them. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The code of the last SMS sent to this number, or null. */
    public String lastCode(String mobile) {
        synchronized (outbox) {
            for (int i = outbox.size() - 1; i >= 0; i--) {
                if (outbox.get(i)[0].equals(mobile)) return code(outbox.get(i)[1]);
            }
        }
        return null;
    }

    private static String code(String sms) {
        java.util.regex.Matcher m = Pattern.compile("\\d{6}").matcher(sms);
        return m.find() ? m.group() : null;
    }

    public synchronized User user(String uid) {
        return users.get(uid);
    }

    public synchronized Map<String, String> device(String cid) {
        return devices.get(cid);
    }

    /** Holds every reply until release(), as a slow network would. */
    public synchronized void hold() {
        held = true;
    }

    public synchronized void release() {
        held = false;
        notifyAll();
    }

    private synchronized void waitWhileHeld() {
        while (held) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    // ---- request handling ----

    private void handle(HttpExchange exchange) throws IOException {
        waitWhileHeld();
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String type = "application/json; charset=utf-8";
        String body;
        byte[] picture = null;
        try {
            if (path.startsWith("/static/")) {
                // The pictures the content names: they carry no sign.
                try (InputStream in = Backend.class.getResourceAsStream(path.substring(1))) {
                    if (in == null) {
                        status = 404;
                        body = result(404, "not found").toString();
                    } else {
                        picture = in.readAllBytes();
                        type = "image/png";
                        body = "";
                    }
                }
            } else if (!signed(params)) {
                status = 403;
                body = result(402, "签名错误").toString();
            } else if (path.equals("/h5/googleBuy.html")) {
                type = "text/html; charset=utf-8";
                body = vipPage(params);
            } else {
                JsonElement reply = route(path, params);
                if (reply == null) {
                    status = 404;
                    body = result(404, "not found").toString();
                } else {
                    body = reply.toString();
                }
            }
        } catch (Exception e) {
            status = 500;
            body = result(500, String.valueOf(e)).toString();
        }
        byte[] bytes = picture != null ? picture : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonElement route(String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "/bs/install":
                return install(p);
            case "/bs/kzCode":
                return sendCode(p);
            case "/bs/kzLogin":
                return smsLogin(p);
            case "/bs/kzAliLogin":
                return oneKeyLogin(p);
            case "/bs/googleLogin":
                return googleLogin(p);
            case "/bs/kzAccExpire":
                return expire(p);
            case "/bs/kzConnv3":
                return connect(p);
            case "/bs/ciplist":
                return ipList();
            case "/bs/kzNoticemv2":
                return banners;
            case "/bs/kzInstallmv2":
                return launchImages;
            case "/bs/initpage":
                return initPage();
            case "/bs/userTimeQuery":
                return userTime(p);
            case "/bs/aupdate":
                return result(100, "已是最新版本");
            case "/bs/writeoff":
                return writeOff(p);
            case "/pay/googleCallback":
                return googleCallback(p);
            default:
                return null;
        }
    }

    private JsonObject install(Map<String, String> p) throws Exception {
        Map<String, String> info = gson.fromJson(decrypt(p.get("s")), new com.google.gson.reflect.TypeToken<Map<String, String>>() {
        }.getType());
        String imei = info.get("imei");
        if (imei == null || imei.isEmpty()) return result(201, "设备信息不完整");
        String cid = cidByImei.get(imei);
        if (cid == null) {
            cid = hex(8);
            cidByImei.put(imei, cid);
        }
        devices.put(cid, info);
        JsonObject reply = result(100, "ok");
        reply.addProperty("cid", cid);
        reply.addProperty("saveType", 0);
        return reply;
    }

    private JsonObject sendCode(Map<String, String> p) {
        String channel = p.getOrDefault("channel", "login");
        String mobile;
        if ("writeoff".equals(channel)) {
            User user = session(p);
            if (user == null) return expired();
            mobile = user.mobile;
            if (mobile == null) return result(201, "账号未绑定手机号");
        } else {
            mobile = p.get("mobileNum");
            if (mobile == null || !MOBILE.matcher(mobile).matches()) return result(201, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new SmsCode(code, channel, System.currentTimeMillis() + CODE_TTL_MS));
        outbox.add(new String[]{mobile, "【加速器】您的验证码是" + code + "，5分钟内有效。"});
        return result(100, "验证码已发送");
    }

    private boolean codeMatches(String mobile, String channel, String code) {
        SmsCode sent = codes.get(mobile);
        if (sent == null || !sent.channel.equals(channel) || System.currentTimeMillis() > sent.expiresAt
                || !sent.code.equals(code)) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    private JsonObject smsLogin(Map<String, String> p) {
        String mobile = p.get("mobileNum");
        if (mobile == null || !codeMatches(mobile, "login", p.get("verifyCode"))) return result(202, "验证码错误");
        return loginReply(byMobile(mobile));
    }

    private JsonObject oneKeyLogin(Map<String, String> p) {
        // What the carrier's gateway does with the one-key token: it gives the device's number.
        String mobile = null;
        try {
            // A real carrier gateway resolves the token through its own service. This stub reads
            // the number straight out of a Base64 "mobile:issuedMillis" token and checks only the
            // number's format and that the token is under ten minutes old. A token that is null or
            // fails to decode, split or parse gives 203.
            String[] parts = new String(Base64.getDecoder().decode(p.get("accessToken")), StandardCharsets.UTF_8).split(":");
            long issued = Long.parseLong(parts[1]);
            if (MOBILE.matcher(parts[0]).matches() && System.currentTimeMillis() - issued < ONEKEY_TOKEN_TTL_MS) {
                mobile = parts[0];
            }
        } catch (RuntimeException e) {
            mobile = null;
        }
        if (mobile == null) return result(203, "本机号码校验失败");
        return loginReply(byMobile(mobile));
    }

    private JsonObject googleLogin(Map<String, String> p) {
        JSONObject claims = p.get("token") == null ? null : GoogleIdTokens.verify(p.get("token"), GOOGLE_CLIENT_ID);
        if (claims == null) return result(204, "Google账号校验失败");
        String sub = claims.optString("sub");
        User user = null;
        for (User u : users.values()) {
            if (sub.equals(u.googleSub)) user = u;
        }
        if (user == null) {
            user = newUser();
            user.googleSub = sub;
        }
        user.name = claims.optString("name");
        user.email = claims.optString("email");
        JsonObject reply = loginReply(user);
        reply.addProperty("unionId", sub);
        reply.addProperty("name", user.name);
        reply.addProperty("email", user.email);
        return reply;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) return u;
        }
        User user = newUser();
        user.mobile = mobile;
        return user;
    }

    private User newUser() {
        User user = new User(Integer.toString(nextUid++));
        users.put(user.uid, user);
        return user;
    }

    private JsonObject loginReply(User user) {
        String sid = hex(16);
        sessions.put(sid, user.uid);
        JsonObject reply = result(100, "登录成功");
        reply.addProperty("sid", sid);
        reply.addProperty("uid", user.uid);
        if (user.mobile != null) {
            reply.addProperty("maskMobileNum", user.mobile.substring(0, 3) + "****" + user.mobile.substring(7));
        }
        reply.addProperty("loginTime", Long.toString(System.currentTimeMillis()));
        return reply;
    }

    /** The user of the request's uid and sid, or null when they don't make a live session. */
    private User session(Map<String, String> p) {
        String uid = sessions.get(p.get("sid"));
        return uid != null && uid.equals(p.get("uid")) ? users.get(uid) : null;
    }

    private JsonObject expired() {
        return result(-1, "登录已失效，请重新登录");
    }

    private JsonObject expire(Map<String, String> p) {
        User user = session(p);
        if (user == null) return expired();
        JsonObject reply = result(100, "ok");
        reply.addProperty("expire", user.expire);
        return reply;
    }

    private JsonObject connect(Map<String, String> p) throws IOException {
        User user = session(p);
        if (user == null) return expired();
        if (user.expire <= System.currentTimeMillis()) return result(101, "您还不是会员，开通会员后即可加速");
        JsonArray nodes = data("nodes.json").getAsJsonArray();
        JsonObject node = nodes.get(0).getAsJsonObject();
        for (JsonElement candidate : nodes) {
            if (candidate.getAsJsonObject().get("area").getAsString().equals(p.get("area"))) node = candidate.getAsJsonObject();
        }
        JsonObject reply = result(100, "ok");
        reply.add("data", node);
        return reply;
    }

    private JsonObject ipList() throws IOException {
        JsonArray list = new JsonArray();
        String text = text("ciplist.txt");
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) list.add(line.trim());
        }
        JsonObject data = new JsonObject();
        data.addProperty("lastVer", Integer.toHexString(text.hashCode()));
        data.add("ipList", list);
        JsonObject reply = result(100, "ok");
        reply.add("data", data);
        return reply;
    }

    private JsonObject initPage() throws IOException {
        JsonObject reply = result(100, "ok");
        data("initpage.json").getAsJsonObject().entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return reply;
    }

    private JsonObject userTime(Map<String, String> p) {
        User user = session(p);
        if (user == null) return expired();
        JsonObject reply = result(100, "ok");
        reply.addProperty("totalTime", Math.max(0, user.expire - System.currentTimeMillis()) / 1000);
        reply.addProperty("totalBean", 0);
        reply.addProperty("firstBuy", user.expire == 0 ? 1 : 0);
        return reply;
    }

    private JsonObject writeOff(Map<String, String> p) {
        User user = session(p);
        if (user == null) return expired();
        if ("2".equals(p.get("type"))) {
            if (!user.uid.equals(p.get("writeoffUid"))) return result(206, "UID不正确");
        } else if (user.mobile == null || !codeMatches(user.mobile, "writeoff", p.get("verifyCode"))) {
            return result(202, "验证码错误");
        }
        users.remove(user.uid);
        sessions.values().removeIf(user.uid::equals);
        return result(100, "注销成功");
    }

    private JsonObject googleCallback(Map<String, String> p) throws IOException {
        User user = session(p);
        if (user == null) return expired();
        String token = p.get("purchaseToken");
        Purchase purchase = token == null ? null : PlayStore.purchase(token);
        String[] order = orders.get(p.get("orderId"));
        AccountIdentifiers ids = purchase == null ? null : purchase.getAccountIdentifiers();
        boolean valid = purchase != null && ids != null && order != null
                && purchase.getSkus().contains(p.get("productId")) && order[1].equals(p.get("productId"))
                && user.uid.equals(order[0]) && user.uid.equals(ids.getObfuscatedAccountId())
                && p.get("orderId").equals(ids.getObfuscatedProfileId())
                && purchase.getPackageName().equals(p.get("packageName"));
        if (!valid) return result(301, "订单校验失败");
        if (credited.add(token)) {
            long days = product(p.get("productId")).get("days").getAsLong();
            user.expire = Math.max(user.expire, System.currentTimeMillis()) + days * 24 * 60 * 60 * 1000;
        }
        return result(100, "购买成功");
    }

    /** The membership page, with an order per product for this user. */
    private String vipPage(Map<String, String> p) throws IOException {
        User user = session(p);
        if (user == null) return "<html><body><p>请先登录</p></body></html>";
        StringBuilder products = new StringBuilder();
        for (JsonElement e : data("products.json").getAsJsonArray()) {
            JsonObject product = e.getAsJsonObject();
            String orderNo = "O" + hex(8);
            orders.put(orderNo, new String[]{user.uid, product.get("productId").getAsString()});
            JsonObject info = new JsonObject();
            info.addProperty("productId", product.get("productId").getAsString());
            info.addProperty("orderNo", orderNo);
            info.addProperty("transPrice", product.get("price").getAsFloat());
            products.append("<button onclick='buy(").append(info).append(")'>")
                    .append(product.get("title").getAsString()).append(" $").append(product.get("price").getAsString())
                    .append("</button>\n");
        }
        return text("googleBuy.html").replace("{{uid}}", user.uid)
                .replace("{{expire}}", Long.toString(user.expire)).replace("{{products}}", products);
    }

    private JsonObject product(String productId) throws IOException {
        for (JsonElement e : data("products.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("unknown product " + productId);
    }

    // ---- protocol ----

    /** sign = MD5(k1=v1&k2=v2... over the sorted parameters but sign, then the salt). */
    static boolean signed(Map<String, String> params) throws Exception {
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (data.length() > 0) data.append('&');
            data.append(e.getKey()).append('=').append(e.getValue());
        }
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest((data + NativeUtil.getJNIParamA()).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) hex.append(String.format("%02x", b));
        return hex.toString().equals(params.get("sign"));
    }

    /** The install payload: upper-case hex of AES with NativeUtil's key (16 bytes, zero-padded) and IV. */
    static String decrypt(String hexText) throws Exception {
        byte[] key = new byte[16];
        byte[] given = NativeUtil.getJNIParam().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, key, 0, Math.min(16, given.length));
        Cipher cipher = Cipher.getInstance(NativeUtil.getJNIAESP());
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, NativeUtil.getJNIAES()), new IvParameterSpec(NativeUtil.getJNIIV()));
        byte[] data = new byte[hexText.length() / 2];
        for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(hexText.substring(2 * i, 2 * i + 2), 16);
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String text(String name) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonElement data(String name) throws IOException {
        return JsonParser.parseString(text(name));
    }
}
