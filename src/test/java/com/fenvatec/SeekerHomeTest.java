/*
 * Drives HomeActivity in Robolectric against the server that AppTest supplies and checks two
 * things. The first test covers what the home screen shows once its data has loaded, and that a
 * broadcast message raises the bottom bar's badge. The second covers a newer release published on
 * the server, which opens the version dialog; its update button downloads the file and ends in a
 * failure toast. Both tests use the shared server and the await and texts helpers inherited from
 * AppTest.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Environment;
import android.widget.TextView;

import com.fenvatec.activity.HomeActivity;
import com.fenvatec.constants.Action;
import com.fenvatec.dialog.VersionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeekerHomeTest extends AppTest {

    @Test
    public void homeOpensOnItsFourTabsWithTheServersHotTagsAndPosts() {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        // The lists arrive after setup, so the test waits for the recommended list before reading
        // the whole window once; the expected strings join each text with "|".
        await(() -> texts(home.getWindow().getDecorView()).contains("猜你喜欢|快递分拣员|"));
        String shown = texts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|包吃|包住|五险一金|"));
        assertTrue(shown, shown.contains("高薪推荐|换一批|快递分拣员|4000-6000元|海信电子普工|"));
        // The bottom bar's four tab labels are the last texts collected, so the window's texts
        // must end with them.
        assertTrue(shown, shown.endsWith("首页|一键求职|报名|个人中心|"));

        // A new message raises the badge by one, also after the screen has paused and resumed.
        screen.pause().resume();
        // Pausing and resuming first proves the message receiver still reacts after onResume. The
        // broadcast is handled on the main looper, hence the idle before reading the count.
        home.sendBroadcast(new Intent(Action.NEW_NOTIFICATION_MESSAGE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.bottonBar.getRedCount());
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdateDialog() {
        // The version notes are passed joined by "|" and appear in the dialog joined by a newline,
        // as the content assertion below shows.
        server.release(2.1, "修复问题|新增功能", 0);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The located city's prompt may open over it.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(VersionDialog.class::isInstance));
        // Of all dialogs shown, only the version dialog is picked, since another one may be on top
        // of it.
        Dialog update = ShadowDialog.getShownDialogs().stream().filter(VersionDialog.class::isInstance).findFirst().get();
        assertEquals("版本号 : 2.1", ((TextView) update.findViewById(R.id.dialog_version_tv_title)).getText().toString());
        assertEquals("修复问题\n新增功能", ((TextView) update.findViewById(R.id.dialog_version_tv_content)).getText().toString());

        // The release's file downloads; the app's own check then refuses it, as it is not signed like the app.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted storage and the write permission are set before the click, so the download runs
        // through and the result is the failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update.findViewById(R.id.dialog_version_btn_update).performClick();
        await(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
