/*
 * Plays the seeker side of the app from the home screen under Robolectric. Screens are built with
 * Robolectric.buildActivity from the intents their parents queued, and driven by tapping the views
 * that show given texts. Hand-offs between screens are done by hand: a parent's started intents
 * are popped off its shadow, the child is built from them, and the child's result is passed back
 * with receiveResult. Server state is set and read through the app's RequestManager, plain GETs on
 * the server_url address, and the server helper's SMS and captcha values. Before each test the
 * DataManager token is cleared, and after each test the default time zone is put back.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnonor.libirary.http.HttpManager;
import com.alnonor.libirary.utils.SharedPreferenceUtil;
import com.fenvatec.activity.AcceptOrderActivity;
import com.fenvatec.activity.BaseInfoActivity;
import com.fenvatec.activity.CompanyDetailActivity;
import com.fenvatec.activity.EnrollSuccessActivity;
import com.fenvatec.activity.FavActivity;
import com.fenvatec.activity.FindPasswordActivity;
import com.fenvatec.activity.HomeActivity;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.activity.LotteryCenterActivity;
import com.fenvatec.activity.MessageCenterActivity;
import com.fenvatec.activity.ModifyPhoneActivity;
import com.fenvatec.activity.ModifyPhoneTwoActivity;
import com.fenvatec.activity.ModifyPsdActivity;
import com.fenvatec.activity.MoneyManageActivity;
import com.fenvatec.activity.PostDetailActivity;
import com.fenvatec.activity.QiuzhiRecordActivity;
import com.fenvatec.activity.ServiceForMeActivity;
import com.fenvatec.activity.SetPsdActivity;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.NotifyManager;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.receiver.AcceptOrderReceiver;
import com.alnonor.libirary.http.request.RequestCallBack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.util.TimeZone;

/**
 * The job seekers' own jobs from their home: asking for a job until a store is rated, records,
 * favourites, messages, the lottery, the personal centre and its pages, logging in and out.
 */
@RunWith(RobolectricTestRunner.class)
public class SeekerAccountTest extends AppTest {
    /**
     * Read when JUnit builds the test instance, before any test changes the default, so
     * restoreZone can put the original back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void forgetLogin() {
        // DataManager.getInstance() returns the same object across tests, so a token left over
        // from an earlier test would make screens start out logged in.
        DataManager.getInstance().mToken = null;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    // ---- 1. asking for a job ----

    @Test
    public void askingForAJobRegistersTheSeekerAndTheStoreThatAcceptsIsCalledAndRated() throws Exception {
        // daytime, so the request is sent at once rather than kept for the morning
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - java.time.LocalTime.now(ZoneOffset.UTC).getHour())));
        // The zone set above puts local time at noon. At 03:00 UTC the chosen offset is +9, and at
        // 20:00 UTC it is -8, so either way the clock reads 12.
        HomeActivity home = home();
        tap(home.getWindow().getDecorView(), "一键求职");
        type(home, R.id.phone, "13700000009");
        // The psdll layout appears only after the app has reacted to the typed number, so the code
        // request has to wait for it.
        await(() -> home.findViewById(R.id.psdll).getVisibility() == View.VISIBLE);
        String code = smsCode(home, R.id.register_btn_code, "13700000009");
        type(home, R.id.register_et_code, code);
        type(home, R.id.name, "钱小花");
        type(home, R.id.cardnum, "370202199505051234");
        home.findViewById(R.id.wheretogo).performClick();
        // tapRow always uses the latest dialog. The province must therefore be picked before the
        // city, whose dialog then becomes the latest one.
        tapRow(ShadowDialog.getLatestDialog(), "山东");
        tapRow(ShadowDialog.getLatestDialog(), "青岛");
        home.findViewById(R.id.money).performClick();
        tapRow(ShadowDialog.getLatestDialog(), "4000-5000");
        home.findViewById(R.id.dojob).performClick();
        tapRow(ShadowDialog.getLatestDialog(), "电子厂");
        home.findViewById(R.id.publish).performClick();
        // Publishing registers the seeker and starts the waiting screen. The stored sp_token shows
        // that the registration also logged the seeker in.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertFalse(SharedPreferenceUtil.getSharedStringData(home, "sp_token").isEmpty());
        Intent waiting = shadowOf(home).getNextStartedActivity();
        // The id of the new request, used below to make store 1 accept it.
        int id = waiting.getIntExtra("id", 0);
        assertEquals(1, waiting.getIntExtra("count", 0));
        // Built from the very intent home queued, so the screen receives the id and count extras.
        ActivityController<EnrollSuccessActivity> success = Robolectric.buildActivity(EnrollSuccessActivity.class, waiting).setup();
        assertTrue(shown(success.get().getWindow().getDecorView()), shown(success.get().getWindow().getDecorView()).contains("已将您的报名信息推送"));

        // A GET on the server makes store 1 accept the request, as a store would. The answer must
        // carry state 1.
        assertEquals(1, json(get("/seeker/mendian/accept?baomingid=" + id + "&mendianid=1")).optInt("state"));
        // A fixed pause before polling for the card that the waiting screen starts once it learns
        // of the acceptance.
        Thread.sleep(9000);
        await(() -> shadowOf(success.get()).peekNextStartedActivity() != null);
        Intent card = shadowOf(success.get()).getNextStartedActivity();
        assertEquals(AcceptOrderActivity.class.getName(), card.getComponent().getClassName());
        ActivityController<AcceptOrderActivity> opened = Robolectric.buildActivity(AcceptOrderActivity.class, card).setup();
        AcceptOrderActivity accept = opened.get();
        // The waiting screen is destroyed only after the card has been built from the intent it
        // queued.
        success.destroy();
        showing(accept.getWindow().getDecorView(), "服务编号:QD001");
        assertTrue(shown(accept.getWindow().getDecorView()).contains("青岛黄岛人力门店|4.5分|"));

        // titleRight walks a fixed layout path to the title bar's right-hand view. On this screen
        // that view adds the favourite.
        titleRight(accept).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        accept.findViewById(R.id.phonecall).performClick();
        assertEquals("tel:13800000001", shadowOf(accept).getNextStartedActivity().getDataString());
        // The card goes through pause, stop, restart and resume, as on coming back from the
        // dialer. The rating dialog is expected on that return.
        opened.pause().stop().restart().start().resume();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.evaluate_dingdanBar)).setRating(5);
        tap(rating.getWindow().getDecorView(), "提交");
        // Submitting the rating finishes the card. The toast is read only once it is finishing.
        await(accept::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoreAcceptingAnotherRequestWhileOneWaitsIsNotifiedAndTheTapOpensItsCard() throws Exception {
        // The waiting screen here holds request 99, a different id from request 1, which the push
        // names.
        HomeActivity home = loggedIn("13700000001", "123456");
        ActivityController<EnrollSuccessActivity> waiting = Robolectric.buildActivity(EnrollSuccessActivity.class,
                new Intent(home, EnrollSuccessActivity.class).putExtra("id", 99)).setup();
        // what the push delivers when store 2 takes request 1
        Intent push = new Intent("com.fenvatec.AcceptOrder.Action").putExtra("id", 1).putExtra("mendianid", 2)
                .putExtra("title", "门店已接单").putExtra("content", "北京朝阳人力门店接受了您的报名");
        // Discards intents already queued, so the card read further down is the one the
        // notification leads to.
        drain(home);
        home.sendOrderedBroadcast(push, null);
        // Idling the main looper delivers the broadcast and runs any work its receivers post.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The waiting screen belongs to another request, so it must start no card. The acceptance
        // shows up as a notification instead.
        assertTrue(shadowOf(waiting.get()).peekNextStartedActivity() == null);
        NotificationManager notices = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notice = shadowOf(notices).getNotification(NotifyManager.NOTIFY_ID_ACCETP);
        // The waiting screen is paused and stopped before the notification tap is played.
        waiting.pause().stop();
        // the tap's broadcast, handed to the receiver the manifest names
        new AcceptOrderReceiver().onReceive(home, shadowOf(notice.contentIntent).getSavedIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The card carries store 2 and request 1 from the push extras, carried through the
        // notification's intent and the receiver.
        Intent card = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AcceptOrderActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(2, card.getIntExtra("mendianid", 0));
        assertEquals(1, card.getIntExtra("id", 0));
    }

    // ---- 2. records ----

    @Test
    public void recordsPageOnScrollingAndConfirmStartingWorkAndCallTheStore() throws Exception {
        HomeActivity home = loggedIn("13700000001", "123456");
        // Twenty-one more requests on this account. With pages of 20, the list shows 20 rows
        // first, and the second page brings the total to 22.
        askForJobs(home, 21);
        tap(home.getWindow().getDecorView(), "我的求职记录");
        QiuzhiRecordActivity records = next(home, QiuzhiRecordActivity.class);
        android.widget.ListView list = records.findViewById(R.id.qiuzhi_lv_display);
        await(() -> rows(list) > 0); // the adapter counts the list's footer before any row comes
        assertEquals(20, rows(list));
        // Calling the scroll hook directly loads the next page without any real scrolling.
        records.onScrollToBottom();
        await(() -> rows(list) == 22);

        View root = records.getWindow().getDecorView();
        // Tapping the store's number first opens a dialog. Only its confirm button queues the dial
        // intent.
        tap(root, "13800000001");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打");
        assertEquals("tel:13800000001", shadowOf(records).getNextStartedActivity().getDataString());
        String shown = shown(root);
        assertTrue(shown, shown.contains("焊工|海信电子|12-01 |"));
        assertTrue(shown, shown.contains("服务员|"));
        // the first record is at its interview stage; a job wish may be confirmed
        int top = list.getHeaderViewsCount() - list.getFirstVisiblePosition(); // the hidden header may be above the rows shown
        // At the interview stage the first record's confirm button is disabled, while the next
        // row's stays enabled until it is confirmed.
        View first = list.getChildAt(top);
        assertFalse(first.findViewById(R.id.ruzhi_lizhi).isEnabled());
        View wish = list.getChildAt(top + 1);
        wish.findViewById(R.id.ruzhi_lizhi).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        await(() -> "已确认入职".equals(ShadowToast.getTextOfLatestToast()));
        // The row is rebuilt from the adapter rather than read from the list. The check then sees
        // the changed data even if the list has not redrawn. Position header count + 1 is the
        // second record.
        wish = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertFalse(wish.findViewById(R.id.ruzhi_lizhi).isEnabled());
    }

    @Test
    public void messagesPageOnScrolling() throws Exception {
        HomeActivity home = loggedIn("13700000001", "123456");
        // Store 2 accepts every one of the 21 requests, and each acceptance adds a message. The
        // centre therefore pages 20 and then 22 rows, like the records list.
        for (int id : askForJobs(home, 21)) {
            assertEquals(1, json(get("/seeker/mendian/accept?baomingid=" + id + "&mendianid=2")).optInt("state"));
        }
        drain(home);
        tap(home.getWindow().getDecorView(), "消息中心");
        // Built from the intent home asked a result for, because the message centre is opened for
        // a result.
        MessageCenterActivity messages = Robolectric.buildActivity(MessageCenterActivity.class, asked(home)).setup().get();
        android.widget.ListView list = messages.findViewById(R.id.message_listView);
        showing(messages.getWindow().getDecorView(), "北京朝阳人力门店");
        assertEquals(20, rows(list));
        messages.onScrollToBottom();
        await(() -> rows(list) == 22);
    }

    // ---- 3. favourites ----

    @Test
    public void favouritesListJobsCompaniesAndStoresOpenTheirPagesAndRemove() throws Exception {
        HomeActivity home = loggedIn("13700000001", "123456");
        // Two favourites are added through the request manager before the page opens, with
        // arguments (1, 3) and (1, 2).
        call(done -> RequestManager.getInstance(home).fav(1, 3, done));
        call(done -> RequestManager.getInstance(home).fav(1, 2, done));
        tap(home.getWindow().getDecorView(), "我的收藏");
        FavActivity fav = next(home, FavActivity.class);
        View root = fav.getWindow().getDecorView();
        showing(root, "电子厂操作工");
        tap(root, "电子厂操作工");
        // The job row opens its detail screen. Only the queued intent is checked; the screen is
        // not built.
        assertEquals(PostDetailActivity.class.getName(), shadowOf(fav).getNextStartedActivity().getComponent().getClassName());

        tap(root, "企业");
        showing(root, "海信电子|城市：青岛|");
        tap(root, "海信电子");
        Intent company = shadowOf(fav).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        tap(root, "取消收藏");
        await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // After the removal the row's button shows its add label again. The two spaces in the
        // label must match exactly.
        assertTrue(shown(root).contains("收  藏"));

        tap(root, "经纪人");
        showing(root, "青岛黄岛人力门店");
        // The arrow opens the row's panel, which stays open when the list redraws.
        root.findViewById(R.id.imgdown).performClick();
        tap(root, "取消收藏");
        await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Called for its layout pass, which redraws the list before the panel's visibility is
        // read.
        shown(root);
        assertEquals(View.VISIBLE, root.findViewById(R.id.hidell).getVisibility());
    }

    // ---- 4. messages ----

    @Test
    public void theMessageCentreListsMessagesClearsNotificationsAndTheBadge() throws Exception {
        HomeActivity home = loggedIn("13700000001", "123456");
        // The badge reads 1 before the centre is opened.
        showing(home.getWindow().getDecorView(), "消息中心|1|");
        // A notification posted now must be gone once the centre opens.
        NotifyManager.showOther(home, "职多多", "新消息");
        drain(home);
        tap(home.getWindow().getDecorView(), "消息中心");
        Intent asked = asked(home);
        ActivityController<MessageCenterActivity> messages = Robolectric.buildActivity(MessageCenterActivity.class, asked).setup();
        NotificationManager notices = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Opening the centre cancels every posted notification, so the shade holds none.
        assertEquals(0, shadowOf(notices).size());
        View root = messages.get().getWindow().getDecorView();
        showing(root, "您报名的焊工已安排面试");
        messages.get().onBackPressed();
        // No result reaches home until it is delivered here. On this result home drops the badge.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent());
        assertFalse(shown(home.getWindow().getDecorView()).contains("消息中心|1|"));
    }

    // ---- 5. lottery ----

    @Test
    public void theLotteryPageOpensWithTheTokenOnlyAShareThatWentThroughEarnsAChanceAndItsLinksOpenHomeTabs() throws Exception {
        HomeActivity home = loggedIn("13700000001", "123456");
        LotteryCenterActivity lottery = Robolectric.buildActivity(LotteryCenterActivity.class).setup().get();
        android.webkit.WebView web = lottery.findViewById(R.id.lotterycenter_webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page address ends with the login token as its query.
        assertTrue(page, page.endsWith("/seeker/tm/choujiang/indexandroid?token=" + DataManager.getInstance().mToken));
        // Fetches the page's path, from /seeker/ on, straight from the server to read the chance
        // count, which starts at 0.
        assertTrue(get(page.substring(page.indexOf("/seeker/"))).contains("您有 0 次抽奖机会"));
        // The object the WebView registered under the name lottery. The test calls its methods
        // directly, as the page's script would.
        LotteryCenterActivity.LotteryUrlInterface js = (LotteryCenterActivity.LotteryUrlInterface) shadowOf(web).getJavascriptInterface("lottery");
        js.isOpen(1);
        // A share that is started but not completed ends in a cancel toast, and the chance count
        // stays at 0 on the next line.
        js.shareQQ(1);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertTrue(get(page.substring(page.indexOf("/seeker/"))).contains("您有 0 次抽奖机会"));
        // a share that went through (its broadcast) earns a chance, not a prize
        lottery.sendBroadcast(new Intent("com.fenvatec.newversion.Action"));
        // The broadcast brings a dialog granting one chance, and the server's count goes from 0 to
        // 1.
        await(() -> ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您获得了一次抽奖机会"));
        assertTrue(get(page.substring(page.indexOf("/seeker/"))).contains("您有 1 次抽奖机会"));
        // toQiuZhi finishes the lottery and starts home. The queued intent makes the new home open
        // on tab 1.
        js.toQiuZhi();
        Intent tab = shadowOf(lottery).getNextStartedActivity();
        assertTrue(lottery.isFinishing());
        HomeActivity wish = Robolectric.buildActivity(HomeActivity.class, tab).setup().get();
        assertEquals(1, wish.bottonBar.lastButton);
        assertTrue(shown(wish.getWindow().getDecorView()).contains("一键求职|"));
        // A fresh logged-in home shows the lottery entry among its rows.
        HomeActivity again = loggedIn("13700000001", "123456");
        assertTrue(shown(again.getWindow().getDecorView()).contains("抽奖中心"));
    }

    // ---- 6. personal centre ----

    @Test
    public void theProfileShowsTheServersDataAndSavesItAndTheOtherRowsOpenTheirPages() throws Exception {
        // This account has no password yet, so its centre offers the set-password row.
        HomeActivity home = loggedIn("13700000002", "111111");
        View root = home.getWindow().getDecorView();
        showing(root, "设置密码");
        // Each row is checked through next, which pops that row's intent. The following next
        // therefore reads the next screen's intent.
        tap(root, "为我服务过的");
        next(home, ServiceForMeActivity.class);
        tap(root, "奖金管理");
        next(home, MoneyManageActivity.class);
        tap(root, "基本资料");
        BaseInfoActivity info = next(home, BaseInfoActivity.class);
        // The phone field fills once the profile has loaded from the server.
        await(() -> "13700000002".equals(text(info, R.id.baseinfo_phone)));
        // an ID number already known fills the form with its owner's data (a co-worker's), which is not saved
        View card = info.findViewById(R.id.baseinfo_card);
        type(info, R.id.baseinfo_card, "370202199001011237");
        // The lookup runs when focus leaves the ID field, so after typing, the focus listener is
        // called by hand.
        card.getOnFocusChangeListener().onFocusChange(card, false);
        await(() -> "赵小明".equals(text(info, R.id.baseinfo_name)));
        // Saving the filled form is refused because the ID number already belongs to another phone
        // number.
        info.findViewById(R.id.baseinfo_sure).performClick();
        await(() -> "该身份证号已被其他手机号使用".equals(ShadowToast.getTextOfLatestToast()));
        type(info, R.id.baseinfo_name, "孙小红");
        type(info, R.id.baseinfo_card, "370202199202021111");
        info.findViewById(R.id.baseinfo_sure).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh profile screen loads from the server again, so its values show what was actually
        // saved.
        BaseInfoActivity reopened = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        await(() -> "孙小红".equals(text(reopened, R.id.baseinfo_name)));
        assertEquals("370202199202021111", text(reopened, R.id.baseinfo_card));
    }

    @Test
    public void passwordsAreSetThenChangedOnlyWithTheOldOne() throws Exception {
        HomeActivity home = loggedIn("13700000002", "111111");
        View root = home.getWindow().getDecorView();
        showing(root, "设置密码");
        tap(root, "设置密码");
        SetPsdActivity set = next(home, SetPsdActivity.class);
        // The set-password screen takes its one password in the setting_oldpsd field.
        type(set, R.id.setting_oldpsd, "654321");
        set.findViewById(R.id.modify).performClick();
        await(() -> "密码已修改".equals(ShadowToast.getTextOfLatestToast()));
        // Fragment 3 of home's support manager is resumed by hand so the centre reloads. Its row
        // then offers the change instead of the set.
        home.getSupportFragmentManager().getFragments().get(3).onResume();
        showing(root, "修改密码");
        tap(root, "修改密码");
        ModifyPsdActivity modify = next(home, ModifyPsdActivity.class);
        type(modify, R.id.setting_oldpsd, "111111");
        type(modify, R.id.update_newpsd, "777777");
        type(modify, R.id.resetting_newpsd, "777778");
        modify.findViewById(R.id.modify).performClick();
        // The mismatch is caught before any request is sent: the toast is already there without
        // waiting.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.resetting_newpsd, "777777");
        modify.findViewById(R.id.modify).performClick();
        // The old password is now the one set above, so 111111 is refused by the server.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(modify, R.id.setting_oldpsd, "654321");
        modify.findViewById(R.id.modify).performClick();
        await(() -> "密码已修改".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in with the new password proves the change went through.
        loggedIn("13700000002", "777777");
    }

    @Test
    public void thePhoneIsChangedAfterTheOldAndTheNewNumbersCodes() throws Exception {
        HomeActivity home = loggedIn("13700000002", "111111");
        tap(home.getWindow().getDecorView(), "基本资料");
        BaseInfoActivity info = next(home, BaseInfoActivity.class);
        await(() -> "13700000002".equals(text(info, R.id.baseinfo_phone)));
        // Clears queued intents so that asked returns only the phone-change screen.
        drain(info);
        info.findViewById(R.id.baseinfo_update).performClick();
        Intent asked = asked(info);
        ModifyPhoneActivity one = Robolectric.buildActivity(ModifyPhoneActivity.class, asked).setup().get();
        String code = smsCode(one, R.id.modify_update, "13700000002");
        // Always a wrong code: 111111 if the real code is 000000, otherwise 000000.
        type(one, R.id.modify_zym, "000000".equals(code) ? "111111" : "000000");
        one.findViewById(R.id.activity_modify_sure).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(one, R.id.modify_zym, code);
        one.findViewById(R.id.activity_modify_sure).performClick();
        await(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent second = asked(one);
        ModifyPhoneTwoActivity two = Robolectric.buildActivity(ModifyPhoneTwoActivity.class, second).setup().get();
        type(two, R.id.modify_phone, "13700000008");
        type(two, R.id.modify_zym, smsCode(two, R.id.modify_update, "13700000008"));
        two.findViewById(R.id.activity_modify_sure).performClick();
        await(two::isFinishing);
        // Results are passed up by hand: the second step's to the first, then the first's to the
        // profile. The first step finishes once it receives the second's result.
        shadowOf(one).receiveResult(second, shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
        assertTrue(one.isFinishing());
        shadowOf(info).receiveResult(asked, shadowOf(one).getResultCode(), shadowOf(one).getResultIntent());
        assertEquals("13700000008", text(info, R.id.baseinfo_phone));
        // The new number logs in with the unchanged password.
        loggedIn("13700000008", "111111");
    }

    @Test
    public void aForgottenPasswordIsResetForARegisteredNumberAfterItsCode() throws Exception {
        HomeActivity home = home();
        tap(home.getWindow().getDecorView(), "个人中心");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked(home)).setup().get();
        tap(login.getWindow().getDecorView(), "忘记密码？");
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        type(find, R.id.findpassword_et_mobile, "13700000005");
        find.findViewById(R.id.findpassword_btn_part1).performClick();
        // A number with no account is refused at the first step.
        await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.findpassword_et_mobile, "13700000001");
        find.findViewById(R.id.findpassword_btn_part1).performClick();
        // Each step's layout appears only after the server has accepted the step before it.
        await(() -> find.findViewById(R.id.findpassword_layout_part2).isShown());
        type(find, R.id.findpassword_et_code, smsCode(find, R.id.findpassword_btn_code, "13700000001"));
        find.findViewById(R.id.findpassword_btn_part2).performClick();
        await(() -> find.findViewById(R.id.findpassword_layout_part3).isShown());
        type(find, R.id.findpassword_et_password, "888888");
        type(find, R.id.findpassword_et_repassword, "888888");
        find.findViewById(R.id.findpassword_btn_part3).performClick();
        await(find::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        loggedIn("13700000001", "888888");
    }

    @Test
    public void loggingOutClearsTheTokenAndThePersonalCentreAsksToLogInAgain() throws Exception {
        HomeActivity home = loggedIn("13700000001", "123456");
        // Kept so the server can be asked, after logout, what it now makes of this token.
        String token = DataManager.getInstance().mToken;
        View root = home.getWindow().getDecorView();
        drain(home);
        tap(root, "退出登录");
        assertEquals("", SharedPreferenceUtil.getSharedStringData(home, "sp_token"));
        // Logging out switches home back to tab 0.
        assertEquals(0, home.bottonBar.lastButton);
        // The server must now answer the old token with HttpManager.STATE_RELOGIN, and home must
        // stay open.
        await(() -> !home.isFinishing() && HttpManager.STATE_RELOGIN == json(get("/seeker/person/getWenhou?token=" + token)).optInt("state"));
        // Logging out starts no screen; the login comes only when the centre tab is tapped.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
        tap(root, "个人中心");
        assertEquals(LoginActivity.class.getName(), asked(home).getComponent().getClassName());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsIsForgottenAndTheLoginOpens() throws Exception {
        HomeActivity home = home();
        // The same unknown token goes into both shared preferences and DataManager, so the app
        // sends it.
        SharedPreferenceUtil.setSharedStringData(home, "sp_token", "stale");
        DataManager.getInstance().mToken = "stale";
        QiuzhiRecordActivity records = Robolectric.buildActivity(QiuzhiRecordActivity.class).setup().get();
        // The records screen's first request gets the relogin answer. The screen shows a toast,
        // clears the stored token, starts the login and finishes.
        await(records::isFinishing);
        assertEquals("异地登陆，请重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferenceUtil.getSharedStringData(home, "sp_token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- 7. logging in ----

    @Test
    public void loggingInByPasswordShowsThePersonalCentreLoggedIn() throws Exception {
        HomeActivity home = loggedIn("13700000001", "123456");
        View root = home.getWindow().getDecorView();
        showing(root, "赵小明，您好，祝您早日找到好工作");
        // Login lands on tab 3, the personal centre.
        assertEquals(3, home.bottonBar.lastButton);
        assertTrue(shown(root).contains("个人中心|赵小明，您好"));
    }

    @Test
    public void aWrongPasswordOrSmsCodeIsRefusedAndTheRightCodeLogsIn() throws Exception {
        HomeActivity home = home();
        tap(home.getWindow().getDecorView(), "个人中心");
        Intent asked = asked(home);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        type(login, R.id.login_et_account, "13700000001");
        type(login, R.id.login_et_password, "654321");
        login.findViewById(R.id.login_btn_login).performClick();
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the login screen open.
        assertFalse(login.isFinishing());

        tap(login.getWindow().getDecorView(), "验证码登录");
        type(login, R.id.yzm_et_account, "13700000002");
        String code = smsCode(login, R.id.yzm_btn_code, "13700000002");
        // Always a wrong code: 111111 if the real code is 000000, otherwise 000000.
        type(login, R.id.yzm_et_code, "000000".equals(code) ? "111111" : "000000");
        login.findViewById(R.id.yzm_btn_register).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.yzm_et_code, code);
        login.findViewById(R.id.yzm_btn_register).performClick();
        await(login::isFinishing);
        // The login result carries logsuc set to 1.
        assertEquals(1, shadowOf(login).getResultIntent().getIntExtra("logsuc", 0));
    }

    // ---- helpers ----

    /** The home as the start command opens it, once it has the lists the forms choose from. */
    private HomeActivity home() {
        // Waits for the three lists kept in shared preferences, which the request form's dialogs
        // read, so tests can pick from them.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> !SharedPreferenceUtil.getSharedStringData(home, "postArray").isEmpty()
                && !SharedPreferenceUtil.getSharedStringData(home, "salaryArray").isEmpty()
                && !SharedPreferenceUtil.getSharedStringData(home, "wantedCityArray").isEmpty());
        return home;
    }

    /** A home whose personal-centre tab asked for the login, logged in there by password. */
    private HomeActivity loggedIn(String mobile, String password) {
        // Clears the stored token first, so the centre tab asks for a login instead of opening
        // logged in.
        SharedPreferenceUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "sp_token", "");
        HomeActivity home = home();
        // Emptying home's queues first makes asked return the login intent and nothing earlier.
        drain(home);
        tap(home.getWindow().getDecorView(), "个人中心");
        Intent asked = asked(home);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        type(login, R.id.login_et_account, mobile);
        type(login, R.id.login_et_password, password);
        login.findViewById(R.id.login_btn_login).performClick();
        await(login::isFinishing);
        // Drops intents queued during the login, so the test starts from empty queues.
        drain(home);
        // Home learns of the login only through this hand-delivered result.
        shadowOf(home).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        showing(home.getWindow().getDecorView(), "您好");
        return home;
    }

    /** The texts a view tree shows once laid out (lists make their rows then). */
    private static String shown(View root) {
        // A fixed 480 by 1600 layout, the same as in tap. List rows are created only during
        // layout, so texts reads a tree with its rows made.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return texts(root);
    }

    /** Waits until the view tree shows the text. */
    private static void showing(View root, String text) {
        try {
            await(() -> shown(root).contains(text));
        } catch (AssertionError e) {
            // Rethrown with the texts actually shown, to make a failed wait readable.
            throw new AssertionError("no " + text + " in " + shown(root));
        }
    }

    /** The screen the activity asked for a result from last. */
    private static Intent asked(Activity screen) {
        Intent last = null;
        // Pops every queued for-result start and keeps the last one, or returns null if none is
        // queued. The queue is left empty, so each call sees only the starts made since the call
        // before.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            last = next.intent;
        }
        return last;
    }

    /** Forgets the screens the test has not looked at yet. */
    private static void drain(Activity screen) {
        // The empty body is intended: each check of the condition pops one started intent until
        // none is left. The for-result queue is then emptied as well.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        asked(screen);
    }

    /** Asks for an SMS code with the button, answering the picture code when asked; the code sent. */
    private String smsCode(Activity screen, int button, String mobile) {
        server.seekerSmsCode(mobile);
        // The code already on record, so the wait below can tell a newly sent code from an old
        // one.
        String before = server.seekerSmsCode(mobile);
        screen.findViewById(button).performClick();
        // Waits until the picture-code dialog is showing and the server has drawn a captcha, so
        // the value read below cannot be null.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && server.seekerCaptcha(null) != null);
        Dialog picture = ShadowDialog.getLatestDialog();
        // the picture may be drawn more than once; the last one counts
        String[] drawn = {null};
        long[] since = {0};
        // Polls until the captcha has stayed unchanged for over 500 ms, restarting the clock on
        // each change. A redraw at 300 ms, for example, moves the end past 800 ms. On the first
        // check drawn is null, so the clock always starts.
        await(() -> {
            if (!server.seekerCaptcha(null).equals(drawn[0])) {
                drawn[0] = server.seekerCaptcha(null);
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 500;
        });
        ((EditText) picture.findViewById(R.id.register_yzm_picture)).setText(drawn[0]);
        picture.findViewById(R.id.customdialog_btnok).performClick();
        // Waits for a code that differs from the one recorded before the tap.
        await(() -> server.seekerSmsCode(mobile) != null && !server.seekerSmsCode(mobile).equals(before));
        return server.seekerSmsCode(mobile);
    }

    /**
     * Sets the text directly, with no key events or focus changes, so a focus listener has to be
     * called by hand.
     */
    private void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen the activity started last, opened. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the next started intent, fails unless it names the expected class, and builds that
        // screen from the intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The right-hand button of the screen's title bar. */
    private static View titleRight(Activity screen) {
        // Takes content, then its first child, then that child's first child, and returns child 2.
        // On a screen laid out differently this throws ClassCastException or returns the wrong
        // view.
        ViewGroup title = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        return title.getChildAt(2);
    }

    /** Taps the row (or view) of a dialog that shows the text. */
    private static void tapRow(Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Lays out a view tree and taps its view that shows the text, or the list row that holds it. */
    public static void tap(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        // Laid out first, because views that have never been laid out may not exist yet, as list
        // rows do not.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + shown(root));
        }
        // Climbs to the nearest clickable ancestor, but stops at a direct child of an AdapterView,
        // whose taps go through the list.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // A non-clickable list row is tapped with performItemClick, using its position and id, so
        // the list's item listener runs.
        if (view.getParent() instanceof AdapterView && !view.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Idling the main looper runs the work the tap posted before the caller checks anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Matches only shown TextViews, Buttons included, whose trimmed text equals the target
        // exactly. The search is depth-first and the first match wins.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows a list holds, without its header and footer. */
    private static int rows(AdapterView<?> list) {
        // Headers and footers are subtracted: an adapter count of 1 with a footer and no header
        // gives 0 rows.
        return list.getAdapter().getCount() - ((android.widget.ListView) list).getHeaderViewsCount()
                - ((android.widget.ListView) list).getFooterViewsCount();
    }

    /** Asks for a job (Jinan, waiter) the times given, as the logged-in seeker; the requests' ids. */
    private static int[] askForJobs(Activity screen, int times) {
        int[] ids = new int[times];
        for (int i = 0; i < times; i++) {
            // Sends the same fixed form each time for that phone number, and keeps each answer's
            // baomingid, or 0 if it is absent.
            ids[i] = call(done -> RequestManager.getInstance(screen).qiuzhi("13700000001", "", "", 102, 4, "", "", "", "", "", null, null, done)).optInt("baomingid");
        }
        return ids;
    }

    /** Sends a request through the app's request manager and waits for its answer. */
    private static JSONObject call(java.util.function.Consumer<RequestCallBack<JSONObject>> request) {
        // A one-element array so the anonymous callback can store the answer. onError and
        // onReLogin leave it null, so a failed request ends in await's failure rather than a
        // result.
        JSONObject[] answer = new JSONObject[1];
        request.accept(new RequestCallBack<JSONObject>() {
            public void onResult(JSONObject response) {
                answer[0] = response;
            }

            public void onError() {
            }

            public void onReLogin() {
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** What the stand-in answers at the path (a page, or a call the stores make). */
    private String get(String path) {
        // The base address comes from the server_url string resource.
        String base = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        try (InputStream in = new URL(base + path).openStream()) {
            // Reads the whole body and decodes it as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Rethrown unchecked so it can be called inside await's lambdas.
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (org.json.JSONException e) {
            // Text that is not a JSON object fails the test, with the text as the message.
            throw new AssertionError(text, e);
        }
    }
}
