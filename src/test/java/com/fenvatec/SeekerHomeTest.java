package com.fenvatec;

import static org.junit.Assert.assertTrue;

import com.fenvatec.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeekerHomeTest extends AppTest {

    @Test
    public void homeOpensOnItsFourTabsWithTheServersHotTagsAndPosts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> texts(home.getWindow().getDecorView()).contains("猜你喜欢|快递分拣员|"));
        String shown = texts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|包吃|包住|五险一金|"));
        assertTrue(shown, shown.contains("高薪推荐|换一批|快递分拣员|4000-6000元|海信电子普工|"));
        assertTrue(shown, shown.endsWith("首页|一键求职|报名|个人中心|"));
    }
}
