/*
 * Lets the user pick an address and returns it to the caller as the extras address, latitude and
 * longitude with RESULT_OK. There are four ways out: the current location, a map picker started
 * with request code 0 whose result is passed straight through, a keyword geocoded within the
 * current city, or a past search through returnResult. Successful searches are saved through
 * searchHistoryManager. They are also kept newest first, capped at five, in
 * appManager.addressHistory, a shared list shown through historyAdapter. The search box changes
 * style with focus and shows its clear button only while it holds text.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.HistoryAdapter;
import com.fenvatec.bean.GeoAddress;
import com.fenvatec.manager.SearchHistoryManager;
import com.fenvatec.view.FixedListView;
import com.alnonor.libirary.util.CollectionUtil;
import com.alnonor.libirary.util.FocusChangeListener;
import com.alnonor.libirary.util.FocusWatcher;
import com.alnonor.libirary.util.StringUtil;

import java.util.List;

public class AddressChangeActivity extends BaseFragmentActivity implements TextWatcher,
        View.OnClickListener, OnGetGeoCoderResultListener, FocusChangeListener {

    /** 返回按钮 */
    private ImageView backButton;
    /** 地图布局 */
    private LinearLayout mapLayout;
    /** 搜索布局 */
    private LinearLayout searchLayout;
    /** 搜索编辑框 */
    private EditText searchEdit;
    /** 清空按钮 */
    private ImageView clearButton;
    /** 搜索按钮 */
    private ImageButton searchButton;
    /** 我的位置 */
    private LinearLayout myLocationLayout;
    /** 显示列表 */
    private FixedListView resultList;
    /** 清空按钮(历史搜索) */
    private Button clearHistoryButton;

    /** 历史搜索适配器 */
    private HistoryAdapter historyAdapter;
    /** 地址解析对象 */
    private GeoCoder geoCoder;

    /** 搜索关键词  */
    private String searchKeyword;
    /** 地址的纬度  */
    private double latitude;
    /** 地址的经度  */
    private double longitude;
    /** 当前位置  */
    private GeoAddress currentLocation;

    @Override
    protected final void initViews() {
        backButton = (ImageView) findViewById(R.id.addresschange_iv_back);
        mapLayout = (LinearLayout) findViewById(R.id.addresschange_layout_map);
        searchLayout = (LinearLayout) findViewById(R.id.addresschange_layout_search);
        searchEdit = (EditText) findViewById(R.id.addresschange_et_search);
        clearButton = (ImageView) findViewById(R.id.addresschange_iv_search_clear);
        searchButton = (ImageButton) findViewById(R.id.addresschange_ibtn_search);
        myLocationLayout = (LinearLayout) findViewById(R.id.addresschange_layout_mylocation);
        resultList = (FixedListView) findViewById(R.id.addresschange_lv_display);
        clearHistoryButton = (Button) findViewById(R.id.addresschange_btn_clear);
    }

    @Override
    public final void onFocusChanged(boolean isFocus) {
        // The box keeps its highlighted look while it has focus or holds non-blank text, so
        // leaving a filled box does not reset its style.
        int keywordLength = searchEdit.getText().toString().trim().length();
        if (isFocus || keywordLength > 0) {
            searchLayout.setBackgroundResource(R.drawable.bg_search_focus);
            searchButton.setBackgroundResource(R.drawable.bg_search_btn_focus);
        } else {
            searchLayout.setBackgroundResource(R.drawable.bg_search);
            searchButton.setBackgroundResource(R.drawable.bg_search_btn);
        }
    }

    /**
     * Builds the same three extras as the other exits from this screen, then closes it.
     */
    public final void returnResult(GeoAddress address) {
        Intent data = new Intent();
        data.putExtra("address", address.getAddress());
        data.putExtra("latitude", address.getLatitude());
        data.putExtra("longitude", address.getLongitude());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected final void bindListeners() {
        backButton.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        myLocationLayout.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);

        // The geocoder is created here and released in onDestroy. bindListeners runs during
        // onCreate, so the geocoder exists by the time onDestroy runs.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        FocusWatcher.watch(this, this);
    }

    public final void showAddress(GeoAddress address) {
        // Only fills the box; it neither searches nor returns a result.
        searchEdit.setText(address.getAddress());
    }

    @Override
    protected final void initData() {
        currentLocation = new GeoAddress();
        currentLocation.setAddress("我的位置");
        // locationManager.mLatitude and longitude must hold numeric text. parseDouble throws on
        // null or non-numeric input.
        currentLocation.setLatitude(Double.parseDouble(locationManager.mLatitude));
        currentLocation.setLongitude(Double.parseDouble(locationManager.mLongitude));
        // The adapter wraps the shared list itself, so later adds and clears on
        // appManager.addressHistory appear after notifyDataSetChanged.
        historyAdapter = new HistoryAdapter(this, appManager.addressHistory);
        resultList.setAdapter(historyAdapter);

        // Stored history is read only while the shared list is empty, so a later visit reuses the
        // list in memory instead of adding the saved entries twice.
        if (CollectionUtil.isEmpty(appManager.addressHistory)) {
            SearchHistoryManager.getInstance(this);
            List<GeoAddress> history = SearchHistoryManager.getAddresses();
            if (!CollectionUtil.isEmpty(history)) {
                appManager.addressHistory.addAll(history);
                historyAdapter.notifyDataSetChanged();
            }
        }
        // The clear button is hidden when there is no history to clear.
        clearHistoryButton.setVisibility(CollectionUtil.isEmpty(appManager.addressHistory) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresschange);
    }

    @Override
    protected void onDestroy() {
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the map picker. On RESULT_OK its Intent is forwarded unchanged as this
        // screen's result; a cancelled pick leaves this screen open.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.addresschange_iv_back:
                finish();
                break;

            case R.id.addresschange_layout_map:
                startActivityForResult(new Intent(this, MapPointActivity.class), 0);
                break;

            case R.id.addresschange_iv_search_clear:
                searchEdit.setText(null);
                break;

            case R.id.addresschange_ibtn_search:
                // The trimmed keyword is kept in a field because the geocode result arrives later
                // in a callback and uses it as the saved address label.
                searchKeyword = searchEdit.getText().toString().trim();
                if (StringUtil.isEmpty(searchKeyword)) {
                    showToast("请输入搜索地址");
                    return;
                }
                // The search is limited to locationManager.mCity, and the answer comes back in
                // onGetGeoCodeResult.
                geoCoder.geocode(new GeoCodeOption().city(locationManager.mCity).address(searchKeyword));
                break;

            case R.id.addresschange_layout_mylocation:
                // Returns the location read in initData, labelled with the fixed text set there.
                Intent data = new Intent();
                data.putExtra("address", currentLocation.getAddress());
                data.putExtra("latitude", currentLocation.getLatitude());
                data.putExtra("longitude", currentLocation.getLongitude());
                setResult(RESULT_OK, data);
                finish();
                break;

            case R.id.addresschange_btn_clear:
                // Clears both the stored history and the shared in-memory list, then hides the
                // button.
                searchHistoryManager.clearAddresses();
                appManager.addressHistory.clear();
                historyAdapter.notifyDataSetChanged();
                clearHistoryButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or any error code only shows a toast and keeps the screen open for another
        // search.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉,未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            latitude = result.getLocation().latitude;
            longitude = result.getLocation().longitude;

            // 添加搜索记录
            GeoAddress address = new GeoAddress();
            address.setAddress(searchKeyword);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            searchHistoryManager.addAddress(address);
            // Keeps the list at five. With entries A to E, a new F removes E at index 4 and is
            // inserted at the front, giving F, A, B, C, D.
            if (appManager.addressHistory.size() == 5) {
                appManager.addressHistory.remove(4);
            }
            appManager.addressHistory.add(0, address);
            historyAdapter.notifyDataSetChanged();

            // The button is hidden when history started empty, so it is shown once an entry
            // exists.
            if (!clearHistoryButton.isShown()) {
                clearHistoryButton.setVisibility(View.VISIBLE);
            }
            // 结果返回
            historyAdapter.notifyDataSetChanged();
            Intent data = new Intent();
            // The result carries the typed keyword as its address, not a name from the geocoder.
            data.putExtra("address", searchKeyword);
            data.putExtra("latitude", latitude);
            data.putExtra("longitude", longitude);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button appears only while the box has text, spaces included, unlike the
        // trimmed check in onFocusChanged.
        if (s.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

}
