/*
 * Runs the first-run intro: a ViewPager of four images with a button that appears only on the last
 * page and opens MainActivity. On entry it writes "first_open" as true, so SplashActivity skips
 * this screen on later launches. If the flag is already true, it finishes at once without building
 * the pager. getData pairs each drawable id with one ImageView. The inner adapter loads the
 * drawable into that same view with Glide each time its page is instantiated.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.fenvatec.BaseActivity;
import com.fenvatec.MainActivity;
import com.fenvatec.R;
import com.fenvatec.units.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelActivity extends BaseActivity {
    ViewPager viewPager;
    ViewPagerAdapter adapter;
    /**
     * One map per page, holding an Integer drawable id under "resid" and an ImageView under
     * "view"; the adapter casts by these keys.
     */
    List<Map<String, Object>> data;

    private Button mBtn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel);

        boolean isFirstOpen = SpUtil.getBoolean(this, "first_open");
        // A true flag means the intro was already seen, so the screen closes without calling init.
        if (isFirstOpen) {
            finish();
        } else {
            // Written before the pages are shown, so the flag is already set on any later launch.
            SpUtil.putBoolean(this, "first_open", true);
            init();
        }
    }

    public void init() {
        viewPager = (ViewPager) findViewById(R.id.mypager);
        //创建要传递的数据
        data = getData();

        //初始化adaper
        adapter = new ViewPagerAdapter(data);

        viewPager.setAdapter(adapter);

        mBtn_next = ((Button) findViewById(R.id.bt_next));

        mBtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This activity is finished here, so it does not stay on the back stack under
                // MainActivity.
                Intent intent = new Intent(WelActivity.this, MainActivity.class);
                WelActivity.this.startActivity(intent);
                WelActivity.this.finish();
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 3 is the last index of the four pages that getData builds. While dragging from
                // page 2 toward 3, position stays 2, so the button stays hidden until page 3 is
                // reached.
                if (position == 3) {
                    mBtn_next.setVisibility(View.VISIBLE);
                }

                // The visibility check only avoids setting GONE again when the button is already
                // hidden.
                if (position != 3 && mBtn_next.getVisibility() == View.VISIBLE) {
                    mBtn_next.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Same rule on selection, so a fling that lands on page 3 also shows the button.
                if (position == 3) {
                    mBtn_next.setVisibility(View.VISIBLE);
                }

                if (position != 3 && mBtn_next.getVisibility() == View.VISIBLE) {
                    mBtn_next.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    //创建填充的数据
    public List<Map<String, Object>> getData() {

        // The order of the adds is the page order.
        List<Map<String, Object>> msg = new ArrayList<Map<String, Object>>();

        Map<String, Object> name1 = new HashMap<String, Object>();
        name1.put("resid", R.mipmap.indicator_1);
        // Each ImageView is created once and reused by the adapter every time its page is added or
        // removed.
        name1.put("view", new ImageView(this));
        msg.add(name1);

        Map<String, Object> name2 = new HashMap<String, Object>();
        name2.put("resid", R.mipmap.indicator_2);
        name2.put("view", new ImageView(this));
        msg.add(name2);

        Map<String, Object> name3 = new HashMap<String, Object>();
        name3.put("resid", R.mipmap.indicator_3);
        name3.put("view", new ImageView(this));
        msg.add(name3);

        Map<String, Object> name4 = new HashMap<String, Object>();
        name4.put("resid", R.mipmap.indicator_4);
        name4.put("view", new ImageView(this));
        msg.add(name4);

        return msg;
    }

    public class ViewPagerAdapter extends PagerAdapter {
        List<Map<String, Object>> viewLists;

        public ViewPagerAdapter(List<Map<String, Object>> lists) {
            this.viewLists = lists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page's ImageView as its key, so comparing by identity
            // matches a view to its page.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Scale type goes back to FIT_CENTER on removal and is set to FIT_XY again on the next
            // instantiate.
            ImageView view = (ImageView) viewLists.get(position).get("view");
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ((ViewPager) container).removeView(view);
        }


        @Override
        public Object instantiateItem(View container, int position) {
            ImageView view = (ImageView) viewLists.get(position).get("view");
            // The id was autoboxed to Integer when stored; this cast unboxes it.
            int resid = (int) viewLists.get(position).get("resid");

            Glide.with(WelActivity.this)
                    .load(resid)
                    .into(view);

            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            ((ViewPager) container).addView(view, 0);
            // Returns the same ImageView that was added, which isViewFromObject then matches.
            return viewLists.get(position).get("view");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, so the intro can only be left through the button.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
