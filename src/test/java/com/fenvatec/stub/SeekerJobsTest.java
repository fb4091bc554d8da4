/*
 * Runs the job seekers' screens against the test server that AppTest starts, building each
 * activity by hand. home() opens HomeActivity and waits for its data; opened() creates whichever
 * activity the previous one recorded; receiveResult hands results back as the system would. Before
 * each test, the token is cleared, the request client's static instance is dropped and the
 * server's seeker clock is fixed, so no result depends on an earlier test or on when the tests
 * run. shown lays a view out 480 pixels wide before reading its texts, so list rows get laid out
 * before being read.
 */
package com.fenvatec.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvatec.AppTest;
import com.fenvatec.R;
import com.fenvatec.activity.CityOpenActivity;
import com.fenvatec.activity.CompanyDetailActivity;
import com.fenvatec.activity.CompleteInfoActivity;
import com.fenvatec.activity.EnrollFeedBackActivity;
import com.fenvatec.activity.EnrollYzmActivity;
import com.fenvatec.activity.HomeActivity;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.activity.LotteryCenterActivity;
import com.fenvatec.activity.NearPostActivity;
import com.fenvatec.activity.PostActivity;
import com.fenvatec.activity.PostDetailActivity;
import com.fenvatec.activity.QiuzhiRecordActivity;
import com.fenvatec.activity.WebActivity;
import com.fenvatec.manager.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The job seekers' jobs from HomeActivity: home by city, the job list and its filters, jobs near
 * me, a job's page (favourite, share, company) and enrolling with and without an account.
 */
@RunWith(RobolectricTestRunner.class)
public class SeekerJobsTest extends AppTest {

    @Before
    public void loggedOut() throws Exception {
        // Each test starts logged out; tests that need an account call login.
        DataManager.getInstance().mToken = "";
        // The client keeps the first context it is given; each test runs in an application of its own.
        java.lang.reflect.Field client = com.fenvatec.manager.RequestManager.class.getDeclaredField("mManager");
        // The field is private and static, so it is reached by reflection; setting it to null
        // makes the next request build a client with this test's application.
        client.setAccessible(true);
        client.set(null, null);
        // A fixed clock keeps the server's date-dependent answers the same on every run.
        server.seeker.clock = java.time.Clock.fixed(java.time.Instant.parse("2026-12-17T12:00:00Z"), java.time.ZoneOffset.UTC);
    }

    // ---- home by city ----

    @Test
    public void homeSwitchesToTheLocatedCityOpensItsBannersAndReloadsForThePickedCity() {
        HomeActivity home = home();
        // The located city's prompt opens over home. Confirming it switches the city, and the list
        // reloads without the default city's job.
        tap(dialog("系统检测到您的城市为北京，是否切换？"), "确定");
        await(() -> shown(home).contains("北京|") && !shown(home).contains("海信电子普工"));
        assertTrue(shown(home), shown(home).contains("猜你喜欢|快递分拣员|"));
        // Each refresh shows the next batch of recommendations; the second click brings back the
        // first batch, so the batches cycle.
        home.findViewById(R.id.home_iv_refresh).performClick();
        awaitShown(home, "换一批|超市理货员|");
        home.findViewById(R.id.home_iv_refresh).performClick();
        awaitShown(home, "换一批|快递分拣员|");

        ViewPager banners = home.findViewById(R.id.home_viewpager_img);
        Class<?>[] opens = {PostDetailActivity.class, LotteryCenterActivity.class, WebActivity.class};
        for (int i = 0; i < opens.length; i++) {
            ((View) banners.getAdapter().instantiateItem(new FrameLayout(home), i)).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(opens[i].getName(), intent.getComponent().getClassName());
            if (i == 0) {
                assertEquals("1", intent.getStringExtra("postid"));
            } else if (i == 2) {
                // The service page must point at the local test server on whatever port it took.
                assertTrue(intent.getStringExtra("url"), intent.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/seeker/wap/index/service\\?source=android"));
            }
        }

        home.findViewById(R.id.home_layout_city).performClick();
        // Peeking keeps the for-result record that receiveResult needs, while opened() below
        // consumes the same started intent.
        Intent pick = shadowOf(home).peekNextStartedActivityForResult().intent;
        CityOpenActivity cities = opened(home, CityOpenActivity.class);
        // The city list holds only cities the server opens, so a city it doesn't open must be
        // absent.
        assertTrue(shown(cities), shown(cities).contains("北京|青岛|济南|北京|"));
        assertFalse(shown(cities), shown(cities).contains("苏州"));
        tap(cities.getWindow().getDecorView(), "济南");
        // Handing back the city screen's result makes home reload for the picked city, so the
        // previous city's job disappears.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        awaitShown(home, "猜你喜欢|酒店服务员|");
        assertFalse(shown(home), shown(home).contains("快递分拣员"));

        // A later start opens on the picked city.
        RuntimeEnvironment.getApplication().onCreate();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitShown(again, "猜你喜欢|酒店服务员|");
        assertTrue(shown(again), shown(again).startsWith("济南|"));
    }

    @Test
    public void homeListsLoadMorePagesUntilNoneIsLeft() {
        HomeActivity home = home();
        tap(dialog("系统检测到您的城市为北京，是否切换？"), "取消");
        View more = home.findViewById(R.id.view_footer_btn_more);
        more.performClick();
        awaitShown(home, "小区保安");
        // Pages 3 to 8 take one click each; waiting until the button is enabled again means each
        // load has ended before the next click. The click after page 8 gets the no-more toast.
        for (int page = 3; page <= 8; page++) {
            more.performClick();
            await(more::isEnabled);
        }
        assertTrue(shown(home), shown(home).contains("餐厅领班|"));
        more.performClick();
        toast("没有更多了");

        assertTrue(shown(home), shown(home).contains("换一批|快递分拣员|"));
        home.findViewById(R.id.home_iv_refresh).performClick();
        // After paging, the refresh still moves the recommendations on to another batch.
        awaitShown(home, "换一批|物流叉车司机|");
        assertFalse(shown(home), shown(home).contains("换一批|快递分拣员|"));
    }

    // ---- the job list ----

    @Test
    public void aJobCategoryListsItsJobsAndARowOpensItsPage() {
        HomeActivity home = home();
        // Tapping the bottom tab's label shows its page, which is the fragment at index 2.
        tap(home.getWindow().getDecorView(), "报名");
        View baoming = fragment(home, 2).getView();
        tap(baoming, "电子厂");
        PostActivity posts = opened(home, PostActivity.class);
        awaitShown(posts, "共找到2个");
        assertTrue(shown(posts), shown(posts).contains("海信电子质检员") && shown(posts).contains("电子厂操作工"));
        tap(posts.findViewById(R.id.post_lv_display), "电子厂操作工");
        // A row click passes its job's post id to the detail page.
        assertEquals("2", opened(posts, PostDetailActivity.class).getIntent().getStringExtra("postid"));
    }

    @Test
    public void areaJobTypeSalaryWelfareAndKeywordNarrowTheListAndMorePagesLoadAtItsBottom() {
        HomeActivity home = home();
        tap(home.getWindow().getDecorView(), "报名");
        tap(fragment(home, 2).getView(), "包住");
        PostActivity posts = opened(home, PostActivity.class);
        awaitShown(posts, "共找到8个");
        // Tab 0 opens the area panel, where the parent list and then the child list narrow the
        // jobs to one district.
        tapTab(posts, R.id.post_layout_tab, 0);
        pick(posts.findViewById(R.id.region_lv_parent), "青岛");
        pick(posts.findViewById(R.id.region_lv_child), "黄岛区");
        awaitShown(posts, "共找到2个");
        filter(posts, 1, "普工");
        awaitShown(posts, "共找到1个");
        // A new salary pick replaces the previous one: the first range leaves 0 jobs, the second
        // brings back 1.
        filter(posts, 2, "5000以上");
        awaitShown(posts, "共找到0个");
        filter(posts, 2, "4000-5000");
        awaitShown(posts, "共找到1个");
        filter(posts, 3, "五险一金");
        awaitShown(posts, "共找到0个");
        filter(posts, 3, "长白班");
        awaitShown(posts, "共找到1个");
        assertTrue(shown(posts), shown(posts).contains("海信电子普工"));

        // A keyword extra opens the list as a search result.
        PostActivity search = Robolectric.buildActivity(PostActivity.class, new Intent().putExtra("keyword", "电子")).setup().get();
        awaitShown(search, "共找到4个");

        PostActivity all = Robolectric.buildActivity(PostActivity.class).setup().get();
        awaitShown(all, "共找到29个");
        android.widget.ListView rows = all.findViewById(R.id.post_lv_display);
        assertFalse(shown(rows), shown(rows).contains("管道焊工"));
        // Selecting the last row again and again loads further pages until the last job appears;
        // the row count grows with each page, so each selection reaches further down.
        await(() -> {
            rows.setSelection(rows.getCount() - 1);
            return shown(rows).contains("管道焊工");
        });
        // Back on the list finishes it.
        posts.onBackPressed();
        assertTrue(posts.isFinishing());
    }

    // ---- near me ----

    @Test
    public void nearbyJobsComeNearestFirstAndFilterByJobType() {
        HomeActivity home = home();
        tap(fragment(home, 0).getView(), "附近的");
        NearPostActivity near = opened(home, NearPostActivity.class);
        awaitShown(near, "共找到29个");
        String list = shown(near.findViewById(R.id.nearpost_lv_display));
        assertTrue(list, list.indexOf("快递分拣员") < list.indexOf("快递派送员") && list.indexOf("快递派送员") < list.indexOf("物流叉车司机")
                && list.indexOf("物流叉车司机") < list.indexOf("茶楼服务员"));
        tapTab(near, R.id.nearpost_layout_tab, 0);
        // On the near screen, the job type panel is the first fragment.
        tap(fragment(near, 0).getView(), "快递员");
        awaitShown(near, "共找到2个");
    }

    // ---- a job's page ----

    @Test
    public void aJobsPageKeepsAFavouriteAfterLoggingInSharesAndOpensItsCompany() {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("postid", "1").putExtra("title", "海信电子普工")).setup().get();
        WebView page = detail.findViewById(R.id.postdetail_webview);
        // The page loads the server's job info url for the given post id.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/seeker/wap/index/zhaopininfoapp?id=1"));

        detail.findViewById(R.id.post_layout_shouchang).performClick();
        // Favouriting while logged out opens the login screen for a result. Once the login result
        // is handed back, the favourite is saved.
        Intent login = shadowOf(detail).peekNextStartedActivityForResult().intent;
        LoginActivity loginScreen = opened(detail, LoginActivity.class);
        ((EditText) loginScreen.findViewById(R.id.login_et_account)).setText("13700000002");
        ((EditText) loginScreen.findViewById(R.id.login_et_password)).setText("111111");
        loginScreen.findViewById(R.id.login_btn_login).performClick();
        await(loginScreen::isFinishing);
        shadowOf(detail).receiveResult(login, shadowOf(loginScreen).getResultCode(), shadowOf(loginScreen).getResultIntent());
        toast("收藏成功");
        // The icon's resource id tells whether the job is a favourite.
        assertEquals(R.drawable.ic_collect_already, shadowOf(((ImageView) detail.findViewById(R.id.favimg)).getDrawable()).getCreatedFromResId());

        detail.findViewById(R.id.postdetail_layout_share).performClick();
        tapInPopup("微信");
        // Sharing to WeChat ends in the app's version or install toast here, and sharing to QQ in
        // the cancel toast.
        assertEquals("亲,您目前的微信版本过低或者还没有安装微信暂不能分享!", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.postdetail_layout_share).performClick();
        tapInPopup("QQ");
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        // Calls the page's JavaScript interface directly, as the web page would, to open the
        // company.
        detail.new URLInterface().toCompany("1");
        CompanyDetailActivity company = opened(detail, CompanyDetailActivity.class);
        View fav = company.findViewById(R.id.favimg);
        // The click listener sits on a container of the icon, so the loop climbs parents until it
        // finds one.
        while (!fav.hasOnClickListeners()) {
            fav = (View) fav.getParent();
        }
        fav.performClick();
        toast("收藏成功");

        // The gwid extra opens the list for one job type, whose favourite row offers a cancel
        // button.
        PostActivity posts = Robolectric.buildActivity(PostActivity.class, new Intent().putExtra("gwid", 1)).setup().get();
        awaitShown(posts, "海信电子普工");
        tap(posts.findViewById(R.id.post_lv_display), "取消收藏");
        toast("已取消收藏");
    }

    // ---- enrolling ----

    @Test
    public void enrollingWithAnAccountAsksForNameAndIdFirstThenShowsTheStore() {
        // Gets the token straight from the server and stores it as the login screen does.
        login("13700000002", "111111");
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("postid", "2").putExtra("title", "电子厂操作工")).setup().get();
        detail.findViewById(R.id.postdetail_btn_enroll).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Intent complete = shadowOf(detail).peekNextStartedActivityForResult().intent;
        CompleteInfoActivity info = opened(detail, CompleteInfoActivity.class);
        ((EditText) info.findViewById(R.id.completeinfo_et_name)).setText("钱小红");
        ((EditText) info.findViewById(R.id.completeinfo_et_idcard)).setText("370202199503050026");
        info.findViewById(R.id.completeinfo_btn_enroll).performClick();
        // This id number differs from the accepted one only in its last digit, and the screen
        // refuses it before any request.
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.completeinfo_et_idcard)).setText("370202199503050025");
        info.findViewById(R.id.completeinfo_btn_enroll).performClick();
        await(info::isFinishing);
        // The completion result lets the detail page go on with the enrolment, which then opens
        // the feedback page.
        shadowOf(detail).receiveResult(complete, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        EnrollFeedBackActivity feedback = opened(detail, EnrollFeedBackActivity.class);
        // The store named on the feedback page comes from the server for the job's place.
        awaitShown(feedback, "青岛黄岛人力门店为您服务");
        feedback.findViewById(R.id.enrollfeedback_layout_record).performClick();
        assertEquals(QiuzhiRecordActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enrollingWithoutAnAccountChecksThePictureAndSmsCodesAndRegisters() {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("postid", "4").putExtra("title", "快递分拣员")).setup().get();
        detail.findViewById(R.id.postdetail_btn_enroll).performClick();
        EnrollYzmActivity enroll = opened(detail, EnrollYzmActivity.class);
        // With no mobile number entered, the code button refuses with a toast.
        enroll.findViewById(R.id.enrollyzm_btn_yzm).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) enroll.findViewById(R.id.enrollyzm_et_mobile)).setText("13900000009");
        String device = ((TelephonyManager) enroll.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        // A wrong picture code is refused first; the right one then gets the SMS sent.
        pictureCode(enroll, "abcd", device);
        toast("图形验证码错误");
        pictureCode(enroll, null, device);
        toast("验证码已发送");

        ((EditText) enroll.findViewById(R.id.enrollyzm_et_yzm)).setText("x" + sent(() -> server.seeker.smsCode("13900000009")));
        ((EditText) enroll.findViewById(R.id.enrollyzm_et_name)).setText("孙小军");
        ((EditText) enroll.findViewById(R.id.enrollyzm_et_id)).setText("110105198804120032");
        // The code with an "x" in front must be refused before the real code is entered.
        enroll.findViewById(R.id.enrollyzm_btn_enroll).performClick();
        toast("验证码错误");
        ((EditText) enroll.findViewById(R.id.enrollyzm_et_yzm)).setText(sent(() -> server.seeker.smsCode("13900000009")));
        enroll.findViewById(R.id.enrollyzm_btn_enroll).performClick();
        await(enroll::isFinishing);
        EnrollFeedBackActivity feedback = opened(enroll, EnrollFeedBackActivity.class);
        awaitShown(feedback, "北京朝阳人力门店为您服务");
        // The new account is checked by logging in to the server with the password the test
        // expects for it.
        assertTrue(post("common/login", "mobile=13900000009&password=111111").contains("\"state\":1"));
    }

    // ---- helpers ----

    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Also waits until DataManager's mZhizaogws list is filled, since the job category pages
        // read it.
        await(() -> shown(home).contains("猜你喜欢|快递分拣员|") && !DataManager.getInstance().mZhizaogws.isEmpty());
        return home;
    }

    private static void toast(String text) {
        try {
            // await fails with an AssertionError, which is replaced here by one that names the
            // toast actually shown.
            await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + " instead of " + text);
        }
    }

    private static void awaitShown(Activity activity, String text) {
        try {
            await(() -> shown(activity).contains(text));
        } catch (AssertionError e) {
            // On failure, the message carries the screen's full texts.
            throw new AssertionError("no " + text + " in " + shown(activity));
        }
    }

    private static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    private static String shown(View view) {
        // The width is exactly 480 and the height at most 4000, so list rows are laid out before
        // their texts are read.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
        return texts(view);
    }

    /** The activity of the given class that another one started last, created and shown. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Consumes the started intent, so a second call gets the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Fragment fragment(android.support.v4.app.FragmentActivity activity, int index) {
        // The index follows the order of the support fragment manager's list.
        return activity.getSupportFragmentManager().getFragments().get(index);
    }

    /** The shown dialog that says the text, once it is up. */
    private static View dialog(String text) {
        // The lambda can't assign a local, so a one-element array carries the result; when several
        // dialogs match, the last one wins.
        View[] found = new View[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d.getWindow().getDecorView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void tapTab(Activity activity, int tabs, int index) {
        ((ViewGroup) activity.findViewById(tabs)).getChildAt(2 * index).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Opens the filter tab and picks the entry in its panel. */
    private static void filter(PostActivity posts, int index, String entry) {
        tapTab(posts, R.id.post_layout_tab, index);
        tap(fragment(posts, index).getView(), entry);
    }

    private static void pick(android.widget.ListView list, String entry) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is compared through String.valueOf, and a match is clicked with a null
            // view at its position.
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails with the missing entry when no item matches.
        throw new AssertionError("no " + entry);
    }

    /** Asks for an SMS code through the picture code dialog with the given code (the right one when null). */
    private void pictureCode(EnrollYzmActivity enroll, String code, String device) {
        enroll.findViewById(R.id.enrollyzm_btn_yzm).performClick();
        View box = dialog("验证");
        ImageView picture = box.findViewById(R.id.register_get_yzm_iv);
        // Waits until the picture is loaded, that is, until it is no longer the placeholder
        // drawable.
        await(() -> picture.getDrawable() != null && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.ic_notzym);
        ((EditText) box.findViewById(R.id.register_yzm_picture)).setText(code == null ? sent(() -> server.seeker.captcha(device)) : code);
        box.findViewById(R.id.customdialog_btnok).performClick();
    }

    /** A code the server keeps, read as its request threads left it. */
    private String sent(java.util.function.Supplier<String> code) {
        // Reads while holding the server object's monitor, so values written while holding the
        // same monitor are visible.
        synchronized (server) {
            return code.get();
        }
    }

    /** Logs a job seeker in through the server, as the login screen keeps it. */
    private void login(String mobile, String password) {
        // The token field of the JSON reply is what the screens send with their requests.
        String token = new com.google.gson.JsonParser().parse(post("common/login", "mobile=" + mobile + "&password=" + password))
                .getAsJsonObject().get("token").getAsString();
        DataManager.getInstance().mToken = token;
        // Stored under "sp_token" as well as in memory.
        com.alnonor.libirary.utils.SharedPreferenceUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "sp_token", token);
    }

    private static String post(String method, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/seeker/" + method).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // An IOException fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
