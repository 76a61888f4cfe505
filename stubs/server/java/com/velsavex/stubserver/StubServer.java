/*
 * Stands in for the servers the app talks to: the store's REST server (Constant.BASE_URL,
 * /faceyes_store/...), its account service (/facex/api/v1/account/sms/send, and the SMS gateway
 * behind it: codes are printed on stdout; /facex/api/v3/raccount/jlogin), the update server
 * (Constant.UPDATE_URL and AboutActivity's address: /facex/api/v1/apk/latest and the APK it names)
 * and the picture host of the image addresses in the replies. It listens on 127.0.0.1 only and
 * answers from state loaded from stubs/server/seed.json (relative to the working directory) and
 * changed by the requests.
 */
package com.velsavex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {
    private static final String STORE = "/faceyes_store";
    private static final String API = STORE + "/api/v1";
    private static final String PROVIDER = API + "/server_providers";
    private static final String STAFFS = API + "/extension_staffs";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    private final HttpServer server;
    private final Path dir;
    private final String base;
    private final Seed data;
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextRecordId = 1;
    private int nextStaffId;
    private int nextPackId;

    /** Thrown by a handler to answer with another HTTP status. */
    private static class Refused extends RuntimeException {
        final int code;
        final JsonObject body;

        Refused(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    private StubServer(int port, Path dir) throws IOException {
        this.dir = dir;
        data = Seed.load(dir.resolve("seed.json"));
        nextStaffId = data.staffs.stream().mapToInt(s -> s.id).max().orElse(0) + 1;
        nextPackId = data.orders.stream().flatMap(o -> o.packages.stream()).mapToInt(p -> p.id).max().orElse(0) + 1;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with its own state from stubs/server/seed.json; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, Paths.get("stubs", "server"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to phone and not yet used, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.parseInt(args[0]));
        System.out.println(s.base);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (method.equals("GET") && path.startsWith("/pics/")) {
                send(ex, 200, "image/png", picture(path.substring(6)));
                return;
            }
            if (method.equals("GET") && path.startsWith("/files/")) {
                Path file = dir.resolve("files").resolve(path.substring(7));
                if (path.substring(7).contains("/") || !Files.isRegularFile(file)) {
                    throw new Refused(404, message("not found"));
                }
                send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(file));
                return;
            }
            if (path.startsWith(STORE + "/") && !path.equals(STORE + "/admin_token")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
                    JsonObject body = message("当前token已过期，请重新获取");
                    body.addProperty("status", "127");
                    throw new Refused(401, body);
                }
            }
            JsonObject reply = route(method, path, query(ex.getRequestURI().getRawQuery()), body(ex));
            sendJson(ex, 200, reply);
        } catch (Refused r) {
            sendJson(ex, r.code, r.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, message(String.valueOf(e)));
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement json = new JsonParser().parse(text);
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small square picture whose colour follows its name. */
    private static byte[] picture(String name) throws IOException {
        // Any name gets a picture, drawn afresh on each request with a hue taken from the name's
        // hash. No stored image is read, and an unknown name is never refused.
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f)));
        g.fillRect(0, 0, 160, 160);
        g.setColor(Color.WHITE);
        g.fillOval(40, 40, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private JsonObject route(String method, String path, Map<String, String> q, JsonObject b) {
        switch (method + " " + path) {
            case "POST " + STORE + "/admin_token":
                return login(b);
            case "GET " + API + "/orders/home":
                return home();
            case "GET " + API + "/orders/income":
                return income(q);
            case "GET " + API + "/orders":
                return orders(q);
            case "GET " + PROVIDER + "/orders":
                return searchOrders(q);
            case "GET " + PROVIDER + "/order_records":
                return searchRecords();
            case "DELETE " + PROVIDER + "/del_record":
                records.clear();
                return ok();
            case "GET " + PROVIDER + "/group_list_app":
                return groups(q);
            case "GET " + PROVIDER + "/group_detail":
                return groupDetail(q);
            case "GET " + API + "/products":
                return manageProducts(q);
            case "GET " + PROVIDER + "/products":
                return providerProducts(q);
            case "GET " + PROVIDER + "/product_detail":
                return productDetail(q);
            case "GET " + PROVIDER + "/account":
                return account();
            case "GET " + PROVIDER + "/bank_info":
                return bankInfo();
            case "POST " + PROVIDER + "/bind_bank":
                return bindBank(b);
            case "GET " + API + "/banks":
                return banks();
            case "GET " + PROVIDER + "/bills":
                return bills();
            case "GET " + PROVIDER + "/payments":
                return payments(q);
            case "GET " + API + "/financials":
                return financials(q);
            case "POST " + PROVIDER + "/modify_pw":
                return modifyPassword(b);
            case "GET " + STAFFS + "/app":
                return staffs(q);
            case "POST " + STAFFS:
                return addStaff(b);
            case "POST /facex/api/v1/account/sms/send":
                return sendSms(b);
            case "GET /facex/api/v1/apk/latest":
                return latestApk(q);
            case "POST /facex/api/v3/raccount/jlogin":
                return refreshLogin(b);
            default:
                break;
        }
        Integer id;
        if (method.equals("GET") && (id = idAfter(path, API + "/orders/")) != null) {
            return orderDetail(id);
        }
        if (method.equals("POST") && (id = idAfter(path, API + "/orders/deliver/")) != null) {
            return deliver(id, b);
        }
        if (method.equals("PUT") && (id = idAfter(path, STAFFS + "/")) != null) {
            return renameStaff(id, b);
        }
        if (method.equals("DELETE") && (id = idAfter(path, STAFFS + "/")) != null) {
            return deleteStaff(id);
        }
        throw new Refused(404, message("not found"));
    }

    private static Integer idAfter(String path, String prefix) {
        if (!path.startsWith(prefix)) {
            return null;
        }
        try {
            return Integer.valueOf(path.substring(prefix.length()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- helpers ----

    private static JsonObject message(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok() {
        return message("ok");
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String pic(String name) {
        return base + "/pics/" + name;
    }

    /** Pages a list by pageno (1-based) and pagesize; without them the whole list. */
    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        if (!q.containsKey("pageno") || !q.containsKey("pagesize")) {
            return all;
        }
        int size = Integer.parseInt(q.get("pagesize"));
        int from = Math.max(0, (Integer.parseInt(q.get("pageno")) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static <T> JsonArray array(List<T> items, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T item : items) {
            a.add(f.apply(item));
        }
        return a;
    }

    private static LocalDateTime parseTime(String s) {
        return LocalDateTime.parse(s.replace('+', ' '), TIME);
    }

    // ---- accounts ----

    private boolean passwordMatches(String name, String password) {
        return data.account.user_name.equals(name) && data.account.password.equals(password);
    }

    private String newToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return token;
    }

    private JsonObject login(JsonObject b) {
        if (!passwordMatches(str(b, "user_name"), str(b, "password"))) {
            return message("用户名或密码错误");
        }
        JsonObject o = ok();
        o.addProperty("jwt", newToken());
        o.addProperty("supplier_name", data.account.supplier_name);
        JsonArray abilities = new JsonArray();
        data.account.abilities.forEach(abilities::add);
        o.add("abilities", abilities);
        return o;
    }

    private JsonObject refreshLogin(JsonObject b) {
        if (!passwordMatches(str(b, "name"), str(b, "password"))) {
            JsonObject error = message("用户名或密码错误");
            error.addProperty("status", "124");
            throw new Refused(400, error);
        }
        JsonObject o = ok();
        o.addProperty("status", "0");
        o.addProperty("token", newToken());
        return o;
    }

    private JsonObject modifyPassword(JsonObject b) {
        String password = str(b, "password");
        if (!data.account.password.equals(str(b, "old_password"))) {
            return message("原密码错误");
        }
        if (password.isEmpty() || !password.equals(str(b, "password_confirmation"))) {
            return message("两次输入的新密码不一致");
        }
        data.account.password = password;
        return ok();
    }

    private JsonObject sendSms(JsonObject b) {
        String phone = str(b, "phone");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        JsonObject o = ok();
        o.addProperty("status", 0);
        return o;
    }

    // ---- orders ----

    private Seed.Product product(int id) {
        for (Seed.Product p : data.products) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private static Seed.Sku sku(Seed.Product p, int skuId) {
        if (p.skus != null) {
            for (Seed.Sku s : p.skus) {
                if (s.id == skuId) {
                    return s;
                }
            }
        }
        return null;
    }

    private Seed.Order order(int id) {
        for (Seed.Order o : data.orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    private BigDecimal unitPrice(Seed.Line line) {
        Seed.Product p = product(line.product_id);
        Seed.Sku s = sku(p, line.sku_id);
        return new BigDecimal(s != null ? s.price : p.price);
    }

    private BigDecimal amount(Seed.Order o) {
        BigDecimal sum = new BigDecimal(o.deliver_fee);
        for (Seed.Line line : o.products) {
            sum = sum.add(unitPrice(line).multiply(BigDecimal.valueOf(line.count)));
        }
        return sum;
    }

    /** The chosen classification of each specification, e.g. {"规格":"5kg","包装":"袋装"}. */
    private static JsonObject skuNames(Seed.Product p, Seed.Sku s) {
        JsonObject names = new JsonObject();
        if (s != null) {
            for (Seed.Specification spec : p.specifications) {
                for (Seed.Classification c : spec.classifications) {
                    if (s.classifications.contains(c.id)) {
                        names.addProperty(spec.name, c.name);
                    }
                }
            }
        }
        return names;
    }

    private List<Seed.Order> newestOrders(Predicate<Seed.Order> filter) {
        return data.orders.stream().filter(filter)
                .sorted(Comparator.comparing((Seed.Order o) -> o.at).reversed())
                .collect(Collectors.toList());
    }

    private JsonObject home() {
        JsonObject o = ok();
        o.addProperty("paid_count", data.orders.stream().filter(x -> x.order_state.equals("paid")).count());
        o.addProperty("delivered_count", data.orders.stream().filter(x -> x.order_state.equals("delivered")).count());
        return o;
    }

    /** day: 1 today, 2 yesterday, 4 this month, 5 last month. */
    private JsonObject income(Map<String, String> q) {
        LocalDate today = LocalDate.now();
        LocalDate from;
        LocalDate to;
        switch (q.getOrDefault("day", "1")) {
            case "1":
                from = today;
                to = today.plusDays(1);
                break;
            case "2":
                from = today.minusDays(1);
                to = today;
                break;
            case "4":
                from = today.withDayOfMonth(1);
                to = from.plusMonths(1);
                break;
            case "5":
                to = today.withDayOfMonth(1);
                from = to.minusMonths(1);
                break;
            default:
                return message("day只能是1、2、4或5");
        }
        List<Seed.Order> paid = newestOrders(o -> !o.at.isBefore(from.atStartOfDay()) && o.at.isBefore(to.atStartOfDay()));
        BigDecimal sum = BigDecimal.ZERO;
        for (Seed.Order o : paid) {
            sum = sum.add(amount(o));
        }
        JsonObject o = ok();
        o.addProperty("pays", paid.size());
        o.addProperty("amounts", money(sum));
        return o;
    }

    private JsonObject orders(Map<String, String> q) {
        String state = q.getOrDefault("order_state", "");
        List<Seed.Order> all = newestOrders(o -> state.isEmpty() || o.order_state.equals(state));
        JsonObject reply = ok();
        reply.addProperty("total", all.size());
        reply.add("orders", array(page(all, q), o -> {
            JsonObject item = new JsonObject();
            item.addProperty("id", o.id);
            item.addProperty("order_no", o.order_no);
            item.addProperty("order_state", o.order_state);
            item.addProperty("buyer_phone", o.buyer_phone);
            item.addProperty("buyer_name", o.buyer_name);
            item.addProperty("buyer_address", o.buyer_address);
            item.addProperty("total_price", money(amount(o)));
            item.addProperty("created_at", TIME.format(o.at));
            item.add("products", array(o.products, line -> {
                Seed.Product p = product(line.product_id);
                JsonObject pj = new JsonObject();
                pj.addProperty("product_name", p.name);
                pj.addProperty("count", line.count);
                pj.addProperty("price", money(unitPrice(line)));
                pj.addProperty("small_pic", pic("product-" + p.id + ".png"));
                pj.add("sku", skuNames(p, sku(p, line.sku_id)));
                return pj;
            }));
            return item;
        }));
        return reply;
    }

    private JsonObject orderDetail(int id) {
        Seed.Order o = order(id);
        if (o == null) {
            return message("订单不存在");
        }
        JsonObject reply = ok();
        reply.addProperty("id", o.id);
        reply.addProperty("order_no", o.order_no);
        reply.addProperty("order_state", o.order_state);
        reply.addProperty("amount", money(amount(o)));
        reply.addProperty("deliver_fee", o.deliver_fee);
        reply.addProperty("is_deliver", allSent(o));
        reply.addProperty("buyer_name", o.buyer_name);
        reply.addProperty("buyer_phone", o.buyer_phone);
        reply.addProperty("buyer_address", o.buyer_address);
        reply.addProperty("created_at", TIME.format(o.at));
        Seed.Pack last = o.packages.stream().max(Comparator.comparing((Seed.Pack p) -> p.at)).orElse(null);
        reply.addProperty("last_delivered_time", last == null ? "" : TIME.format(last.at));
        reply.addProperty("deliver_method", last == null ? "" : last.deliver_method);
        reply.addProperty("deliver_code", last == null ? "" : last.deliver_code);
        reply.add("products", array(o.products, line -> {
            Seed.Product p = product(line.product_id);
            JsonObject pj = new JsonObject();
            pj.addProperty("cart_id", line.cart_id);
            pj.addProperty("product_id", p.id);
            pj.addProperty("product_name", p.name);
            pj.addProperty("sku_id", line.sku_id);
            pj.add("sku", skuNames(p, sku(p, line.sku_id)));
            pj.addProperty("count", line.count);
            pj.addProperty("unit_price", money(unitPrice(line)));
            pj.addProperty("is_deliver", line.is_deliver);
            pj.addProperty("small_pic", pic("product-" + p.id + ".png"));
            pj.addProperty("after_service_status", line.after_service_status);
            return pj;
        }));
        reply.add("express_packages", array(o.packages, p -> {
            JsonObject pj = new JsonObject();
            pj.addProperty("id", p.id);
            pj.addProperty("deliver_method", p.deliver_method);
            pj.addProperty("deliver_code", p.deliver_code);
            pj.addProperty("deliver_time", TIME.format(p.at));
            return pj;
        }));
        return reply;
    }

    /** Every line is delivered or refunded. */
    private static boolean allSent(Seed.Order o) {
        return o.products.stream().allMatch(l -> l.is_deliver || "finished".equals(l.after_service_status));
    }

    /** Sends the lines named by cart id in product_ids as one package. */
    private JsonObject deliver(int id, JsonObject b) {
        Seed.Order o = order(id);
        if (o == null) {
            return message("订单不存在");
        }
        JsonElement ids = b.get("product_ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            return message("请选择发货商品");
        }
        List<Seed.Line> lines = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            int cartId = e.getAsInt();
            Seed.Line line = o.products.stream().filter(l -> l.cart_id == cartId).findFirst().orElse(null);
            if (line == null) {
                return message("商品不在该订单中");
            }
            if (line.is_deliver) {
                return message("商品已发货，请勿重复发货");
            }
            if ("finished".equals(line.after_service_status)) {
                return message("商品已退款，无需发货");
            }
            lines.add(line);
        }
        Seed.Pack pack = new Seed.Pack();
        pack.id = nextPackId++;
        pack.deliver_method = str(b, "deliver_method");
        pack.deliver_code = str(b, "deliver_code");
        pack.at = LocalDateTime.now();
        pack.cart_ids = new ArrayList<>();
        for (Seed.Line line : lines) {
            line.is_deliver = true;
            pack.cart_ids.add(line.cart_id);
        }
        o.packages.add(pack);
        if (allSent(o)) {
            o.order_state = "delivered";
        }
        return ok();
    }

    /**
     * One row per order line whose order number, buyer phone or product name holds content; a
     * content of more than 30 characters is refused.
     */
    private JsonObject searchOrders(Map<String, String> q) {
        String content = q.getOrDefault("content", "");
        if (content.length() > 30) {
            return message("搜索内容不能超过30个字");
        }
        if (!content.isEmpty()) {
            JsonObject record = new JsonObject();
            record.addProperty("id", nextRecordId++);
            record.addProperty("content", content);
            records.add(0, record);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Seed.Order o : newestOrders(x -> true)) {
            boolean whole = o.order_no.contains(content) || o.buyer_phone.contains(content);
            for (Seed.Line line : o.products) {
                Seed.Product p = product(line.product_id);
                if (!whole && !p.name.contains(content)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", o.id);
                row.addProperty("order_no", o.order_no);
                row.addProperty("product_name", p.name);
                row.addProperty("status", "finished".equals(line.after_service_status) ? "refunded" : o.order_state);
                row.addProperty("buyer_phone", o.buyer_phone);
                row.addProperty("created_at", TIME.format(o.at));
                row.addProperty("small_pic", pic("product-" + p.id + ".png"));
                row.addProperty("count", line.count);
                row.addProperty("unit_price", money(unitPrice(line)));
                row.addProperty("is_after_sale", !line.after_service_status.isEmpty());
                rows.add(row);
            }
        }
        JsonObject reply = ok();
        reply.addProperty("total", rows.size());
        reply.add("orders", array(page(rows, q), r -> r));
        return reply;
    }

    private JsonObject searchRecords() {
        JsonObject reply = ok();
        reply.add("records", array(records, r -> r));
        return reply;
    }

    // ---- communities ----

    private JsonObject groups(Map<String, String> q) {
        String name = q.getOrDefault("company_name", "");
        List<Seed.Group> all = data.groups.stream().filter(g -> g.company_name.contains(name)).collect(Collectors.toList());
        JsonObject reply = ok();
        reply.addProperty("total", all.size());
        reply.add("groups", array(page(all, q), g -> {
            JsonObject gj = new JsonObject();
            gj.addProperty("groupid", g.groupid);
            gj.addProperty("company_name", g.company_name);
            gj.addProperty("account_name", g.account_name);
            gj.addProperty("num", g.num);
            gj.addProperty("is_bind", g.is_bind);
            return gj;
        }));
        return reply;
    }

    private JsonObject groupDetail(Map<String, String> q) {
        Seed.Group g = data.groups.stream().filter(x -> x.groupid.equals(q.get("groupid"))).findFirst().orElse(null);
        if (g == null) {
            return message("社区不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("groupid", g.groupid);
        d.addProperty("account_name", g.account_name);
        d.addProperty("company_name", g.company_name);
        d.addProperty("avatar", pic(g.avatar));
        d.addProperty("amount", new BigDecimal(g.amount));
        d.addProperty("num", g.num);
        d.addProperty("count", g.count);
        d.addProperty("created_at", g.created_at);
        JsonObject reply = ok();
        reply.add("data", d);
        return reply;
    }

    // ---- products ----

    private static BigDecimal[] range(Seed.Product p, boolean share) {
        if (p.skus == null || p.skus.isEmpty()) {
            BigDecimal v = new BigDecimal(share ? p.share_price : p.price);
            return new BigDecimal[]{v, v};
        }
        BigDecimal low = null;
        BigDecimal high = null;
        for (Seed.Sku s : p.skus) {
            BigDecimal v = new BigDecimal(share ? s.share_price : s.price);
            low = low == null || v.compareTo(low) < 0 ? v : low;
            high = high == null || v.compareTo(high) > 0 ? v : high;
        }
        return new BigDecimal[]{low, high};
    }

    private JsonObject manageProducts(Map<String, String> q) {
        JsonObject reply = ok();
        reply.addProperty("total", data.products.size());
        reply.addProperty("pageno", q.getOrDefault("pageno", "1"));
        reply.add("products", array(page(data.products, q), p -> {
            BigDecimal[] price = range(p, false);
            JsonObject pj = new JsonObject();
            pj.addProperty("id", p.id);
            pj.addProperty("name", p.name);
            pj.addProperty("small_pic", pic("product-" + p.id + ".png"));
            pj.addProperty("lowest_price", money(price[0]));
            pj.addProperty("up_price", price[0].compareTo(price[1]) != 0);
            return pj;
        }));
        return reply;
    }

    private JsonObject providerProducts(Map<String, String> q) {
        String sellNow = q.get("sell_now");
        List<Seed.Product> all = data.products.stream()
                .filter(p -> sellNow == null || String.valueOf(p.sell_now).equals(sellNow))
                .collect(Collectors.toList());
        JsonObject reply = ok();
        reply.addProperty("total", all.size());
        reply.add("products", array(page(all, q), p -> {
            BigDecimal[] price = range(p, false);
            BigDecimal[] share = range(p, true);
            JsonObject pj = new JsonObject();
            pj.addProperty("id", p.id);
            pj.addProperty("name", p.name);
            pj.addProperty("small_pic", pic("product-" + p.id + ".png"));
            pj.addProperty("lowest_price", money(price[0]));
            pj.addProperty("highest_price", money(price[1]));
            pj.addProperty("lowest_share_price", money(share[0]));
            pj.addProperty("highest_share_price", money(share[1]));
            return pj;
        }));
        return reply;
    }

    private JsonObject productDetail(Map<String, String> q) {
        Seed.Product p = null;
        try {
            p = product(Integer.parseInt(q.getOrDefault("id", "")));
        } catch (NumberFormatException ignored) {
        }
        if (p == null) {
            JsonObject reply = message("商品不存在");
            reply.addProperty("status", "error");
            return reply;
        }
        BigDecimal[] price = range(p, false);
        BigDecimal[] share = range(p, true);
        JsonObject d = ok();
        d.addProperty("status", "ok");
        d.addProperty("id", p.id);
        d.addProperty("name", p.name);
        d.addProperty("introduction", p.introduction == null ? "" : p.introduction);
        d.addProperty("category_id", p.category_id);
        d.addProperty("category_name", p.category_name);
        d.addProperty("price", money(price[0]));
        d.addProperty("share_price", money(share[0]));
        d.addProperty("cost", p.cost);
        d.addProperty("lowest_price", money(price[0]));
        d.addProperty("highest_price", money(price[1]));
        d.addProperty("sell_now", p.sell_now);
        d.addProperty("small_pic", pic("product-" + p.id + ".png"));
        d.addProperty("product_code", p.product_code);
        d.addProperty("freight", p.freight);
        d.addProperty("stocks", p.skus == null ? p.stocks : p.skus.stream().mapToInt(s -> s.stocks).sum());
        List<String> pics = p.pics != null ? p.pics : new ArrayList<>();
        List<String> detailPics = p.detail_pics != null ? p.detail_pics : new ArrayList<>();
        d.add("pics", array(pics, name -> picObject(pics.indexOf(name) + 1, name)));
        d.add("detail_pics", array(detailPics, name -> picObject(detailPics.indexOf(name) + 1, name)));
        List<Seed.Specification> specs = p.specifications != null ? p.specifications : new ArrayList<>();
        d.add("specifications", array(specs, spec -> {
            JsonObject sj = new JsonObject();
            sj.addProperty("id", spec.id);
            sj.addProperty("name", spec.name);
            sj.add("classifications", array(spec.classifications, c -> {
                JsonObject cj = new JsonObject();
                cj.addProperty("id", c.id);
                cj.addProperty("name", c.name);
                cj.addProperty("pic_url", pic("classification-" + c.id + ".png"));
                return cj;
            }));
            return sj;
        }));
        final Seed.Product product = p;
        d.add("skus", array(p.skus != null ? p.skus : new ArrayList<Seed.Sku>(), s -> {
            JsonObject sj = new JsonObject();
            sj.addProperty("id", s.id);
            sj.addProperty("price", s.price);
            sj.addProperty("share_price", s.share_price);
            sj.addProperty("stocks", s.stocks);
            JsonObject ids = new JsonObject();
            for (Seed.Specification spec : product.specifications) {
                for (Seed.Classification c : spec.classifications) {
                    if (s.classifications.contains(c.id)) {
                        ids.addProperty(String.valueOf(spec.id), c.id);
                    }
                }
            }
            sj.add("category_ids", ids);
            sj.add("category_names", skuNames(product, s));
            return sj;
        }));
        d.add("product_rules", array(p.product_rules != null ? p.product_rules : new ArrayList<Seed.Rule>(), r -> {
            JsonObject rj = new JsonObject();
            rj.addProperty("rule_name", r.rule_name);
            rj.addProperty("rule_content", r.rule_content);
            return rj;
        }));
        return d;
    }

    private JsonObject picObject(int id, String name) {
        JsonObject pj = new JsonObject();
        pj.addProperty("id", id);
        pj.addProperty("url", pic(name));
        return pj;
    }

    // ---- money ----

    /** Orders not finished yet: their income is still pending. */
    private BigDecimal pending() {
        BigDecimal sum = BigDecimal.ZERO;
        for (Seed.Order o : data.orders) {
            if (!o.order_state.equals("finished")) {
                sum = sum.add(amount(o));
            }
        }
        return sum;
    }

    private static BigDecimal signed(Seed.Financial f) {
        BigDecimal v = new BigDecimal(f.amount);
        return "out".equals(f.financial_type) ? v.negate() : v;
    }

    private JsonObject account() {
        BigDecimal net = BigDecimal.ZERO;
        for (Seed.Financial f : data.financials) {
            net = net.add(signed(f));
        }
        JsonObject d = new JsonObject();
        d.addProperty("amount", money(net.subtract(pending())));
        d.addProperty("pending_amount", money(pending()));
        d.addProperty("is_auth_bank", data.bank_card != null);
        d.addProperty("name", data.account.supplier_name);
        JsonObject reply = ok();
        reply.add("data", d);
        return reply;
    }

    /** Every field is null until a card is bound. */
    private JsonObject bankInfo() {
        Seed.BankCard c = data.bank_card;
        JsonObject d = new JsonObject();
        d.addProperty("real_name", c == null ? null : c.real_name);
        d.addProperty("id_card", c == null ? null : c.id_card);
        d.addProperty("phone", c == null ? null : c.phone);
        d.addProperty("bank_card_id", c == null ? null : c.bank_card_id);
        d.addProperty("bank", c == null ? null : c.bank);
        d.addProperty("bank_branch", c == null ? null : c.bank_branch);
        JsonObject reply = ok();
        reply.add("data", d);
        return reply;
    }

    private JsonObject bindBank(JsonObject b) {
        Seed.BankCard c = new Seed.BankCard();
        c.real_name = str(b, "real_name");
        c.id_card = str(b, "id_card");
        c.phone = str(b, "phone");
        c.bank_card_id = str(b, "bank_card_id");
        c.bank = str(b, "bank");
        c.bank_branch = str(b, "bank_branch");
        data.bank_card = c;
        return ok();
    }

    private JsonObject banks() {
        JsonObject reply = ok();
        reply.add("banks", array(data.banks, name -> {
            JsonObject bj = new JsonObject();
            bj.addProperty("bank_name", name);
            return bj;
        }));
        return reply;
    }

    private List<Seed.Financial> newestFinancials(Predicate<Seed.Financial> filter) {
        return data.financials.stream().filter(filter)
                .sorted(Comparator.comparing((Seed.Financial f) -> f.at).reversed())
                .collect(Collectors.toList());
    }

    private JsonObject financial(Seed.Financial f) {
        Seed.Order o = order(f.order_id);
        JsonObject fj = new JsonObject();
        fj.addProperty("id", f.id);
        fj.addProperty("amount", f.amount);
        fj.addProperty("financial_type", f.financial_type);
        fj.addProperty("created_at", TIME.format(f.at));
        fj.addProperty("order_time", TIME.format(o != null ? o.at : f.at));
        return fj;
    }

    /** One bill per month before this one: income less refunds. */
    private JsonObject bills() {
        TreeMap<YearMonth, BigDecimal> months = new TreeMap<>(Comparator.reverseOrder());
        YearMonth now = YearMonth.now();
        for (Seed.Financial f : data.financials) {
            YearMonth m = YearMonth.from(f.at);
            if (m.isBefore(now)) {
                months.merge(m, signed(f), BigDecimal::add);
            }
        }
        JsonArray bills = new JsonArray();
        for (Map.Entry<YearMonth, BigDecimal> e : months.entrySet()) {
            JsonObject bj = new JsonObject();
            bj.addProperty("id", e.getKey().getYear() * 100 + e.getKey().getMonthValue());
            bj.addProperty("month", MONTH.format(e.getKey()));
            bj.addProperty("amount", money(e.getValue()));
            bills.add(bj);
        }
        JsonObject reply = ok();
        reply.add("bills", bills);
        return reply;
    }

    /** The money movements, newest first; month (yyyy-MM) keeps one month's. */
    private JsonObject payments(Map<String, String> q) {
        String month = q.getOrDefault("month", "");
        List<Seed.Financial> all = newestFinancials(f -> month.isEmpty() || MONTH.format(f.at).equals(month));
        JsonObject reply = ok();
        reply.addProperty("total", all.size());
        reply.add("payments", array(page(all, q), this::financial));
        return reply;
    }

    /** The money movements between start_time and end_time ("yyyy-MM-dd HH:mm:ss", '+' for the space). */
    private JsonObject financials(Map<String, String> q) {
        LocalDateTime start = q.containsKey("start_time") ? parseTime(q.get("start_time")) : LocalDateTime.MIN;
        LocalDateTime end = q.containsKey("end_time") ? parseTime(q.get("end_time")) : LocalDateTime.MAX;
        List<Seed.Financial> all = newestFinancials(f -> !f.at.isBefore(start) && !f.at.isAfter(end));
        JsonObject reply = ok();
        reply.addProperty("total", all.size());
        reply.add("orders", array(page(all, q), this::financial));
        return reply;
    }

    // ---- staff ----

    private Seed.Staff staff(int id) {
        return data.staffs.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    private JsonObject staffs(Map<String, String> q) {
        String content = q.getOrDefault("content", "");
        List<Seed.Staff> all = data.staffs.stream()
                .filter(s -> s.name.contains(content) || s.phone.contains(content))
                .collect(Collectors.toList());
        JsonObject reply = ok();
        reply.addProperty("total", all.size());
        reply.add("staffs", array(page(all, q), s -> {
            JsonObject sj = new JsonObject();
            sj.addProperty("id", s.id);
            sj.addProperty("name", s.name);
            sj.addProperty("phone", s.phone);
            return sj;
        }));
        return reply;
    }

    private JsonObject addStaff(JsonObject b) {
        String phone = str(b, "phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(str(b, "code"))) {
            return message("验证码错误");
        }
        smsCodes.remove(phone);
        Seed.Staff s = new Seed.Staff();
        s.id = nextStaffId++;
        s.name = str(b, "name");
        s.phone = phone;
        data.staffs.add(s);
        JsonObject reply = ok();
        reply.addProperty("id", s.id);
        return reply;
    }

    private JsonObject renameStaff(int id, JsonObject b) {
        Seed.Staff s = staff(id);
        if (s == null) {
            return message("拓展人员不存在");
        }
        s.name = str(b, "name");
        return ok();
    }

    private JsonObject deleteStaff(int id) {
        Seed.Staff s = staff(id);
        if (s == null) {
            return message("拓展人员不存在");
        }
        data.staffs.remove(s);
        return ok();
    }

    // ---- updates ----

    /** Compares dotted versions number by number ("1.10.0" is newer than "1.9.0"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject latestApk(Map<String, String> q) {
        String asked = q.getOrDefault("version", "0");
        List<Seed.Version> versions = data.app_versions.stream()
                .filter(v -> !q.containsKey("app_type") || v.app_type.equals(q.get("app_type")))
                .filter(v -> !q.containsKey("platform") || v.platform.equals(q.get("platform")))
                .collect(Collectors.toList());
        JsonObject reply = ok();
        reply.addProperty("status", 0);
        Seed.Version latest = versions.stream().max((a, b) -> compareVersions(a.version_name, b.version_name)).orElse(null);
        if (latest == null) {
            return reply;
        }
        JsonObject d = new JsonObject();
        d.addProperty("version_name", latest.version_name);
        d.addProperty("apk_path", base + "/files/" + latest.apk_path);
        d.addProperty("has_new", compareVersions(latest.version_name, asked) > 0);
        d.addProperty("release_text", latest.release_text);
        d.addProperty("is_mandatory", versions.stream().anyMatch(v -> v.is_mandatory && compareVersions(v.version_name, asked) > 0));
        reply.add("data", d);
        return reply;
    }
}
