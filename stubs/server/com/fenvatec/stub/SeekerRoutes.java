/*
 * Puts handlers for "/seeker/..." paths into a route map the caller supplies. They answer from a
 * JSON document read once in the constructor, and later calls change that document in memory. Open
 * routes run straight away; user routes first look up the token in the in-memory token map and
 * give the re-login state when no seeker matches. A picture code is keyed by device and removed at
 * any check, while an SMS code is keyed by mobile and removed only when it matches, so each works
 * once. Sign-up records link to posts, stores and messages by id, and list answers are paged by
 * page and page_size.
 */
package com.fenvatec.stub;

import static com.fenvatec.stub.StubServer.empty;
import static com.fenvatec.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The job seekers' side of the stand-in server (the calls of manager/RequestManager under
 * /seeker/, and the web pages its screens open), over stubs/server/seeker.json plus what the app
 * changes. Every answer carries state and msg; a call whose token is unknown answers state -100
 * (log in again). Picture codes are checked before an SMS code is sent, SMS codes before they
 * log in or change anything; SMS codes are printed, not sent.
 */
class SeekerRoutes {
    static final int RELOGIN = -100;
    final JsonObject db;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Random random = new Random();
    private int visits;
    /** The clock that tells night sign-ups (22:00 to 8:00) apart; null reads the machine's zone at each sign-up. */
    java.time.Clock clock;

    SeekerRoutes() {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/seeker.json"), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The SMS code last sent to a mobile, or null. */
    String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The picture code last drawn for a device, or null. */
    String captcha(String device) {
        return captchas.get(device);
    }

    void register(Map<String, Function<Map<String, String>, Object>> routes) {
        Map<String, Function<Map<String, String>, Object>> open = new HashMap<>();
        Map<String, BiFunction<JsonObject, Map<String, String>, JsonObject>> user = new HashMap<>();
        open.put("common/captcha", p -> {
            String code = String.format("%04d", random.nextInt(10000));
            captchas.put(p.get("device"), code);
            return StubServer.captchaPng(code);
        });
        open.put("common/sendPhcode", this::sendCode);
        open.put("common/login", p -> {
            JsonObject seeker = seeker(p.get("mobile"));
            return seeker == null || !str(seeker, "password").equals(p.get("password"))
                    ? state(0, "手机号或密码错误") : login(seeker, "登录成功");
        });
        open.put("common/mobileLogin", p -> {
            JsonObject seeker = seeker(p.get("mobile"));
            if (seeker == null) {
                return state(0, "该手机号未注册");
            }
            return takeCode(p) ? login(seeker, "登录成功") : state(0, "验证码错误");
        });
        open.put("common/mobileIsReg", p -> seeker(p.get("mobile")) != null ? state(1, "已注册") : state(0, "该手机号未注册"));
        open.put("common/verifyCode", p -> {
            if (!takeCode(p)) {
                return state(0, "验证码错误");
            }
            verified.add(p.get("mobile"));
            return state(1, "验证成功");
        });
        open.put("common/findPass", p -> {
            JsonObject seeker = seeker(p.get("mobile"));
            if (seeker == null || !verified.remove(p.get("mobile"))) {
                return state(0, "请先验证手机号");
            }
            if (empty(p.get("password")) || p.get("password").length() < 6) {
                return state(0, "密码至少6位");
            }
            seeker.addProperty("password", p.get("password"));
            return state(1, "密码已重置");
        });
        open.put("common/getDingwei", p -> {
            JsonObject city = nearestCity(num(p, "lat"), num(p, "lng"));
            JsonObject answer = state(1, "定位成功");
            answer.addProperty("id", city.get("id").getAsInt());
            answer.addProperty("name", str(city, "name"));
            answer.addProperty("isopen", city.get("isopen").getAsInt());
            return answer;
        });
        open.put("common/getAllCity", p -> items(db.getAsJsonArray("cities")));
        open.put("common/getWantedCity", p -> {
            JsonArray provinces = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("cities")) {
                JsonObject province = pick(e.getAsJsonObject(), "id", "name");
                JsonArray sub = new JsonArray();
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("items")) {
                    sub.add(pick(c.getAsJsonObject(), "id", "name"));
                }
                province.add("sublist", sub);
                provinces.add(province);
            }
            return items(provinces);
        });
        open.put("common/getPosition", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("gangwei")) {
                list.add(pick(e.getAsJsonObject(), "id", "name", "type", "hot"));
            }
            return items(list);
        });
        open.put("common/getSalary", p -> items(db.getAsJsonArray("salaries")));
        open.put("index/getStatisti", p -> {
            JsonObject answer = state(1, "");
            answer.addProperty("clvw", String.valueOf(++visits));
            return answer;
        });
        open.put("index/index", p -> {
            List<JsonObject> posts = posts(q -> inCity(q, p.get("cityid")));
            JsonObject answer = state(1, "");
            answer.add("hot_tags", db.getAsJsonArray("tags"));
            answer.add("gaoxin", rows(page(filter(posts, q -> q.get("gaoxin").getAsInt() == 1), 1, 4), p));
            answer.add("cainixihuan", rows(page(posts, 1, 4), p));
            JsonArray ads = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                if (str(ad, "url").startsWith("/")) {
                    ad.addProperty("url", "http://" + p.get("_host") + str(ad, "url"));
                }
                ads.add(ad);
            }
            answer.add("index_ads", ads);
            return answer;
        });
        open.put("index/cainixihuan", p -> postList(posts(q -> inCity(q, p.get("cityid"))), p));
        open.put("index/gaoxin", p -> postList(posts(q -> inCity(q, p.get("cityid")) && q.get("gaoxin").getAsInt() == 1), p));
        open.put("search/index", p -> {
            JsonObject answer = state(1, "");
            answer.add("hot_tags", db.getAsJsonArray("tags"));
            return answer;
        });
        open.put("search/list", p -> {
            // The app sends the keyword and the tag URL-encoded inside the form.
            String keyword = decoded(p.get("keyword")), tag = decoded(p.get("tag"));
            List<JsonObject> found = posts(q -> inCity(q, p.get("secondid")) && is(q, "districtid", p.get("thirdid"))
                    && is(q, "jobid", p.get("jobid")) && salaryIs(q, p.get("gongzicate"))
                    && (empty(tag) || "不限".equals(tag) || q.getAsJsonArray("tags").toString().contains("\"" + tag + "\""))
                    && (empty(keyword) || str(q, "title").contains(keyword)));
            JsonObject answer = postList(found, p);
            JsonArray tags = new JsonArray();
            tags.add("不限");
            for (JsonElement e : db.getAsJsonArray("tags")) {
                tags.add(str(e.getAsJsonObject(), "name"));
            }
            answer.add("taglist", tags);
            answer.add("gongzilist", salaryList());
            JsonArray cities = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("cities")) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("items")) {
                    if (!is(c.getAsJsonObject(), "id", p.get("secondid"))) {
                        continue;
                    }
                    JsonObject city = pick(c.getAsJsonObject(), "id", "name");
                    city.add("sublist", c.getAsJsonObject().getAsJsonArray("thirditems"));
                    cities.add(city);
                }
            }
            answer.add("citylist", cities);
            return answer;
        });
        open.put("search/near", p -> {
            String[] at = p.getOrDefault("location", "").split(",");
            if (at.length != 2) {
                return state(0, "未获取到位置");
            }
            double lng = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]);
            List<JsonObject> found = posts(q -> inCity(q, p.get("secondid")) && is(q, "jobid", p.get("jobid"))
                    && salaryIs(q, p.get("gongzicate")));
            found.sort(Comparator.comparingDouble(q -> km(lat, lng, q)));
            JsonObject answer = postList(found, p);
            for (JsonElement e : answer.getAsJsonArray("items")) {
                JsonObject row = e.getAsJsonObject();
                row.addProperty("distance", String.format("%.1fkm", km(lat, lng, post(row.get("id").getAsInt()))));
            }
            answer.add("gongzilist", salaryList());
            return answer;
        });
        open.put("zhaopin/bmnologin", this::enrollWithoutLogin);
        open.put("version", p -> {
            JsonObject version = db.getAsJsonObject("version").deepCopy();
            version.addProperty("state", 1);
            version.addProperty("msg", "");
            return version;
        });
        // A store accepts a waiting job request (the stores' side, which has no app here): the
        // seeker gets a message, and isAccept answers the store from then on.
        open.put("mendian/accept", p -> {
            JsonObject b = find("baoming", q -> str(q, "id").equals(p.get("baomingid")));
            JsonObject store = find("stores", m -> str(m, "id").equals(p.get("mendianid")));
            if (b == null || store == null) {
                return state(0, "报名记录或门店不存在");
            }
            if (b.get("mendianid").getAsInt() != 0) {
                return state(0, "已有门店接单");
            }
            b.addProperty("mendianid", store.get("id").getAsInt());
            JsonObject m = pick(store, "mobile", "truename", "face", "level_name", "child_level_name");
            m.addProperty("id", nextId("messages"));
            m.addProperty("userid", b.get("userid").getAsInt());
            m.addProperty("msg_type", 0);
            m.addProperty("fuwu_title", str(store, "mendian_name"));
            m.add("mendian_point", store.get("point"));
            m.addProperty("value_id", b.get("id").getAsInt());
            m.addProperty("addtime", LocalDate.now().toString());
            m.addProperty("read", 0);
            db.getAsJsonArray("messages").add(m);
            return state(1, "接单成功");
        });

        user.put("zhaopin/baoming", this::enroll);
        user.put("zhaopin/checkcollection", (s, p) -> favState(s, 1, p.get("zhaopinid")));
        user.put("zhaopin/checkcompanycollection", (s, p) -> favState(s, 3, p.get("cid")));
        user.put("favourite/addFavourite", (s, p) -> {
            if (fav(s, p.get("type"), p.get("id")) != null) {
                return state(0, "已收藏");
            }
            JsonObject f = new JsonObject();
            f.addProperty("userid", s.get("id").getAsInt());
            f.addProperty("type", Integer.parseInt(p.get("type")));
            f.addProperty("id", Integer.parseInt(p.get("id")));
            db.getAsJsonArray("favourites").add(f);
            return state(1, "收藏成功");
        });
        user.put("favourite/delFavourite", (s, p) -> {
            JsonObject f = fav(s, p.get("type"), p.get("id"));
            if (f == null) {
                return state(0, "未收藏");
            }
            db.getAsJsonArray("favourites").remove(f);
            return state(1, "已取消收藏");
        });
        user.put("favourite", this::favourites);
        user.put("person/getUserInfo", (s, p) -> withItems(state(1, ""), profile(s)));
        user.put("person/updateUserInfo", (s, p) -> {
            if (!empty(p.get("idcard")) && !idcardFree(s, p.get("idcard"))) {
                return state(0, "该身份证号已被其他手机号使用");
            }
            for (String key : new String[]{"truename", "idcard", "local_cityid", "qiwang_cityid", "qiwang_gangweiid", "qiwang_gongzi", "age"}) {
                if (p.containsKey(key)) {
                    s.addProperty(key, p.get(key));
                }
            }
            return state(1, "保存成功");
        });
        user.put("person/getGongyouByCard", (s, p) -> {
            JsonObject other = find("seekers", q -> !empty(p.get("idcard")) && p.get("idcard").equals(str(q, "idcard")));
            return other == null ? state(0, "未找到该身份证的工友") : withItems(state(1, ""), profile(other));
        });
        user.put("person/updateTruename", (s, p) -> {
            if (empty(p.get("truename")) || empty(p.get("idcard"))) {
                return state(0, "请填写姓名和身份证号");
            }
            if (!idcardFree(s, p.get("idcard"))) {
                return state(0, "该身份证号已被其他手机号使用");
            }
            s.addProperty("truename", p.get("truename"));
            s.addProperty("idcard", p.get("idcard"));
            return state(1, "完善成功");
        });
        user.put("person/modifyPass", (s, p) -> {
            if (!str(s, "password").equals(p.get("oldpassword"))) {
                return state(0, "原密码错误");
            }
            return setPassword(s, p.get("password"));
        });
        user.put("person/setPass", (s, p) -> setPassword(s, p.get("password")));
        user.put("person/modifyMobile", (s, p) -> {
            if (seeker(p.get("mobile")) != null) {
                return state(0, "该手机号已注册");
            }
            if (!takeCode(p)) {
                return state(0, "验证码错误");
            }
            s.addProperty("mobile", p.get("mobile"));
            return state(1, "手机号已修改");
        });
        user.put("person/getWenhou", (s, p) -> {
            JsonObject answer = state(1, (empty(str(s, "truename")) ? "您好" : str(s, "truename") + "，您好") + "，祝您早日找到好工作");
            answer.addProperty("msg_count", mine("messages", s, m -> m.get("read").getAsInt() == 0).size());
            return answer;
        });
        user.put("person/loginout", (s, p) -> {
            tokens.remove(p.get("token"));
            return state(1, "已退出");
        });
        user.put("person/msgList", (s, p) -> {
            List<JsonObject> messages = mine("messages", s, m -> true);
            for (JsonObject m : messages) {
                m.addProperty("read", 1);
            }
            return list(messages, p);
        });
        open.put("employ/ismobileState", p -> {
            JsonObject s = tokenUser(p);
            JsonObject other = seeker(p.get("mobile"));
            JsonObject answer = state(1, "");
            answer.addProperty("status", other == null ? -1 : other == s ? 1 : 2);
            if (other != null) {
                answer.add("items", profile(other));
            }
            return answer;
        });
        open.put("employ/wantjob", this::wantJob);
        user.put("record/indexlist", (s, p) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : mine("baoming", s, b -> true)) {
                JsonObject post = post(b.get("zhaopinid").getAsInt());
                JsonObject store = find("stores", m -> m.get("id").getAsInt() == b.get("mendianid").getAsInt());
                JsonObject row = pick(b, "id", "baoming_type", "mystate", "is_comment", "addtime");
                row.addProperty("zhaopinname", post == null ? str(find("gangwei", g -> str(g, "id").equals(str(s, "qiwang_gangweiid"))), "name") : str(post, "title"));
                row.addProperty("companyname", str(company(post), "companyname"));
                JsonObject city = city(post == null ? s.get("qiwang_cityid").getAsInt() : post.get("cityid").getAsInt());
                row.addProperty("zhaopinfirstname", str(city, "province"));
                row.addProperty("zhaopinsecondname", str(city, "name"));
                if (store != null) {
                    row.addProperty("mendian_name", str(store, "mendian_name"));
                    row.addProperty("contacter", str(store, "truename"));
                    row.addProperty("mobile", str(store, "mobile"));
                    row.addProperty("face", str(store, "face"));
                }
                rows.add(row);
            }
            return list(rows, p);
        });
        user.put("employ/ruzhi", (s, p) -> {
            JsonObject b = mine("baoming", s, q -> str(q, "id").equals(p.get("baomingid"))).stream().findFirst().orElse(null);
            if (b == null || !Set.of(0, 2, 3, 7).contains(b.get("mystate").getAsInt())) {
                return state(0, b == null ? "报名记录不存在" : "当前状态不能进行此操作");
            }
            b.addProperty("mystate", 4);
            return state(1, "已确认入职");
        });
        user.put("assess", (s, p) -> {
            JsonObject b = mine("baoming", s, q -> str(q, "id").equals(p.get("baomingid"))).stream().findFirst().orElse(null);
            if (b == null) {
                return state(0, "报名记录不存在");
            }
            if (b.get("is_comment").getAsInt() == 1) {
                return state(0, "已评价过");
            }
            double point = num(p, "point");
            if (point < 1 || point > 5) {
                return state(0, "请选择评分");
            }
            b.addProperty("is_comment", 1);
            b.addProperty("point", point);
            return state(1, "评价成功");
        });
        user.put("employ/getMendianByid", (s, p) -> {
            JsonObject store = find("stores", m -> str(m, "id").equals(p.get("mendianid")));
            if (store == null) {
                return state(0, "门店不存在");
            }
            JsonObject items = store.deepCopy();
            items.add("mendian_point", store.get("point"));
            return withItems(state(1, ""), items);
        });
        user.put("employ/feedback", (s, p) -> {
            JsonObject b = mine("baoming", s, q -> str(q, "id").equals(p.get("baomingid"))).stream().findFirst().orElse(null);
            JsonObject store = b == null ? null : find("stores", m -> m.get("id").getAsInt() == b.get("mendianid").getAsInt());
            if (store == null) {
                return state(0, "暂无门店接单");
            }
            JsonObject answer = state(1, store.get("mendian_name").getAsString() + "已接单，稍后会与您联系");
            answer.addProperty("logo", str(store, "face"));
            answer.addProperty("name", str(store, "mendian_name"));
            answer.addProperty("contacter", str(store, "truename"));
            answer.addProperty("mobile", str(store, "mobile"));
            return answer;
        });
        user.put("employ/isAccept", (s, p) -> {
            JsonObject b = mine("baoming", s, q -> str(q, "id").equals(p.get("baomingid"))).stream().findFirst().orElse(null);
            if (b == null || b.get("mendianid").getAsInt() == 0) {
                return state(0, "等待门店接单");
            }
            JsonObject answer = state(1, "门店已接单");
            answer.addProperty("mendianid", b.get("mendianid").getAsInt());
            return answer;
        });
        user.put("choujiang/shareapp", (s, p) -> {
            int chances = s.has("chance") ? s.get("chance").getAsInt() : 0;
            boolean first = !s.has("shared_" + p.get("sharetype"));
            s.addProperty("shared_" + p.get("sharetype"), 1);
            s.addProperty("chance", first ? chances + 1 : chances);
            JsonObject answer = state(1, first ? "分享成功，获得一次抽奖机会" : "分享成功");
            answer.addProperty("getchance", first ? 1 : 0);
            return answer;
        });
        for (Map.Entry<String, Function<Map<String, String>, Object>> e : open.entrySet()) {
            routes.put("/seeker/" + e.getKey(), e.getValue());
        }
        for (Map.Entry<String, BiFunction<JsonObject, Map<String, String>, JsonObject>> e : user.entrySet()) {
            BiFunction<JsonObject, Map<String, String>, JsonObject> route = e.getValue();
            routes.put("/seeker/" + e.getKey(), p -> {
                JsonObject s = tokenUser(p);
                return s == null ? state(RELOGIN, "异地登陆，请重新登陆") : route.apply(s, p);
            });
        }
        pages(routes);
    }

    // ---- codes and accounts ----

    private JsonObject sendCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (empty(mobile) || !mobile.matches("1\\d{10}")) {
            return state(0, "请输入正确的手机号");
        }
        if (empty(p.get("captcha"))) {
            return state(1000007, "请输入图形验证码");
        }
        if (!p.get("captcha").equals(captchas.remove(p.get("device")))) {
            return state(0, "图形验证码错误");
        }
        boolean registered = seeker(mobile) != null;
        String type = p.getOrDefault("type", "");
        if (("findpass".equals(type) || "login".equals(type)) && !registered) {
            return state(0, "该手机号未注册");
        }
        // a phone change asks codes of the old number and of the new one alike
        if ("reg".equals(type) && registered) {
            return state(0, "该手机号已注册");
        }
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        System.out.println("SMS code for " + mobile + ": " + smsCodes.get(mobile));
        return state(1, "验证码已发送");
    }

    private boolean takeCode(Map<String, String> p) {
        String code = p.get("code");
        return code != null && code.equals(smsCodes.get(p.get("mobile"))) && smsCodes.remove(p.get("mobile")) != null;
    }

    private JsonObject login(JsonObject seeker, String msg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, seeker.get("id").getAsInt());
        JsonObject answer = state(1, msg);
        answer.addProperty("token", token);
        answer.addProperty("userid", seeker.get("id").getAsInt());
        answer.addProperty("phone", str(seeker, "mobile"));
        return answer;
    }

    private JsonObject newSeeker(String mobile, String password) {
        JsonObject seeker = new JsonObject();
        seeker.addProperty("id", nextId("seekers"));
        seeker.addProperty("mobile", mobile);
        seeker.addProperty("password", password);
        for (String key : new String[]{"truename", "idcard", "qiwang_gongzi"}) {
            seeker.addProperty(key, "");
        }
        for (String key : new String[]{"age", "local_cityid", "qiwang_cityid", "qiwang_gangweiid"}) {
            seeker.addProperty(key, 0);
        }
        db.getAsJsonArray("seekers").add(seeker);
        return seeker;
    }

    private JsonObject seeker(String mobile) {
        return empty(mobile) ? null : find("seekers", q -> mobile.equals(str(q, "mobile")));
    }

    private JsonObject tokenUser(Map<String, String> p) {
        Integer id = tokens.get(p.get("token"));
        return id == null ? null : find("seekers", q -> q.get("id").getAsInt() == id);
    }

    private boolean idcardFree(JsonObject seeker, String idcard) {
        return find("seekers", q -> q != seeker && idcard.equalsIgnoreCase(str(q, "idcard"))) == null;
    }

    private JsonObject setPassword(JsonObject seeker, String password) {
        if (empty(password) || password.length() < 6) {
            return state(0, "密码至少6位");
        }
        seeker.addProperty("password", password);
        return state(1, "密码已修改");
    }

    /** The user's fields as the profile screens read them; password "111111" means none set. */
    private JsonObject profile(JsonObject s) {
        JsonObject items = pick(s, "truename", "idcard", "age", "mobile", "password", "qiwang_gongzi");
        JsonObject local = city(s.get("local_cityid").getAsInt());
        items.addProperty("local_cityid", s.get("local_cityid").getAsInt());
        items.addProperty("local_firstname", str(local, "province"));
        items.addProperty("local_secondname", str(local, "name"));
        items.addProperty("local_cityname", str(local, "name"));
        JsonObject wanted = city(s.get("qiwang_cityid").getAsInt());
        items.addProperty("qiwang_cityid", s.get("qiwang_cityid").getAsInt());
        items.addProperty("qiwang_secondname", str(wanted, "province"));
        items.addProperty("qiwang_cityname", str(wanted, "name"));
        JsonObject job = find("gangwei", g -> g.get("id").getAsInt() == s.get("qiwang_gangweiid").getAsInt());
        items.addProperty("qiwang_gangweiid", s.get("qiwang_gangweiid").getAsInt());
        items.addProperty("qiwang_gangweiname", str(job, "name"));
        return items;
    }

    // ---- sign-ups ----

    private JsonObject enroll(JsonObject s, Map<String, String> p) {
        JsonObject post = post((int) num(p, "zhaopinid"));
        if (post == null) {
            return state(0, "职位不存在");
        }
        if (empty(str(s, "truename")) || empty(str(s, "idcard"))) {
            JsonObject answer = state(-6, "请先完善姓名和身份证号");
            answer.add("items", pick(s, "truename", "idcard"));
            return answer;
        }
        if (!mine("baoming", s, b -> b.get("zhaopinid").getAsInt() == post.get("id").getAsInt()).isEmpty()) {
            return state(0, "您已报名该职位");
        }
        JsonObject answer = state(1, "报名成功");
        signUp(s, post.get("id").getAsInt(), 1, answer);
        takenBy(post, answer);
        return answer;
    }

    private void signUp(JsonObject s, int zhaopinid, int type, JsonObject answer) {
        JsonObject b = new JsonObject();
        b.addProperty("id", nextId("baoming"));
        b.addProperty("userid", s.get("id").getAsInt());
        b.addProperty("zhaopinid", zhaopinid);
        b.addProperty("mendianid", 0);
        b.addProperty("mystate", 0);
        b.addProperty("baoming_type", type);
        b.addProperty("is_comment", 0);
        b.addProperty("addtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        db.getAsJsonArray("baoming").add(b);
        int hour = (clock == null ? java.time.LocalTime.now() : java.time.LocalTime.now(clock)).getHour();
        answer.addProperty("is_night", hour >= 22 || hour < 8 ? 1 : 0);
        answer.addProperty("baomingid", b.get("id").getAsInt());
    }

    /** A sign-up of someone not logged in: logs in (or registers) the mobile with the SMS code first. */
    private JsonObject enrollWithoutLogin(Map<String, String> p) {
        JsonObject s = accountFor(p);
        if (s.has("state")) {
            return s;
        }
        if (post((int) num(p, "zhaopinid")) == null) {
            return state(0, "职位不存在");
        }
        JsonObject answer = login(s, "报名成功");
        signUp(s, (int) num(p, "zhaopinid"), 1, answer);
        takenBy(post((int) num(p, "zhaopinid")), answer);
        return answer;
    }

    /** The store serving the post's company (else the first store) takes a sign-up to a post. */
    private void takenBy(JsonObject post, JsonObject answer) {
        JsonObject store = find("stores", m -> str(m, "fuwucompany").equals(str(company(post), "companyname")));
        JsonObject b = find("baoming", q -> q.get("id").getAsInt() == answer.get("baomingid").getAsInt());
        b.addProperty("mendianid", (store != null ? store : db.getAsJsonArray("stores").get(0).getAsJsonObject()).get("id").getAsInt());
    }

    /** The account of a mobile checked by its SMS code, made when new; or an answer saying why not. */
    private JsonObject accountFor(Map<String, String> p) {
        JsonObject other = empty(p.get("idcard")) ? null : find("seekers", q -> p.get("idcard").equalsIgnoreCase(str(q, "idcard")));
        if (other != null && !str(other, "mobile").equals(p.get("mobile"))) {
            JsonObject answer = state(4000008, "该身份证号已被其他手机号使用");
            answer.addProperty("mobile", str(other, "mobile"));
            return answer;
        }
        JsonObject s = seeker(p.get("mobile"));
        if (s != null && !empty(p.get("password")) && empty(p.get("code"))) {
            if (!str(s, "password").equals(p.get("password"))) {
                return state(0, "密码错误");
            }
        } else if (!takeCode(p)) {
            return state(0, "验证码错误");
        }
        if (s == null) {
            s = newSeeker(p.get("mobile"), empty(p.get("password")) ? "111111" : p.get("password"));
        }
        if (!empty(p.get("truename"))) {
            s.addProperty("truename", p.get("truename"));
        }
        if (!empty(p.get("idcard"))) {
            s.addProperty("idcard", p.get("idcard"));
        }
        return s;
    }

    /** A job wish: the stores of the wished city are told; answers how many and when to look again. */
    private JsonObject wantJob(Map<String, String> p) {
        // the form sends the name URL-encoded once more
        p.put("truename", java.net.URLDecoder.decode(p.getOrDefault("truename", ""), StandardCharsets.UTF_8));
        JsonObject s = tokenUser(p);
        if (s == null) {
            s = accountFor(p);
            if (s.has("state")) {
                return s;
            }
        }
        for (String key : new String[]{"qiwang_cityid", "qiwang_gongzi"}) {
            if (!empty(p.get(key))) {
                s.addProperty(key, p.get(key));
            }
        }
        if (!empty(p.get("qiwang_gangweiid"))) {
            s.addProperty("qiwang_gangweiid", p.get("qiwang_gangweiid"));
        }
        JsonObject answer = login(s, "求职信息已发送");
        signUp(s, 0, 3, answer);
        answer.addProperty("second", 30);
        int told = 0;
        for (JsonElement e : db.getAsJsonArray("stores")) {
            told += str(e.getAsJsonObject(), "cityid").equals(str(s, "qiwang_cityid")) ? 1 : 0;
        }
        answer.addProperty("send_number", told);
        return answer;
    }

    // ---- favourites ----

    private JsonObject fav(JsonObject s, String type, String id) {
        return find("favourites", f -> f.get("userid").getAsInt() == s.get("id").getAsInt() && str(f, "type").equals(type) && str(f, "id").equals(id));
    }

    private JsonObject favState(JsonObject s, int type, String id) {
        JsonObject answer = state(1, "");
        answer.addProperty("is_fav", fav(s, String.valueOf(type), id) != null ? 1 : 0);
        return answer;
    }

    private JsonObject favourites(JsonObject s, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : mine("favourites", s, f -> str(f, "type").equals(p.get("type")))) {
            int id = f.get("id").getAsInt();
            JsonObject row;
            if (f.get("type").getAsInt() == 1) {
                row = postRow(post(id), p);
            } else if (f.get("type").getAsInt() == 2) {
                JsonObject store = find("stores", m -> m.get("id").getAsInt() == id);
                row = pick(store, "mendian_name", "fuwucompany", "level_name", "point", "mobile", "address", "bianhao");
                row.addProperty("type", 2);
            } else {
                JsonObject company = find("companies", c -> c.get("id").getAsInt() == id);
                row = pick(company, "id", "companyname", "logo");
                row.addProperty("city", str(city(company.get("cityid").getAsInt()), "name"));
            }
            row.addProperty("value_id", id);
            rows.add(row);
        }
        return list(rows, p);
    }

    // ---- posts, cities, lists ----

    private List<JsonObject> posts(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("posts")) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject q) -> str(q, "time")).reversed());
        return found;
    }

    private JsonObject post(int id) {
        return find("posts", q -> q.get("id").getAsInt() == id);
    }

    private JsonObject company(JsonObject post) {
        return post == null ? null : find("companies", c -> c.get("id").getAsInt() == post.get("companyid").getAsInt());
    }

    /** A city (second level) with its province's name under "province"; empty for an unknown id. */
    private JsonObject city(int id) {
        for (JsonElement e : db.getAsJsonArray("cities")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("items")) {
                if (c.getAsJsonObject().get("id").getAsInt() == id) {
                    JsonObject city = c.getAsJsonObject().deepCopy();
                    city.addProperty("province", str(e.getAsJsonObject(), "name"));
                    return city;
                }
            }
        }
        return new JsonObject();
    }

    private JsonObject nearestCity(double lat, double lng) {
        JsonObject nearest = null;
        for (JsonElement e : db.getAsJsonArray("cities")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("items")) {
                if (nearest == null || km(lat, lng, c.getAsJsonObject()) < km(lat, lng, nearest)) {
                    nearest = c.getAsJsonObject();
                }
            }
        }
        return nearest;
    }

    /** No city (0 or none) means every city. */
    private static boolean inCity(JsonObject post, String cityid) {
        return is(post, "cityid", cityid);
    }

    /** Whether the field equals the filter; an empty filter or 0 lets all through. */
    private static boolean is(JsonObject o, String key, String filter) {
        return empty(filter) || "0".equals(filter) || filter.equals(str(o, key));
    }

    /** The salary filter is an index into salaryList(): 0 (不限) lets all through, n the post's gongzicate n-1. */
    private static boolean salaryIs(JsonObject post, String filter) {
        return empty(filter) || "0".equals(filter) || String.valueOf(Integer.parseInt(filter) - 1).equals(str(post, "gongzicate"));
    }

    /** The salary ranges with 不限 first, as the filters list them. */
    private JsonArray salaryList() {
        JsonArray list = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("title", "不限");
        list.add(all);
        list.addAll(db.getAsJsonArray("salaries"));
        return list;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list) {
            if (test.test(o)) {
                found.add(o);
            }
        }
        return found;
    }

    private static List<JsonObject> page(List<JsonObject> list, int page, int size) {
        int from = Math.min(list.size(), Math.max(0, (page - 1) * size));
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static double km(double lat, double lng, JsonObject at) {
        double dLat = Math.toRadians(at.get("lat").getAsDouble() - lat), dLng = Math.toRadians(at.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(at.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** A post as the lists show it, with whether the caller keeps it as a favourite. */
    private JsonObject postRow(JsonObject post, Map<String, String> p) {
        JsonObject row = pick(post, "id", "title", "salary", "address", "age", "sex", "time", "state", "content");
        row.add("tags", post.getAsJsonArray("tags"));
        row.addProperty("zhaopinid", post.get("id").getAsInt());
        row.addProperty("value_id", post.get("id").getAsInt());
        row.addProperty("huangyeid", post.get("companyid").getAsInt());
        row.addProperty("company", str(company(post), "companyname"));
        JsonObject s = tokenUser(p);
        row.addProperty("is_fav", s != null && fav(s, "1", str(post, "id")) != null ? 1 : 0);
        return row;
    }

    private JsonArray rows(List<JsonObject> posts, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonObject post : posts) {
            rows.add(postRow(post, p));
        }
        return rows;
    }

    private JsonObject postList(List<JsonObject> posts, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : posts) {
            rows.add(postRow(post, p));
        }
        return list(rows, p);
    }

    /** A page of rows (page and page_size, 1 and 20 when absent) with total and pagecount. */
    private static JsonObject list(List<JsonObject> rows, Map<String, String> p) {
        int page = empty(p.get("page")) ? 1 : Integer.parseInt(p.get("page"));
        int size = empty(p.get("page_size")) ? 20 : Integer.parseInt(p.get("page_size"));
        JsonObject answer = state(1, "");
        answer.addProperty("total", rows.size());
        answer.addProperty("pagecount", (rows.size() + size - 1) / size);
        JsonArray items = new JsonArray();
        for (JsonObject row : page(rows, page, size)) {
            items.add(row.deepCopy());
        }
        answer.add("items", items);
        return answer;
    }

    private List<JsonObject> mine(String table, JsonObject s, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userid").getAsInt() == s.get("id").getAsInt() && test.test(o)) {
                found.add(o);
            }
        }
        return found;
    }

    private JsonObject find(String table, Predicate<JsonObject> test) {
        return StubServer.find(db, table, test);
    }

    private int nextId(String table) {
        return StubServer.nextId(db, table);
    }

    // ---- answers ----

    static JsonObject state(int state, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject items(JsonArray items) {
        return withItems(state(1, ""), items);
    }

    private static JsonObject withItems(JsonObject answer, JsonElement items) {
        answer.add("items", items);
        return answer;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            if (o != null && o.has(key)) {
                picked.add(key, o.get(key).deepCopy());
            }
        }
        return picked;
    }

    private static double num(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(p.get(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String decoded(String s) {
        return s == null ? null : java.net.URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- web pages ----

    /** The pages the screens open, in their plainest form, calling the screens' JavaScript interfaces. */
    private void pages(Map<String, Function<Map<String, String>, Object>> routes) {
        routes.put("/seeker/wap/index/zhaopininfoapp", p -> {
            JsonObject post = post((int) num(p, "id"));
            if (post == null) {
                return html("职位不存在", "<p>该职位已下线</p>");
            }
            JsonObject company = company(post);
            StringBuilder body = new StringBuilder("<h3>" + str(post, "title") + "</h3><p>" + str(post, "salary") + "</p>")
                    .append("<p><a href=\"javascript:postdetail.toCompany('").append(str(company, "id")).append("')\">")
                    .append(str(company, "companyname")).append("</a></p><p>").append(str(post, "address")).append("</p><p>")
                    .append(str(post, "content")).append("</p><h4>该公司其他职位</h4>");
            for (JsonObject other : posts(q -> q.get("companyid").equals(post.get("companyid")) && q != post)) {
                body.append("<p><a href=\"javascript:postdetail.changePost('").append(str(other, "id")).append("','")
                        .append(str(other, "title")).append("')\">").append(str(other, "title")).append("</a></p>");
            }
            return html(str(post, "title"), body.toString());
        });
        routes.put("/seeker/wap/index/companyinfoapp", p -> {
            JsonObject company = find("companies", c -> str(c, "id").equals(p.get("huangyeid")));
            if (company == null) {
                return html("企业不存在", "<p>该企业不存在</p>");
            }
            StringBuilder body = new StringBuilder("<h3>" + str(company, "companyname") + "</h3><p>" + str(company, "intro") + "</p><h4>在招职位</h4>");
            for (JsonObject post : posts(q -> q.get("companyid").equals(company.get("id")))) {
                body.append("<p><a href=\"javascript:postdetail.changePost('").append(str(post, "id")).append("','")
                        .append(str(post, "title")).append("')\">").append(str(post, "title")).append("</a></p>");
            }
            return html(str(company, "companyname"), body.toString());
        });
        routes.put("/seeker/wap/index/service", p -> html("用户协议",
                "<p>使用本应用即表示您同意：您提供的求职信息真实有效，并同意门店据此为您推荐工作。</p>"));
        routes.put("/seeker/wap/about/findidcard", p -> html("找回信息",
                "<p>身份证号已被其他手机号使用时，请用原手机号登录，或联系门店核实身份后更换手机号。</p>"));
        routes.put("/seeker/tm/choujiang/indexandroid", p -> {
            JsonObject s = tokenUser(p);
            int chances = s != null && s.has("chance") ? s.get("chance").getAsInt() : 0;
            return html("抽奖中心", (s == null ? "<p>登录后可参与抽奖</p>" : "<p>您有 " + chances + " 次抽奖机会</p>")
                    + "<p><a href=\"javascript:lottery.toQiuZhi()\">一键求职</a></p>"
                    + "<p><a href=\"javascript:lottery.toBaoMing()\">去报名</a></p><script>lottery.isOpen(" + db.getAsJsonObject("lottery").get("isopen") + ")</script>");
        });
        routes.put("/seeker/tm/choujiang/index", p -> html("抽奖中心", "<p>下载职多多，报名求职赢好礼</p>"));
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
