// Stands in for the app's server (APIService's hosts): an in-memory replacement on 127.0.0.1 for tests and local runs.
package com.miviro.wchu.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    /** System property read by the app's request utils for their base URL. */
    public static final String PROPERTY = "wchu.server";
    /** The key of the app's AESUtils (ConstantUtils.QUESTION_STEM_DECODE_STRING). */
    static final byte[] KEY = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);
    static final File DATA = new File("stubs/server/data"), BANK = new File("src/main/assets/wchu.sql");
    private static StandInServer shared;

    static class User { String id, token = "", phone, typeCode = "", vipDueDateStr = ""; boolean isVip; transient String password, udid; transient LocalDate vipDue; }
    static class Order { String orderNo, orderTitle, amount, orderDate, vipMonth, orderIcon, orderType; int status; transient String userId, typeCode; }
    /** One cloud-sync upload: its form values and the file bytes. */
    public static class Upload { public String appCode, userId, fileName; public byte[] file; }

    private final HttpServer http;
    private final String base;
    private final Gson gson = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject app;
    private final JsonArray banners, courses;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, LocalDate[]> bought = new HashMap<>(); // userId + "/" + classId -> {from, due}
    private final Set<String> codes = new HashSet<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final Map<String, BiFunction<HttpExchange, Map<String, String>, Object>> routes = new HashMap<>();
    private final byte[] bankZip;
    private final String bankUpdateTime;
    private long nextId = 10001;

    /** Starts (once per JVM) the stand-in on a free port and points the app at it through {@link #PROPERTY}. */
    public static synchronized StandInServer start() throws Exception {
        if (shared == null) {
            shared = new StandInServer(0);
            System.setProperty(PROPERTY, shared.baseUrl());
        }
        return shared;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    public StandInServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        app = read("app.json");
        app.remove("//");
        banners = read("banners.json").getAsJsonArray("banners");
        courses = read("courses.json").getAsJsonArray("courses");
        File db = File.createTempFile("wchu", ".db");
        try (Connection c = new org.sqlite.JDBC().connect("jdbc:sqlite:" + db, new java.util.Properties()); Statement st = c.createStatement()) {
            st.executeUpdate(Files.readString(BANK.toPath()));
            st.executeUpdate(Files.readString(new File(DATA, "bank-update.sql").toPath()));
            ResultSet rs = st.executeQuery("SELECT update_time FROM app_version ORDER BY id DESC LIMIT 1");
            rs.next();
            bankUpdateTime = rs.getString(1);
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("wchu.db"));
            Files.copy(db.toPath(), out);
        }
        bankZip = zip.toByteArray();
        db.delete();
        routes();
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() { return base; }

    // ---- test-only controls (not reachable over HTTP) ----

    /** Marks an order paid and grants what it sells (VIP months or the course). */
    public synchronized void markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        o.status = 1;
        if ("2".equals(o.orderType)) grantVip(users.get(o.userId), Integer.parseInt(o.vipMonth), o.typeCode);
        else grantCourse(o.userId, o.typeCode);
    }

    /** Makes a user VIP until the given date ("yyyy-MM-dd"), or not VIP when null. */
    public synchronized void setVip(String userId, String dueDate) {
        users.get(userId).vipDue = dueDate == null ? null : LocalDate.parse(dueDate);
    }

    /** Adds a one-time redeem code: "qst" redeems a year of VIP, "vdo" the course it is sent with. */
    public synchronized void addRedeemCode(String code) { codes.add(code); }

    public synchronized List<String> orderNos(String userId) {
        List<String> l = new ArrayList<>();
        orders.values().forEach(o -> { if (o.userId.equals(userId)) l.add(o.orderNo); });
        return l;
    }

    public synchronized List<JsonObject> feedback() { return new ArrayList<>(feedback); }

    public synchronized List<Upload> uploads() { return new ArrayList<>(uploads); }

    // ---- endpoints ----

    private void routes() {
        routes.put("/front/config/findAppByCode.json", (x, p) -> {
            JsonObject d = app.deepCopy();
            d.addProperty("updateTime", bankUpdateTime);
            d.addProperty("dbAddress", base + "wchu.zip");
            return ok(d);
        });
        routes.put("/front/banner/findByConditionFront.json", (x, p) -> ok(filter(banners, b -> b.get("belongBlock").getAsString().equals(p.get("belongBlock")))));
        routes.put("/common/guestLoginEpt.json", (x, p) -> {
            JsonObject d = decrypt(p);
            if (d == null || str(d, "udid").isEmpty()) return fail("参数错误");
            User u = users.values().stream().filter(v -> d.get("udid").getAsString().equals(v.udid)).findFirst().orElse(null);
            if (u == null) (u = newUser()).udid = d.get("udid").getAsString();
            return ok(login(u));
        });
        routes.put("/common/registerEpt.json", (x, p) -> {
            JsonObject d = decrypt(p);
            if (d == null || str(d, "userName").isEmpty() || str(d, "password").isEmpty()) return fail("参数错误");
            if (byPhone(str(d, "userName")) != null) return fail("该手机号已注册");
            User u = newUser();
            u.phone = str(d, "userName");
            u.password = hash(str(d, "password"));
            return done(ok(view(u, false)), "注册成功");
        });
        routes.put("/common/passwordLoginEpt.json", (x, p) -> {
            JsonObject d = decrypt(p);
            if (d == null) return fail("参数错误");
            User u = byPhone(str(d, "userName"));
            if (u == null) return fail("该手机号未注册");
            if (!u.password.equals(hash(str(d, "password")))) return fail("密码错误");
            return ok(login(u));
        });
        routes.put("/front/customer/findById.json", (x, p) -> {
            User u = user(x);
            return u == null ? fail("token无效") : ok(view(u, true));
        });
        routes.put("/kcclass/findClassListByappCode.json", (x, p) -> {
            JsonArray l = filter(courses, c -> inKm(c, p.get("kmId"))
                    && (p.getOrDefault("classType", "").isEmpty() || p.get("classType").equals(str(c, "classType")))
                    && str(c, "className").contains(p.getOrDefault("className", "")));
            List<JsonElement> s = l.asList();
            if ("2".equals(p.get("sortWay"))) s.sort((a, b) -> Double.compare(price(a), price(b)));
            if ("3".equals(p.get("sortWay"))) s.sort((a, b) -> Double.compare(price(b), price(a)));
            JsonObject d = new JsonObject();
            d.add("result", l);
            return ok(d);
        });
        routes.put("/kcclass/findClassByClassId.json", (x, p) -> {
            JsonObject c = course(p.get("classId"));
            return c == null ? fail("课程不存在") : ok(c);
        });
        routes.put("/kcclass/findClassHotByappCode.json", (x, p) -> ok(filter(courses, c -> "1".equals(str(c, "isHot")) && inKm(c, p.get("kmId")))));
        routes.put("/kcclass/findClassIsBuy.json", (x, p) -> {
            if (course(p.get("classId")) == null) return fail("课程不存在");
            LocalDate[] b = bought.get(p.get("userId") + "/" + p.get("classId"));
            JsonObject d = new JsonObject();
            d.addProperty("isEffective", b != null && !b[1].isBefore(LocalDate.now()));
            d.addProperty("byTime", b == null ? "" : b[0].toString());
            d.addProperty("byDueTime", b == null ? "" : b[1].toString());
            return ok(d);
        });
        routes.put("/kcclass/findBuyClassList.json", (x, p) -> ok(filter(courses, c -> {
            LocalDate[] b = bought.get(p.get("userId") + "/" + str(c, "classId"));
            if (b != null) { c.addProperty("isBuy", true); c.addProperty("isEffective", !b[1].isBefore(LocalDate.now())); }
            return b != null;
        })));
        routes.put("/kcclass/getPlayClassUrl.json", (x, p) -> {
            for (JsonElement c : courses) {
                JsonObject lesson = lesson(c.getAsJsonObject().getAsJsonArray("chpList"), p.get("chpId"));
                if (lesson == null) continue;
                String classId = str(c.getAsJsonObject(), "classId");
                if (!"1".equals(str(lesson, "isLook")) && price(c) != 0 && !owns(p.get("userId"), classId)) return fail("请先购买该课程");
                return ok(base + "files/player-" + p.get("chpId") + ".html");
            }
            return fail("章节不存在");
        });
        routes.put("/kcclass/exChangeVerify.json", (x, p) -> {
            User u = users.get(p.get("userId"));
            if (u == null) return fail("用户不存在");
            boolean vdo = "vdo".equals(p.get("exType"));
            if (vdo && course(p.get("classId")) == null) return fail("课程不存在");
            if (!codes.remove(p.get("exCode"))) return fail("兑换码无效");
            if (vdo) grantCourse(u.id, p.get("classId"));
            else grantVip(u, 12, u.typeCode);
            return done(ok(JsonNull.INSTANCE), "兑换成功");
        });
        routes.put("/front/order/vipCreate.json", (x, p) -> {
            User u = user(x);
            if (u == null) return raw(false, "请先登录", null);
            Order o = new Order();
            o.typeCode = p.getOrDefault("typeCode", "");
            o.orderType = p.getOrDefault("orderType", "");
            if (o.orderType.equals("2")) {
                JsonObject v = find(app.getAsJsonArray("vips"), e -> str(e, "vipId").equals(o.typeCode));
                if (v == null) return raw(false, "会员选项不存在", null);
                o.amount = str(v, "vipPrice");
                o.vipMonth = str(v, "vipMonth");
            } else if (o.orderType.equals("3")) {
                JsonObject c = course(o.typeCode);
                if (c == null) return raw(false, "课程不存在", null);
                o.amount = str(c, "classAzprice");
                o.vipMonth = "";
            } else return raw(false, "订单类型错误", null);
            o.userId = u.id;
            o.orderNo = "O" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextId++);
            o.orderTitle = p.getOrDefault("orderTitle", "");
            o.orderIcon = p.getOrDefault("orderIcon", "");
            o.orderDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            orders.put(o.orderNo, o);
            JsonObject r = raw(true, "ok", null);
            r.add("obj", gson.toJsonTree(o));
            return r;
        });
        routes.put("/front/order/findByCondition.json", (x, p) -> {
            User u = user(x);
            if (u == null) return raw(false, "请先登录", null);
            JsonArray l = new JsonArray();
            List<Order> all = new ArrayList<>(orders.values());
            java.util.Collections.reverse(all);
            all.forEach(o -> {
                if (o.userId.equals(u.id) && ("-1".equals(p.get("status")) || String.valueOf(o.status).equals(p.get("status")))) l.add(gson.toJsonTree(o));
            });
            JsonObject d = new JsonObject();
            d.add("content", l);
            return raw(true, "ok", d);
        });
        routes.put("/front/order/alipay", (x, p) -> {
            Order o = payable(x, p.get("orderNo"));
            if (o == null) return raw(false, "订单不存在或已支付", null);
            JsonObject d = new JsonObject();
            // The order string only has the shape of Alipay's. Its app_id is fixed and its sign is
            // a SHA-256 hex digest of the string, whereas the Alipay SDK expects a real app_id and
            // a string signed with the merchant's private key.
            String info = "app_id=standin&out_trade_no=" + o.orderNo + "&total_amount=" + o.amount;
            d.addProperty("alipayInfo", info + "&sign=" + hash(info));
            return raw(true, "ok", d);
        });
        routes.put("/front/order/wechatPay.json", (x, p) -> {
            Order o = payable(x, p.get("orderNo"));
            if (o == null) return raw(false, "订单不存在或已支付", null);
            JsonObject d = new JsonObject();
            // Every field here is made locally: the prepay id is "wx" plus the order number, and
            // the sign is a SHA-256 digest of the order number and nonce. WeChat Pay itself issues
            // the prepay id and checks a sign computed under its own rules with the merchant key.
            d.addProperty("partnerid", "standin");
            d.addProperty("prepayid", "wx" + o.orderNo);
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("sign", hash(o.orderNo + d.get("noncestr").getAsString()));
            return raw(true, "ok", d);
        });
        routes.put("/front/order/cancel.json", (x, p) -> {
            Order o = payable(x, p.get("orderNo"));
            if (o == null) return raw(false, "订单不存在或已支付", null);
            orders.remove(o.orderNo);
            return raw(true, "ok", null);
        });
        routes.put("/front/feedback/create.json", (x, p) -> {
            if (p.getOrDefault("content", "").isEmpty()) return fail("反馈内容不能为空");
            feedback.add(gson.toJsonTree(p).getAsJsonObject());
            return done(ok(JsonNull.INSTANCE), "提交成功");
        });
    }

    // ---- plumbing ----

    private synchronized void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            byte[] body = x.getRequestBody().readAllBytes();
            byte[] out;
            String type = "application/json;charset=utf-8";
            if (path.equals("/wchu.zip")) {
                out = bankZip;
                type = "application/zip";
            } else if (path.startsWith("/files/")) {
                String ext = path.substring(path.lastIndexOf('.') + 1);
                type = Map.of("png", "image/png", "html", "text/html;charset=utf-8", "pdf", "application/pdf").getOrDefault(ext, "application/octet-stream");
                out = switch (ext) {
                    case "png" -> Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
                    case "html" -> "<html><body><video id=\"v\" controls></video></body></html>".getBytes(StandardCharsets.UTF_8);
                    default -> "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF".getBytes(StandardCharsets.UTF_8);
                };
            } else if (path.equals("/common/userCloudSync.json")) {
                uploads.add(multipart(x.getRequestHeaders().getFirst("Content-Type"), body));
                out = gson.toJson(raw(true, "ok", null)).getBytes(StandardCharsets.UTF_8);
            } else if (routes.containsKey(path)) {
                Map<String, String> p = new HashMap<>();
                String q = x.getRequestURI().getRawQuery();
                if (q != null) for (String kv : q.split("&")) {
                    String[] a = kv.split("=", 2);
                    p.put(URLDecoder.decode(a[0], StandardCharsets.UTF_8), a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
                }
                if (body.length > 0) JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                out = gson.toJson(routes.get(path).apply(x, p)).getBytes(StandardCharsets.UTF_8);
            } else {
                x.sendResponseHeaders(404, -1);
                return;
            }
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
        } catch (RuntimeException e) {
            x.sendResponseHeaders(500, -1);
        } finally {
            x.close();
        }
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(new File(DATA, name).toPath()).replace("{server}", base)).getAsJsonObject();
    }

    private static JsonObject ok(Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("code", 200);
        r.addProperty("message", "ok");
        r.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return r;
    }

    private static JsonObject done(JsonObject r, String message) {
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject fail(String message) {
        JsonObject r = raw(false, message, null);
        r.addProperty("code", 500);
        return r;
    }

    private static JsonObject raw(boolean success, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success);
        r.addProperty("message", message);
        if (data != null) r.add("data", data);
        return r;
    }

    private JsonObject decrypt(Map<String, String> p) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return JsonParser.parseString(new String(c.doFinal(Base64.getDecoder().decode(p.get("datas"))), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static String hash(String s) {
        try {
            return String.format("%064x", new java.math.BigInteger(1, MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private User newUser() {
        User u = new User();
        u.id = String.valueOf(nextId++);
        users.put(u.id, u);
        return u;
    }

    private JsonElement login(User u) {
        u.token = UUID.randomUUID().toString();
        tokens.put(u.token, u.id);
        return view(u, true);
    }

    private JsonElement view(User u, boolean withToken) {
        u.isVip = u.vipDue != null && !u.vipDue.isBefore(LocalDate.now());
        u.vipDueDateStr = u.vipDue == null ? "" : u.vipDue.toString();
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        if (!withToken) o.remove("token");
        return o;
    }

    private User user(HttpExchange x) {
        String t = x.getRequestHeaders().getFirst("token");
        return t == null ? null : users.get(tokens.get(t));
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    private Order payable(HttpExchange x, String orderNo) {
        User u = user(x);
        Order o = orders.get(orderNo);
        return u != null && o != null && o.userId.equals(u.id) && o.status == 0 ? o : null;
    }

    private void grantVip(User u, int months, String vipId) {
        LocalDate from = u.vipDue != null && u.vipDue.isAfter(LocalDate.now()) ? u.vipDue : LocalDate.now();
        u.vipDue = from.plusMonths(months);
        u.typeCode = vipId;
    }

    private void grantCourse(String userId, String classId) {
        String valid = str(course(classId), "classValid");
        LocalDate now = LocalDate.now();
        bought.put(userId + "/" + classId, new LocalDate[]{now, now.plusYears(valid.matches("\\d+") ? Integer.parseInt(valid) : 1)});
    }

    private boolean owns(String userId, String classId) {
        LocalDate[] b = bought.get(userId + "/" + classId);
        return b != null && !b[1].isBefore(LocalDate.now());
    }

    private JsonObject course(String classId) {
        return find(courses, c -> str(c, "classId").equals(classId));
    }

    private static boolean inKm(JsonObject c, String kmId) {
        return kmId == null || kmId.isEmpty() || c.getAsJsonArray("kmIds").contains(new com.google.gson.JsonPrimitive(kmId));
    }

    private static double price(JsonElement c) {
        String s = str(c.getAsJsonObject(), "classAzprice");
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static JsonObject lesson(JsonArray tree, String chpId) {
        if (tree == null) return null;
        for (JsonElement e : tree) {
            JsonObject n = e.getAsJsonObject(), found;
            JsonArray kids = n.getAsJsonArray("chpList");
            if ((kids == null || kids.isEmpty()) && str(n, "chpId").equals(chpId)) return n;
            if ((found = lesson(kids, chpId)) != null) return found;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray filter(JsonArray a, java.util.function.Predicate<JsonObject> keep) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (keep.test(c)) r.add(c);
        }
        return r;
    }

    private static JsonObject find(JsonArray a, java.util.function.Predicate<JsonObject> match) {
        for (JsonElement e : a) if (match.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    private Upload multipart(String contentType, byte[] body) {
        Upload u = new Upload();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4, part.length() - 2);
            String name = head.matches("(?s).*name=\"([^\"]*)\".*") ? head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1") : "";
            String text = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (text.startsWith("\"")) text = JsonParser.parseString(text).getAsString();
            switch (name) {
                case "appCode" -> u.appCode = text;
                case "userId" -> u.userId = text;
                case "fileName" -> u.fileName = text;
                default -> u.file = value.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return u;
    }
}
