/*
 * Robolectric checks for the main screen's home tab. A signed-in user sees bills, orders and an
 * overview. A guest sees orders, but the bill and overview sections are hidden, and the search
 * field and task link open their own screens.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatec.activity.OtherTaskActivity;
import com.fenvatec.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Test
    public void theHomeTabShowsTheStoresOrdersAndBills() {
        token("zhangsan", "123456");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView bills = main.findViewById(R.id.rv_main_bill);
        await(() -> bills.getAdapter().getItemCount() > 0);
        // Once any bills have appeared, there must be exactly five of them.
        assertEquals(5, bills.getAdapter().getItemCount());
        String shown = texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("富士康电子厂普工"));
        assertTrue(shown, shown.contains("500"));
        // The overview section is shown to a signed-in user.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_overview).getVisibility());

        // Made anew after a rotation, the screen holds its tab once.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.fl_main)).getChildCount());
    }

    @Test
    public void aGuestSeesOrdersButNoBills() {
        // No token is set, so the screen runs as a guest.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView orders = main.findViewById(R.id.rv_main_recommend);
        await(() -> orders.getAdapter().getItemCount() > 0);
        // The bill and overview sections are gone rather than merely empty, and the bill heading
        // appears nowhere in the window.
        assertEquals(View.GONE, main.findViewById(R.id.ll_home_bill).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_home_overview).getVisibility());
        assertFalse(texts(main.getWindow().getDecorView()).contains("最新账单"));

        main.findViewById(R.id.et_home_search).performClick();
        // The search field and the task link each start their own screen.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_home_task).performClick();
        assertEquals(OtherTaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
