/*
 * Robolectric checks for the older screens. The consultation list loads a further page on scroll
 * and narrows by type. Feedback is refused without content or with a short mobile number, and
 * closes once it is sent. The official-accounts page shows its four entries, and both city pickers
 * hand their choice back as an activity result. The shown helper measures and lays out a ListView
 * so that its rows exist as views before their texts are read.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatec.activity.AccountActivity;
import com.fenvatec.activity.BranchCityActivity;
import com.fenvatec.activity.ConsultListActivity;
import com.fenvatec.activity.SuggestActivity;
import com.fenvatec.activity.WorkCityActivity;
import com.fenvatec.bean.BranchCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The oldest version's screens: consultations, feedback, official accounts and city pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchAppTest extends AppTest {

    /** The texts of a list's rows, laid out as on a tall screen. */
    static String shown(ListView list) {
        // ListView makes child views only for rows that fit its height, so an exact 480 by 8000
        // measure and layout turns every row of these short lists into a child before texts reads
        // them.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(8000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return texts(list);
    }

    @Test
    public void consultationsLoadPageByPage() {
        ConsultListActivity screen = Robolectric.setupActivity(ConsultListActivity.class);
        ListView list = screen.findViewById(R.id.consultlist_lv_display);
        await(() -> list.getAdapter() != null);
        // The condition is checked again and again, and each check scrolls to the bottom to ask
        // for the next page. A count of one plus twelve is reached only after a later page has
        // arrived on top of the first.
        await(() -> {
            screen.onScrollToBottom();
            return list.getAdapter().getCount() == 1 + 12;
        });
        String shown = shown(list);
        assertTrue(shown, shown.contains("包住宿吗？") && shown.contains("试用期一个月，工资不打折。"));

        // A type's list holds only that type's consultations.
        ConsultListActivity type = Robolectric.buildActivity(ConsultListActivity.class, new Intent().putExtra("typeid", 2)).setup().get();
        ListView typed = type.findViewById(R.id.consultlist_lv_display);
        // The typeid extra 2 leaves six rows plus the same one extra row.
        await(() -> typed.getAdapter() != null && typed.getAdapter().getCount() == 1 + 6);
    }

    @Test
    public void feedbackNeedsTextAndAMobileAndIsKept() {
        SuggestActivity screen = Robolectric.setupActivity(SuggestActivity.class);
        // The content is still empty, so the first click stops at the content check.
        screen.findViewById(R.id.suggest_btnfeed).performClick();
        assertEquals("请输入意见", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.suggest_et_content)).setText("希望多一些夜班岗位");
        ((TextView) screen.findViewById(R.id.suggest_et_mobile)).setText("1380000");
        // Seven digits fail the mobile check, while the eleven-digit number set below passes it.
        screen.findViewById(R.id.suggest_btnfeed).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.suggest_et_mobile)).setText("13800000009");
        screen.findViewById(R.id.suggest_btnfeed).performClick();
        // The screen finishes only after a valid submission, so the thanks toast is read after
        // that.
        await(screen::isFinishing);
        assertEquals("感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountsShowFourTilesAndThePickersReturnTheirCity() {
        AccountActivity accounts = Robolectric.setupActivity(AccountActivity.class);
        String shown = texts(accounts.getWindow().getDecorView());
        assertTrue(shown, shown.contains("官方微信订阅号") && shown.contains("官方微信服务号") && shown.contains("官方QQ群") && shown.contains("http://weibo.com/exampleco"));

        WorkCityActivity work = Robolectric.setupActivity(WorkCityActivity.class);
        String listed = shown(work.findViewById(R.id.workcity_lv_display));
        // Each initial letter has a row of its own ahead of its cities, and the letters run B, Q,
        // S in order.
        assertTrue(listed, listed.contains("B|北京市||Q|青岛市||S|上海市|"));
        tap(work.findViewById(R.id.workcity_lv_display), "上海市");
        Intent result = shadowOf(work).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(work).getResultCode());
        assertEquals(3, result.getIntExtra("id", 0));
        assertEquals("上海市", result.getStringExtra("name"));
        // A new picker is set up so that the result read comes from its default entry alone, which
        // answers with -1 in place of a city id.
        work = Robolectric.setupActivity(WorkCityActivity.class);
        work.findViewById(R.id.workcity_tv_default).performClick();
        assertEquals(-1, shadowOf(work).getResultIntent().getIntExtra("id", 0));

        BranchCityActivity branch = Robolectric.setupActivity(BranchCityActivity.class);
        ListView cities = branch.findViewById(R.id.branchcity_lv_display);
        branch.onLetterChanged("Q");
        // Jumping to the letter Q selects list position 2.
        assertEquals(2, cities.getSelectedItemPosition());
        tap(cities, "青岛市");
        // Unlike the work-city picker, this one returns the whole BranchCity as a parcelable under
        // "city", with no separate id extra.
        BranchCity city = shadowOf(branch).getResultIntent().getParcelableExtra("city");
        assertEquals(171, city.getId());
        assertFalse(shadowOf(branch).getResultIntent().hasExtra("id"));
    }
}
