package com.fenvatec.stub;

import static com.fenvatec.stub.StubServer.empty;
import static com.fenvatec.stub.StubServer.fail;
import static com.fenvatec.stub.StubServer.ok;
import static com.fenvatec.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The stand-in server's calls of the app's pages (part of stubs/server, see StubServer): entering
 * a job seeker and signing one up, publishing and changing an order, task records, the store's
 * data, certification, feedback, grabbing candidates and the detail and text pages. The pages'
 * own data (candidates, novice tasks, texts) comes from stubs/server/pages.json.
 */
class PageRoutes extends Routes {
    PageRoutes(StubServer server) {
        super(server);
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/pages.json"), StandardCharsets.UTF_8)) {
            new JsonParser().parse(reader).getAsJsonObject().entrySet().forEach(e -> server.db.add(e.getKey(), e.getValue()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    void register(Map<String, Function<Map<String, String>, Object>> routes) {
        auth(routes, "/api/gongyou/addgongyou", (p, u) -> {
            if (empty(p.get("truename")) || !p.getOrDefault("mobile", "").matches("1\\d{10}") || !Arrays.asList("男", "女").contains(p.get("sex"))) {
                return fail("请填写姓名、11位手机号和性别");
            }
            if (!rows("workers", w -> mine(u, w) && str(w, "mobile").equals(p.get("mobile"))).isEmpty()) {
                return fail("该求职者已在您的人才库中");
            }
            JsonObject worker = worker(u, p.get("truename").trim(), p.get("sex"), p.get("mobile"), "1", "登记");
            worker.addProperty("idcard", p.getOrDefault("idcard", ""));
            worker.addProperty("birthday", p.getOrDefault("birthday", ""));
            worker.addProperty("age", empty(p.get("birthday")) ? 0 : Period.between(LocalDate.parse(p.get("birthday"), DateTimeFormatter.ofPattern("yyyy-M-d")), LocalDate.now()).getYears());
            worker.addProperty("age_sex", p.get("sex") + " " + worker.get("age") + "岁");
            for (String key : new String[]{"hometown", "gangwei", "salary", "description"}) {
                worker.addProperty(key, p.getOrDefault(key, ""));
            }
            return ok(worker);
        });
        auth(routes, "/api/gongyou/gongyoudetail", (p, u) -> {
            JsonObject worker = first("workers", w -> mine(u, w) && str(w, "userid").equals(p.get("userid")));
            if (worker == null) {
                return fail("求职者不存在");
            }
            JsonObject param = worker.deepCopy();
            JsonArray signUps = new JsonArray();
            rows("baoming", b -> mine(u, b) && str(b, "userid").equals(p.get("userid"))).forEach(signUps::add);
            param.add("baoming", signUps);
            return ok(param);
        });
        auth(routes, "/api/gongyou/addbaoming", this::signUp);
        auth(routes, "/api/gongyou/pindetail", (p, u) -> {
            JsonArray signUps = new JsonArray();
            rows("baoming", b -> mine(u, b) && !"0".equals(str(b, "pin_id")) && str(b, "pin_id").equals(p.get("id"))).forEach(signUps::add);
            return signUps.size() == 0 ? fail("拼车不存在") : ok(signUps);
        });

        auth(routes, "/api/order/orderdetail", (p, u) -> {
            JsonObject job = byId("jobs", p.get("id"));
            if (job == null) {
                return fail("订单不存在");
            }
            JsonObject param = job.deepCopy();
            param.addProperty("isjiedan", first("takes", t -> mine(u, t) && str(t, "zhaopinid").equals(str(job, "id"))) == null ? 0 : 1);
            param.addProperty("ismine", job.get("publisher").getAsInt() == u.get("id").getAsInt() ? 1 : 0);
            param.addProperty("mendianid", u.get("mendianid").getAsInt());
            return ok(param);
        });
        auth(routes, "/api/order/publishzhaopin", (p, u) -> {
            JsonObject job = new JsonObject();
            job.addProperty("id", server.nextId("jobs"));
            job.addProperty("zhaopinid", job.get("id").getAsInt());
            job.addProperty("publisher", u.get("id").getAsInt());
            job.addProperty("mendianid", u.get("mendianid").getAsInt());
            return editJob(job, p, true);
        });
        auth(routes, "/api/order/editzhaopin", (p, u) -> {
            JsonObject job = byId("jobs", p.get("id"));
            if (job == null || job.get("publisher").getAsInt() != u.get("id").getAsInt()) {
                return fail("只能修改本门店发布的订单");
            }
            return editJob(job, p, false);
        });

        auth(routes, "/api/yycoo/taskdetail", (p, u) -> {
            JsonObject task = byId("tasks", p.get("id"));
            if (task == null) {
                return fail("任务不存在");
            }
            JsonObject param = task.deepCopy();
            param.addProperty("isjiedan", task.getAsJsonArray("takers").contains(u.get("id")) ? 1 : 0);
            param.remove("takers");
            return ok(param);
        });
        auth(routes, "/api/yycoo/addtaskrecord", (p, u) -> {
            JsonObject task = byId("tasks", p.get("differentid"));
            if (task == null || !task.getAsJsonArray("takers").contains(u.get("id"))) {
                return fail("请先接该任务");
            }
            if (empty(p.get("content")) || empty(p.get("imgs"))) {
                return fail("请填写完成情况并上传凭证");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", server.nextId("taskrecords"));
            record.addProperty("user", u.get("id").getAsInt());
            record.addProperty("differentid", task.get("id").getAsInt());
            record.add("title", task.get("title"));
            record.addProperty("update_time", now());
            record.addProperty("status", 1);
            record.addProperty("income", 0);
            record.add("different_expectdes", task.get("expectdes"));
            record.addProperty("content", p.get("content").trim());
            record.addProperty("imgs", p.get("imgs"));
            table("taskrecords").add(record);
            return ok(record);
        });
        auth(routes, "/api/yycoo/taskrecorddetail", (p, u) -> {
            JsonObject record = byId("taskrecords", p.get("id"));
            return record == null || !mine(u, record) ? fail("记录不存在") : ok(record);
        });
        auth(routes, "/api/bill/billdetail", (p, u) -> {
            JsonObject bill = first("bills", b -> mine(u, b) && (str(b, "id").equals(p.get("billid")) || str(b, "billid").equals(p.get("billid"))));
            return bill == null ? fail("账单不存在") : ok(bill);
        });

        auth(routes, "/api/mendian/mendianinfo", (p, u) -> {
            JsonObject param = new JsonObject();
            for (String key : new String[]{"name", "linkman", "mobile", "address", "city", "lat", "long", "logo"}) {
                param.addProperty(key, str(u, key));
            }
            return ok(param);
        });
        auth(routes, "/api/mendian/editmendian", (p, u) -> {
            if (empty(p.get("name")) || empty(p.get("linkman")) || !p.getOrDefault("mobile", "").matches("1\\d{10}") || empty(p.get("address"))) {
                return fail("请填写门店名称、联系人、11位手机号和地址");
            }
            for (String key : new String[]{"name", "linkman", "mobile", "address", "city", "lat", "long", "logo"}) {
                if (p.containsKey(key)) {
                    u.addProperty(key, p.get(key).trim());
                }
            }
            return ok(new JsonObject());
        });
        auth(routes, "/api/mendian/addauth", (p, u) -> {
            if (u.get("ext_status").getAsInt() != 0) {
                return fail("门店已认证");
            }
            if (empty(p.get("truename")) || !p.getOrDefault("idcard", "").matches("\\d{17}[\\dXx]") || empty(p.get("idcard_front")) || empty(p.get("idcard_back"))) {
                return fail("请填写姓名、18位身份证号并上传身份证正反面");
            }
            JsonObject request = new JsonObject();
            request.addProperty("user", u.get("id").getAsInt());
            for (String key : new String[]{"truename", "idcard", "idcard_front", "idcard_back"}) {
                request.addProperty(key, p.get(key));
            }
            request.addProperty("add_time", now());
            table("auths").add(request);
            u.addProperty("set_num", u.get("set_num").getAsInt() + 1);
            return ok(new JsonObject());
        });
        auth(routes, "/api/mendian/feedback", (p, u) -> {
            if (empty(p.get("content"))) {
                return fail("请输入反馈内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("user", u.get("id").getAsInt());
            feedback.addProperty("content", p.get("content").trim());
            feedback.addProperty("add_time", now());
            table("feedbacks").add(feedback);
            return ok(new JsonObject());
        });

        auth(routes, "/api/gongyou/qianglist", (p, u) -> {
            JsonArray list = new JsonArray();
            rows("candidates", c -> empty(str(c, "owner")) && anyOf(p.get("sex"), i -> i == 0 || SEX[i].equals(str(c, "sex")))
                    && anyOf(p.get("age"), i -> {
                        int[] range = i < AGES.length ? AGES[i] : new int[]{Integer.parseInt(p.get("agestart")), Integer.parseInt(p.get("ageend"))};
                        return c.get("age").getAsInt() >= range[0] && c.get("age").getAsInt() <= range[1];
                    })
                    && anyOf(p.get("local"), i -> i == c.get("cityid").getAsInt())).forEach(list::add);
            return ok(list);
        });
        auth(routes, "/api/gongyou/qiang", (p, u) -> {
            JsonObject candidate = byId("candidates", p.get("id"));
            if (candidate == null) {
                return fail("求职者不存在");
            }
            if (!empty(str(candidate, "owner"))) {
                return fail("该求职者已被抢走");
            }
            candidate.addProperty("owner", u.get("id").getAsInt());
            JsonObject worker = worker(u, str(candidate, "truename"), str(candidate, "sex"), str(candidate, "mobile"), "2", "抢工友");
            worker.add("age", candidate.get("age"));
            worker.addProperty("age_sex", str(candidate, "sex") + " " + candidate.get("age") + "岁");
            worker.add("description", candidate.get("description"));
            return ok(worker);
        });
        auth(routes, "/api/newbie/tasklist", (p, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject task : rows("novicetasks", t -> true)) {
                JsonObject row = task.deepCopy();
                // The store's own data: its details filled in (task1), a job seeker it entered (task2), its shares (others).
                boolean done = "task1".equals(str(task, "key")) ? !empty(str(u, "name")) && !empty(str(u, "linkman")) && !empty(str(u, "address"))
                        : "task2".equals(str(task, "key")) ? first("workers", w -> mine(u, w) && "1".equals(str(w, "source"))) != null
                        : first("shares", c -> str(c, "key").equals(str(task, "key")) && mine(u, c)) != null;
                row.addProperty("done", done ? 1 : 0);
                list.add(row);
            }
            return ok(list);
        });
        routes.put("/api/common/article", p -> {
            JsonObject article = first("articles", a -> str(a, "name").equals(p.get("name")));
            return article == null ? fail("内容不存在") : ok(article);
        });
    }

    /** A job seeker of the store, entered or grabbed (source and its name as the database filter shows them). */
    private JsonObject worker(JsonObject u, String name, String sex, String mobile, String source, String sourceType) {
        int userid = 500;
        for (String table : new String[]{"workers", "candidates"}) {
            for (JsonObject row : rows(table, r -> true)) {
                userid = Math.max(userid, row.get("userid").getAsInt());
            }
        }
        JsonObject worker = new JsonObject();
        worker.addProperty("id", server.nextId("workers"));
        worker.addProperty("userid", userid + 1);
        worker.add("mendianid", u.get("mendianid"));
        worker.add("owner", u.get("id"));
        worker.addProperty("truename", name);
        worker.addProperty("sex", sex);
        worker.addProperty("mobile", mobile);
        worker.addProperty("source", source);
        worker.addProperty("source_type", sourceType);
        worker.addProperty("stateid", "3");
        worker.addProperty("state", "求职中");
        worker.addProperty("updatetime", now());
        worker.addProperty("description", "");
        worker.add("mendianusername", u.get("linkman"));
        worker.addProperty("minzu", "");
        worker.addProperty("idcard", "");
        table("workers").add(worker);
        return worker;
    }

    /** Signs the store's job seeker up for an order, with one of its fee modes when it has several. */
    private Object signUp(Map<String, String> p, JsonObject u) {
        JsonObject worker = first("workers", w -> mine(u, w) && str(w, "userid").equals(p.get("userid")));
        JsonObject job = byId("jobs", p.get("zhaopinid"));
        if (worker == null || job == null) {
            return fail("求职者或订单不存在");
        }
        if (empty(p.get("arrval_time"))) {
            return fail("请选择到岗时间");
        }
        if (first("baoming", b -> str(b, "userid").equals(p.get("userid")) && str(b, "zhaopinid").equals(str(job, "id")) && b.get("status").getAsInt() != 8) != null) {
            return fail("该求职者已报名此订单");
        }
        String fee = job.get("fanfeicategory").getAsInt() == 2 ? p.getOrDefault("fanfeinum", "") : "1";
        if (!fee.matches("[123]") || job.get("fanfeitype" + fee).getAsInt() == 0) {
            return fail("请选择返费模式");
        }
        JsonObject signUp = new JsonObject();
        signUp.addProperty("id", server.nextId("baoming"));
        signUp.add("owner", u.get("id"));
        signUp.add("mendianid", u.get("mendianid"));
        signUp.add("ext_c_userid", worker.get("userid"));
        for (String key : new String[]{"userid", "truename", "sex", "minzu", "idcard", "mobile", "mendianusername"}) {
            signUp.add(key, worker.get(key));
        }
        signUp.addProperty("sui", str(worker, "age"));
        for (String key : new String[]{"companyname", "zhaopinid", "pin_start"}) {
            signUp.add(key, job.get(key));
        }
        signUp.addProperty("state", "报名");
        signUp.addProperty("status", 2);
        for (String key : new String[]{"a_time", "u_time", "add_time"}) {
            signUp.addProperty(key, now());
        }
        signUp.addProperty("arrval_time", p.get("arrval_time"));
        signUp.addProperty("mianshi_time", "");
        signUp.addProperty("lizhi_time", "");
        signUp.addProperty("ext_isfanfei", 1);
        signUp.add("fanfeides1", job.get("fanfeides" + fee));
        signUp.add("fanfeimoney1", job.get("fanfeimoney" + fee));
        signUp.add("fanfeiindex", job.get("fanfeimode"));
        signUp.addProperty("ischufa", 0);
        signUp.addProperty("pin_id", 0);
        signUp.addProperty("pin_status", 0);
        signUp.addProperty("pin_status_tag", "");
        signUp.addProperty("pin_status_dec", "");
        signUp.add("order_mobile", u.get("mobile"));
        signUp.addProperty("description", p.getOrDefault("desc", ""));
        signUp.addProperty("sharecontent", "我在" + str(job, "companyname") + "报名了" + str(job, "title"));
        table("baoming").add(signUp);
        return ok(signUp);
    }

    /** Sets an order's fields from the form (title, company, place, pay, fee, sex, ages, tags, picture) and keeps it. */
    private Object editJob(JsonObject job, Map<String, String> p, boolean add) {
        for (String key : new String[]{"title", "companyname", "cityid", "city", "zhgongzi", "fanfeimode", "fanfeimoney1", "age1", "age2"}) {
            if (empty(p.get(key))) {
                return fail("请填写完整的订单信息");
            }
        }
        int age1 = Integer.parseInt(p.get("age1"));
        int age2 = Integer.parseInt(p.get("age2"));
        int sex = Integer.parseInt(p.getOrDefault("sex", "0"));
        if (age1 > age2 || sex < 0 || sex > 2) {
            return fail("年龄或性别有误");
        }
        for (String key : new String[]{"title", "companyname", "city", "zhgongzi", "fanfeimoney1", "description", "img"}) {
            job.addProperty(key, p.getOrDefault(key, "").trim());
        }
        job.addProperty("company", str(job, "companyname"));
        job.addProperty("cityid", Integer.parseInt(p.get("cityid")));
        job.addProperty("fanfeimode", Integer.parseInt(p.get("fanfeimode")));
        job.addProperty("price", (int) Double.parseDouble(p.get("fanfeimoney1")));
        job.addProperty("zhfanfei", p.get("fanfeimoney1") + "元");
        job.addProperty("zhfanfei_content", "入职返" + p.get("fanfeimoney1") + "元");
        job.addProperty("sex", String.valueOf(sex));
        job.addProperty("age1", age1);
        job.addProperty("age2", age2);
        job.addProperty("sex_age", SEX[sex] + " " + age1 + "-" + age2 + "岁");
        JsonArray tags = new JsonArray();
        Arrays.stream(p.getOrDefault("tags", "").split(",")).map(String::trim).filter(t -> !t.isEmpty()).forEach(tags::add);
        job.add("tagsformat", tags);
        job.addProperty("update_time", now());
        job.addProperty("updatetime", now());
        job.addProperty("fanfeides1", "入职返" + p.get("fanfeimoney1") + "元");
        if (add) {
            job.addProperty("islocal", 1);
            job.addProperty("pin_start", 0);
            job.addProperty("top", 0);
            job.addProperty("newhand", 0);
            job.addProperty("subsidy", "0");
            job.addProperty("fanfeicategory", 1);
            job.addProperty("fanfeitype1", 1);
            job.addProperty("fanfeitype1alias", "返费");
            job.addProperty("fanfeiunit1", "元");
            for (int n = 2; n <= 3; n++) {
                job.addProperty("fanfeitype" + n, 0);
                for (String key : new String[]{"fanfeitype" + n + "alias", "fanfeimoney" + n, "fanfeides" + n, "fanfeiunit" + n}) {
                    job.addProperty(key, "");
                }
            }
            job.addProperty("state", 1);
            job.addProperty("passed", 1);
            table("jobs").add(job);
        }
        job.addProperty("sharetitle", str(job, "title") + "火热招聘中");
        job.addProperty("sharecontent", str(job, "companyname") + "招聘" + str(job, "title") + "，" + str(job, "zhgongzi"));
        job.addProperty("shareurl", "/static/job_" + job.get("id") + ".png");
        return ok(job);
    }

    // ---- helpers ----

    private JsonObject first(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = rows(table, test);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** No filter, or one of the comma-separated numbers (the filter screen ends each with a comma) fits. */
    private static boolean anyOf(String values, Predicate<Integer> fits) {
        return empty(values) || Arrays.stream(values.split(",")).filter(v -> !v.trim().isEmpty()).anyMatch(v -> fits.test(Integer.parseInt(v.trim())));
    }
}
