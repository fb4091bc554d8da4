/*
 * Shows branch search results either as a pull-to-refresh, paged list or as numbered markers on a
 * Baidu map, and two tabs switch between the views. initData reads the keyword and starting view
 * from the intent, centres the map on the location manager's coordinates, registers the location,
 * map-status and marker listeners, and then runs the first query. queryBranches sends the city id,
 * coordinates, keyword and page to networkManager, along with a SearchBranchCallback built on this
 * activity. The paging flags, branches, adapter and map widgets are package-visible, so the
 * listener and callback objects that receive this activity can reach them. The info bar and its
 * detail and route buttons act on whichever marker is in selectedMarker.
 */
package com.fenvatec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.BranchAdapter;
import com.fenvatec.bean.Branch;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.HandyListView;
import com.fenvatec.view.ListHeaderView;
import com.fenvatec.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The four interfaces are the click, retry, scroll-to-bottom and pull-to-refresh hooks, and
 * bindListeners registers this activity for each of them.
 */
public class SearchBranchActivity extends BaseFragmentActivity implements View.OnClickListener, ContentLayout.OnTryAgainClickListener, HandyListView.OnScrollToBottomListener, RefreshListView.OnRefreshListener
{
    private String keyword; // 查询关键词
    private String deviceId;
    /**
     * Kept in step with the visible layout: initData and the tab clicks change it only together
     * with the visibility of contentLayout and mapLayout.
     */
    ViewMode viewMode = ViewMode.LIST; // 当前视图模式
    /**
     * Page sent with the next request; it starts at 1, resets to 1 on refresh, and only
     * onScrollToBottom advances it.
     */
    int page = 1; // 加载更多时翻页参数
    /**
     * Load more is refused once page reaches this value; with both at 1, no second page is
     * requested.
     */
    int maxPage = 1; // 最大翻页参数
    boolean refreshing = false; // 是否正在刷新中
    boolean requesting = false; // 是否正在请求中
    boolean loadMoreEnabled = false; // 当前列表加载更多是否可用
    /**
     * Raw list that holds Branch objects, which showMarkers casts back when it places the markers.
     */
    List branches = new ArrayList(); // 结果列表内容

    private ImageView backButton; // 后退
    private LinearLayout tabDistance; // 列表显示tab
    private LinearLayout tabMap; // 地图模式显示tab
    ContentLayout contentLayout;
    RefreshListView listView;
    private RelativeLayout mapLayout;
    MapView mapView; // 地图控件
    private ImageView zoomOutButton;
    private ImageView zoomInButton;
    /**
     * The custom zoom buttons step this by 1, and updateZoomButtons holds it between 3 and 19
     * before it is sent to the map.
     */
    float zoomLevel;
    BaiduMap baiduMap; // 百度地图
    LinearLayout mapInfoLayout;
    TextView mapNameView;
    private LinearLayout mapDetailLayout;
    TextView mapDistanceView;
    private LinearLayout mapGoLayout;
    BranchAdapter adapter; // 列表适配器
    /**
     * Null until showMarkers places a marker; the detail and route buttons read the "branch" extra
     * from it.
     */
    Marker selectedMarker; // 当前被选中的标志
    /**
     * Holds only the descriptor created most recently in showMarkers, and onDestroy recycles it.
     */
    private BitmapDescriptor markerIcon; // 标志图标
    /**
     * Inflated once in initViews and removed from the list on refresh, so an old load-more footer
     * does not stay above fresh results.
     */
    View footerView;
    /**
     * Replaced on every queryBranches call, so it always refers to the request sent most recently.
     */
    SearchBranchCallback callback; // 最近一次查询
    private Animation loadingAnimation;
    private ImageView loadingView;

    /**
     * 切换视图模式
     * 
     * @param index
     */
    private void switchTab(int index)
    {
        // The info bar describes a selected marker, so it is hidden on every switch; showMarkers
        // shows it again when it places a marker.
        mapInfoLayout.setVisibility(View.INVISIBLE);

        // Callers pass only 0 (list) or 1 (map); each tab's icon, text colour and underline below
        // are set from that same index.
        viewMode = index == 0 ? ViewMode.LIST : ViewMode.MAP;
        ((ImageView) tabDistance.getChildAt(0)).setSelected(index == 0);
        ((TextView) tabDistance.getChildAt(1)).setTextColor(getResources().getColor(
                index == 0 ? R.color.text_black : R.color.text_light_gray));
        findViewById(R.id.searchbranch_v_distance).setBackgroundColor(
                getResources().getColor(index == 0 ? R.color.bg_red : R.color.bg_light_gray));
        ((ImageView) tabMap.getChildAt(0)).setSelected(index == 1);
        ((TextView) tabMap.getChildAt(1)).setTextColor(getResources().getColor(
                index == 1 ? R.color.text_black : R.color.text_light_gray));
        findViewById(R.id.searchbranch_v_map).setBackgroundColor(
                getResources().getColor(index == 1 ? R.color.bg_red : R.color.bg_light_gray));
    }

    /**
     * 在地图中显示营业厅标志
     */
    final void showMarkers()
    {
        // 删除全部标志
        baiduMap.clear();

        Marker marker;
        double lat, lng;
        LatLng latLng;
        int i, n, icon;
        Branch branch;
        Bundle bundle;
        boolean selected = false;
        // Ten lettered icons, given out in the order markers are actually placed.
        int[] icons = new int[] { R.drawable.icon_marka, R.drawable.icon_markb, R.drawable.icon_markc,
                R.drawable.icon_markd, R.drawable.icon_marke, R.drawable.icon_markf, R.drawable.icon_markg,
                R.drawable.icon_markh, R.drawable.icon_marki, R.drawable.icon_markj };
        // i walks the whole list, but n counts only the markers placed so far, so a branch whose
        // coordinates fail to parse uses up no icon letter.
        for (i = 0, n = 0; i < branches.size(); i++)
        {
            branch = (Branch) branches.get(i);
            try
            {
                // parseDouble throws on null or non-numeric text; the catch below then skips just
                // that branch.
                lat = Double.parseDouble(branch.getLatitude());
                lng = Double.parseDouble(branch.getLongitude());

                latLng = new LatLng(lat, lng); // 点
                // Example: the first ten placed markers get marka to markj (n 0 to 9), and from n
                // = 10 onward every marker gets icon_gcoding.
                icon = n >= icons.length ? R.drawable.icon_gcoding : icons[n]; // 图标
                markerIcon = BitmapDescriptorFactory.fromResource(icon); // 图标
                // zIndex grows with n, so later markers draw over earlier ones where they overlap.
                MarkerOptions options = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(n); // 标志
                marker = (Marker) baiduMap.addOverlay(options);
                bundle = new Bundle();
                // The branch rides on the marker so that marker clicks and the detail and route
                // buttons can recover it from the marker alone.
                bundle.putParcelable("branch", branch);
                marker.setExtraInfo(bundle);
                n++;

                // Only the first marker that is placed gets selected; the map then centres on it
                // at zoom 14. With no parseable branch the map stays cleared and the info bar
                // stays hidden.
                if (!selected)
                {
                    selected = true;
                    selectedMarker = marker; // 默认选中第一个
                    mapInfoLayout.setVisibility(View.VISIBLE);
                    mapNameView.setText(branch.getName());
                    mapDistanceView.setText(branch.getDistance());

                    // 地图定位到当前的第一个营业厅
                    MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(
                            new LatLng(lat, lng), 14);
                    baiduMap.setMapStatus(status);
                }
            }
            catch (Exception e1)
            {
                // 出错时跳过该营业厅
            }
        }
    }

    /**
     * 更新缩放按钮状态
     */
    final void updateZoomButtons()
    {
        // 修正缩放等级
        if (zoomLevel > 19)
        {
            // Clamping comes before the zoomTo call in onClick, so the map is never asked for a
            // level outside 3 to 19. Example: at 19, zoom-in gives 20, which is clamped back to
            // 19, and zoom-in stays disabled.
            zoomLevel = 19;
        }
        if (zoomLevel < 3)
        {
            zoomLevel = 3;
        }
        zoomOutButton.setEnabled(zoomLevel != 3); // 缩小按钮
        zoomInButton.setEnabled(zoomLevel != 19); // 放大按钮
    }

    /**
     * 查询当前服务厅
     */
    private void queryBranches()
    {
        // The full-screen loading view appears only for the first page of a fresh query; a pull
        // refresh shows its own header instead, and later pages leave the list on screen.
        if (!refreshing && page == 1)
        {
            contentLayout.showLoading();
        }
        // Set before the request so onLoadMore ignores scrolls while it is outstanding. The
        // request uses the location manager's coordinates as they are at this moment.
        requesting = true;
        // 查询数据
        networkManager.searchBranches(AppGlobal.currentLocation.getCityId(), locationManager.mLatitude, locationManager.mLongitude, keyword, page,
                callback = new SearchBranchCallback(this));
    }

    @Override
    protected final void initViews()
    {
        // 顶部标题及Tab
        backButton = (ImageView) findViewById(R.id.searchbranch_iv_back);
        tabDistance = (LinearLayout) findViewById(R.id.searchbranch_layout_tab_distance);
        tabMap = (LinearLayout) findViewById(R.id.searchbranch_layout_tab_map);
        // 查询结果
        contentLayout = (ContentLayout) findViewById(R.id.searchbranch_layout_content);
        listView = (RefreshListView) findViewById(R.id.searchbranch_lv_display);
        mapLayout = (RelativeLayout) findViewById(R.id.searchbranch_layout_map);
        mapView = (MapView) findViewById(R.id.searchbranch_mv_display);
        zoomOutButton = (ImageView) findViewById(R.id.searchbranch_iv_map_zoomout);
        zoomInButton = (ImageView) findViewById(R.id.searchbranch_iv_map_zoomin);
        mapInfoLayout = (LinearLayout) findViewById(R.id.searchbranch_layout_map_info);
        mapNameView = (TextView) findViewById(R.id.searchbranch_tv_map_name);
        mapDetailLayout = (LinearLayout) findViewById(R.id.searchbranch_layout_map_detail);
        mapDistanceView = (TextView) findViewById(R.id.searchbranch_tv_map_distance);
        mapGoLayout = (LinearLayout) findViewById(R.id.searchbranch_layout_map_go);

        // 加载更多
        footerView = layoutInflater.inflate(R.layout.include_foot, null);
        loadingView = (ImageView) footerView.findViewById(R.id.foot_iv_loading);
    }

    @Override
    protected final void bindListeners()
    {
        // 基本导航
        backButton.setOnClickListener(this);
        tabDistance.setOnClickListener(this);
        tabMap.setOnClickListener(this);

        contentLayout.setOnTryAgainClickListener(this);// 重新连接
        listView.setOnRefreshListener(this);// 下拉刷新
        listView.setOnScrollToBottomListener(this);// 加载更多

        // 地图
        zoomOutButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        mapDetailLayout.setOnClickListener(this);
        mapGoLayout.setOnClickListener(this);
    }

    @Override
    protected final void initData()
    {
        // 下拉刷新头部
        listView.setHeaderView(new ListHeaderView(this, false));

        // The keyword comes from the "content" extra and is null when that extra is absent; it is
        // sent with every page request.
        keyword = getIntent().getStringExtra("content");

        // A missing "type" extra counts as 0 and opens the list view; any other value opens the
        // map view.
        viewMode = getIntent().getIntExtra("type", 0) == 0 ? ViewMode.LIST : ViewMode.MAP;
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading);
        // The footer spinner starts animating here, before the footer is attached to the list.
        loadingView.startAnimation(loadingAnimation);

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission. It is kept for networkManager.reportDevice.
        deviceId = tm.getDeviceId();

        if (viewMode == ViewMode.LIST)
        {
            switchTab(0);
            // 显示列表
            contentLayout.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.GONE);
        }
        else
        {
            switchTab(1);
            // 显示地图
            contentLayout.setVisibility(View.GONE);
            mapLayout.setVisibility(View.VISIBLE);
        }
        // 隐藏缩放控制
        mapView.showZoomControls(false);

        // 调整地图
        baiduMap = mapView.getMap();
        // NORMAL mode draws the user's position without moving the map to follow it.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setMyLocationEnabled(true);
        // 地图手势
        UiSettings settings = baiduMap.getUiSettings();
        // Rotation and tilt gestures are turned off, which keeps the map flat and pointing north.
        settings.setRotateGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);
        // 地图初始定位到当前位置
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(
                new LatLng(Double.parseDouble(locationManager.mLatitude), Double.parseDouble(locationManager.mLongitude)), 14);
        // The parse above throws if the location manager's latitude or longitude is null or not numeric.
        baiduMap.setMapStatus(status);
        // Seeds zoomLevel from the map's own status, so the first button press steps from the
        // level the map reports.
        zoomLevel = baiduMap.getMapStatus().zoom;

        // 查询当前位置
        locationManager.location(this, new SearchBranchLocationListener(this));// 更新当前查询点

        // 事件处理
        // 地图发生变化后
        baiduMap.setOnMapStatusChangeListener(new SearchBranchMapStatusListener(this));
        // 标志位置单击事件
        baiduMap.setOnMarkerClickListener(new SearchBranchMarkerListener(this));
        // 查询符合条件的营业厅
        queryBranches();
    }

    // 重新加载
    @Override
    public final void onTry()
    {
        // Retries the current page with the current keyword and coordinates.
        queryBranches();
    }

    // 刷新
    @Override
    public final void onRefresh()
    {
        if (listView.getFooterViewsCount() > 0)
        {
            listView.removeFooterView(footerView);
        }
        // Setting refreshing stops queryBranches from covering the list with the loading view, and
        // blocks load more until the refresh ends.
        refreshing = true;
        page = 1;
        maxPage = 1;
        queryBranches();
    }

    // 加载更多
    @Override
    public final void onScrollToBottom()
    {
        // Example: with page 2 and maxPage 2 the method returns at once, and a scroll during any
        // refresh or request is ignored.
        if ((refreshing) || requesting || (page >= maxPage))
        {
            return;
        }

        // page advances only when loadMoreEnabled is set; otherwise the current page is requested
        // again.
        if (loadMoreEnabled)
        {
            page++;
        }
        queryBranches();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        // 返回
        case R.id.searchbranch_iv_back:
            finish();
            break;
        // 切换到列表显示
        case R.id.searchbranch_layout_tab_distance:
            // Tapping the tab that is already active does nothing.
            if (viewMode == ViewMode.LIST)
            {
                return;
            }
            switchTab(0);
            // 显示列表
            contentLayout.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.GONE);
            break;
        // 切换到地图显示
        case R.id.searchbranch_layout_tab_map:
            // The device report is sent on every tap of the map tab, even when the map is already
            // showing.
            networkManager.reportDevice(deviceId);

            if (viewMode == ViewMode.MAP)
            {
                return;
            }
            switchTab(1);
            // 隐藏列表
            contentLayout.setVisibility(View.GONE);
            mapLayout.setVisibility(View.VISIBLE);
            // The markers are redrawn from the current branches each time the map opens, so they
            // follow the latest list contents.
            showMarkers();
            break;
        // 缩小地图
        case R.id.searchbranch_iv_map_zoomout:
            // The value is stepped and clamped before zoomTo, so the enabled state of the buttons
            // matches the level the map is asked for.
            zoomLevel -= 1;
            updateZoomButtons();
            MapStatusUpdate out = MapStatusUpdateFactory.zoomTo(zoomLevel);
            baiduMap.animateMapStatus(out);
            break;
        // 放大地图
        case R.id.searchbranch_iv_map_zoomin:
            zoomLevel += 1;
            updateZoomButtons();
            MapStatusUpdate in = MapStatusUpdateFactory.zoomTo(zoomLevel);
            baiduMap.animateMapStatus(in);
            break;
        // 显示营业厅详细
        case R.id.searchbranch_layout_map_detail:
            Intent intent = new Intent(this, BranchDetailActivity.class);
            // Relies on a marker having been selected; the branch is sent both as its id and as
            // the whole parcel.
            Branch branch = (Branch) selectedMarker.getExtraInfo().getParcelable("branch");
            intent.putExtra("id", branch.getId());
            intent.putExtra("branch", branch);
            startActivity(intent);
            break;
        // 显示营业厅位置
        case R.id.searchbranch_layout_map_go:
            Intent intent2 = new Intent(this, LocationActivity.class);
            // The cast picks the Parcelable overload of putExtra for the value returned by
            // getParcelable.
            intent2.putExtra("branch", (Parcelable) selectedMarker.getExtraInfo().getParcelable("branch"));
            startActivity(intent2);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The Baidu SDK must be initialised before setContentView inflates the layout that holds
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());

        setContentView(R.layout.activity_searchbranch);
    }

    @Override
    protected void onResume()
    {
        // MapView has to be told about resume, pause and destroy so that it can manage its own
        // rendering resources.
        mapView.onResume();
        super.onResume();

    }

    @Override
    protected void onPause()
    {
        mapView.onPause();
        super.onPause();

    }

    @Override
    protected void onDestroy()
    {
        mapView.onDestroy();
        if (markerIcon != null)
        {
            markerIcon.recycle();
        }
        // Stops the location updates that initData started.
        locationManager.stop();
        super.onDestroy();

    }
}
