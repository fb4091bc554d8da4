/*
 * Shows the branch cities from appManager.branchCities in a list with a pinned section header and
 * a letter index beside it. Choosing a letter jumps the list to the position stored for that
 * letter in appManager.letterPositions. It also shows the letter in a small overlay window that
 * hides itself 800 ms after the last choice. returnResult hands a chosen city back to the caller
 * under the extra city with RESULT_OK.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.CityListAdapter;
import com.fenvatec.bean.BranchCity;
import com.fenvatec.view.LetterListener;
import com.fenvatec.view.MyLetterListView;
import com.fenvatec.view.PinnedHeaderListView;

public class BranchCityActivity extends BaseFragmentActivity implements View.OnClickListener,
        LetterListener {

    /** 返回按钮 */
    private ImageView backButton;
    /** 显示列表 */
    private PinnedHeaderListView cityList;
    /** 字母列表 */
    private MyLetterListView letterList;

    /** 字母点击覆盖层 */
    TextView overlayText;
    /** 隐藏覆盖层任务 */
    private HideOverlayTask hideOverlayTask;
    /** 延时隐藏字母 */
    private Handler handler = new Handler();

    @Override
    protected final void initViews() {
        backButton = (ImageView) findViewById(R.id.branchcity_iv_back);
        cityList = (PinnedHeaderListView) findViewById(R.id.branchcity_lv_display);
        letterList = (MyLetterListView) findViewById(R.id.branchcity_lv_letter);
    }

    public final void returnResult(BranchCity city) {
        Intent data = new Intent();
        data.putExtra("city", city);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected final void bindListeners() {
        backButton.setOnClickListener(this);
        letterList.setLetterListener(this);
    }

    @Override
    public final void onLetterChanged(String letter) {
        // A letter with no stored position still shows the overlay but leaves the list where it
        // is.
        if (appManager.letterPositions.containsKey(letter)) {
            cityList.setSelection(appManager.letterPositions.get(letter));
        }
        overlayText.setText(letter);
        overlayText.setVisibility(View.VISIBLE);
        // Removing the pending task before posting restarts the 800 ms countdown, so quick letter
        // changes keep the overlay up until 800 ms after the last one.
        handler.removeCallbacks(hideOverlayTask);
        handler.postDelayed(hideOverlayTask, 800);
    }

    @Override
    protected final void initData() {
        CityListAdapter adapter = new CityListAdapter(this, appManager.branchCities);
        cityList.setAdapter(adapter);
        cityList.setOnScrollListener(adapter);
        cityList.setPinnedHeaderView(layoutInflater.inflate(R.layout.include_city_section,
                cityList, false));

        hideOverlayTask = new HideOverlayTask();
        overlayText = (TextView) layoutInflater.inflate(R.layout.include_city_overlay, null);
        overlayText.setVisibility(View.INVISIBLE);
        // The overlay lives in its own window added through windowManager, not in the layout. It
        // cannot take focus or touches, so taps reach the list beneath, and onDestroy removes it
        // again.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(overlayText, lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branchcity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both checks cover a screen closed before initData set these fields. Dropping the pending
        // hide task keeps it from running after the overlay leaves the window.
        if (hideOverlayTask != null) {
            handler.removeCallbacks(hideOverlayTask);
        }
        if (overlayText != null) {
            windowManager.removeView(overlayText);
        }
    }

    /** Hides the letter shown over the list. */
    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            overlayText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.branchcity_iv_back:
                finish();
                break;
        }
    }

}
