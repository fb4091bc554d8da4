/*
 * Robolectric tests of the order screens. The recruitment task screen shows the order pond, whose
 * mode and "more" popups narrow the list; a separate "mine" list has its own filters and a reset.
 * Other tests cover taking an order, the login redirect when no token is saved, keyword and
 * hourly-mode search with kept history, and the filter screen returning its choice to
 * MainActivity. Each test except the last two of the pond tests saves a token first with
 * token(...), and which account it uses decides what the screens offer.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import android.content.Intent;
import android.widget.EditText;

import com.fenvatec.activity.HomeFilterActivity;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.activity.RecruitmentTaskActivity;
import com.fenvatec.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTest {

    @Test
    public void thePondListsTheOrdersAndFiltersThemByMode() {
        token("zhangsan", "123456");
        RecruitmentTaskActivity task = Robolectric.setupActivity(RecruitmentTaskActivity.class);
        RecyclerView pond = task.findViewById(R.id.rv_pond);
        // With no filter the pond must list 10 orders for this account.
        await(() -> pond.getAdapter().getItemCount() == 10);

        task.findViewById(R.id.tv_pond_model).performClick();
        // Choosing the hourly mode must leave 4 orders, and tapping one must start the web detail
        // with its id and an index source.
        tapInPopup("小时工");
        await(() -> pond.getAdapter().getItemCount() == 4);
        tap(pond, "京东物流分拣员");
        assertEquals("/android_asset/zhaopin/detail.html?id=1002&source=index", shadowOf(task).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void theMoreFiltersPickWomensOrdersByTheirHighlightsAndMineResets() {
        token("zhangsan", "123456");
        RecruitmentTaskActivity task = Robolectric.setupActivity(RecruitmentTaskActivity.class);
        RecyclerView pond = task.findViewById(R.id.rv_pond);
        await(() -> pond.getAdapter().getItemCount() == 10);
        task.findViewById(R.id.tv_pond_more).performClick();
        android.view.View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The labels arrive with the filter data, so the test waits for them before checking the
        // option list.
        await(() -> texts(more).contains("食宿|福利|薪资|班次|")); // the labels come with the filter dictionary
        assertTrue(texts(more), texts(more).contains("其他") && !texts(more).contains("三"));
        tapInPopup("一次性招聘返费");
        tapInPopup("确定");
        // Confirming the chosen highlight must narrow the pond to 3 orders.
        await(() -> pond.getAdapter().getItemCount() == 3);
        task.findViewById(R.id.tv_pond_more).performClick();
        tapInPopup("一次性招聘返费"); // unchecked again, the rebate mode no longer filters
        tapInPopup("确定");
        await(() -> pond.getAdapter().getItemCount() == 10);
        task.findViewById(R.id.tv_pond_more).performClick();
        tapInPopup("女");
        tapInPopup("确定");
        // Choosing the female option must leave only orders whose shown text never contains the
        // male label.
        await(() -> texts(pond).contains("吴中纺织女工"));
        assertTrue(texts(pond), !texts(pond).contains("男"));

        task.findViewById(R.id.tv_recruitment_mine).performClick();
        await(() -> task.findViewById(R.id.rv_recruitment_mine) != null && ((RecyclerView) task.findViewById(R.id.rv_recruitment_mine)).getAdapter().getItemCount() == 3);
        RecyclerView mine = task.findViewById(R.id.rv_recruitment_mine);
        task.findViewById(R.id.tv_recruitment_mine_more).performClick();
        // The sex list is captured before choosing, so after the reset its data can be checked
        // directly.
        RecyclerView sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_filter_sex);
        tapInPopup("女");
        tapInPopup("确定");
        // In mine, the female filter must leave one order out of 3.
        await(() -> mine.getAdapter().getItemCount() == 1 && texts(mine).contains("苏州三星电子操作工"));
        tapInPopup("重置");
        // Reset must bring the first sex option back to checked.
        await(() -> ((com.fenvatec.adatper.FilterUsualAdapter) sex.getAdapter()).getData().get(0).isChecked());
    }

    @Test
    public void aTakenOrderShowsUnderMine() {
        token("lisi", "abc123");
        RecruitmentTaskActivity task = Robolectric.setupActivity(RecruitmentTaskActivity.class);
        RecyclerView pond = task.findViewById(R.id.rv_pond);
        await(() -> pond.getAdapter().getItemCount() > 0);
        // Taking an order must change that row's button to the cancel label, and the order must
        // then count toward mine's 2 entries.
        tap(pond, "接单");
        await(() -> texts(pond).contains("取消接单"));

        task.findViewById(R.id.tv_recruitment_mine).performClick();
        await(() -> task.findViewById(R.id.rv_recruitment_mine) != null);
        RecyclerView mine = task.findViewById(R.id.rv_recruitment_mine);
        await(() -> mine.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aDirectStoreCanPublishFromItsOrders() {
        token("zhangsan", "123456");
        RecruitmentTaskActivity task = Robolectric.setupActivity(RecruitmentTaskActivity.class);
        task.findViewById(R.id.tv_recruitment_mine).performClick();
        await(() -> task.findViewById(R.id.rv_recruitment_mine) != null && ((RecyclerView) task.findViewById(R.id.rv_recruitment_mine)).getAdapter().getItemCount() > 0);
        // A direct store sees the publish button on its own orders, and it opens the first publish
        // page.
        assertEquals(android.view.View.VISIBLE, task.findViewById(R.id.tv_recruitment_grab).getVisibility());
        task.findViewById(R.id.tv_recruitment_grab).performClick();
        assertEquals("/android_asset/zhaopin/publishInfo1.html", shadowOf(task).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void takingAnOrderWithoutALoginOpensTheLoginScreen() {
        RecruitmentTaskActivity task = Robolectric.setupActivity(RecruitmentTaskActivity.class);
        RecyclerView pond = task.findViewById(R.id.rv_pond);
        await(() -> pond.getAdapter().getItemCount() > 0);
        tap(pond, "接单");
        // peekNextStartedActivity waits without consuming the start, so getNextStartedActivity can
        // still read it below.
        await(() -> shadowOf(task).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFindsByKeywordAndKeepsTheHistory() {
        token("zhangsan", "123456");
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("物流");
        search.findViewById(R.id.tv_search_search).performClick();
        RecyclerView results = search.findViewById(R.id.rv_search);
        await(() -> texts(results).contains("京东物流分拣员"));
        // The keyword must match exactly 2 orders.
        assertEquals(2, results.getAdapter().getItemCount());
        search.finish();

        SearchActivity again = Robolectric.setupActivity(SearchActivity.class);
        // A fresh search screen must list the earlier keyword with no wait, so the history is
        // available as the screen opens.
        assertTrue(texts(again.findViewById(R.id.rv_search)).contains("物流"));
    }

    @Test
    public void searchByTheHourlyModeFindsHourlyOrders() {
        token("zhangsan", "123456");
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        search.findViewById(R.id.rl_home_time_view).performClick();
        tapInPopup("小时工");
        RecyclerView results = search.findViewById(R.id.rv_search);
        await(() -> texts(results).contains("京东物流分拣员"));
        // Picking the hourly mode from the search screen's popup must find the same 2 orders.
        assertEquals(2, results.getAdapter().getItemCount());
    }

    @Test
    public void theFilterScreenReturnsItsChoice() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeFilterActivity.class).putExtra("type", "normal").putExtra("methodName", "filtered");
        HomeFilterActivity filter = Robolectric.buildActivity(HomeFilterActivity.class, open).setup().get();
        RecyclerView sex = filter.findViewById(R.id.rv_filter_sex);
        // Waiting on the child count as well means the three rows exist before one is tapped.
        await(() -> sex.getAdapter() != null && sex.getAdapter().getItemCount() == 3 && sex.getChildCount() == 3);
        // Collapsing doubled separators lets the expected label runs match even where empty
        // entries sit between labels.
        String shown = texts(filter.getWindow().getDecorView()).replace("||", "|");
        assertTrue(shown, shown.contains("性别|不限|男|女|年龄|") && shown.contains("订单亮点|食宿|福利|薪资|班次|其他|") && !shown.contains("开始"));
        tap(sex, "男");
        filter.findViewById(R.id.tv_filter_finish).performClick();
        Intent result = shadowOf(filter).getResultIntent();
        // The male choice comes back as "1," with a trailing comma, and info tells the caller the
        // choice is for the home screen.
        assertEquals("1,", result.getStringExtra("sex"));
        assertEquals("home", result.getStringExtra("info"));

        // The result is handed to a new MainActivity through newIntent, the way the returned
        // choice reaches it.
        Robolectric.buildActivity(MainActivity.class).setup().newIntent(result);
        assertTrue(filter.isFinishing());
    }
}
