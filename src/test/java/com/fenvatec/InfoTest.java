/*
 * Robolectric checks for InfoActivity, which shows app pages from assets in a WebView and talks to
 * them through a JavaScript bridge registered as android. Tests open a page, call the bridge as
 * the page would, then read the last URL the WebView loaded, where the app's answers arrive as
 * javascript: calls to page callbacks. Pickers, the filter, the camera and a date dialog are
 * driven to their end, and their results are delivered back to the page screen. The press helper
 * finds a button's bridge call in the page's own HTML and invokes it by reflection.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.fenvatec.activity.City2Activity;
import com.fenvatec.activity.HomeFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class InfoTest extends AppTest {

    private static ActivityController<InfoActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class).putExtra("url", url);
        // The page path goes in the "url" extra and the activity is taken through setup. The
        // controller is returned so that a test can later send the same activity a new intent.
        return Robolectric.buildActivity(InfoActivity.class, intent).setup();
    }

    private static WebView web(InfoActivity info) {
        return info.findViewById(R.id.web_view);
    }

    /** Presses the page's button with the label: runs its bridge call with the literal arguments the page gives. */
    private static void press(InfoActivity info, String page, String label) throws Exception {
        String html;
        // The page is read from the app's assets, and the \A delimiter makes Scanner return the
        // whole stream as one token.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page)) {
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // The pattern finds onclick="android.name(args)">label< and captures the method name and
        // the raw argument text.
        Matcher button = Pattern.compile("onclick=\"android\\.(\\w+)\\(([^\"]*)\\)\">" + label + "<").matcher(html);
        assertTrue(label + " in " + page, button.find());
        List<String> args = new ArrayList<>();
        // Each argument is either a single-quoted string or a possibly negative integer. For
        // onclick="android.pick('area',2)" the method name is pick and the arguments are area and
        // 2.
        Matcher arg = Pattern.compile("'([^']*)'|(-?\\d+)").matcher(button.group(2));
        while (arg.find()) {
            args.add(arg.group(1) != null ? arg.group(1) : arg.group(2));
        }
        Object bridge = shadowOf(web(info)).getJavascriptInterface("android");
        for (Method method : bridge.getClass().getMethods()) {
            // The first public method with that name and the same parameter count is invoked.
            // Parameters of type int get the parsed integer and the rest get the text, so a
            // pick(String, int) would receive "area" and 2. When nothing matches, the assertion
            // error names the method.
            if (method.getName().equals(button.group(1)) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.parseInt(args.get(i)) : args.get(i);
                }
                method.invoke(bridge, values);
                return;
            }
        }
        throw new AssertionError("no bridge method " + button.group(1));
    }

    @Test
    public void aPageGetsTheServersAddressAndTheToken() throws Exception {
        String token = token("zhangsan", "123456");
        InfoActivity info = open("/android_asset/main/feedback.html").get();
        // The page loads as a file URL from assets with the server address appended as a query
        // parameter. The bridge's getdata with the key "token" returns the token that signing in
        // gave.
        assertEquals("file:///android_asset/main/feedback.html?server=" + info.getString(R.string.server_url), shadowOf(web(info)).getLastLoadedUrl());
        Object bridge = shadowOf(web(info)).getJavascriptInterface("android");
        assertEquals(token, bridge.getClass().getMethod("getdata", String.class).invoke(bridge, "token"));

        // A link to another site opens outside the app, away from the bridge; the app's pages stay in it.
        shadowOf(web(info)).getWebViewClient().shouldOverrideUrlLoading(web(info), "https://example.com/");
        // A link to another site starts a separate activity with that URL as its data, while an
        // asset page loads in the same WebView.
        assertEquals("https://example.com/", shadowOf(info).getNextStartedActivity().getDataString());
        shadowOf(web(info)).getWebViewClient().shouldOverrideUrlLoading(web(info), "file:///android_asset/main/feedback.html");
        assertEquals("file:///android_asset/main/feedback.html", shadowOf(web(info)).getLastLoadedUrl());
    }

    @Test
    public void aPageOpenedForResultRefreshesItsOpenerOnReturn() throws Exception {
        InfoActivity info = open("/android_asset/yycoo/taskDetails.html?id=601 ").get();
        Object bridge = shadowOf(web(info)).getJavascriptInterface("android");
        // showwebback opens another page for a result. That path already has a query, so the
        // server address is joined with & instead of ?.
        bridge.getClass().getMethod("showwebback", String.class).invoke(bridge, "/android_asset/yycoo/addtask.html?id=601");
        Intent page = shadowOf(info).getNextStartedActivityForResult().intent;
        InfoActivity added = Robolectric.buildActivity(InfoActivity.class, page).setup().get();
        assertEquals("file:///android_asset/yycoo/addtask.html?id=601&server=" + info.getString(R.string.server_url), shadowOf(web(added)).getLastLoadedUrl());
        // Going back from the opened page sets a result, and feeding that result to the opener
        // makes it call the page's refreshme function.
        added.findViewById(R.id.tv_info_back).performClick();
        shadowOf(info).receiveResult(page, shadowOf(added).getResultCode(), shadowOf(added).getResultIntent());
        assertEquals("javascript:refreshme()", shadowOf(web(info)).getLastLoadedUrl());
    }

    @Test
    public void aPickedDistrictReachesThePagesCallback() throws Exception {
        InfoActivity info = open("/android_asset/main/storeModify.html").get();
        press(info, "main/storeModify.html", "所在地区");
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // The district button starts a city screen for a result.
        City2Activity city = setupBeforeItsAnswer(City2Activity.class, pick);
        // The parent, child and area lists are used in turn. Each list is awaited, populateItems
        // creates its row views, and its first row is clicked before the next list is used.
        for (int id : new int[]{R.id.city_lv_parent, R.id.city_lv_son, R.id.lv_area}) {
            ListView list = city.findViewById(id);
            await(() -> list.getAdapter() != null);
            shadowOf(list).populateItems();
            list.getChildAt(0).performClick();
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        String call = shadowOf(web(info)).getLastLoadedUrl();
        // The choice reaches the page through onCity2, with the first- and second-level names as
        // fields.
        assertTrue(call, call.startsWith("javascript:onCity2(") && call.contains("'fname':'北京'") && call.contains("'sname':'北京市'"));
    }

    @Test
    public void theFiltersChoiceReachesThePagesMethod() throws Exception {
        ActivityController<InfoActivity> page = open("/android_asset/zhaopin/publishInfo1.html?id=1001");
        InfoActivity info = page.get();
        press(info, "zhaopin/publishInfo1.html", "返费筛选");
        // The filter screen is started plainly, not for a result.
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(HomeFilterActivity.class.getName(), open.getComponent().getClassName());
        HomeFilterActivity filter = Robolectric.buildActivity(HomeFilterActivity.class, open).setup().get();
        await(() -> filter.findViewById(R.id.rv_filter_sex) != null && ((android.support.v7.widget.RecyclerView) filter.findViewById(R.id.rv_filter_sex)).getAdapter().getItemCount() > 0);
        filter.findViewById(R.id.tv_filter_finish).performClick();
        // The filter's finish button starts an intent back to the page screen. Delivering it as a
        // new intent to the existing controller makes the page's onFilter run with a JSON object
        // whose info is returnOrder, and the filter screen finishes.
        page.newIntent(shadowOf(filter).getNextStartedActivity());
        String call = shadowOf(web(info)).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:onFilter({") && call.contains("\"info\":\"returnOrder\""));
        assertTrue(filter.isFinishing());
    }

    @Test
    public void closingABillPageReturnsBill() {
        InfoActivity info = open("/android_asset/main/billDetails.html?billid=401 ").get();
        info.findViewById(R.id.tv_info_back).performClick();
        assertTrue(info.isFinishing());
        // Closing a bill page finishes the screen with RESULT_OK and the info "bill", so its
        // opener can tell that a bill page was closed.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals("bill", shadowOf(info).getResultIntent().getStringExtra("info"));
    }

    @Test
    public void aCameraPhotoIsUploadedAndItsAddressReachesThePage() throws Exception {
        // The permissions are granted up front so that the camera choice goes ahead without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        InfoActivity info = open("/android_asset/main/storeModify.html").get();
        press(info, "main/storeModify.html", "上传门店照片");
        // The chooser's item at index 1 leads to the camera, whose intent carries the output URI.
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        android.net.Uri photo = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = info.getContentResolver().openOutputStream(photo)) {
            // A 60 by 60 PNG is written to that URI, where a camera would put its photo. The
            // result then comes back with no data, so the app must read the photo from the URI it
            // chose.
            android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> shadowOf(web(info)).getLastLoadedUrl().startsWith("javascript:getfilename("));
        // After the upload, the page's getfilename callback receives the uploaded file's name.
        assertTrue(shadowOf(web(info)).getLastLoadedUrl(), shadowOf(web(info)).getLastLoadedUrl().contains("upload_1_logo.png"));
    }

    @Test
    public void aPickedArrivalTimeReachesThePagesCallback() throws Exception {
        InfoActivity info = open("/android_asset/gongyou/Compal_a.html?userid=501&zhaopinid=1001&companyname=x").get();
        press(info, "gongyou/Compal_a.html", "到岗时间");
        // Confirming the date dialog without changes sends its preset time.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(web(info)).getLastLoadedUrl().startsWith("javascript:onArrive("));
        // The callback gets one quoted string: a four-digit year, a two-digit month and day, a
        // space, then a two-digit hour and minute.
        assertTrue(shadowOf(web(info)).getLastLoadedUrl().matches("javascript:onArrive\\('\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}'\\)"));
    }

    @Test
    public void pickedJobTypeAndSalaryReachThePagesCallbacks() throws Exception {
        InfoActivity info = open("/android_asset/gongyou/DengjisignUp.html").get();
        press(info, "gongyou/DengjisignUp.html", "期望岗位");
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        com.fenvatec.activity.GangweiActivity job = setupBeforeItsAnswer(com.fenvatec.activity.GangweiActivity.class, pick);
        // The same three-level pick as the district, except that the third list has a different
        // id.
        for (int id : new int[]{R.id.city_lv_parent, R.id.city_lv_son, R.id.city_lv_area}) {
            ListView list = job.findViewById(id);
            await(() -> list.getAdapter() != null);
            shadowOf(list).populateItems();
            list.getChildAt(0).performClick();
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(job).getResultIntent());
        assertTrue(shadowOf(web(info)).getLastLoadedUrl(), shadowOf(web(info)).getLastLoadedUrl().contains("'tname':'操作工'"));

        press(info, "gongyou/DengjisignUp.html", "期望薪资");
        pick = shadowOf(info).getNextStartedActivityForResult().intent;
        com.fenvatec.activity.SarlayActivity salary = setupBeforeItsAnswer(com.fenvatec.activity.SarlayActivity.class, pick);
        ListView salaries = salary.findViewById(R.id.city_lv_parent);
        await(() -> salaries.getAdapter() != null);
        shadowOf(salaries).populateItems();
        // The salary screen has one list. Its second row's range reaches onSalary as a
        // double-quoted string, unlike the single-quoted fields of the other callbacks.
        salaries.getChildAt(1).performClick();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(salary).getResultIntent());
        assertEquals("javascript:onSalary(\"3000-5000\")", shadowOf(web(info)).getLastLoadedUrl());
    }
}
