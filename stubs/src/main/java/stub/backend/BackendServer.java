// Stand-in for the app's backend (the server behind ApiSource and ApiMaterial): a small HTTP server
// on 127.0.0.1 with in-memory users, tokens, download times, orders and memberships, seeded from
// backend/seed.json on the classpath. It also serves the posts' pictures, covers, videos and audio,
// the users' avatars and the update APK, and answers WeChat Pay's paid notification.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer {
    private static final Gson GSON = new Gson();
    private static final Pattern LINK = Pattern.compile("https?://[\\w.~:/?#@!$&'()*+,;=%-]+");

    private static final class User {
        String id, openid, nickname;
        int vip, times;
        long expire;
    }

    private static final class Order {
        String number, userId;
        JsonObject product;
        boolean paid;
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject seed;
    private final Map<String, byte[]> media = new HashMap<>();
    private final Map<String, User> usersByOpenid = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private volatile int latestVersion;
    private int nextUserId = 10001, nextRequestId = 1, nextOrder = 1;

    private BackendServer(int port) throws IOException {
        try (InputStream in = resource("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        latestVersion = seed.get("latest_version").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("pictures")) {
            JsonObject p = e.getAsJsonObject();
            String path = p.get("path").getAsString();
            media.put(path, picture(p.get("width").getAsInt(), p.get("height").getAsInt(), Color.decode(p.get("color").getAsString()), path));
        }
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            try (InputStream in = resource("media/" + f.getValue().getAsString())) {
                media.put(f.getKey(), in.readAllBytes());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public void setLatestVersion(int version) {
        latestVersion = version;
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend/" + name);
        if (in == null) throw new IOException("missing resource backend/" + name);
        return in;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.startsWith("media/")) {
                serveMedia(ex, path);
                return;
            }
            Map<String, String> params = form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, Object> answer;
            if (method.equals("POST") && path.equals("api/image/handle")) {
                answer = imageHandle(params.get("operation"), multipart(type, body));
            } else {
                if (type.startsWith("application/x-www-form-urlencoded")) params.putAll(form(new String(body, StandardCharsets.UTF_8)));
                synchronized (this) {
                    answer = api(method + " " + path, params);
                }
            }
            if (answer == null) send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** multipart/form-data body: part name to part bytes. */
    private static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return parts;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            int headEnd = indexOf(body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd);
            if (next < 0) break;
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(new String(body, start, headEnd - start, StandardCharsets.UTF_8));
            if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, headEnd + 4, next - 2));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] find, int from) {
        outer:
        for (int i = from; i <= data.length - find.length; i++) {
            for (int j = 0; j < find.length; j++) if (data[i + j] != find[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(200, "success", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    // ---- API ----

    private Map<String, Object> api(String call, Map<String, String> p) {
        switch (call) {
            case "GET api/config":
                return ok(config());
            case "GET api/version":
                return ok(map("number", latestVersion, "url", baseUrl() + apkPath()));
            case "POST api/wechat/login":
                return login(p.get("code"), p.get("timestamp"), p.get("sign"));
            case "POST api/pay/notify":
                return payNotify(p.get("order_number"), p.get("sign"));
            case "GET api/vip/info":
            case "GET api/products":
            case "POST api/order/create":
            case "GET api/order/check":
            case "POST api/content":
                User user = tokens.get(p.get("token"));
                if (user == null) return envelope(401, "登录信息过期", null);
                return userCall(call, user, p);
            default:
                return null;
        }
    }

    private Map<String, Object> userCall(String call, User u, Map<String, String> p) {
        switch (call) {
            case "GET api/vip/info":
                return ok(vipInfo(u));
            case "GET api/products":
                List<Object> products = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("products")) {
                    JsonObject product = e.getAsJsonObject();
                    products.add(map("product_id", product.get("product_id").getAsString(), "price", product.get("price").getAsInt(),
                            "add_month", product.get("add_month").getAsString()));
                }
                return ok(products);
            case "POST api/order/create":
                return createOrder(u, p.get("product_id"));
            case "GET api/order/check":
                Order order = orders.get(p.get("order_id"));
                if (order == null || !order.userId.equals(u.id)) return envelope(10005, "订单不存在", null);
                if (!order.paid) return envelope(10006, "订单未支付", null);
                return ok(map("vip", vip(u), "vip_expire_time", expiry(u), "residual_times", u.times));
            default:
                return content(u, p.get("link"));
        }
    }

    private JsonObject config() {
        JsonObject config = seed.getAsJsonObject("config").deepCopy();
        JsonArray hosts = new JsonArray();
        for (JsonElement post : seed.getAsJsonArray("posts")) {
            JsonPrimitive host = new JsonPrimitive(URI.create(post.getAsJsonObject().get("link").getAsString()).getHost());
            if (!hosts.contains(host)) hosts.add(host);
        }
        config.add("urlrightarr", hosts);
        return config;
    }

    private String apkPath() {
        return "media/apk/milafen-" + latestVersion + ".apk";
    }

    private Map<String, Object> login(String code, String timestamp, String sign) {
        if (timestamp == null || !md5("APP_SIGN_PREFIX" + timestamp + "APP_SIGN_SALT").equals(sign)) {
            return envelope(10001, "签名错误", null);
        }
        if (code == null || !code.startsWith("wxcode_") || code.lastIndexOf('_') <= "wxcode_".length()) {
            return envelope(10002, "微信授权码无效", null);
        }
        String openid = code.substring("wxcode_".length(), code.lastIndexOf('_'));
        User u = usersByOpenid.get(openid);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUserId++);
            u.openid = openid;
            u.nickname = "微信用户" + u.id.substring(u.id.length() - 4);
            u.times = seed.get("free_times").getAsInt();
            usersByOpenid.put(openid, u);
            usersById.put(u.id, u);
        }
        String token = new BigInteger(128, random).toString(16);
        tokens.put(token, u);
        return ok(map("token", token, "nickname", u.nickname, "userid", u.id, "avatarurl", baseUrl() + "media/avatar/" + u.id + ".png"));
    }

    /** Level 1 counts only while its expiry lies ahead. */
    private static int vip(User u) {
        return u.vip == 1 && u.expire <= System.currentTimeMillis() ? 0 : u.vip;
    }

    private static String expiry(User u) {
        return vip(u) == 1 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(u.expire)) : "";
    }

    private Map<String, Object> vipInfo(User u) {
        int vip = vip(u);
        return map("vip", vip, "vip_expire_time", expiry(u),
                "vip_desc", vip == 2 ? "永久会员" : vip == 1 ? "会员有效期至 " + expiry(u) : "普通用户",
                "left_times", u.times, "left_desc", vip > 0 ? "会员期间下载不限次数" : "剩余下载次数 " + u.times + " 次",
                "show_member", vip != 2, "can_download", vip > 0 || u.times > 0, "free_times", seed.get("free_times").getAsInt());
    }

    private Map<String, Object> createOrder(User u, String productId) {
        JsonObject product = null;
        for (JsonElement e : seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("product_id").getAsString().equals(productId)) product = e.getAsJsonObject();
        }
        if (product == null) return envelope(10004, "商品不存在", null);
        Order order = new Order();
        order.number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        order.userId = u.id;
        order.product = product;
        orders.put(order.number, order);
        JsonObject pay = seed.getAsJsonObject("pay");
        // The prepay id is computed here from the order number and partner id, not obtained from
        // WeChat Pay, so no WeChat Pay order stands behind it.
        Map<String, Object> fields = new TreeMap<>(map("appid", pay.get("appid").getAsString(),
                "partnerid", pay.get("partnerid").getAsString(), "prepayid", "wx" + md5(order.number + pay.get("partnerid").getAsString()),
                "package", "Sign=WXPay", "noncestr", new BigInteger(64, random).toString(16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
        StringBuilder signed = new StringBuilder();
        fields.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
        fields.put("sign", md5(signed.append("key=").append(pay.get("key").getAsString()).toString()).toUpperCase());
        fields.put("order_number", order.number);
        return ok(fields);
    }

    /** WeChat Pay's notification: sign = md5(order_number + notify_key); applies the product once. */
    private Map<String, Object> payNotify(String number, String sign) {
        Order order = orders.get(number);
        if (order == null) return envelope(10005, "订单不存在", null);
        // The notification here is two form fields checked against md5(order_number + notify_key).
        // WeChat Pay itself posts a signed body with many fields, and this stub does not parse
        // that.
        if (!md5(number + seed.get("notify_key").getAsString()).equals(sign)) return envelope(10001, "签名错误", null);
        if (!order.paid) {
            order.paid = true;
            User u = usersById.get(order.userId);
            int amount = Integer.parseInt(order.product.get("add_month").getAsString());
            switch (order.product.get("kind").getAsString()) {
                case "month":
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(Math.max(System.currentTimeMillis(), u.expire));
                    c.add(Calendar.MONTH, amount);
                    u.expire = c.getTimeInMillis();
                    if (u.vip != 2) u.vip = 1;
                    break;
                case "times":
                    u.times += amount;
                    break;
                default:
                    u.vip = 2;
            }
        }
        return ok(map("order_number", number, "paid", true));
    }

    private Map<String, Object> content(User u, String text) {
        int vip = vip(u);
        if (vip == 0 && u.times <= 0) return envelope(10003, "免费次数已用完，请开通会员", null);
        JsonObject post = null;
        Matcher m = LINK.matcher(text == null ? "" : text);
        while (post == null && m.find()) {
            String link = m.group().split("[?#]")[0].replaceAll("[/.,;:!)]+$", "");
            for (JsonElement e : seed.getAsJsonArray("posts")) {
                if (e.getAsJsonObject().get("link").getAsString().equals(link)) post = e.getAsJsonObject();
            }
        }
        if (post == null) return envelope(200, "未找到该链接的内容", map("request_id", nextRequestId++, "content", new ArrayList<>()));
        if (vip == 0) u.times--;
        JsonArray content = new JsonArray();
        for (JsonElement e : post.getAsJsonArray("content")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            for (String key : new String[]{"src", "cover", "audio"}) {
                if (item.has(key)) item.addProperty(key, baseUrl() + item.get(key).getAsString());
            }
            content.add(item);
        }
        return ok(map("request_id", nextRequestId++, "content", content));
    }

    // ---- media ----

    private void serveMedia(HttpExchange ex, String path) throws IOException {
        String referer = ex.getRequestHeaders().getFirst("Referer");
        if (referer != null) System.out.println("GET /" + path + " Referer: " + referer);
        byte[] body = media.get(path);
        if (path.equals(apkPath())) body = apk();
        Matcher avatar = Pattern.compile("media/avatar/(\\d+)\\.png").matcher(path);
        if (avatar.matches()) {
            synchronized (this) {
                if (usersById.containsKey(avatar.group(1))) body = picture(96, 96, new Color(Integer.parseInt(avatar.group(1)) * 0x9E3779 & 0xFFFFFF), path);
            }
        }
        if (body == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1);
        send(ex, 200, Map.of("jpg", "image/jpeg", "png", "image/png", "mp4", "video/mp4", "m4a", "audio/mp4",
                "apk", "application/vnd.android.package-archive").get(ext), body);
    }

    /**
     * The served update is a zip holding only version.txt. It is not an installable Android
     * package, since a real APK carries a manifest and code and is signed.
     */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("package=cn.milafen.android\nversionCode=" + latestVersion + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** A picture of the given size: the colour shaded top to bottom with lighter diagonal bands. */
    private static byte[] picture(int w, int h, Color color, String path) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double shade = 0.55 + 0.45 * (h - y) / h;
                int[] c = {color.getRed(), color.getGreen(), color.getBlue()};
                int rgb = 0;
                for (int v : c) {
                    v = (int) (v * shade);
                    if ((x + y) / 24 % 2 == 0) v += (255 - v) / 4;
                    rgb = rgb << 8 | v;
                }
                img.setRGB(x, y, rgb);
            }
        }
        return encode(img, path.endsWith(".png") ? "png" : "jpg");
    }

    private static byte[] encode(BufferedImage img, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    // ---- image handling ----

    private Map<String, Object> imageHandle(String operation, Map<String, byte[]> parts) throws IOException {
        byte[] token = parts.get("token");
        synchronized (this) {
            if (token == null || !tokens.containsKey(new String(token, StandardCharsets.UTF_8))) return envelope(401, "登录信息过期", null);
        }
        BufferedImage upload = parts.containsKey("image") ? ImageIO.read(new ByteArrayInputStream(parts.get("image"))) : null;
        if (upload == null) return envelope(10007, "图片无法识别", null);
        BufferedImage img = new BufferedImage(upload.getWidth(), upload.getHeight(), BufferedImage.TYPE_INT_RGB);
        img.createGraphics().drawImage(upload, 0, 0, Color.WHITE, null);
        BufferedImage result = process(String.valueOf(operation), img);
        if (result == null) return envelope(10008, "不支持的处理方式", null);
        return ok(Base64.getEncoder().encodeToString(encode(result, "jpg")));
    }

    /** stretchRestore: contrast stretch; dehaze: dark-channel haze removal; qualityEnhance: sharpen;
     *  colorEnhance: saturation boost; definitionEnhance: 2x upscale; colourize: sepia tint. */
    private static BufferedImage process(String operation, BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        if (operation.equals("qualityEnhance")) {
            float[] sharpen = {0, -1, 0, -1, 5, -1, 0, -1, 0};
            return new ConvolveOp(new Kernel(3, 3, sharpen), ConvolveOp.EDGE_NO_OP, null).filter(img, null);
        }
        if (operation.equals("definitionEnhance")) {
            BufferedImage big = new BufferedImage(w * 2, h * 2, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = big.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            g.drawImage(img, 0, 0, w * 2, h * 2, null);
            g.dispose();
            return big;
        }
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        int[] lo = {255, 255, 255}, hi = {0, 0, 0};
        for (int p : px) {
            for (int c = 0; c < 3; c++) {
                int v = p >> (16 - 8 * c) & 255;
                lo[c] = Math.min(lo[c], v);
                hi[c] = Math.max(hi[c], v);
            }
        }
        for (int i = 0; i < px.length; i++) {
            double[] v = {px[i] >> 16 & 255, px[i] >> 8 & 255, px[i] & 255};
            double y = 0.299 * v[0] + 0.587 * v[1] + 0.114 * v[2];
            double t = 1 - 0.6 * Math.min(v[0], Math.min(v[1], v[2])) / 255;
            double[] o = new double[3];
            for (int c = 0; c < 3; c++) {
                switch (operation) {
                    case "stretchRestore": o[c] = (v[c] - lo[c]) * 255 / Math.max(1, hi[c] - lo[c]); break;
                    case "dehaze": o[c] = (v[c] - 255) / t + 255; break;
                    case "colorEnhance": o[c] = y + (v[c] - y) * 1.6; break;
                    case "colourize": o[c] = y * new double[]{1.07, 0.95, 0.74}[c] + new double[]{20, 8, 0}[c]; break;
                    default: return null;
                }
            }
            int rgb = 0;
            for (double d : o) rgb = rgb << 8 | (int) Math.max(0, Math.min(255, Math.round(d)));
            px[i] = rgb;
        }
        img.setRGB(0, 0, w, h, px, 0, w);
        return img;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
