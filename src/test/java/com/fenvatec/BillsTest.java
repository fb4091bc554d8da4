/*
 * Robolectric test of the bills tab: it logs in, opens MainActivity, switches to the bills tab,
 * and checks the totals and the lists behind each sub-tab against the stub server's data.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenvatec.fragments.BillFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillsTest extends AppTest {

    /**
     * Reads the text of a TextView found by id in the main screen.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theBillsTabShowsEachListAndTheirTotals() {
        token("zhangsan", "123456");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_main_bill).performClick();
        RecyclerView bills = main.findViewById(R.id.rv_bill);
        // Waits for both the total and the five recruitment rows, since they may arrive from
        // separate answers.
        await(() -> "￥8600".equals(text(main, R.id.tv_bill_count)) && bills.getAdapter().getItemCount() == 5);
        // The three incomes add up to the total: 7500 + 600 + 500 = 8600.
        assertEquals("￥7500", text(main, R.id.tv_bill_give));
        assertEquals("￥600", text(main, R.id.tv_bill_task));
        assertEquals("￥500", text(main, R.id.tv_bill_forward));
        String shown = texts(main.getWindow().getDecorView());
        // Checks that the labels, the totals, the list header with its count 5 and the referral
        // line appear in this order, and that the filter text is not shown.
        assertTrue(shown, shown.contains("总收入|招聘收入|差价收入|推荐收入|￥8600|￥7500|￥600|￥500|招聘账单|5|") && shown.contains("|推荐好友得￥50|") && !shown.contains("筛选"));

        // a pull for more recruitment bills before the switch leaves each task listed once
        BillFragment fragment = (BillFragment) main.getFragmentManager().findFragmentById(R.id.fl_main);
        fragment.onLoadMore(main.findViewById(R.id.srl_bill));
        // The money sub-tab lists three rows, among them the store task.
        main.findViewById(R.id.rl_bill_money).performClick();
        await(() -> bills.getAdapter().getItemCount() == 3 && texts(bills).contains("门店地推任务"));
        // The recommend sub-tab lists four rows.
        main.findViewById(R.id.rl_bill_recommend).performClick();
        await(() -> bills.getAdapter().getItemCount() == 4);
    }
}
