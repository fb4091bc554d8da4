package com.fenvatec.stub;

import static com.fenvatec.stub.StubServer.empty;
import static com.fenvatec.stub.StubServer.fail;
import static com.fenvatec.stub.StubServer.ok;
import static com.fenvatec.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in server's calls of the app's jobs (part of stubs/server, see StubServer): home,
 * orders, tasks, job seekers and sign-ups, bills, the store page, courses, posters and the
 * ambassador ledgers. Lists are filtered, sorted and paged from the stored data; figures are
 * computed from it; actions change it.
 */
class Routes {
    static final int PAGE_SIZE = 10;
    static final String[] SEX = {"不限", "男", "女"};
    static final String[] AGE = {"不限", "18-25岁", "26-35岁", "36-45岁", "自定义"};
    static final int[][] AGES = {{0, 200}, {18, 25}, {26, 35}, {36, 45}};
    static final String[] FANFEI = {"全部", "小时工", "小时工-同工同酬", "一次性招聘返费", "连续性管理费"};
    static final String[] TIMESLOT = {"全部", "今天", "近3天", "近7天"};
    static final int[] TIMESLOT_DAYS = {-1, 0, 2, 6};
    static final String[] TASK_TYPES = {"全部", "地推", "注册", "调研"};
    static final String[] PERIOD = {"全部", "近7天", "近30天", "近90天"};
    static final int[] PERIOD_DAYS = {-1, 7, 30, 90};
    private static final JsonObject GUEST = new JsonObject();
    final StubServer server;

    static {
        GUEST.addProperty("id", 0);
        GUEST.addProperty("cityid", 3);
    }

    Routes(StubServer server) {
        this.server = server;
    }

    void register(Map<String, Function<Map<String, String>, Object>> routes) {
        routes.put("/api/order/index", this::home);
        auth(routes, "/api/order/ailinggong", (p, u) -> {
            JsonObject param = new JsonObject();
            param.addProperty("isrenzheng", u.get("ext_status").getAsInt());
            param.addProperty("ext_regmobile", str(u, "mobile"));
            param.addProperty("appId", "zhiduoduo");
            param.addProperty("userId", u.get("id").getAsInt());
            param.addProperty("actionTime", System.currentTimeMillis() / 1000);
            param.addProperty("sign", Integer.toHexString((str(u, "mobile") + u.get("id")).hashCode()));
            return ok(param);
        });
        routes.put("/api/order/orderlist", p -> jobs(p, server.user(p), j -> true));
        auth(routes, "/api/order/myjiedanqiye", (p, u) -> jobs(p, u, j -> taken(u, j) != null));
        auth(routes, "/api/order/myjiedanzhaopin1", this::myOrders);
        auth(routes, "/api/order/addjiedan", (p, u) -> {
            JsonObject job = byId("jobs", p.get("zhaopinid"));
            if (job == null) {
                return fail("订单不存在");
            }
            if (taken(u, job) != null) {
                return fail("您已接过该订单");
            }
            JsonObject take = new JsonObject();
            take.addProperty("user", u.get("id").getAsInt());
            take.addProperty("zhaopinid", job.get("id").getAsInt());
            take.addProperty("zhutui", 0);
            take.addProperty("add_time", now());
            table("takes").add(take);
            return ok(new JsonObject());
        });
        auth(routes, "/api/order/dropjiedan", (p, u) -> {
            JsonObject job = byId("jobs", p.get("zhaopinid"));
            JsonObject take = job == null ? null : taken(u, job);
            if (take == null) {
                return fail("您未接该订单");
            }
            table("takes").remove(take);
            return ok(new JsonObject());
        });
        guest(routes, "/api/common/getorderfilter", (p, u) -> orderFilter(u, "all"));
        guest(routes, "/api/common/getmyorderfilter", (p, u) -> orderFilter(u, p.getOrDefault("t", "jiedan")));
        auth(routes, "/api/newbie/taskstatus", (p, u) -> count("shares", p.get("task"), u));

        guest(routes, "/api/common/gettaskfilter", (p, u) -> {
            JsonObject filter = new JsonObject();
            filter.add("timeslot", strings(TIMESLOT));
            filter.add("type", strings(TASK_TYPES));
            filter.add("area", areas());
            filter.add("current_city", currentCity(u));
            return filter;
        });
        auth(routes, "/api/yycoo/taskList", (p, u) -> tasks(p, u, t -> true));
        auth(routes, "/api/yycoo/jiedanList", (p, u) -> tasks(p, u, t -> takers(t).contains(u.get("id"))));
        auth(routes, "/api/yycoo/taskjiedan", (p, u) -> {
            JsonObject task = byId("tasks", p.get("differentid"));
            if (task == null) {
                return fail("任务不存在");
            }
            JsonArray takers = task.getAsJsonArray("takers");
            boolean take = "yes".equals(p.get("yesno"));
            if (take == takers.contains(u.get("id"))) {
                return fail(take ? "您已接过该任务" : "您未接该任务");
            }
            if (take) {
                takers.add(u.get("id"));
            } else {
                takers.remove(u.get("id"));
            }
            return ok(new JsonObject());
        });
        auth(routes, "/api/yycoo/taskrecordlist", (p, u) -> {
            List<JsonObject> list = rows("taskrecords", r -> mine(u, r) && within(str(r, "update_time"), PERIOD_DAYS, p.get("timeslot"))
                    && (empty(p.get("status")) || "0".equals(p.get("status")) || str(r, "status").equals(p.get("status"))));
            list.sort("1".equals(p.get("order")) ? Comparator.comparing((JsonObject r) -> r.get("income").getAsInt()).reversed() : newest("update_time"));
            return data(page(list, p));
        });

        auth(routes, "/api/gongyou/getheader", (p, u) -> {
            List<JsonObject> workers = rows("workers", w -> mine(u, w));
            JsonObject param = new JsonObject();
            param.addProperty("ext_status", u.get("ext_status").getAsInt());
            param.addProperty("forcompany", workers.size());
            param.addProperty("selfbaoming", rows("baoming", b -> mine(u, b)).size());
            param.addProperty("qiang", workers.stream().filter(w -> "2".equals(str(w, "source"))).count());
            param.addProperty("share", workers.stream().filter(w -> "3".equals(str(w, "source"))).count());
            param.addProperty("waitbill", rows("baoming", b -> mine(u, b) && b.get("status").getAsInt() == 4).size());
            param.addProperty("hidebelong", !"1".equals(str(u, "usertype")));
            param.addProperty("hideqiang", u.get("ext_status").getAsInt() == 0);
            return ok(param);
        });
        guest(routes, "/api/common/getworkerfilter", (p, u) -> {
            JsonObject filter = new JsonObject();
            filter.add("source_type_android", pairs("1", "登记", "2", "抢工友", "3", "推广", "4", "接单", "5", "我发布的"));
            filter.add("state_android", pairs("1", "在职", "2", "待业", "3", "求职中"));
            filter.add("sex", strings(SEX));
            filter.add("age", strings(Arrays.copyOf(AGE, 4)));
            return filter;
        });
        auth(routes, "/api/gongyou/gongyouyxk", (p, u) -> {
            List<JsonObject> list = rows("workers", w -> mine(u, w)
                    && contains(p.get("keywords"), w, "truename", "mobile")
                    && (empty(p.get("sex")) || "0".equals(p.get("sex")) || SEX[Integer.parseInt(p.get("sex"))].equals(str(w, "sex")))
                    && inAge(p.get("age"), w.get("age").getAsInt(), w.get("age").getAsInt())
                    && oneOf(p.get("source_type"), str(w, "source")) && oneOf(p.get("state"), str(w, "stateid")));
            Comparator<JsonObject> order = Comparator.comparing((JsonObject w) -> str(w, "updatetime"));
            list.sort("asc".equals(p.get("updatetimeorder")) ? order : order.reversed());
            return data(page(list, p));
        });
        auth(routes, "/api/gongyou/delgongyou", (p, u) -> {
            JsonObject worker = byId("workers", p.get("id"));
            if (worker == null || !mine(u, worker)) {
                return fail("求职者不存在");
            }
            table("workers").remove(worker);
            return ok(new JsonObject());
        });
        guest(routes, "/api/common/getbaomingfilter", (p, u) -> {
            JsonObject filter = new JsonObject();
            filter.add("fanfei", strings(FANFEI));
            filter.add("status", pairs("2", "报名", "4", "面试通过", "5", "入职", "7", "离职", "8", "已取消"));
            filter.add("companyname", strings(rows("baoming", b -> mine(u, b)).stream().map(b -> str(b, "companyname")).distinct().toArray(String[]::new)));
            filter.add("updatetime", strings(PERIOD));
            filter.add("baomingtime", strings(PERIOD));
            return filter;
        });
        auth(routes, "/api/gongyou/mybaominglist", (p, u) -> {
            List<JsonObject> list = rows("baoming", b -> mine(u, b)
                    && contains(p.get("keywords"), b, "truename", "mobile", "companyname")
                    && (empty(p.get("companyname")) || p.get("companyname").equals(str(b, "companyname")))
                    && (empty(p.get("status")) || p.get("status").equals(str(b, "status")))
                    && (empty(p.get("fanfei")) || "0".equals(p.get("fanfei")) || p.get("fanfei").equals(str(b, "fanfeiindex")))
                    && within(str(b, "u_time"), PERIOD_DAYS, p.get("updatetime")) && between(str(b, "u_time"), p.get("update_stime"), p.get("update_etime"))
                    && within(str(b, "add_time"), PERIOD_DAYS, p.get("baomingtime")) && between(str(b, "add_time"), p.get("baoming_stime"), p.get("baoming_etime")));
            Comparator<JsonObject> order = Comparator.comparing((JsonObject b) -> str(b, "u_time"));
            list.sort("asc".equals(p.get("updatetimeorder")) ? order : order.reversed());
            return data(page(list, p));
        });
        auth(routes, "/api/gongyou/cancelbaoming", (p, u) -> signUp(u, p.get("id"), b -> {
            if (b.get("status").getAsInt() == 8) {
                return fail("该报名已取消");
            }
            if (b.get("status").getAsInt() >= 5) {
                return fail("已入职的报名不能取消");
            }
            return setStatus(b, 8, "已取消");
        }));
        auth(routes, "/api/gongyou/delbaoming", (p, u) -> signUp(u, p.get("id"), b -> {
            table("baoming").remove(b);
            return ok(new JsonObject());
        }));
        auth(routes, "/api/gongyou/updatecf", (p, u) -> signUp(u, p.get("baomingid"), b -> {
            if (b.get("status").getAsInt() != 2 || b.get("ischufa").getAsInt() == 1) {
                return fail("该报名不能确认出发");
            }
            b.addProperty("ischufa", 1);
            if ("1".equals(p.get("sign"))) {
                b.addProperty("arrval_time", empty(p.get("arrval_time")) ? str(b, "arrval_time") : p.get("arrval_time"));
                b.addProperty("description", p.getOrDefault("desc", ""));
            }
            return setStatus(b, 2, str(b, "state"));
        }));
        auth(routes, "/api/gongyou/editv1baoming", (p, u) -> signUp(u, p.get("baomingid"), b -> {
            if (empty(p.get("arrval_time"))) {
                return fail("请选择到岗时间");
            }
            b.addProperty("arrval_time", p.get("arrval_time"));
            b.addProperty("description", p.getOrDefault("desc", ""));
            return setStatus(b, b.get("status").getAsInt(), str(b, "state"));
        }));

        auth(routes, "/api/bill/getbillheader", (p, u) -> {
            int[] count = new int[4];
            double[] income = new double[4];
            for (JsonObject b : rows("bills", b -> mine(u, b))) {
                int kind = b.get("kind").getAsInt();
                count[kind]++;
                income[kind] += Double.parseDouble(str(b, "total_money"));
            }
            JsonObject param = new JsonObject();
            param.add("iscommendfirend", u.get("iscommendfirend"));
            param.addProperty("hideheader", false);
            param.addProperty("mendianuserid", u.get("id").getAsInt());
            param.add("tjprice", u.get("tjprice"));
            param.addProperty("zddtotal", money(income[1] + income[2] + income[3]));
            param.addProperty("totalincome", money(income[1] + income[2] + income[3]));
            param.addProperty("zhaopinincome", money(income[1]));
            param.addProperty("diffincome", money(income[2]));
            param.addProperty("tjincome", money(income[3]));
            param.addProperty("zhaopinnum", count[1]);
            param.addProperty("diffnum", count[2]);
            param.addProperty("tjnum", count[3]);
            JsonArray barrage = new JsonArray();
            for (JsonObject b : latestBills(null, 5)) {
                JsonObject line = new JsonObject();
                line.addProperty("title", str(b, "typename") + " ￥" + str(b, "total_money"));
                line.addProperty("time", str(b, "add_time"));
                barrage.add(line);
            }
            param.add("barrage", barrage);
            return ok(param);
        });
        auth(routes, "/api/bill/pagesindex", (p, u) -> bills(p, u, 1));
        auth(routes, "/api/bill/diffindex", (p, u) -> bills(p, u, 2));
        auth(routes, "/api/bill/tjindex", (p, u) -> bills(p, u, 3));

        auth(routes, "/api/mendian/myuserinfo", (p, u) -> {
            JsonObject param = new JsonObject();
            for (String key : new String[]{"name", "valid", "mendianid", "ext_status", "set_num", "rolesid"}) {
                param.add(key, u.get(key));
            }
            param.addProperty("mendianuserid", u.get("id").getAsInt());
            param.addProperty("ext_regmobile", str(u, "mobile"));
            param.addProperty("userdata", str(u, "linkman") + " " + str(u, "mobile"));
            param.addProperty("yestody_num", rows("takes", t -> mine(u, t) && str(t, "add_time").startsWith(LocalDate.now().minusDays(1).toString())).size());
            param.addProperty("ext_totalview", rows("shares", c -> mine(u, c)).stream().mapToInt(c -> c.get("count").getAsInt()).sum());
            param.addProperty("ext_qiuzhinum", rows("workers", w -> mine(u, w)).size());
            param.addProperty("piclogo_url", str(u, "logo"));
            return ok(param);
        });
        routes.put("/api/mendiannologin/recharge", p -> {
            JsonObject u = server.find("users", x -> str(x, "mendianid").equals(p.get("mendianid")) && str(x, "id").equals(p.get("mendianuserid")));
            if (u == null) {
                return fail("门店信息有误");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", table("feeorders").size() + 1);
            order.addProperty("user", u.get("id").getAsInt());
            order.add("total", db().get("annualfee"));
            order.addProperty("paid", 0);
            table("feeorders").add(order);
            JsonObject param = new JsonObject();
            param.add("total", order.get("total"));
            param.addProperty("result", "app_id=zhiduoduo&amp;biz_content=" + order.get("id") + "&amp;total_amount=" + str(order, "total") + "&amp;subject=门店年费");
            return ok(param);
        });
        auth(routes, "/api/member/index", (p, u) -> {
            JsonObject info = new JsonObject();
            info.add("usertype", u.get("usertype"));
            info.add("name", u.get("name"));
            info.add("mobile", u.get("mobile"));
            info.add("address", u.get("address"));
            info.addProperty("pichead_url", "/static/head_" + u.get("id") + ".png");
            info.addProperty("logo_url", str(u, "logo"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject take : rows("takes", t -> mine(u, t))) {
                JsonObject job = byId("jobs", str(take, "zhaopinid"));
                JsonObject item = new JsonObject();
                item.add("id", take.get("zhaopinid"));
                item.add("zhaopin_id", job.get("id"));
                item.add("title", job.get("title"));
                item.add("update_time", job.get("update_time"));
                item.addProperty("city_firstname", str(job, "city").split(" ")[0]);
                item.addProperty("city_secondname", str(job, "city").split(" ")[1]);
                item.add("sex_age", job.get("sex_age"));
                item.add("gongzi1", job.get("zhgongzi"));
                item.add("iszhutui", take.get("zhutui"));
                item.add("zhaopin_type", job.get("fanfeicategory"));
                item.add("tagsformat", job.get("tagsformat"));
                items.add(item);
            }
            JsonObject param = new JsonObject();
            param.add("mendian_info", info);
            param.add("zhaopin_items", page(items, p));
            return ok(param);
        });
        auth(routes, "/api/member/addtui", (p, u) -> {
            JsonObject take = rows("takes", t -> mine(u, t) && str(t, "zhaopinid").equals(p.get("id"))).stream().findFirst().orElse(null);
            if (take == null) {
                return fail("您未接该订单");
            }
            take.addProperty("zhutui", 1 - take.get("zhutui").getAsInt());
            JsonObject param = new JsonObject();
            param.add("zhutui", take.get("zhutui"));
            return ok(param);
        });
        auth(routes, "/api/mendian/tuiguangqrcode", (p, u) -> url("/static/qrcode_" + u.get("id") + ".png", null));

        auth(routes, "/api/gas/classseries", (p, u) -> data(page(rows("series", s -> true), p)));
        auth(routes, "/api/gas/seriesdetail", (p, u) -> {
            JsonObject series = byId("series", p.get("seriesid"));
            if (series == null) {
                return fail("课程不存在");
            }
            String isview = p.getOrDefault("isview", "-1");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows("classes", c -> str(c, "seriesid").equals(p.get("seriesid")))) {
                JsonObject item = classView(u, c);
                if ("-1".equals(isview) || empty(isview) || str(item, "isview").equals(isview)) {
                    list.add(item);
                }
            }
            if ("1".equals(p.get("order"))) {
                list.sort(Comparator.comparing((JsonObject c) -> c.get("read_num").getAsInt()).reversed());
            } else if ("2".equals(p.get("order"))) {
                list.sort(Comparator.comparing((JsonObject c) -> c.get("zan_num").getAsInt()).reversed());
            }
            JsonObject param = series.deepCopy();
            param.add("data", page(list, p));
            return ok(param);
        });
        auth(routes, "/api/gas/classdetail", (p, u) -> {
            JsonObject c = byId("classes", p.get("classid"));
            return c == null ? fail("课程不存在") : ok(classView(u, c));
        });
        auth(routes, "/api/gas/changeview", (p, u) -> {
            JsonObject c = byId("classes", p.get("classid"));
            if (c == null) {
                return fail("课程不存在");
            }
            c.addProperty("read", c.get("read").getAsInt() + 1);
            if (mark("views", u, p.get("classid")) == null) {
                table("views").add(link(u, p.get("classid")));
            }
            return ok(new JsonObject());
        });
        auth(routes, "/api/gas/zan", (p, u) -> {
            if (byId("classes", p.get("classid")) == null) {
                return fail("课程不存在");
            }
            JsonObject like = mark("likes", u, p.get("classid"));
            boolean add = "1".equals(p.get("type"));
            if (add == (like != null)) {
                return fail(add ? "您已点过赞" : "您还未点赞");
            }
            if (add) {
                table("likes").add(link(u, p.get("classid")));
            } else {
                table("likes").remove(like);
            }
            return ok(new JsonObject());
        });
        auth(routes, "/api/gas/poster", (p, u) -> {
            String cate = p.getOrDefault("cateid", "0");
            JsonArray posters = new JsonArray();
            for (JsonElement poster : page(rows("posters", x -> "0".equals(cate) || empty(cate) || str(x, "cateid").equals(cate)), p)) {
                JsonObject item = new JsonObject();
                item.add("id", poster.getAsJsonObject().get("id"));
                item.addProperty("show_img_all", posterUrl(u, poster.getAsJsonObject()));
                posters.add(item);
            }
            JsonObject param = new JsonObject();
            param.add("category", db().getAsJsonArray("postercategories").deepCopy());
            param.add("data", posters);
            return ok(param);
        });
        auth(routes, "/api/gas/posterdetail", (p, u) -> {
            JsonObject poster = byId("posters", p.get("id"));
            return poster == null ? fail("海报不存在") : url(posterUrl(u, poster), str(u, "nickname"));
        });
        auth(routes, "/api/gas/updatemendiannick", (p, u) -> {
            JsonObject poster = byId("posters", p.get("id"));
            if (poster == null || empty(p.get("name"))) {
                return fail("请输入门店名称");
            }
            u.addProperty("nickname", p.get("name").trim());
            return url(posterUrl(u, poster), str(u, "nickname"));
        });
        auth(routes, "/api/gas/statposter", (p, u) -> count("shares", "poster" + p.get("id"), u));

        routes.put("POST /api/ambassador/ambassador", p -> overview(p, "ambassador"));
        routes.put("POST /api/extend/ambassador", p -> overview(p, "extend"));
        routes.put("/api/ambassador/moneydetail", p -> moneyDetail(p, "ambassador"));
        routes.put("/api/extend/moneydetail", p -> moneyDetail(p, "extend"));
        auth(routes, "GET /api/extend/ambassador", (p, u) -> {
            List<JsonObject> list = rows("ledger", l -> mine(u, l) && "extend".equals(str(l, "ledger")));
            list.sort(newest("addtime"));
            JsonObject money = money(list);
            money.addProperty("directmoney_count", list.stream().filter(l -> l.get("type").getAsInt() == 1).count());
            money.addProperty("indirectmoney_count", list.stream().filter(l -> l.get("type").getAsInt() == 2).count());
            JsonObject param = new JsonObject();
            param.addProperty("count", list.size());
            param.add("money", money);
            param.add("data", page(list, p));
            return ok(param);
        });
        routes.put("/api/common/uploadfile", p -> upload(p.get("category")));
        routes.put("/api/common/uploadfile_base64", p -> upload(p.get("category")));
        routes.put("/api/common/getpointshare", p -> count("shares", "point" + p.get("mendianid"), server.find("users", x -> str(x, "mendianid").equals(p.get("mendianid")))));
        // The ID-card reading service can't be had here: every card comes back unread.
        routes.put("/rest/160601/ocr/ocr_idcard.json", p -> fail("身份证识别服务不可用"));
        auth(routes, "/api/ambassador/getinvitation", (p, u) -> invitation(u, "ambassador"));
        auth(routes, "/api/extend/getinvitation", (p, u) -> invitation(u, "extend"));
    }

    // ---- home ----

    private Object home(Map<String, String> p) {
        JsonObject u = server.user(p);
        if (u == null && !empty(p.get("token"))) {
            return StubServer.relogin();
        }
        JsonObject param = new JsonObject();
        param.addProperty("islogin", u == null ? 0 : 1);
        param.addProperty("usertype", u == null ? "0" : str(u, "usertype"));
        param.addProperty("noticetype", 1);
        param.addProperty("showtuiguang", u != null && u.get("servelevel").getAsInt() > 0 ? 1 : 0);
        param.addProperty("servelevel", u == null ? 0 : u.get("servelevel").getAsInt());
        param.addProperty("isdiff", u == null ? 0 : 1);
        param.addProperty("ext_isfanfei", u == null ? 0 : 1);
        JsonObject money = u == null ? new JsonObject() : money(rows("ledger", l -> mine(u, l) && "extend".equals(str(l, "ledger"))));
        String[][] figures = {{"xufeiMoney", "5"}, {"directMoney", "1"}, {"indirectMoney", "2"}, {"manageMoney", "3"}, {"profitMoney", "4"}};
        for (String[] figure : figures) {
            param.addProperty(figure[0], u == null ? "0" : sum(rows("ledger", l -> mine(u, l) && "extend".equals(str(l, "ledger")) && str(l, "type").equals(figure[1]))));
        }
        param.add("aditems", db().getAsJsonArray("ads").deepCopy());
        JsonArray data = new JsonArray();
        List<JsonObject> jobs = rows("jobs", j -> j.get("state").getAsInt() == 1);
        jobs.sort(Comparator.comparing((JsonObject j) -> j.get("top").getAsInt()).reversed().thenComparing(newest("update_time")));
        for (JsonObject job : jobs.subList(0, Math.min(5, jobs.size()))) {
            JsonObject item = new JsonObject();
            item.add("zhaopinid", job.get("zhaopinid"));
            item.add("title", job.get("title"));
            item.add("fanfeimoney", job.get("fanfeimoney1"));
            item.add("fanfeitype", job.get("fanfeitype1alias"));
            item.add("fanfeides", job.get("fanfeides1"));
            item.add("tags", job.get("tagsformat"));
            data.add(item);
        }
        param.add("data", data);
        JsonArray bills = new JsonArray();
        if (u != null) {
            latestBills(u, 5).forEach(b -> bills.add(b.deepCopy()));
        }
        param.add("bill", bills);
        param.add("notice", db().getAsJsonArray("notices").deepCopy());
        return ok(param);
    }

    // ---- orders ----

    private Object jobs(Map<String, String> p, JsonObject u, Predicate<JsonObject> scope) {
        List<JsonObject> list = rows("jobs", j -> j.get("state").getAsInt() == 1 && scope.test(j)
                && contains(p.get("keyword"), j, "title", "companyname")
                && (empty(p.get("fcate")) || "0".equals(p.get("fcate")) || str(j, "fanfeicategory").equals(p.get("fcate")))
                && (empty(p.get("fanfei")) || "0".equals(p.get("fanfei")) || str(j, "fanfeimode").equals(p.get("fanfei")))
                && sexFits(p.get("sex"), str(j, "sex"))
                && ageFits(p, j) && within(str(j, "update_time"), TIMESLOT_DAYS, p.get("timeslot"))
                && oneOf(p.get("area"), str(j, "cityid"))
                && (empty(p.get("orderlight")) || Arrays.stream(p.get("orderlight").split(",")).anyMatch(tag -> j.getAsJsonArray("tagsformat").toString().contains("\"" + tag + "\""))));
        String order = p.getOrDefault("order", "");
        if ("1".equals(order)) {
            list.sort(newest("update_time"));
        } else if ("2".equals(order)) {
            list.sort(Comparator.comparing((JsonObject j) -> j.get("price").getAsInt()).reversed());
        } else {
            list.sort(Comparator.comparing((JsonObject j) -> j.get("top").getAsInt()).reversed().thenComparing(newest("update_time")));
        }
        JsonArray rows = new JsonArray();
        for (JsonElement job : page(list, p)) {
            JsonObject row = job.getAsJsonObject().deepCopy();
            row.addProperty("isjiedan", u == null || taken(u, row) == null ? 0 : 1);
            rows.add(row);
        }
        JsonObject param = new JsonObject();
        param.addProperty("ext_isfanfei", 1);
        param.addProperty("showfandesc", 1);
        param.add("data", rows);
        return ok(param);
    }

    private Object myOrders(Map<String, String> p, JsonObject u) {
        String type = p.getOrDefault("type", "0");
        String status = p.getOrDefault("status", "0");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject job : rows("jobs", j -> true)) {
            boolean taken = taken(u, job) != null;
            boolean published = job.get("publisher").getAsInt() == u.get("id").getAsInt();
            if (!(taken || published) || "1".equals(type) && !taken || "2".equals(type) && !published
                    || !empty(status) && !"0".equals(status) && !str(job, "state").equals(status)
                    || !sexFits(p.get("sex"), str(job, "sex")) || !ageFits(p, job)
                    || !within(str(job, "update_time"), TIMESLOT_DAYS, p.get("timeslot")) || !oneOf(p.get("area"), str(job, "cityid"))) {
                continue;
            }
            JsonObject row = job.deepCopy();
            row.addProperty("type", published ? 2 : 1);
            row.add("tagsarr", job.get("tagsformat"));
            row.addProperty("tags", String.join(",", strings(job.getAsJsonArray("tagsformat"))));
            row.addProperty("subsidy", Integer.parseInt(str(job, "subsidy")));
            row.addProperty("no_deal_baoming", rows("baoming", b -> str(b, "zhaopinid").equals(str(job, "id")) && b.get("status").getAsInt() == 2).size());
            list.add(row);
        }
        list.sort("2".equals(p.get("order")) ? Comparator.comparing((JsonObject j) -> j.get("price").getAsInt()).reversed() : newest("update_time"));
        int pageNo = Integer.parseInt(p.getOrDefault("pageNo", "1"));
        JsonArray data = page(list, p);
        boolean last = pageNo * PAGE_SIZE >= list.size();
        JsonObject param = new JsonObject();
        param.addProperty("ext_isfanfei", 1);
        param.add("iszhiying", u.get("iszhiying"));
        param.addProperty("islast", last ? 1 : 0);
        param.addProperty("page_next", last ? pageNo : pageNo + 1);
        param.add("data", data);
        return ok(param);
    }

    private JsonObject orderFilter(JsonObject u, String scope) {
        JsonObject filter = new JsonObject();
        filter.add("sex", strings(SEX));
        filter.add("age", strings(AGE));
        filter.add("fanfei", strings(FANFEI));
        filter.add("timeslot", strings(TIMESLOT));
        String tags = rows("jobs", j -> !"jiedan".equals(scope) || taken(u, j) != null).stream().map(j -> j.get("tagsformat").toString()).collect(Collectors.joining());
        JsonArray light = new JsonArray();
        for (JsonElement e : db().getAsJsonArray("orderlight")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            group.add("list", strings(Arrays.stream(strings(group.getAsJsonArray("list"))).filter(tag -> tags.contains("\"" + tag + "\"")).toArray(String[]::new)));
            light.add(group);
        }
        filter.add("orderlight", light);
        filter.add("area", areas());
        filter.add("current_city", currentCity(u));
        return filter;
    }

    private JsonArray areas() {
        JsonArray areas = new JsonArray();
        for (JsonElement province : db().getAsJsonArray("areas")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("sons")) {
                JsonObject area = new JsonObject();
                String name = str(city.getAsJsonObject(), "name");
                area.addProperty("name", name);
                area.addProperty("letter", letter(name));
                area.addProperty("letter_index", areas.size() == 0 || !letter(name).equals(str(areas.get(areas.size() - 1).getAsJsonObject(), "letter")) ? 0 : 1);
                JsonArray citys = new JsonArray();
                for (JsonElement district : city.getAsJsonObject().getAsJsonArray("sons")) {
                    JsonObject c = new JsonObject();
                    c.add("id", district.getAsJsonObject().get("id"));
                    c.add("name", district.getAsJsonObject().get("name"));
                    citys.add(c);
                }
                area.add("citys", citys);
                areas.add(area);
            }
        }
        return areas;
    }

    /** The initial of a city's pinyin, or "#" for a name that does not start with a Chinese character. */
    private static String letter(String city) {
        String[] readings = PinyinHelper.toHanyuPinyinStringArray(city.charAt(0));
        return readings == null ? "#" : readings[0].substring(0, 1).toUpperCase();
    }

    private JsonObject currentCity(JsonObject u) {
        JsonObject city = new JsonObject();
        String id = str(u, "cityid");
        String name = "北京市";
        for (JsonElement province : db().getAsJsonArray("areas")) {
            for (JsonElement c : province.getAsJsonObject().getAsJsonArray("sons")) {
                if (c.getAsJsonObject().getAsJsonArray("sons").toString().contains("\"id\":" + id + ",")) {
                    name = str(c.getAsJsonObject(), "name");
                }
            }
        }
        city.addProperty("name", name);
        return city;
    }

    private JsonObject taken(JsonObject u, JsonObject job) {
        for (JsonObject take : rows("takes", t -> mine(u, t) && str(t, "zhaopinid").equals(str(job, "id")))) {
            return take;
        }
        return null;
    }

    private static boolean sexFits(String sex, String jobSex) {
        return empty(sex) || "0".equals(sex) || "-1".equals(sex) || "0".equals(jobSex) || sex.equals(jobSex);
    }

    private static boolean ageFits(Map<String, String> p, JsonObject job) {
        int age = empty(p.get("age")) ? 0 : Integer.parseInt(p.get("age"));
        if (age == AGES.length && !empty(p.get("agestart")) && !empty(p.get("ageend"))) {
            return job.get("age1").getAsInt() <= Integer.parseInt(p.get("ageend")) && job.get("age2").getAsInt() >= Integer.parseInt(p.get("agestart"));
        }
        return inAge(p.get("age"), job.get("age1").getAsInt(), job.get("age2").getAsInt());
    }

    private static boolean inAge(String index, int from, int to) {
        int i = empty(index) ? 0 : Integer.parseInt(index);
        return i <= 0 || i >= AGES.length || from <= AGES[i][1] && to >= AGES[i][0];
    }

    // ---- tasks, sign-ups, bills ----

    private Object tasks(Map<String, String> p, JsonObject u, Predicate<JsonObject> scope) {
        List<JsonObject> list = rows("tasks", t -> scope.test(t) && contains(p.get("keyword"), t, "title")
                && oneOf(p.get("area"), str(t, "cityid")) && within(str(t, "update_time"), TIMESLOT_DAYS, p.get("timeslot"))
                && (empty(p.get("type")) || "0".equals(p.get("type")) || str(t, "type").equals(p.get("type"))));
        if ("1".equals(p.get("order"))) {
            list.sort(Comparator.comparing((JsonObject t) -> takers(t).size()).reversed());
        } else if ("2".equals(p.get("order"))) {
            list.sort(Comparator.comparing((JsonObject t) -> t.get("price").getAsInt()).reversed());
        } else {
            list.sort(newest("update_time"));
        }
        JsonArray rows = new JsonArray();
        for (JsonElement task : page(list, p)) {
            JsonObject row = task.getAsJsonObject().deepCopy();
            row.addProperty("jiedannum", takers(row).size());
            row.addProperty("isjiedan", takers(row).contains(u.get("id")) ? 1 : 0);
            row.remove("takers");
            rows.add(row);
        }
        return data(rows);
    }

    private static List<JsonElement> takers(JsonObject task) {
        List<JsonElement> takers = new ArrayList<>();
        task.getAsJsonArray("takers").forEach(takers::add);
        return takers;
    }

    private Object signUp(JsonObject u, String id, Function<JsonObject, Object> action) {
        JsonObject signUp = byId("baoming", id);
        return signUp == null || !mine(u, signUp) ? fail("报名记录不存在") : action.apply(signUp);
    }

    private static JsonObject setStatus(JsonObject signUp, int status, String state) {
        signUp.addProperty("status", status);
        signUp.addProperty("state", state);
        signUp.addProperty("u_time", now());
        return ok(new JsonObject());
    }

    private Object bills(Map<String, String> p, JsonObject u, int kind) {
        List<JsonObject> list = rows("bills", b -> mine(u, b) && b.get("kind").getAsInt() == kind);
        list.sort(newest("add_time"));
        return data(page(list, p));
    }

    private List<JsonObject> latestBills(JsonObject u, int count) {
        List<JsonObject> list = rows("bills", b -> u == null || mine(u, b));
        list.sort(newest("add_time"));
        return list.subList(0, Math.min(count, list.size()));
    }

    // ---- courses, posters, ambassador ----

    private JsonObject classView(JsonObject u, JsonObject c) {
        JsonObject item = c.deepCopy();
        item.addProperty("read_num", c.get("read").getAsInt());
        item.addProperty("zan_num", rows("likes", l -> str(l, "classid").equals(str(c, "id"))).size());
        item.addProperty("iszan", mark("likes", u, str(c, "id")) == null ? 0 : 1);
        item.addProperty("isview", mark("views", u, str(c, "id")) == null ? 0 : 1);
        item.addProperty("show_img", "/static/class_" + str(c, "id") + ".png");
        item.addProperty("show_img_all", "/static/class_" + str(c, "id") + ".png");
        return item;
    }

    private JsonObject mark(String table, JsonObject u, String classid) {
        for (JsonObject mark : rows(table, m -> mine(u, m) && str(m, "classid").equals(classid))) {
            return mark;
        }
        return null;
    }

    private static JsonObject link(JsonObject u, String classid) {
        JsonObject link = new JsonObject();
        link.add("user", u.get("id"));
        link.addProperty("classid", Integer.parseInt(classid));
        return link;
    }

    /** A poster carries the store's name: its picture's address changes with the name. */
    private static String posterUrl(JsonObject u, JsonObject poster) {
        return "/static/poster_" + str(poster, "id") + "_" + Integer.toHexString(str(u, "nickname").hashCode()) + ".png";
    }

    private static JsonObject url(String url, String sharetitle) {
        JsonObject param = new JsonObject();
        param.addProperty("url", url);
        param.addProperty("sharetitle", sharetitle);
        return ok(param);
    }

    private Object overview(Map<String, String> p, String ledger) {
        JsonObject u = server.user(p);
        if (u == null) {
            return StubServer.relogin();
        }
        List<JsonObject> entries = rows("ledger", l -> mine(u, l) && ledger.equals(str(l, "ledger")));
        JsonObject param = new JsonObject();
        for (String key : new String[]{"id", "mendianid", "name", "mobile", "cityid", "address", "level", "nickname"}) {
            param.add(key, u.get(key));
        }
        param.addProperty("mendianuserid", u.get("id").getAsInt());
        param.add("truename", u.get("linkman"));
        param.addProperty("leveldes", "LV" + u.get("level").getAsInt());
        param.addProperty("status", 1);
        param.add("money", money(entries));
        return ok(param);
    }

    /** The earnings of ledger entries: all, paid (status 3), waiting, and each type's paid (_y) and waiting (_w). */
    private static JsonObject money(List<JsonObject> entries) {
        JsonObject money = new JsonObject();
        money.addProperty("allmoney", Double.parseDouble(sum(entries)));
        money.addProperty("alreadymoney", (int) Double.parseDouble(sum(paid(entries, true))));
        money.addProperty("waitmoney", sum(paid(entries, false)));
        String[] names = {"directmoney", "indirectmoney", "levelmoney", "developmoney", "profitmoney"};
        for (int type = 1; type <= names.length; type++) {
            int t = type;
            List<JsonObject> ofType = entries.stream().filter(e -> e.get("type").getAsInt() == t).collect(Collectors.toList());
            money.addProperty(names[type - 1] + "_y", (int) Double.parseDouble(sum(paid(ofType, true))));
            money.addProperty(names[type - 1] + "_w", sum(paid(ofType, false)));
        }
        return money;
    }

    private static List<JsonObject> paid(List<JsonObject> entries, boolean paid) {
        return entries.stream().filter(e -> (e.get("status").getAsInt() == 3) == paid).collect(Collectors.toList());
    }

    private static String sum(List<JsonObject> entries) {
        return money(entries.stream().mapToDouble(e -> Double.parseDouble(str(e, "money"))).sum());
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }

    private Object moneyDetail(Map<String, String> p, String ledger) {
        JsonObject u = server.user(p);
        if (u == null) {
            return StubServer.relogin();
        }
        List<JsonObject> list = rows("ledger", l -> mine(u, l) && ledger.equals(str(l, "ledger"))
                && contains(p.get("keyword"), l, "truename", "tj1_mobile", "typename")
                && within(str(l, "addtime"), PERIOD_DAYS, p.get("timeslot"))
                && (empty(p.get("type")) || "0".equals(p.get("type")) || str(l, "type").equals(p.get("type"))));
        Comparator<JsonObject> order = Comparator.comparing((JsonObject l) -> str(l, "addtime"));
        list.sort("1".equals(p.get("order")) ? order.reversed() : order);
        int pageNo = Integer.parseInt(p.getOrDefault("pageNo", "1"));
        JsonObject param = new JsonObject();
        param.add("truename", u.get("linkman"));
        param.add("level", u.get("level"));
        param.addProperty("leveldes", "LV" + u.get("level").getAsInt());
        param.addProperty("page_next", pageNo * PAGE_SIZE >= list.size() ? pageNo : pageNo + 1);
        param.add("data", page(list, p));
        return ok(param);
    }

    private static JsonObject invitation(JsonObject u, String ledger) {
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            images.add("/static/invite_" + ledger + "_" + i + "_" + u.get("id") + ".png");
        }
        JsonObject param = new JsonObject();
        param.add("images", images);
        return ok(param);
    }

    /** Keeps an uploaded picture's record and answers with the address it is served at. */
    private Object upload(String category) {
        JsonObject file = new JsonObject();
        file.addProperty("id", table("uploads").size() + 1);
        file.addProperty("category", category);
        table("uploads").add(file);
        return url("/static/upload_" + file.get("id") + "_" + category + ".png", null);
    }

    // ---- helpers ----

    /** A call that a guest may make too: u is then a guest with no data. */
    private void guest(Map<String, Function<Map<String, String>, Object>> routes, String path, BiFunction<Map<String, String>, JsonObject, Object> call) {
        routes.put(path, p -> {
            JsonObject u = server.user(p);
            return call.apply(p, u == null ? GUEST : u);
        });
    }

    void auth(Map<String, Function<Map<String, String>, Object>> routes, String path, BiFunction<Map<String, String>, JsonObject, Object> call) {
        routes.put(path, p -> {
            JsonObject u = server.user(p);
            return u == null ? StubServer.relogin() : call.apply(p, u);
        });
    }

    private JsonObject db() {
        return server.db;
    }

    JsonArray table(String name) {
        if (!db().has(name)) {
            db().add(name, new JsonArray());
        }
        return db().getAsJsonArray(name);
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    JsonObject byId(String table, String id) {
        for (JsonObject row : rows(table, r -> str(r, "id").equals(id))) {
            return row;
        }
        return null;
    }

    /** Rows of a store user carry "user" or "owner". */
    static boolean mine(JsonObject u, JsonObject row) {
        String id = str(u, "id");
        return id.equals(str(row, "user")) || id.equals(str(row, "owner"));
    }

    private JsonObject count(String table, String key, JsonObject u) {
        JsonObject counter = null;
        for (JsonObject c : rows(table, c -> str(c, "key").equals(key) && mine(u, c))) {
            counter = c;
        }
        if (counter == null) {
            counter = new JsonObject();
            counter.addProperty("key", key);
            counter.add("user", u.get("id"));
            counter.addProperty("count", 0);
            table(table).add(counter);
        }
        counter.addProperty("count", counter.get("count").getAsInt() + 1);
        return ok(new JsonObject());
    }

    private static JsonArray page(List<JsonObject> list, Map<String, String> p) {
        int pageNo = Math.max(1, Integer.parseInt(p.getOrDefault("pageNo", "1").isEmpty() ? "1" : p.getOrDefault("pageNo", "1")));
        JsonArray page = new JsonArray();
        list.stream().skip((long) (pageNo - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(page::add);
        return page;
    }

    private static JsonObject data(JsonArray rows) {
        JsonObject param = new JsonObject();
        param.add("data", rows);
        return ok(param);
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static String[] strings(JsonArray array) {
        String[] values = new String[array.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.get(i).getAsString();
        }
        return values;
    }

    private static JsonArray pairs(String... idNames) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < idNames.length; i += 2) {
            JsonObject pair = new JsonObject();
            pair.addProperty("id", idNames[i]);
            pair.addProperty("name", idNames[i + 1]);
            array.add(pair);
        }
        return array;
    }

    private static boolean contains(String keyword, JsonObject row, String... fields) {
        return empty(keyword) || Arrays.stream(fields).anyMatch(f -> str(row, f).contains(keyword.trim()));
    }

    /** No filter, or the value is one of the comma-separated ids. */
    private static boolean oneOf(String ids, String value) {
        return empty(ids) || Arrays.asList(ids.split(",")).contains(value);
    }

    private static Comparator<JsonObject> newest(String field) {
        return Comparator.comparing((JsonObject r) -> str(r, field)).reversed();
    }

    /** The time lies within the period an index picks ("", "null" and 0 pick all). */
    private static boolean within(String time, int[] days, String index) {
        if (empty(index) || "null".equals(index) || "0".equals(index)) {
            return true;
        }
        return ChronoUnit.DAYS.between(LocalDate.parse(time.substring(0, 10)), LocalDate.now()) <= days[Integer.parseInt(index)];
    }

    private static boolean between(String time, String start, String end) {
        return (empty(start) || time.compareTo(start) >= 0) && (empty(end) || time.substring(0, 10).compareTo(end) <= 0);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
