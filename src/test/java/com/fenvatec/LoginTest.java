/*
 * Robolectric tests of signing in and signing up, with the stored token as the shared state:
 * Util.getToken gives "" until a login or registration saves one. Password and SMS logins must
 * each reject a wrong credential, then succeed and open MainActivity. An SMS login for an unknown
 * number must ask the user to register. Registration flows into certification and then into the
 * main screen's tabs. requestCode steps through the captcha popup using the codes the test server
 * recorded, and register chains sign-up into a filled certification form. pageCall replays a
 * bundled web page's form request over HTTP, so the password reset can be checked without running
 * the page's script.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenvatec.activity.CertificationActivity;
import com.fenvatec.activity.City2Activity;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.activity.RegisterActivity;
import com.fenvatec.units.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * Sets the text directly, which fires the EditText's watchers as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the token the app saved; it is the empty string while nobody is logged in.
     */
    private static String token() {
        return Util.getToken(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns null when nothing was started, so callers can compare the result with a class name
     * or with null.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Asks for an SMS code through the captcha popup that the screen opens. */
    private void requestCode(Activity activity, String mobile, int send) {
        // The send button asks for a captcha first; the wait needs both the server's captcha for
        // this mobile and the popup, because the code is copied from one into the other.
        activity.findViewById(send).performClick();
        await(() -> server.captcha(mobile) != null && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_popup_code)).setText(server.captcha(mobile));
        popup.getContentView().findViewById(R.id.btn_popup_sure).performClick();
        // Confirming the captcha should make the server issue the SMS code and close the popup;
        // callers read server.smsCode only after this wait.
        await(() -> server.smsCode(mobile) != null && !popup.isShowing());
    }

    @Test
    public void passwordLoginSavesTheTokenAndOpensMain() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_normal_username, "zhangsan");
        type(login, R.id.et_normal_pwd, "wrong");
        login.findViewById(R.id.btn_normal_normal).performClick();
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login must leave no token behind.
        assertEquals("", token());

        type(login, R.id.et_normal_pwd, "123456");
        login.findViewById(R.id.btn_normal_normal).performClick();
        // Login completes asynchronously, so the test waits for the screen to finish before
        // checking what it started.
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));
        // A successful password login must store a token 32 characters long.
        assertEquals(32, token().length());
    }

    @Test
    public void smsLoginChecksTheCode() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Switches the screen to its SMS login form, whose fields the test fills next.
        login.findViewById(R.id.tv_login_phone).performClick();
        type(login, R.id.et_phone_username, "13800000002");
        requestCode(login, "13800000002", R.id.tv_phone_send);
        String code = server.smsCode("13800000002");

        // Picks a code sure to differ from the real one: if the server sent 000000 the wrong code
        // is 111111, otherwise 000000.
        type(login, R.id.et_phone_pwd, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_phone_phone).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", token());

        type(login, R.id.et_phone_pwd, code);
        login.findViewById(R.id.btn_phone_phone).performClick();
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));
        assertTrue(!token().isEmpty());
    }

    @Test
    public void smsLoginOfAnUnknownPhoneAsksToRegister() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_phone_username, "13900000000");
        // For an unregistered number the screen must stop at the toast, and the null captcha shows
        // it never reached the captcha step.
        login.findViewById(R.id.tv_phone_send).performClick();
        await(() -> "您还没有注册请先注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.captcha("13900000000"));
    }

    /** Registers a mobile through the register screen and opens the certification screen it leads to. */
    private CertificationActivity register(String mobile) {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_register_tel, mobile);
        requestCode(register, mobile, R.id.tv_register_send);
        type(register, R.id.et_register_code, server.smsCode(mobile));
        register.findViewById(R.id.cb_register).performClick();
        register.findViewById(R.id.btn_register_register).performClick();
        await(register::isFinishing);
        Intent certify = shadowOf(register).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), certify.getComponent().getClassName());
        assertTrue(certify.getIntExtra("mendianid", 0) > 0);
        assertTrue(!token().isEmpty());
        CertificationActivity certification = Robolectric.buildActivity(CertificationActivity.class, certify).setup().get();
        type(certification, R.id.et_certification_nickname, "王五人力");
        type(certification, R.id.et_certification_name, "王五");
        return certification;
    }

    @Test
    public void registeringAStoreThenCertifyingIt() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_register_tel, "13800000001");
        // A mobile that is already registered must be refused as soon as a code is requested.
        register.findViewById(R.id.tv_register_send).performClick();
        await(() -> "抱歉，您的手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        CertificationActivity certification = register("13911112222");
        certification.findViewById(R.id.tv_certification_local).performClick();
        // The location picker is started for a result, so its intent is taken from the for-result
        // queue and answered by hand further down.
        Intent pick = shadowOf(certification).getNextStartedActivityForResult().intent;
        City2Activity city = setupBeforeItsAnswer(City2Activity.class, pick);
        // The picker shows three lists in turn; each is waited on, populated so its rows exist as
        // child views, and its last row is clicked.
        for (int id : new int[]{R.id.city_lv_parent, R.id.city_lv_son, R.id.lv_area}) {
            ListView list = city.findViewById(id);
            await(() -> list.getAdapter() != null);
            shadowOf(list).populateItems();
            list.getChildAt(list.getAdapter().getCount() - 1).performClick();
        }
        // The picker's result code and intent are fed back to the certification screen, which must
        // show the three chosen names separated by spaces.
        shadowOf(certification).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("江苏 南京市 玄武区", ((android.widget.TextView) certification.findViewById(R.id.tv_certification_local)).getText().toString());

        certification.findViewById(R.id.btn_certification_into).performClick();
        // Submitting the certification must show the saved toast and then start MainActivity.
        await(() -> "已补充".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), next(certification));
    }

    @Test
    public void aNewStoreSeesItsHomeSeekersAndAccount() {
        CertificationActivity certification = register("13911113333");
        certification.findViewById(R.id.btn_certification_into).performClick();
        await(() -> "已补充".equals(ShadowToast.getTextOfLatestToast()));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        android.support.v7.widget.RecyclerView orders = main.findViewById(R.id.rv_main_recommend);
        // The new store's recommended list must not be empty once loaded.
        await(() -> orders.getAdapter().getItemCount() > 0);
        main.findViewById(R.id.tv_main_worker).performClick();
        // The worker tab's list is created on demand, so the wait also covers its view not
        // existing yet.
        await(() -> main.findViewById(R.id.rv_worker) != null && ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_worker)).getAdapter() != null);
        main.findViewById(R.id.tv_main_mine).performClick();
        android.widget.TextView valid = main.findViewById(R.id.tv_mine_manager);
        // The validity line is filled after loading, and the test only requires that its date part
        // starts with 2.
        await(() -> valid.getText().toString().startsWith("有效期至 2"));
        assertEquals("王五人力", ((android.widget.TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
        // The latest toast must still be the certification's, so none of the tab switches may have
        // raised another.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), "已补充".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the page's call to the path as its button does: each field takes what was typed into its input, or the page's literal. */
    private static String pageCall(String page, String path, java.util.Map<String, String> typed) throws Exception {
        String html;
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page)) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // The field group is the text between the braces; a nested brace would cut it short.
        java.util.regex.Matcher call = java.util.regex.Pattern.compile("call\\('" + path + "', \\{([^}]*)\\}").matcher(html);
        // Fails with the path and page named if the page does not contain this call.
        assertTrue(path + " in " + page, call.find());
        StringBuilder body = new StringBuilder();
        java.util.regex.Matcher field = java.util.regex.Pattern.compile("(\\w+): (?:value\\('(\\w+)'\\)|'([^']*)')").matcher(call.group(1));
        while (field.find()) {
            String value = field.group(2) != null ? typed.get(field.group(2)) : field.group(3);
            // Each value is URL-encoded, and fields after the first are joined with &.
            body.append(body.length() == 0 ? "" : "&").append(field.group(1)).append('=').append(java.net.URLEncoder.encode(value, "UTF-8"));
        }
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(RuntimeEnvironment.getApplication().getString(R.string.server_url) + path).openConnection();
        // setDoOutput(true) makes HttpURLConnection send the request as a POST carrying the
        // written body.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tv_normal_forget).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, page).setup().get();
        // The query string is cut off so only the loaded asset page is compared.
        assertEquals("file:///android_asset/getPassword.html", shadowOf((android.webkit.WebView) info.findViewById(R.id.web_view)).getLastLoadedUrl().split("\\?")[0]);

        java.util.Map<String, String> typed = new java.util.HashMap<>();
        typed.put("mobile", "13800000001");
        // Fetching the captcha directly makes the server record one for this mobile, which the
        // page's send-code call must then match.
        new java.net.URL(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/api/common/captcha?mobile=13800000001&rnd=1").openStream().close();
        typed.put("captcha", server.captcha("13800000001"));
        assertTrue(pageCall("getPassword.html", "/api/common/sendcode", typed).contains("\"y\""));
        // Same wrong-code choice as in the SMS login test: 111111 if the real code is 000000,
        // otherwise 000000.
        typed.put("code", server.smsCode("13800000001").equals("000000") ? "111111" : "000000");
        typed.put("password", "newpass1");
        assertTrue(pageCall("getPassword.html", "/api/mendiannologin/getpassword", typed).contains("验证码错误"));
        typed.put("code", server.smsCode("13800000001"));
        assertTrue(pageCall("getPassword.html", "/api/mendiannologin/getpassword", typed).contains("\"y\""));

        // The new password must work on the login screen that was kept open from the start of the
        // test.
        type(login, R.id.et_normal_username, "zhangsan");
        type(login, R.id.et_normal_pwd, "newpass1");
        login.findViewById(R.id.btn_normal_normal).performClick();
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));
    }
}
