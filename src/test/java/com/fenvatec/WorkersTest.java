/*
 * Exercises the seekers' tab of MainActivity for a logged-in user against the test server: listing
 * and filtering by source, cancelling sign-ups, changing the arrival time, confirming departure,
 * keyword search and choosing an order for a seeker. Each test logs in with token and opens the
 * tab through workersTab or an intent extra. It then waits on both the adapter's item count and
 * the laid-out rows before tapping row buttons and popup entries. Tests that change data open a
 * fresh MainActivity to prove the server kept the change.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenvatec.activity.ChooseCompanyActivity;
import com.fenvatec.activity.WorkerSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkersTest extends AppTest {
    @Rule
    public final IoInOrder ioInOrder = new IoInOrder(); // the screen loads its list twice on opening

    private MainActivity workersTab() {
        // The token is set before the activity is created, so the screen's first requests already
        // carry it.
        token("zhangsan", "123456");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Switches the main screen to the seekers' list.
        main.findViewById(R.id.tv_main_worker).performClick();
        return main;
    }

    @Test
    public void theDatabaseListsTheStoresSeekersAndFiltersBySource() {
        MainActivity main = workersTab();
        RecyclerView list = main.findViewById(R.id.rv_worker);
        // Six rows is the unfiltered list; picking a source in the popup leaves two.
        await(() -> list.getAdapter().getItemCount() == 6);
        main.findViewById(R.id.tv_worker_model).performClick();
        tapInPopup("抢工友");
        await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list).contains("赵丽"));
    }

    @Test
    public void cancellingASignUpRemovesItAndCancellingACancelledOneIsRefused() {
        // A screen that asks for the sign-up records opens the seekers' tab on them.
        token("zhangsan", "123456");
        // The "info" extra of "record" opens straight on the sign-up records. The wait confirms
        // the records filter is showing and the plain filter is hidden.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("info", "record")).setup().get();
        await(() -> main.findViewById(R.id.tv_worker_record_filter).isShown() && !main.findViewById(R.id.tv_worker_filter).isShown());
        RecyclerView list = main.findViewById(R.id.rv_worker);
        // The adapter can be filled before its rows are laid out, and getChildAt needs laid-out
        // rows, so both conditions are awaited.
        await(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 1);
        // Row 0 is already cancelled, so cancelling it again must be refused with a toast and
        // leave six rows.
        assertTrue(texts(list.getChildAt(0)).contains("已取消"));
        tap(list.getChildAt(0), "查看报名");
        tapInPopup("取消报名");
        await(() -> "该报名已取消".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(texts(list.getChildAt(1)).contains("吴刚"));
        tap(list.getChildAt(1), "查看报名");
        tapInPopup("取消报名");
        // Cancelling the second row succeeds: the count drops from 6 to 5, and that name
        // disappears once the rows are laid out again.
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
        await(() -> list.getChildCount() > 1 && !texts(list).contains("吴刚"));
    }

    @Test
    public void changingTheArrivalTimeIsKept() {
        MainActivity main = workersTab();
        main.findViewById(R.id.rl_worker_record).performClick();
        RecyclerView list = main.findViewById(R.id.rv_worker);
        await(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 1);
        tap(list.getChildAt(1), "修改时间");
        tapInPopup("预计到岗时间");
        // Accepting the date dialog fills in the expected time in the popup, which is read before
        // the change is confirmed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the dialog hands its button on through the looper
        // The value is trimmed so that it compares equal to what the reloaded popup shows.
        String picked = ((android.widget.TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_change_popup_expected)).getText().toString().trim();
        tapInPopup("确定");
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second MainActivity loads from the server again, so a matching value proves the change
        // was stored and not only shown.
        MainActivity again = workersTab();
        again.findViewById(R.id.rl_worker_record).performClick();
        RecyclerView reloaded = again.findViewById(R.id.rv_worker);
        await(() -> reloaded.getChildCount() > 1);
        // The rows may come back in another order, so the edited row is found by name among the
        // first two.
        android.view.View changed = texts(reloaded.getChildAt(0)).contains("吴刚") ? reloaded.getChildAt(0) : reloaded.getChildAt(1);
        tap(changed, "修改时间");
        assertEquals(picked, ((android.widget.TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_change_popup_expected)).getText().toString().trim());
    }

    @Test
    public void confirmingDepartureMarksTheSignUpAsGone() {
        MainActivity main = workersTab();
        main.findViewById(R.id.rl_worker_record).performClick();
        RecyclerView list = main.findViewById(R.id.rv_worker);
        await(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 1);
        tap(list.getChildAt(1), "确认出发");
        tapInPopup("确定");
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        MainActivity again = workersTab();
        again.findViewById(R.id.rl_worker_record).performClick();
        RecyclerView reloaded = again.findViewById(R.id.rv_worker);
        await(() -> reloaded.getChildCount() > 1 && texts(reloaded).contains("吴刚"));
        // Either of the first two rows may hold the sign-up that was marked as departed.
        assertTrue(texts(reloaded.getChildAt(0)).contains("已出发") || texts(reloaded.getChildAt(1)).contains("已出发"));
    }

    @Test
    public void searchFindsSeekersByKeyword() {
        token("zhangsan", "123456");
        // isDatabase set to true makes the search run over the seekers' database.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WorkerSearchActivity.class).putExtra("isDatabase", true);
        WorkerSearchActivity search = Robolectric.buildActivity(WorkerSearchActivity.class, open).setup().get();
        ((EditText) search.findViewById(R.id.et_worker_search_keyword)).setText("孙");
        search.findViewById(R.id.tv_worker_search_search).performClick();
        RecyclerView results = search.findViewById(R.id.rv_worker_search);
        await(() -> texts(results).contains("孙强"));
        // The keyword matches exactly one seeker.
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void choosingAnOrderForASeekerListsTheTakenOrders() {
        MainActivity main = workersTab();
        RecyclerView seekers = main.findViewById(R.id.rv_worker);
        await(() -> seekers.getChildCount() > 0 && texts(seekers).contains("王小明"));
        // Taps the sign-up button only in the row with that name; the main screen then starts the
        // order chooser for a result.
        for (int i = 0; i < seekers.getChildCount(); i++) {
            if (texts(seekers.getChildAt(i)).contains("王小明")) {
                tap(seekers.getChildAt(i), "报名");
            }
        }
        // Robolectric only records started activities, so the chooser is built by hand from the
        // intent the main screen recorded.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ChooseCompanyActivity choose = Robolectric.buildActivity(ChooseCompanyActivity.class, open).setup().get();
        RecyclerView mine = choose.findViewById(R.id.rv_choose);
        await(() -> mine.getAdapter().getItemCount() == 2 && mine.getChildCount() == 2);
        // If any window text contains the refresh layout's name the test fails, and the failure
        // message lists all the texts.
        assertTrue(texts(choose.getWindow().getDecorView()), !texts(choose.getWindow().getDecorView()).contains("SmartRefreshLayout"));
        choose.findViewById(R.id.tv_choose_more).performClick();
        tapInPopup("包吃住"); // a highlight of the first group alone
        tapInPopup("确定");
        // Only one taken order keeps the chosen highlight.
        await(() -> mine.getAdapter().getItemCount() == 1);
        tap(mine, "报名");
        tapInPopup("确定");
        Intent page = shadowOf(choose).getNextStartedActivityForResult().intent;
        // The chosen order opens a web page for a result, whose url carries the user and order ids
        // from the server's data.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("Compal_a.html?userid=501&zhaopinid=1001"));
    }
}
