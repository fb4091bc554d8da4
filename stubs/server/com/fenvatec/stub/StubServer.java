package com.fenvatec.stub;

import com.google.gson.Gson;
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
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own backend, which can't be had here: a plain HTTP server on
 * 127.0.0.1 that keeps the data of stubs/server/seed.json plus what the app changes while it
 * runs. Calls answer in the envelope the app's beans read ({status, code, info, param}); a call
 * that needs a token and carries none, or an unknown one, is refused with the relogin answer.
 * SMS codes are not sent: {@link #smsCode} tells a test (or the console) the code of a mobile.
 * Start it alone with: mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.fenvatec.stub.StubServer
 */
public class StubServer {
    public static final String RELOGIN = "登录已失效，请重新登录";
    private final HttpServer http;
    final JsonObject db;
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    /** The job seekers' calls and pages, under /seeker/. */
    final SeekerRoutes seeker = new SeekerRoutes();

    public static void main(String[] args) throws IOException {
        // The port of the app's server_url setting, as the tests take it.
        String settings = new String(Files.readAllBytes(Paths.get("src/main/res/values/settings.xml")), StandardCharsets.UTF_8);
        int port = args.length > 0 ? Integer.parseInt(args[0]) : java.net.URI.create(settings.replaceAll("(?s).*name=\"server_url\"[^>]*>([^<]*)<.*", "$1")).getPort();
        start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, "stubs/server/seed.json");
    }

    private StubServer(int port, String seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(seed), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(reader).getAsJsonObject();
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Publishes a new version of the app, as the one the version call then answers. */
    public synchronized void release(double verName, String content, int forceUpdate) {
        JsonObject version = seeker.db.getAsJsonObject("version");
        version.addProperty("verName", verName);
        version.addProperty("verCode", verName);
        version.addProperty("apkname", "fenvatec_" + verName + ".apk");
        version.addProperty("content", content);
        version.addProperty("forceupdate", forceUpdate);
    }

    /** The SMS code last sent to a mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The code of the last captcha drawn for a mobile, or null. */
    public synchronized String captcha(String mobile) {
        return captchas.get(mobile);
    }

    /** The SMS code last sent to a job seeker's mobile, or null. */
    public synchronized String seekerSmsCode(String mobile) {
        return seeker.smsCode(mobile);
    }

    /** The picture code last drawn for a job seeker's device (null when the device has no id), or null. */
    public synchronized String seekerCaptcha(String device) {
        return seeker.captcha(device);
    }

    private void routes() {
        routes.put("/api/mendiannologin/loginnew", p -> {
            JsonObject user = find("users", u -> p.get("username").equals(str(u, "username")) || p.get("username").equals(str(u, "mobile")));
            if (user == null || !str(user, "password").equals(p.get("password"))) {
                return fail("用户名或密码错误");
            }
            return ok(login(user));
        });
        routes.put("/api/mendiannologin/mobilelogin", p -> {
            JsonObject user = find("users", u -> str(u, "mobile").equals(p.get("mobile")));
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (!takeSmsCode(p.get("mobile"), p.get("code"))) {
                return fail("验证码错误");
            }
            return ok(login(user));
        });
        routes.put("/api/mendiannologin/checkmobile", p ->
                find("users", u -> str(u, "mobile").equals(p.get("mobile"))) != null ? ok(new JsonObject()) : fail("手机号未注册"));
        routes.put("/api/common/sendcode", p -> {
            String mobile = p.get("phone");
            if (p.get("captcha") == null || !p.get("captcha").equalsIgnoreCase(captchas.get(mobile))) {
                return fail("图形验证码错误");
            }
            captchas.remove(mobile);
            smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            System.out.println("SMS code for " + mobile + ": " + smsCodes.get(mobile));
            return ok(new JsonObject());
        });
        routes.put("/api/common/captcha", p -> {
            String code = String.format("%04d", random.nextInt(10000));
            captchas.put(p.get("mobile"), code);
            return captchaPng(code);
        });
        routes.put("/api/mendiannologin/register", p -> "2".equals(p.get("step")) ? registerStep2(p) : registerStep1(p));
        routes.put("/api/mendiannologin/getpassword", p -> {
            JsonObject user = find("users", u -> str(u, "mobile").equals(p.get("mobile")));
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (empty(p.get("password"))) {
                return fail("请输入新密码");
            }
            if (!takeSmsCode(p.get("mobile"), p.get("code"))) {
                return fail("验证码错误");
            }
            user.addProperty("password", p.get("password"));
            return ok(new JsonObject());
        });
        routes.put("/api/common/getcity", p -> db.getAsJsonArray("areas"));
        routes.put("/api/common/getgangwei", p -> db.getAsJsonArray("gangwei"));
        routes.put("/api/common/getsalary", p -> db.getAsJsonArray("salary"));
        new Routes(this).register(routes);
        new BranchRoutes().register(routes);
        new PageRoutes(this).register(routes);
        seeker.register(routes);
    }

    private Object registerStep1(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (find("users", u -> str(u, "mobile").equals(mobile)) != null) {
            return fail("抱歉，您的手机号已注册");
        }
        if (!"1".equals(p.get("agree"))) {
            return fail("请阅读并同意用户注册协议");
        }
        if (!takeSmsCode(mobile, p.get("code"))) {
            return fail("验证码错误");
        }
        JsonObject user = db.getAsJsonObject("newstore").deepCopy();
        user.addProperty("id", nextId("users"));
        user.addProperty("mendianid", nextId("users") + 100);
        user.addProperty("username", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("password", "");
        user.addProperty("name", "");
        user.addProperty("linkman", "");
        user.addProperty("cityid", 0);
        user.addProperty("valid", java.time.LocalDate.now().toString());
        db.getAsJsonArray("users").add(user);
        return ok(login(user));
    }

    private Object registerStep2(Map<String, String> p) {
        JsonObject user = find("users", u -> str(u, "id").equals(p.get("mendianuserid")) && str(u, "mendianid").equals(p.get("mendianid")));
        if (user == null) {
            return fail("门店不存在");
        }
        if (empty(p.get("name")) || empty(p.get("linkman")) || empty(p.get("cityid"))) {
            return fail("请填写完整信息");
        }
        user.addProperty("name", p.get("name"));
        user.addProperty("linkman", p.get("linkman"));
        user.addProperty("cityid", Integer.parseInt(p.get("cityid")));
        return ok(new JsonObject());
    }

    // ---- helpers ----

    private JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        JsonObject param = new JsonObject();
        param.addProperty("token", token);
        param.addProperty("mendianid", user.get("mendianid").getAsInt());
        param.addProperty("mendianuserid", user.get("id").getAsInt());
        return param;
    }

    /** The store user a token belongs to, or null. */
    JsonObject user(Map<String, String> p) {
        Integer id = tokens.get(p.get("token"));
        return id == null ? null : find("users", u -> u.get("id").getAsInt() == id);
    }

    private boolean takeSmsCode(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile)) && smsCodes.remove(mobile) != null;
    }

    JsonObject find(String table, java.util.function.Predicate<JsonObject> test) {
        return find(db, table, test);
    }

    static JsonObject find(JsonObject db, String table, java.util.function.Predicate<JsonObject> test) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    int nextId(String table) {
        return nextId(db, table);
    }

    static int nextId(JsonObject db, String table) {
        int max = 0;
        for (JsonElement e : db.getAsJsonArray(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonObject ok(JsonElement param) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "y");
        o.addProperty("code", "200");
        o.addProperty("info", "成功");
        o.add("param", param);
        return o;
    }

    static JsonObject fail(String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "n");
        o.addProperty("code", "400");
        o.addProperty("info", info);
        return o;
    }

    static JsonObject relogin() {
        JsonObject o = fail(RELOGIN);
        o.addProperty("code", "401");
        return o;
    }

    /** A picture the data names (ads, posters, courses): a plain panel in a colour of its own. */
    private static byte[] picture(String name) {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x808080 | (name.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        return encode(image);
    }

    /** The current release's APK at the address the update dialog builds: a small placeholder file. */
    private byte[] apk(String path) {
        return path.equals("/down/" + str(seeker.db.getAsJsonObject("version"), "apkname")) ? ("placeholder of " + path.substring(6)).getBytes(StandardCharsets.UTF_8) : null;
    }

    private static byte[] encode(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Draws the code as seven-segment digits. */
    static byte[] captchaPng(String code) {
        BufferedImage image = new BufferedImage(30 * code.length() + 10, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1E88E5));
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{2, 0, 16, 3}, {17, 2, 3, 16}, {17, 19, 3, 16}, {2, 34, 16, 3}, {0, 19, 3, 16}, {0, 2, 3, 16}, {2, 17, 16, 3}};
        for (int i = 0; i < code.length(); i++) {
            int bits = segments[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(8 + 30 * i + bars[s][0], 3 + bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        return encode(image);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("_method", exchange.getRequestMethod());
        params.put("_host", exchange.getRequestHeaders().getFirst("Host"));
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            java.util.regex.Matcher field = java.util.regex.Pattern.compile("name=\"(\\w+)\"\r\n(?:Content-Length: \\d+\r\n)?\r\n([^\r]*)\r\n")
                    .matcher(new String(body, StandardCharsets.UTF_8));
            while (field.find()) {
                params.putIfAbsent(field.group(1), field.group(2));
            }
        }
        Object answer;
        String path = exchange.getRequestURI().getPath();
        synchronized (this) {
            Function<Map<String, String>, Object> route = path.startsWith("/static/") ? p -> picture(path) : path.startsWith("/down/") ? p -> apk(path)
                    : routes.getOrDefault(exchange.getRequestMethod() + " " + path, routes.get(path));
            try {
                answer = route == null ? null : route.apply(params);
            } catch (RuntimeException e) {
                answer = fail("参数错误: " + e);
            }
        }
        byte[] bytes;
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", path.startsWith("/down/") ? "application/vnd.android.package-archive"
                    : bytes.length > 0 && bytes[0] == '<' ? "text/html; charset=utf-8" : "image/png");
        } else {
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            bytes = new Gson().toJson(answer).replace("\"/static/", "\"" + host + "/static/").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key.startsWith("?") ? key.substring(1) : key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
