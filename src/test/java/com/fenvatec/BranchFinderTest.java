/*
 * Robolectric checks for branch finding. A device fix feeds the branch search, whose list pages on
 * scroll and whose map tab shows the same branches with an info panel leading to a branch's
 * detail. From the detail, the tests walk through posts, sharing, the place map and its zoom
 * limit. Route planning follows: start and end screens are built on their own, and their results
 * are delivered by hand to the route screen before the travel mode is switched. The searched
 * helper does the location and two-page load that most tests begin with.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.fenvatec.activity.AddressChangeActivity;
import com.fenvatec.activity.AppGlobal;
import com.fenvatec.activity.BranchDetailActivity;
import com.fenvatec.activity.LocationActivity;
import com.fenvatec.activity.MapActivity;
import com.fenvatec.activity.MapPointActivity;
import com.fenvatec.activity.NearBranchActivity;
import com.fenvatec.activity.RouteActivity;
import com.fenvatec.activity.SearchBranchActivity;
import com.fenvatec.bean.Branch;
import com.fenvatec.manager.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The oldest version's branch finder: branch search on a list and a map, a branch's detail and
 * its place, and route planning.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchFinderTest extends AppTest {

    private static String text(Activity screen, int id) {
        // Reads a TextView's current text by id.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the middle of a map, where its centre is. */
    private static void tapCentre(MapView map) {
        // The map is measured and laid out first so that it has bounds. The point (240, 300) is
        // then the middle of the 480 by 600 area, and a down followed by an up at the same instant
        // makes a tap there.
        map.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 480, 600);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 300, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 240, 300, 0));
    }

    /** Searches all branches of the located city (the device located before) and returns the screen with both pages loaded. */
    private SearchBranchActivity searched() {
        // Asking for a position and then idling the main looper delivers the fix before the screen
        // starts, so the search runs for the located city.
        LocationManager.getInstance().location(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
        SearchBranchActivity search = Robolectric.setupActivity(SearchBranchActivity.class);
        ListView list = search.findViewById(R.id.searchbranch_lv_display);
        await(() -> list.getAdapter() != null);
        // Each check scrolls to the bottom for the next page, until seven branches plus the header
        // row are in the adapter.
        await(() -> {
            search.onScrollToBottom();
            return list.getAdapter().getCount() == 1 + 7;
        });
        return search;
    }

    @Test
    public void theFirstListFromTheLastPlaceGivesWayToTheLocatedCitysOnTheFix() {
        LocationManager located = LocationManager.getInstance();
        // The position and city are set by hand to the manager's defaults, and the app's global
        // city is set to the same, so the screen starts from a known last place.
        located.mLatitude = LocationManager.DEFAULT_LATITUDE;
        located.mLongitude = LocationManager.DEFAULT_LONGITUDE;
        located.mCity = LocationManager.DEFAULT_CITY;
        AppGlobal.locate(LocationManager.DEFAULT_CITY);
        SearchBranchActivity search = Robolectric.setupActivity(SearchBranchActivity.class);
        ListView list = search.findViewById(R.id.searchbranch_lv_display);
        // Position 0 is the refresh header, so item 1 is the first branch. The wait runs until the
        // expected branch heads the list, and the excluded name must then be absent from it.
        await(() -> list.getAdapter() != null && "东城门店".equals(((Branch) list.getAdapter().getItem(1)).getName()));
        assertTrue(BranchAppTest.shown(list), !BranchAppTest.shown(list).contains("台东门店"));
    }

    @Test
    public void aListsRefreshHeaderTakesNoRoomUntilPulled() {
        ListView list = searched().findViewById(R.id.searchbranch_lv_display);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The list is laid out at 480 by 800 with nothing pulled, so the header row, child 0, has
        // zero height.
        TextView header = (TextView) list.getChildAt(0);
        assertEquals(0, header.getHeight());
        long now = SystemClock.uptimeMillis();
        // A down at y 10 and a move to y 70 drag the list by 60 pixels. The list is then measured
        // and laid out again, because the header's new height only shows after a fresh layout.
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 240, 70, 0));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("下拉刷新", header.getText().toString());
        assertTrue(header.getHeight() > 0);
    }

    @Test
    public void branchesShowOnAListAndAsMarkersOnTheMap() {
        SearchBranchActivity search = searched();
        ListView list = search.findViewById(R.id.searchbranch_lv_display);
        Branch nearest = (Branch) list.getAdapter().getItem(1);
        // The map tab's caption names the same branch as the list's first row. A tap at the map's
        // centre brings up the info panel, and its detail button starts the detail screen carrying
        // that branch's id.
        search.findViewById(R.id.searchbranch_layout_tab_map).performClick();
        assertEquals(nearest.getName(), text(search, R.id.searchbranch_tv_map_name));
        tapCentre(search.findViewById(R.id.searchbranch_mv_display));
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchbranch_layout_map_info).getVisibility());
        search.findViewById(R.id.searchbranch_layout_map_detail).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(BranchDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(nearest.getId(), open.getIntExtra("id", 0));

        // A "content" extra is taken as a keyword and cuts the list to two branches.
        Intent keyword = new Intent().putExtra("content", "海淀");
        SearchBranchActivity narrowed = Robolectric.buildActivity(SearchBranchActivity.class, keyword).setup().get();
        ListView few = narrowed.findViewById(R.id.searchbranch_lv_display);
        await(() -> few.getAdapter() != null && few.getAdapter().getCount() == 1 + 2);
    }

    @Test
    public void aBranchShowsItsDetailJobsPlaceAndShares() {
        SearchBranchActivity search = searched();
        tap(search.findViewById(R.id.searchbranch_lv_display), "中关村门店");
        // The detail screen is built from the intent the list started, and its fields fill in only
        // after a load, hence the wait.
        BranchDetailActivity detail = Robolectric.buildActivity(BranchDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        await(() -> "钱经理".equals(text(detail, R.id.branchdetail_tv_person)));
        assertEquals("北京市海淀区中关村大街27号", text(detail, R.id.branchdetail_tv_address));
        detail.findViewById(R.id.branchdetail_layout_tab_post).performClick();
        ListView posts = detail.findViewById(R.id.branchdetail_lv_post);
        // The posts tab loads a list of its own: two posts plus the header row.
        await(() -> posts.getAdapter() != null && posts.getAdapter().getCount() == 1 + 2);
        assertTrue(BranchAppTest.shown(posts).contains("汽车装配技工"));

        detail.findViewById(R.id.branchdetail_layout_share).performClick();
        // Picking a share target in the popup ends with the cancel toast here.
        tapInPopup("QQ空间");
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.branchdetail_iv_map).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("中关村门店", text(map, R.id.map_tv_map_name));
        map.findViewById(R.id.map_iv_map_zoomin).performClick();
        map.findViewById(R.id.map_iv_map_zoomin).performClick();
        map.findViewById(R.id.map_iv_map_zoomin).performClick();
        map.findViewById(R.id.map_iv_map_zoomin).performClick();
        map.findViewById(R.id.map_iv_map_zoomin).performClick();
        // Five zoom-ins reach the limit, after which the zoom-in button is disabled.
        assertTrue(!map.findViewById(R.id.map_iv_map_zoomin).isEnabled());
        map.findViewById(R.id.map_layout_map_go).performClick();
        // The map's go button leads to the route screen.
        assertEquals(LocationActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRouteIsPlannedFromAStartAddressToANearbyBranchByFootBusOrCar() {
        SearchBranchActivity search = searched();
        search.findViewById(R.id.searchbranch_layout_tab_map).performClick();
        search.findViewById(R.id.searchbranch_layout_map_go).performClick();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // Opened from the search map's go button, the route screen first shows a walking route.
        await(() -> text(location, R.id.location_tv_route).contains("步行"));

        location.findViewById(R.id.location_tv_start).performClick();
        // The address screen is built on its own rather than from the started intent, and its
        // result is handed to the route screen by receiveResult below.
        AddressChangeActivity start = Robolectric.buildActivity(AddressChangeActivity.class).setup().get();
        ((TextView) start.findViewById(R.id.addresschange_et_search)).setText("香港中路");
        start.findViewById(R.id.addresschange_ibtn_search).performClick();
        // An address the search cannot find keeps the screen open and shows a not-found toast.
        await(() -> "抱歉,未能找到结果".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) start.findViewById(R.id.addresschange_et_search)).setText("王府井");
        start.findViewById(R.id.addresschange_ibtn_search).performClick();
        await(start::isFinishing);
        assertEquals("王府井", shadowOf(start).getResultIntent().getStringExtra("address"));
        AddressChangeActivity city = Robolectric.buildActivity(AddressChangeActivity.class).setup().get();
        ((TextView) city.findViewById(R.id.addresschange_et_search)).setText("北京市");
        city.findViewById(R.id.addresschange_ibtn_search).performClick();
        await(city::isFinishing);
        // Searching a city name answers with coordinates, and the latitude must equal 39.9087
        // exactly because the delta is 0.
        assertEquals(39.9087, shadowOf(city).getResultIntent().getDoubleExtra("latitude", 0), 0);
        // Delivering the start screen's result as if it had come back sets the start field to its
        // address.
        shadowOf(location).receiveResult(new Intent(location, AddressChangeActivity.class), Activity.RESULT_OK, shadowOf(start).getResultIntent());
        assertEquals("王府井", text(location, R.id.location_tv_start));

        location.findViewById(R.id.location_tv_end).performClick();
        NearBranchActivity near = Robolectric.buildActivity(NearBranchActivity.class).setup().get();
        ((TextView) near.findViewById(R.id.nearbranch_et_search)).setText("公主坟");
        near.findViewById(R.id.nearbranch_ibtn_search).performClick();
        // A keyword search puts the matching branch in the map caption, and the go button returns
        // it as the end point.
        assertEquals("公主坟门店", text(near, R.id.nearbranch_tv_map_name));
        near.findViewById(R.id.nearbranch_layout_map_go).performClick();
        shadowOf(location).receiveResult(new Intent(location, NearBranchActivity.class), Activity.RESULT_OK, shadowOf(near).getResultIntent());
        assertEquals("公主坟门店", text(location, R.id.location_tv_end));
        // With both ends set, the walking route is planned again, and its text now holds a step
        // with a direction.
        await(() -> text(location, R.id.location_tv_route).contains("向西北方向步行"));

        // Switching to bus and then to car replans the route each time.
        location.findViewById(R.id.location_layout_bus).performClick();
        await(() -> text(location, R.id.location_tv_route).contains("乘公交"));
        location.findViewById(R.id.location_layout_car).performClick();
        await(() -> text(location, R.id.location_tv_route).contains("驾车"));
        location.findViewById(R.id.location_tv_route).performClick();
        Intent routeIntent = shadowOf(location).getNextStartedActivity();
        // With car chosen last, the route detail is started with type 2.
        assertEquals(2, routeIntent.getIntExtra("type", 0));
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, routeIntent).setup().get();
        // The route panel becomes visible once the route has loaded, and it shows a distance in
        // km.
        await(() -> route.findViewById(R.id.route_layout_route).getVisibility() == View.VISIBLE);
        assertTrue(text(route, R.id.route_tv_distance).contains("km"));

        MapPointActivity point = Robolectric.buildActivity(MapPointActivity.class).setup().get();
        // On the point picker, a centre tap followed by the choose button returns a set address
        // label rather than a searched one.
        tapCentre(point.findViewById(R.id.mappoint_mv_display));
        point.findViewById(R.id.mappoint_btn_choose).performClick();
        assertEquals("地图上的点", shadowOf(point).getResultIntent().getStringExtra("address"));
    }
}
