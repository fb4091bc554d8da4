/*
 * Robolectric tests that drive the job screens the way a user would and check what each screen
 * shows or starts next. The guide screen must mark itself seen and start the home screen. A
 * featured job's detail must switch tabs and report share outcomes. Enrolment must validate the
 * form and refuse a second enrolment for the same job. The search list must narrow with each popup
 * filter. featuredJob is shared by two tests: it opens the detail from the featured screen and
 * waits for the title, so later assertions see loaded data. The waiting, tapping and text helpers
 * come from AppTest.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnonor.libirary.utils.SharedPreferenceUtil;
import com.fenvatec.activity.EnrollActivity;
import com.fenvatec.activity.GuideActivity;
import com.fenvatec.activity.HomeActivity;
import com.fenvatec.activity.SearchPostActivity;
import com.fenvatec.activity.WorkDetailActivity;
import com.fenvatec.activity.special.SpecialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The oldest version's job screens: the guide, featured jobs and a job's detail, enrolment and
 * the job search.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppTest {

    /**
     * Casts the found view to TextView, so an id that names another kind of view fails with a
     * ClassCastException rather than a false mismatch.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theGuideLeadsToMyWork() {
        // setupActivity takes the screen through create, start and resume, so the enter button is
        // laid out and clickable.
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        guide.findViewById(R.id.guide_btn_enter).performClick();
        // getNextStartedActivity removes the intent it returns, so a second call would give the
        // following start or null.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The default of false makes the assertion fail when the extra is missing, not only when
        // it is false.
        assertTrue(next.getBooleanExtra("showwork", false));
        // The guide must store this flag before leaving, which is what keeps it from showing
        // again.
        assertTrue(SharedPreferenceUtil.getSharedBooleanData(RuntimeEnvironment.getApplication(), "guide_1_0_4"));
        // isFinishing is only true here if the guide called finish after starting the home screen.
        assertTrue(guide.isFinishing());
    }

    /** Opens the first featured job's detail as the featured screen does, loaded. */
    private WorkDetailActivity featuredJob() {
        SpecialActivity special = Robolectric.setupActivity(SpecialActivity.class);
        special.findViewById(R.id.special_layout_enroll_1).performClick();
        Intent open = shadowOf(special).getNextStartedActivity();
        // The featured screen must tag the start with this extra, and the detail screen receives
        // it through the same intent.
        assertEquals("fanfei", open.getStringExtra("special"));
        // The detail is built from the recorded intent so it gets exactly the extras the featured
        // screen sent.
        WorkDetailActivity detail = Robolectric.buildActivity(WorkDetailActivity.class, open).setup().get();
        // The detail loads asynchronously; waiting on the title means the money, place and tab
        // fields below are filled by the time they are read.
        await(() -> "电子厂普工".equals(text(detail, R.id.workdetail_tv_title)));
        return detail;
    }

    @Test
    public void aFeaturedJobShowsItsDetailTabsAndShares() {
        WorkDetailActivity detail = featuredJob();
        assertEquals("￥4000-5500", text(detail, R.id.workdetail_tv_money));
        assertEquals("北京-北京市", text(detail, R.id.workdetail_tv_place));
        View page = detail.findViewById(R.id.workdetail_layout_container);
        // The default tab's text lives inside the shared container, so texts(page) gathers every
        // piece of text under it.
        assertTrue(texts(page).contains("综合月薪4000-5500元"));
        detail.findViewById(R.id.workdetail_tv_company_text).performClick();
        // Idling the main looper runs the work the click posted before the container is read
        // again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(page), texts(page).contains("富达电子成立于2005年"));
        detail.findViewById(R.id.workdetail_tv_consult).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Requiring the company text to be gone proves the consult tab replaced the container's
        // content rather than adding to it.
        assertTrue(texts(page).contains("包住宿吗？") && !texts(page).contains("富达电子成立于2005年"));

        // The share popup is opened before each choice, and each choice must end in its own toast:
        // the first a not-installed message, the second a cancel message.
        detail.findViewById(R.id.workdetail_layout_share).performClick();
        tapInPopup("微信");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("还没有安装微信"));
        detail.findViewById(R.id.workdetail_layout_share).performClick();
        tapInPopup("QQ");
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enrolmentChecksTheFormAndIsKeptOnce() {
        WorkDetailActivity detail = featuredJob();
        detail.findViewById(R.id.workdetail_layout_enroll).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        EnrollActivity enroll = Robolectric.buildActivity(EnrollActivity.class, open).setup().get();
        // The enrol screen takes its title and pay from the detail's intent; the pay shows without
        // the currency sign and with a unit suffix.
        assertEquals("电子厂普工", text(enroll, R.id.enroll_tv_post));
        assertEquals("4000-5500元", text(enroll, R.id.enroll_tv_money));

        ((TextView) enroll.findViewById(R.id.enroll_et_name)).setText("王小明");
        ((TextView) enroll.findViewById(R.id.enroll_et_phone)).setText("13912345678");
        ((TextView) enroll.findViewById(R.id.enroll_et_cardid)).setText("110101199003071234");
        enroll.findViewById(R.id.enroll_btn_enroll).performClick();
        // The two ID numbers differ only in their last digit, and the form must reject the one
        // ending in 4 by showing the ID tag while the name tag stays INVISIBLE.
        assertEquals(View.VISIBLE, enroll.findViewById(R.id.enroll_tv_tagidcard).getVisibility());
        assertEquals(View.INVISIBLE, enroll.findViewById(R.id.enroll_tv_tagname).getVisibility());

        ((TextView) enroll.findViewById(R.id.enroll_et_cardid)).setText("110101199003071233");
        enroll.findViewById(R.id.enroll_btn_enroll).performClick();
        // The result layout appears only after the server accepts the enrolment, hence the wait.
        await(() -> enroll.findViewById(R.id.enroll_layout_result).getVisibility() == View.VISIBLE);

        // A second enrol screen is built from the same intent with the same person, so the
        // duplicate toast it must show proves the first enrolment was kept.
        EnrollActivity again = Robolectric.buildActivity(EnrollActivity.class, open).setup().get();
        ((TextView) again.findViewById(R.id.enroll_et_name)).setText("王小明");
        ((TextView) again.findViewById(R.id.enroll_et_phone)).setText("13912345678");
        ((TextView) again.findViewById(R.id.enroll_et_cardid)).setText("110101199003071233");
        again.findViewById(R.id.enroll_btn_enroll).performClick();
        await(() -> "您已报名该职位，请勿重复报名".equals(ShadowToast.getTextOfLatestToast()));

        // Leaving the result goes home with enroll_result set, and the default of false makes a
        // missing extra fail.
        enroll.findViewById(R.id.enroll_tv_back).performClick();
        Intent home = shadowOf(enroll).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("enroll_result", false));
    }

    @Test
    public void theJobSearchNarrowsPagesAndOpensAJob() {
        SearchPostActivity search = Robolectric.setupActivity(SearchPostActivity.class);
        ListView list = search.findViewById(R.id.searchpost_lv_display);
        await(() -> list.getAdapter() != null);
        // Calling onScrollToBottom inside the condition repeats the load-more on each poll until
        // the list holds 1 + 8 rows, so paging timing does not matter.
        await(() -> {
            search.onScrollToBottom();
            return list.getAdapter().getCount() == 1 + 8;
        });

        // Each popup choice narrows the same list further: the area leaves 1 + 2 rows, the pay
        // sort reorders them, and the post type leaves 1 + 1.
        search.findViewById(R.id.main_layout_area).performClick();
        tapInPopup("朝阳区");
        await(() -> list.getAdapter().getCount() == 1 + 2);
        search.findViewById(R.id.main_layout_sort).performClick();
        tapInPopup("工资由高到低");
        // After sorting by pay, the higher-paid title must sit earlier in the shown text, so its
        // index is smaller.
        await(() -> BranchAppTest.shown(list).indexOf("快递分拣员") < BranchAppTest.shown(list).indexOf("酒店服务员"));
        search.findViewById(R.id.main_layout_post).performClick();
        tapInPopup("服务员");
        await(() -> list.getAdapter().getCount() == 1 + 1);

        // Tapping the one remaining job must start the detail with that job's id; the default of 0
        // makes a missing id fail.
        tap(list, "酒店服务员");
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(WorkDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1789, open.getIntExtra("id", 0));
    }
}
