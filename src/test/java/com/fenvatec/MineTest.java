/*
 * Robolectric tests of the account side of a logged-in store. mineTab saves a token for a known
 * account, opens MainActivity and switches to the mine tab, waiting until the store name shows so
 * later reads see loaded data. The tests check the role menu and where its items lead, logging
 * out, a failed annual-fee payment, and the store page's feature and unfeature actions on its
 * orders.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.fenvatec.activity.AmbassadorActivity;
import com.fenvatec.activity.FeeActivity;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.activity.MinePageActivity;
import com.fenvatec.units.Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {
    @Rule
    public final IoInOrder ioInOrder = new IoInOrder(); // the screen loads its list twice on opening

    /**
     * token(...) saves a login before the activity is created, so the tab loads as that account.
     */
    private MainActivity mineTab() {
        token("zhangsan", "123456");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_main_mine).performClick();
        await(() -> "张三人力门店".equals(((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString()));
        return main;
    }

    @Test
    public void theAccountShowsItsRoleMenuWhoseItemsOpenTheirScreens() {
        MainActivity main = mineTab();
        RecyclerView menu = main.findViewById(R.id.rv_mine);
        // This account's role must get five menu items, and the yesterday figure must read 0.
        assertEquals(5, menu.getAdapter().getItemCount());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_mine_yesterday)).getText().toString());
        tap(menu, "趣Work");
        assertEquals(AmbassadorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(menu, "门店资料");
        // The store info item opens a web screen for a result, with its asset page passed in the
        // url extra.
        Intent page = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("/android_asset/main/storeModify.html", page.getStringExtra("url"));
    }

    @Test
    public void loggingOutDropsTheTokenAndOpensLogin() {
        MainActivity main = mineTab();
        main.findViewById(R.id.btn_mine_logout).performClick();
        // Logout must clear the token at once, which is why there is no wait before reading it.
        assertEquals("", Util.getToken(main));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theAnnualFeeOrderEndsUnpaid() {
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_mine_fee).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        FeeActivity fee = Robolectric.buildActivity(FeeActivity.class, open).setup().get();
        fee.findViewById(R.id.btn_fee_pay).performClick();
        // Paying must end in the failure toast, with the success layout left GONE and the yearly
        // price still shown.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(android.view.View.GONE, fee.findViewById(R.id.rl_fee_success).getVisibility());
        assertEquals("￥1980.00/年", ((TextView) fee.findViewById(R.id.tv_fee_price)).getText().toString());
    }

    @Test
    public void theStorePageFeaturesAndDropsOrders() {
        token("zhangsan", "123456");
        MinePageActivity page = Robolectric.setupActivity(MinePageActivity.class);
        RecyclerView orders = page.findViewById(R.id.rv_page);
        // Both the adapter count and the child count are awaited, so row 1 is laid out before
        // getChildAt(1) is read.
        await(() -> orders.getAdapter().getItemCount() == 2 && orders.getChildCount() == 2);
        assertEquals("张三人力门店", ((TextView) page.findViewById(R.id.tv_page_title)).getText().toString());
        Switch featured = orders.getChildAt(1).findViewById(R.id.sw_page_item);
        assertTrue(!featured.isChecked());
        // Tapping the second row's order text must turn its switch on once the server answers.
        tap(orders.getChildAt(1), "订单");
        await(() -> ((Switch) orders.getChildAt(1).findViewById(R.id.sw_page_item)).isChecked());

        page.findViewById(R.id.tv_page_poster).performClick();
        com.fenvatec.activity.PosterDetailActivity poster = Robolectric.buildActivity(com.fenvatec.activity.PosterDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The poster screen opened from the store page must not offer renaming; the message
        // argument dumps its text on failure.
        assertTrue(texts(poster.getWindow().getDecorView()), !texts(poster.getWindow().getDecorView()).contains("修改名称"));

        // Unfeaturing the first row must remove it from the page's list, leaving one order.
        tap(orders.getChildAt(0), "取消推荐");
        await(() -> orders.getAdapter().getItemCount() == 1);
    }
}
