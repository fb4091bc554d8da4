/*
 * Sends, from the JVM, the same form posts that the app's web pages send, over OkHttp with the
 * logged-in token added to each. It then checks each effect through the app's own service
 * interface from Net, taking the first emission of each RxJava call. Each test logs in first and
 * stores the token in a field that page, seekers and the api calls all read, so the login must
 * come before any call. One test switches accounts partway through by reassigning that field.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvatec.units.Net;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The server calls of the app's pages (their WebView runs no script here): each is sent as the
 * page sends it, and its result is read back through the app's own lists.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends AppTest {
    /**
     * Empty until a test logs in. Every helper that talks to the server reads it at call time, so
     * reassigning it switches the account for all later calls.
     */
    private String token = "";

    /** Sends a page's form as page.js does: a POST of its fields and the token to the server_url setting's address. */
    private JsonObject page(String path, String... fields) throws IOException {
        // The token is added first, then the fields as name, value pairs. An odd number of fields
        // makes fields[i + 1] throw ArrayIndexOutOfBoundsException.
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(Net.BASE_URL + path).post(form.build()).build();
        // try-with-resources closes the response. The body is read whole and must be a JSON
        // object, or getAsJsonObject throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * The server's message text. If the answer has no info field, get returns null and this throws
     * a NullPointerException.
     */
    private static String info(JsonObject answer) {
        return answer.get("info").getAsString();
    }

    private static RequestInterface api() {
        return Net.getInstance().getServiceApi();
    }

    /** The names the database tab lists for a source (1 entered, 2 grabbed). */
    private List<String> seekers(String source) {
        // Asks for page 1 with every filter empty except the source, then keeps only the names. A
        // name that falls on a later page would not be found.
        return api().getWorkerRecyclerData(token, "1", "", "", "", source, "", "").blockingFirst().getParam().getData()
                .stream().map(w -> w.getTruename()).collect(Collectors.toList());
    }

    @Test
    public void anEnteredSeekerShowsInTheDatabase() throws IOException {
        token = token("zhangsan", "123456");
        String[] form = {"truename", "刘洋", "mobile", "13900000199", "sex", "男", "birthday", "1995-1-1", "gangwei", "操作工"};
        // A status of "y" only shows that the post was accepted. The next line checks that the
        // seeker really reached the database list for source 1.
        assertEquals("y", page("/api/gongyou/addgongyou", form).get("status").getAsString());
        assertTrue(seekers("1").contains("刘洋"));
    }

    @Test
    public void aSignUpShowsInTheRecords() throws IOException {
        token = token("zhangsan", "123456");
        String[] form = {"userid", "501", "zhaopinid", "1003", "fanfeinum", "1", "arrval_time", "2027-01-05 09:00"};
        assertEquals("y", page("/api/gongyou/addbaoming", form).get("status").getAsString());
        // Looks the seeker up by name in the records search. The new sign-up must raise this
        // seeker's record count to two.
        List<String> companies = api().getRecordSearchData(token, "王小明", 1, "", "", "").blockingFirst().getParam().getData()
                .stream().map(b -> b.getCompanyname()).collect(Collectors.toList());
        assertEquals(2, companies.size());
    }

    @Test
    public void aPublishedOrderAndItsChangeShowUnderMyOrders() throws IOException {
        token = token("zhangsan", "123456");
        String[] form = {"title", "仓库理货员", "companyname", "张三人力", "cityid", "3", "city", "北京市 朝阳区", "zhgongzi", "22元/时",
                "fanfeimode", "3", "fanfeimoney1", "800", "sex", "0", "age1", "18", "age2", "40", "tags", "包吃住,长白班"};
        // The publish answer carries the new order's id under param, and the edit below needs that
        // id.
        String id = page("/api/order/publishzhaopin", form).getAsJsonObject("param").get("id").getAsString();
        // Index 1 holds the value that follows the title key, so only the title changes and the
        // rest of the form is posted again unchanged.
        form[1] = "仓库主管";
        // copyOf pads the array with two nulls, which the next lines fill with the id pair. The
        // edit therefore posts the whole form plus its id.
        String[] change = java.util.Arrays.copyOf(form, form.length + 2);
        change[form.length] = "id";
        change[form.length + 1] = id;
        assertEquals("y", page("/api/order/editzhaopin", change).get("status").getAsString());
        List<String> titles = api().getMineData(token, "", "", "", "", "", 1, "", 0, "", "", "2", "0").blockingFirst().getParam().getData()
                .stream().map(j -> j.getTitle()).collect(Collectors.toList());
        // Both halves matter. The new title must be present and the old one gone, so an edit that
        // added a second order instead of changing the first would fail.
        assertTrue(titles.toString(), titles.contains("仓库主管") && !titles.contains("仓库理货员"));
    }

    @Test
    public void aTaskRecordShowsInTheRecords() throws IOException {
        token = token("zhangsan", "123456");
        // The post's answer is not checked. The record count of 5 on the next line is the proof
        // that the record was added.
        page("/api/yycoo/addtaskrecord", "differentid", "601", "content", "发了100张传单", "imgs", "a.png");
        assertEquals(5, api().getOtherRecordData(token, "", "", "", 1).blockingFirst().getParam().getData().size());
    }

    @Test
    public void theEditedStoreShowsOnTheMineTab() throws IOException {
        token = token("zhangsan", "123456");
        assertEquals("y", page("/api/mendian/editmendian", "name", "张三人力二店", "linkman", "张三丰", "mobile", "13800000009", "address", "北京市朝阳区建国路99号", "logo", "/static/upload_1_logo.png").get("status").getAsString());
        assertEquals("张三人力二店", api().getMineData(token).blockingFirst().getParam().getName());
        // The logo comes back as a longer URL, so only its ending is compared with the posted
        // path.
        assertTrue(api().getMineData(token).blockingFirst().getParam().getPiclogo_url().endsWith("/static/upload_1_logo.png"));
    }

    @Test
    public void aCertificationRequestShowsUnderReview() throws IOException {
        token = token("lisi", "abc123");
        assertEquals("y", page("/api/mendian/addauth", "truename", "李四", "idcard", "32050619900101001X", "idcard_front", "f.png", "idcard_back", "b.png").get("status").getAsString());
        // After the request, set_num reads 1 for this account.
        assertEquals(1, api().getMineData(token).blockingFirst().getParam().getSet_num());
    }

    @Test
    public void aGrabbedCandidateBecomesTheStoresSeekerOnce() throws IOException {
        token = token("zhangsan", "123456");
        // The sex filter is posted with a trailing comma, as a list value, and the first candidate
        // it returns is the one grabbed later.
        assertEquals("林芳", page("/api/gongyou/qianglist", "sex", "2,").getAsJsonArray("param").get(0).getAsJsonObject().get("truename").getAsString());
        assertEquals(1, page("/api/gongyou/qianglist", "age", "4,", "agestart", "30", "ageend", "35").getAsJsonArray("param").size());
        // Id 9 matches no candidate, so the refusal is read from the message field.
        assertEquals("求职者不存在", info(page("/api/gongyou/qiang", "id", "9")));
        assertEquals("y", page("/api/gongyou/qiang", "id", "2").get("status").getAsString());
        // After one grab, the unfiltered grab list holds two entries.
        assertEquals(2, page("/api/gongyou/qianglist").getAsJsonArray("param").size());
        assertTrue(seekers("2").contains("林芳"));
    }

    @Test
    public void aNoviceTaskIsDoneOnceTheAppReportsIt() throws IOException {
        token = token("zhangsan", "123456");
        // Entries 1 and 2 of the novice task list: the first is already done for this account, and
        // the second stays undone until a share is reported.
        assertEquals(1, page("/api/newbie/tasklist").getAsJsonArray("param").get(1).getAsJsonObject().get("done").getAsInt());
        assertEquals(0, page("/api/newbie/tasklist").getAsJsonArray("param").get(2).getAsJsonObject().get("done").getAsInt());
        // HomeModel is built with a null argument and only used to report a share. Its effect on
        // the list is polled for below, not assumed to be there right after the call.
        new com.fenvatec.model.HomeModel(null).shareCount(token);
        await(() -> {
            try {
                return page("/api/newbie/tasklist").getAsJsonArray("param").get(2).getAsJsonObject().get("done").getAsInt() == 1;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("1", api().getMineData(token).blockingFirst().getParam().getExt_totalview());
        // Reassigning the field makes every later call use the second account. Its entry and view
        // count stay at zero, which shows the report counted only for the first account.
        token = token("lisi", "abc123");
        assertEquals(0, page("/api/newbie/tasklist").getAsJsonArray("param").get(2).getAsJsonObject().get("done").getAsInt());
        assertEquals("0", api().getMineData(token).blockingFirst().getParam().getExt_totalview());
    }
}
