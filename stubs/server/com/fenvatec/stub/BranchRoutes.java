/*
 * Registers server routes for jobs, consultations, enrolment, branches, device reports,
 * suggestions and geocoding. Each route is a function from request parameters to a JSON answer
 * over data read once from branch.json. Enrolments, devices and suggestions are appended to that
 * data in memory only. Lists are filtered, sorted where asked, then cut into pages of five.
 */
package com.fenvatec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The stand-in server's calls of the oldest screens (branches, featured jobs, enrolment,
 * consultations, suggestions, and the places the map's geocoder knows), over the data of
 * stubs/server/branch.json plus what the app sends. Answers are {state, msg, ...}; state 1 is
 * success. Lists are paged with page/pagecount.
 */
class BranchRoutes {
    static final int PAGE_SIZE = 5;
    private final JsonObject db;

    BranchRoutes() {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/branch.json"), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, Function<Map<String, String>, Object>> routes) {
        routes.put("/v0/job/detail", p -> {
            JsonObject job = find("jobs", j -> num(j, "id") == num(p, "id"));
            if (job == null) {
                return fail("该职位不存在");
            }
            JsonObject answer = ok();
            answer.add("job", job);
            answer.add("content", job.get("content"));
            answer.add("company", job.get("company"));
            answer.add("environment", job.get("environment"));
            answer.add("consults", filter("consults", c -> num(c, "jobid") == num(job, "id")));
            return answer;
        });
        routes.put("/v0/job/consults", p -> page(filter("consults", c -> num(p, "typeid") == 0 || num(c, "typeid") == num(p, "typeid")), p));
        routes.put("/v0/job/enroll", this::enroll);
        routes.put("/v0/post/search", this::searchPosts);
        routes.put("/v0/branch/detail", p -> {
            JsonObject branch = find("branches", b -> num(b, "id") == num(p, "id"));
            if (branch == null) {
                return fail("该门店不存在");
            }
            JsonObject answer = ok();
            answer.add("item", branch);
            return answer;
        });
        routes.put("/v0/branch/posts", p -> page(filter("jobs", j -> num(j, "branchid") == num(p, "id")), p));
        routes.put("/v0/branch/search", this::searchBranches);
        routes.put("/v0/device/report", p -> {
            if (!StubServer.empty(p.get("deviceid")) && find("devices", d -> StubServer.str(d, "deviceid").equals(p.get("deviceid"))) == null) {
                JsonObject device = new JsonObject();
                device.addProperty("deviceid", p.get("deviceid"));
                db.getAsJsonArray("devices").add(device);
            }
            return ok();
        });
        routes.put("/v0/suggest", p -> {
            if (StubServer.empty(p.get("content")) || p.get("mobile") == null || !p.get("mobile").matches("1\\d{10}")) {
                return fail("请填写意见和正确的手机号");
            }
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("content", p.get("content"));
            suggestion.addProperty("mobile", p.get("mobile"));
            db.getAsJsonArray("suggestions").add(suggestion);
            JsonObject answer = ok();
            answer.addProperty("msg", "感谢您的宝贵意见");
            return answer;
        });
        routes.put("/geocode", p -> {
            JsonObject place = new JsonObject();
            String address = p.getOrDefault("address", "").trim();
            // The address is looked for in the city given: the city's whole name (with or without 市) first, then the branches' addresses.
            String cityName = p.getOrDefault("city", "").replace("市", "");
            JsonObject city = find("cities", c -> StubServer.str(c, "name").replace("市", "").equals(cityName));
            JsonObject branch = address.isEmpty() || city == null ? null : find("branches", b -> num(b.getAsJsonObject("cityinfo"), "secondid") == num(city, "id")
                    && StubServer.str(b, "address").contains(address));
            if (city != null && cityName.equals(address.replace("市", ""))) {
                place.add("lat", city.get("lat"));
                place.add("lng", city.get("lng"));
            } else if (branch != null) {
                String[] lngLat = StubServer.str(branch, "map").split(",");
                place.addProperty("lat", Double.parseDouble(lngLat[1]));
                place.addProperty("lng", Double.parseDouble(lngLat[0]));
            }
            return place;
        });
    }

    private Object enroll(Map<String, String> p) {
        JsonObject job = find("jobs", j -> num(j, "id") == num(p, "jobid"));
        if (job == null) {
            return fail("该职位不存在");
        }
        if (StubServer.empty(p.get("truename")) || p.get("mobile") == null || !p.get("mobile").matches("1\\d{10}")
                || p.get("idcard") == null || !p.get("idcard").matches("\\d{17}[\\dXx]")) {
            return fail("请填写正确的姓名、手机号和身份证号");
        }
        if (find("enrollments", e -> num(e, "jobid") == num(job, "id") && StubServer.str(e, "mobile").equals(p.get("mobile"))) != null) {
            return fail("您已报名该职位，请勿重复报名");
        }
        JsonObject enrollment = new JsonObject();
        for (String key : new String[] {"jobid", "truename", "mobile", "idcard", "imei", "channel", "source_type", "enroll_type", "special"}) {
            enrollment.addProperty(key, p.get(key));
        }
        db.getAsJsonArray("enrollments").add(enrollment);
        job.addProperty("enrollcount", String.valueOf(num(job, "enrollcount") + 1));
        JsonObject answer = ok();
        answer.addProperty("msg", "报名成功");
        return answer;
    }

    private Object searchPosts(Map<String, String> p) {
        int areaId = num(p, "areaid");
        String keyword = p.getOrDefault("keyword", "");
        List<JsonObject> found = list(filter("jobs", j -> num(j, "cityid") == num(p, "cityid")
                && (areaId == 0 || num(j, "areaid") == areaId)
                && (num(p, "postid") == 0 || num(j, "typeid") == num(p, "postid"))
                && (StubServer.empty(keyword) || StubServer.str(j, "title").contains(keyword) || StubServer.str(j, "companyname").contains(keyword))));
        found.sort("2".equals(p.get("order")) ? Comparator.comparingInt((JsonObject j) -> -num(j, "maxsalary"))
                : Comparator.comparing((JsonObject j) -> StubServer.str(j, "updatetime")).reversed());
        return page(array(found), p);
    }

    private Object searchBranches(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "");
        double lat = Double.parseDouble(p.getOrDefault("lat", "0")), lng = Double.parseDouble(p.getOrDefault("lng", "0"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject branch : list(filter("branches", b -> b.getAsJsonObject("cityinfo").get("secondid").getAsInt() == num(p, "cityid")
                && (StubServer.empty(keyword) || StubServer.str(b, "name").contains(keyword) || StubServer.str(b, "address").contains(keyword))))) {
            JsonObject copy = branch.deepCopy();
            String[] lngLat = StubServer.str(branch, "map").split(",");
            copy.addProperty("juli", Math.round(metres(lat, lng, Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]))));
            found.add(copy);
        }
        found.sort(Comparator.comparingLong(b -> b.get("juli").getAsLong()));
        return page(array(found), p);
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double rad = Math.PI / 180, a = Math.sin((lat2 - lat1) * rad / 2), b = Math.sin((lng2 - lng1) * rad / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * rad) * Math.cos(lat2 * rad) * b * b));
    }

    private static JsonObject page(JsonArray all, Map<String, String> p) {
        int page = Math.max(1, num(p, "page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            items.add(all.get(i));
        }
        JsonObject answer = ok();
        answer.addProperty("total", all.size());
        answer.addProperty("pagecount", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        answer.add("items", items);
        return answer;
    }

    private JsonObject find(String table, Predicate<JsonObject> test) {
        JsonArray found = filter(table, test);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private JsonArray filter(String table, Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e);
            }
        }
        return found;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(StubServer.str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("state", 1);
        o.addProperty("msg", "成功");
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 0);
        o.addProperty("msg", msg);
        return o;
    }
}
