/*
 * Robolectric tests that log in as a seed user, open the ambassador screens against the stub
 * server that AppTest starts for each test, and wait for its answers. They check the totals, the
 * detail lists, the invitation pages, and the share and save actions.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenvatec.activity.AmbassadorActivity;
import com.fenvatec.activity.AmbassadorDetailActivity;
import com.fenvatec.activity.RecommendOfPersonalActivity;
import com.fenvatec.activity.SendInviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AmbassadorTest extends AppTest {

    @Test
    public void theOverviewTotalsAreTheSumsOfTheDetailEntries() {
        // The token is fetched and saved before any screen starts, so the screens' requests carry
        // it.
        token("zhangsan", "123456");
        AmbassadorActivity overview = Robolectric.setupActivity(AmbassadorActivity.class);
        TextView all = overview.findViewById(R.id.tv_ambassador_all);
        // The answer comes back on another thread, so the main looper runs until the total is
        // filled in.
        await(() -> all.getText().length() > 0);
        assertEquals("￥1100.0", all.getText().toString());
        assertEquals("￥240", ((TextView) overview.findViewById(R.id.tv_ambassador_already)).getText().toString());
        // The texts helper joins the texts of the type-1 row with '|', so the two amounts appear
        // in one piece.
        assertTrue(texts(overview.findViewById(R.id.ll_ambassador_type1)).contains("已到账￥0  待到账￥140"));

        tap(overview.findViewById(R.id.ll_ambassador_type1), "推广红包");
        Intent open = shadowOf(overview).getNextStartedActivity();
        // Tapping the row should start the detail screen for type 1.
        assertEquals(1, open.getIntExtra("type", -1));
        // The detail screen starts with the same intent the overview sent.
        AmbassadorDetailActivity detail = Robolectric.buildActivity(AmbassadorDetailActivity.class, open).setup().get();
        RecyclerView entries = detail.findViewById(R.id.tv_ambassador_detail_rv);
        // The adapter count alone can reach 2 before the rows are laid out, so the child count is
        // awaited too.
        await(() -> entries.getAdapter().getItemCount() == 2 && entries.getChildCount() == 2);
        // The two entries add up to the pending amount of the overview: 20 + 120 = 140.
        assertTrue(texts(entries).contains("￥20|") && texts(entries).contains("￥120|"));
    }

    @Test
    public void recommendedIndividualsShowTheirCountsAndLeadToTheInvitations() {
        token("zhangsan", "123456");
        RecommendOfPersonalActivity people = Robolectric.setupActivity(RecommendOfPersonalActivity.class);
        RecyclerView list = people.findViewById(R.id.rv_store);
        // Eight recommended entries are expected from the server.
        await(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("2", ((TextView) people.findViewById(R.id.tv_store_count)).getText().toString());
        assertEquals("￥360", ((TextView) people.findViewById(R.id.tv_store_wait)).getText().toString());
        people.findViewById(R.id.tv_recommend_send).performClick();
        Intent invite = shadowOf(people).getNextStartedActivity();
        // The invite screen is opened in recommendation mode.
        assertTrue(invite.getBooleanExtra("isRecommend", false));

        // Built from the intent the list screen sent, as the app would open it.
        SendInviteActivity send = Robolectric.buildActivity(SendInviteActivity.class, invite).setup().get();
        ViewPager pages = send.findViewById(R.id.banner_send);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        send.findViewById(R.id.tv_send_share).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Picking the first option of the share dialog ends in the share-cancelled toast.
        shadowOf(choose).clickOnItem(0);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.tv_send_save).performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("图片已保存至："));
        // Kept so that the second save can be told apart from the first by its toast.
        String first = ShadowToast.getTextOfLatestToast();

        // A swipe to the last page: that page is the one saved, and the arrows step from it.
        pages.setCurrentItem(2);
        send.findViewById(R.id.tv_send_save).performClick();
        await(() -> !first.equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.getTextOfLatestToast().startsWith("图片已保存至："));
        // On the last page, the right arrow only shows a toast.
        send.findViewById(R.id.img_send_right).performClick();
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
    }
}
