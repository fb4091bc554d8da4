/*
 * Robolectric checks for courses, the class player and posters, with each test signing in first.
 * Course series open a chapter list with watched and not-watched filters. A like on the player and
 * the playing itself are kept, as later screens show. A poster's store name is changed through a
 * popup and its picture saved. Each later screen is a new activity, so the checks read what was
 * kept rather than what one screen held.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatec.activity.ClassActivity;
import com.fenvatec.activity.ClassDetailActivity;
import com.fenvatec.activity.PlayerActivity;
import com.fenvatec.activity.PosterActivity;
import com.fenvatec.activity.PosterDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GasTest extends AppTest {

    private static PlayerActivity player(int id) {
        // Opens the player for a class id, then waits until the like label has loaded. Both labels
        // the tests expect contain the shorter one, so the wait holds whether or not the class is
        // already liked.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("id", id);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, open).setup().get();
        await(() -> ((TextView) player.findViewById(R.id.tv_zan_player)).getText().toString().contains("点赞"));
        return player;
    }

    private static String likeLabel(PlayerActivity player) {
        return ((TextView) player.findViewById(R.id.tv_zan_player)).getText().toString();
    }

    @Test
    public void coursesLeadToChaptersAndTheirWatchedFilter() {
        token("zhangsan", "123456");
        ClassActivity classes = Robolectric.setupActivity(ClassActivity.class);
        RecyclerView series = classes.findViewById(R.id.rv_class);
        // Both counts are awaited, the adapter's two series and the two laid-out rows, since a tap
        // needs a row view that holds the title.
        await(() -> series.getAdapter().getItemCount() == 2 && series.getChildCount() == 2);
        tap(series, "招聘门店入门");
        Intent detail = shadowOf(classes).getNextStartedActivity();
        // Tapping a series starts its chapter list with that series' id, 801.
        assertEquals(801, detail.getIntExtra("id", 0));

        ClassDetailActivity chapters = Robolectric.buildActivity(ClassDetailActivity.class, detail).setup().get();
        RecyclerView list = chapters.findViewById(R.id.srl_class_detail_rv);
        await(() -> list.getAdapter().getItemCount() == 3);
        chapters.findViewById(R.id.tv_class_done).performClick();
        // The watched filter leaves one of the three chapters, and the not-watched filter then
        // gives the other two.
        await(() -> list.getAdapter().getItemCount() == 1);
        chapters.findViewById(R.id.tv_class_not).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aLikeIsKeptAndAPlayedClassCountsAsWatched() {
        token("zhangsan", "123456");
        PlayerActivity player = player(811);
        assertEquals("点赞", likeLabel(player));
        player.findViewById(R.id.zan_player).performClick();
        // The click goes to the server, and the label flips only once it answers.
        await(() -> "取消点赞".equals(likeLabel(player)));

        // A fresh player for the same class already shows the liked state, so the like was kept
        // rather than held by the first screen.
        assertEquals("取消点赞", likeLabel(player(811)));
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("id", 801);
        ClassDetailActivity chapters = Robolectric.buildActivity(ClassDetailActivity.class, detail).setup().get();
        RecyclerView list = chapters.findViewById(R.id.srl_class_detail_rv);
        // The watched mark travels on its own request, so the watched list is asked for until it shows.
        await(() -> {
            chapters.findViewById(R.id.tv_class_done).performClick();
            // The watched list now has two chapters, one more than the other test finds before any
            // class is played.
            return list.getAdapter().getItemCount() == 2;
        });
    }

    @Test
    public void postersOpenTheirDetailWhereTheStoreNameChanges() {
        token("zhangsan", "123456");
        PosterActivity posters = Robolectric.setupActivity(PosterActivity.class);
        // The wait covers both the view existing and its adapter holding all four posters.
        await(() -> posters.findViewById(R.id.rv_poster) != null && ((RecyclerView) posters.findViewById(R.id.rv_poster)).getAdapter().getItemCount() == 4);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PosterDetailActivity.class).putExtra("id", 901);
        PosterDetailActivity detail = Robolectric.buildActivity(PosterDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.tv_ambassador_detail_name);
        // The detail loads the store name shown for poster 901.
        await(() -> "张三人力".equals(name.getText().toString()));
        detail.findViewById(R.id.tv_poster_detail_change).performClick();
        // The change button opens a popup window whose text field takes the new name, and saving
        // it updates the name on the screen.
        EditText edit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.et_popup_poster_name);
        edit.setText("张三劳务");
        tapInPopup("保存");
        await(() -> "张三劳务".equals(name.getText().toString()));

        PosterDetailActivity again = Robolectric.buildActivity(PosterDetailActivity.class, open).setup().get();
        // A second screen for the same poster shows the new name, so it was saved rather than
        // changed only on screen.
        await(() -> "张三劳务".equals(((TextView) again.findViewById(R.id.tv_ambassador_detail_name)).getText().toString()));
        // The picture is saved once its download has finished.
        await(() -> {
            again.findViewById(R.id.tv_poster_detail_save).performClick();
            return ShadowToast.getTextOfLatestToast().startsWith("图片已保存至:");
        });
        // The save is counted by a call whose answer is read as text: no error toast follows.
        long saved = System.currentTimeMillis();
        // Waits until either another toast replaces the saved one or 1.5 seconds pass. The
        // assertion then requires the saved toast to still be the latest one.
        await(() -> !ShadowToast.getTextOfLatestToast().startsWith("图片已保存至:") || System.currentTimeMillis() > saved + 1500);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片已保存至:"));
    }
}
