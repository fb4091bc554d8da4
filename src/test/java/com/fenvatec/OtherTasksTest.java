/*
 * Drives the store's other-task screen under Robolectric after a store account has logged in. One
 * test takes a task from the pool list and then finds it on the mine tab. The other opens the
 * records tab and counts its rows. Lists fill after their requests answer, so every check first
 * waits on adapter and child counts.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.fenvatec.activity.OtherTaskActivity;
import com.fenvatec.fragments.OtherMineFragment;
import com.fenvatec.fragments.OtherRecordFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherTasksTest extends AppTest {
    @Rule
    public final IoInOrder ioInOrder = new IoInOrder(); // the screen loads its list twice on opening

    /**
     * Waits until the fragment with the tag is attached and has inflated its view, then searches
     * only inside that view. The pool list and both tab lists share the id rv_other, so looking
     * the id up on the activity could return the wrong list.
     */
    private static RecyclerView list(OtherTaskActivity task, String tag, int id) {
        await(() -> task.getFragmentManager().findFragmentByTag(tag) != null && task.getFragmentManager().findFragmentByTag(tag).getView() != null);
        Fragment fragment = task.getFragmentManager().findFragmentByTag(tag);
        return fragment.getView().findViewById(id);
    }

    @Test
    public void takingATaskShowsItUnderMineWithTheCountRaised() {
        token("zhangsan", "123456");
        OtherTaskActivity task = Robolectric.setupActivity(OtherTaskActivity.class);
        RecyclerView pond = task.findViewById(R.id.rv_other);
        // Both conditions are needed: the adapter may report 5 items before the RecyclerView has
        // laid out child 1, which is the row read next.
        await(() -> pond.getAdapter().getItemCount() == 5 && pond.getChildCount() > 1);
        assertTrue(texts(pond.getChildAt(1)).contains("扫码注册任务"));
        tap(pond.getChildAt(1), "接单");
        // The row's button label changes only after the take has gone through, so this wait keeps
        // the mine-tab check from running too early.
        await(() -> texts(pond.getChildAt(1)).contains("取消接单"));

        task.findViewById(R.id.tv_other_mine).performClick();
        RecyclerView mine = list(task, OtherMineFragment.TAG, R.id.rv_other);
        await(() -> mine.getAdapter().getItemCount() == 2 && mine.getChildCount() == 2);
        // The row's texts are passed as the failure message, and the expected run of texts must
        // appear in this exact order.
        assertTrue(texts(mine.getChildAt(1)), texts(mine.getChildAt(1)).contains("扫码注册任务|￥50|预计收益50元|1|"));
    }

    @Test
    public void theRecordsListTheStoresTaskRecords() {
        token("zhangsan", "123456");
        OtherTaskActivity task = Robolectric.setupActivity(OtherTaskActivity.class);
        task.findViewById(R.id.tv_other_record).performClick();
        RecyclerView records = list(task, OtherRecordFragment.TAG, R.id.rv_other);
        // The child count is awaited along with the adapter count, because the RecyclerView lays
        // out its rows some time after the data arrives.
        await(() -> records.getAdapter().getItemCount() == 4 && records.getChildCount() == 4);
        assertEquals(4, records.getAdapter().getItemCount());
    }
}
