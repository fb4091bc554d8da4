/*
 * Shows one branch on two tabs: a detail tab with contact fields and a map image, and a post tab
 * with a paged list that supports pull to refresh and loading more at the bottom. The branch and
 * its id come from the starting Intent. initData fills the detail fields from that branch, then
 * asks networkManager for the branch detail and the first page of posts, passing callbacks that
 * take this activity. Paging state lives in pageIndex, pageCount and the flags refreshing,
 * loadingMore and advancePage, which together gate the calls into loadPosts. The share button
 * opens a dialog that reports the chosen platform to onShareSelected.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.MoreAdapter;
import com.fenvatec.adapter.PostAdapter2;
import com.fenvatec.bean.Branch;
import com.fenvatec.bean.BranchInfo;
import com.fenvatec.manager.ImageLoader;
import com.fenvatec.share.ShareDialog;
import com.fenvatec.share.ShareListener;
import com.fenvatec.share.SharePlatform;
import com.fenvatec.share.Share;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.FixedListView;
import com.fenvatec.view.HandyListView;
import com.fenvatec.view.ListHeaderView;
import com.fenvatec.view.RefreshListView;
import com.alnonor.libirary.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BranchDetailActivity extends BaseFragmentActivity implements View.OnClickListener,
        ShareListener, ContentLayout.OnTryAgainClickListener, HandyListView.OnScrollToBottomListener, RefreshListView.OnRefreshListener {

    /** 返回按钮 */
    private ImageView backButton;
    /** 加载图标 */
    private ImageView loadingIcon;
    /**
     * 分享按钮
     */
    private LinearLayout shareButton;
    /**
     * 标签布局
     */
    private LinearLayout detailTab;
    private LinearLayout postTab;
    /** 滚动视图 */
    private ScrollView detailScrollView;
    /** 联系详情:名称 */
    TextView nameText;
    /** 联系详情:联系人 */
    TextView personText;
    /** 联系详情:电话 */
    TextView phoneText;
    /** 联系详情:地址 */
    TextView addressText;

    /** 帖子显示列表 */
    FixedListView postListView;

    /** 地图容器 */
    LinearLayout mapContainer;
    /** 地图图片 */
    ImageView mapImage;

    /** 详情下划线 */
    View detailLine;
    /** 地图下划线 */
    View mapLine;

    /** 帖子标签布局 */
    private LinearLayout postTabLayout;
    /** 内容布局 */
    ContentLayout contentLayout;
    /** 刷新布局 */
    RefreshListView refreshListView;

    /** 页脚视图 */
    View footerView;

    /** 分店Id */
    private int branchId;
    /** 当前标签 */
    private int currentTab;
    /** 图片宽高 */
    int imageWidth, imageHeight;

    /** 页码信息 */
    int pageIndex = 1, pageCount = 1;
    /** 刷新标记,加载更多标记,切换页码标记 */
    boolean refreshing, loadingMore, advancePage;

    /** 分店 */
    Branch branch;
    /** 分店详情 */
    BranchInfo branchInfo;
    /** 帖子列表 */
    List postList = new ArrayList();

    /** 加载动画 */
    private Animation loadingAnim;
    /** 分享对话框 */
    private ShareDialog shareDialog;

    /** 加载更多适配器 */
    MoreAdapter moreAdapter;
    PostAdapter2 postAdapter;

    @Override
    protected final void initViews() {
        backButton = (ImageView) findViewById(R.id.branchdetail_iv_back);
        shareButton = (LinearLayout) findViewById(R.id.branchdetail_layout_share);
        detailTab = (LinearLayout) findViewById(R.id.branchdetail_layout_tab_detail);
        postTab = (LinearLayout) findViewById(R.id.branchdetail_layout_tab_post);

        detailScrollView = (ScrollView) findViewById(R.id.branchdetail_scrollview);
        nameText = (TextView) findViewById(R.id.branchdetail_tv_name);
        personText = (TextView) findViewById(R.id.branchdetail_tv_person);
        phoneText = (TextView) findViewById(R.id.branchdetail_tv_phone);
        addressText = (TextView) findViewById(R.id.branchdetail_tv_address);
        postListView = (FixedListView) findViewById(R.id.branchdetail_lv_display);
        mapContainer = (LinearLayout) findViewById(R.id.branchdetail_layout_map);
        mapImage = (ImageView) findViewById(R.id.branchdetail_iv_map);
        detailLine = findViewById(R.id.branchdetail_line_detail);
        mapLine = findViewById(R.id.branchdetail_line_map);

        postTabLayout = (LinearLayout) findViewById(R.id.branchdetail_layout_post);
        contentLayout = (ContentLayout) findViewById(R.id.branchdetail_layout_content);
        refreshListView = (RefreshListView) findViewById(R.id.branchdetail_lv_post);

        // The footer is inflated without a parent, and its loading icon is animated in initData;
        // reloadPosts detaches it from postListView.
        footerView = layoutInflater.inflate(R.layout.include_foot, null);
        loadingIcon = (ImageView) footerView.findViewById(R.id.foot_iv_loading);
    }

    @Override
    public final void onShareSelected(SharePlatform platform) {
        // With no branch there is nothing to share, so the dialog is only closed.
        if (branch == null) {
            shareDialog.dismiss();
            return;
        }
        // Every platform gets the branch name as title, its address as content and a page link
        // built from the branch id. The dialog is closed after any choice.
        String title = branch.getName();
        String content = branch.getAddress();
        String url = "http://m.recruit.example/detail/" + branch.getId();
        switch (platform) {
            case QQ:
                Share.shareToQQ(this, title, content, url, null);
                break;

            case QQZONE:
                Share.shareToQQzone(this, title, content, url, null);
                break;

            case WECHAT:
                Share.shareToWxWeb(this, false, title, content, url, null);
                break;

            case WECHAT_CIRCLE:
                Share.shareToWxWeb(this, true, title, content, url, null);
                break;
        }
        shareDialog.dismiss();
    }

    @Override
    protected final void bindListeners() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        detailTab.setOnClickListener(this);
        postTab.setOnClickListener(this);
        mapImage.setOnClickListener(this);
        contentLayout.setOnTryAgainClickListener(this);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnScrollToBottomListener(this);
    }

    @Override
    protected final void initData() {
        // The id defaults to 0 and the branch may be absent. In that case the detail fields and
        // the map keep their layout state, while both network requests still use the id.
        branchId = getIntent().getIntExtra("id", 0);
        branch = getIntent().getParcelableExtra("branch");
        refreshListView.setHeaderView(new ListHeaderView(this, false));
        loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading);
        loadingIcon.startAnimation(loadingAnim);

        // The map is as wide as the screen less 16 dp and three quarters as tall. At density 2.0
        // on a 720 px screen the width is 720 - 32 = 688 and the height 688 / 4 * 3 = 516, because
        // the integer division comes first.
        imageWidth = screenWidth - (int) (16 * density + 0.5f);
        imageHeight = imageWidth / 4 * 3;
        mapImage.getLayoutParams().height = imageHeight;

        if (branch != null) {
            nameText.setText(branch.getName());
            personText.setText(branch.getTrueName());
            phoneText.setText(branch.getMobile());
            addressText.setText(branch.getAddress());

            // Without both coordinates the map section is hidden, so only a branch with a position
            // loads a map image.
            if (StringUtil.isEmpty(branch.getLatitude()) || StringUtil.isEmpty(branch.getLongitude())) {
                mapContainer.setVisibility(View.GONE);
                mapLine.setVisibility(View.INVISIBLE);
            } else {
                mapContainer.setVisibility(View.VISIBLE);
                mapLine.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(this).loadMapImage(branch.getLatitude(), branch.getLongitude(),
                        imageWidth, mapImage);
            }
        }

        detailLine.setVisibility(View.INVISIBLE);
        // currentTab starts at 0, so the detail tab shows first.
        updateTabs(currentTab);
        showLoading();

        // The detail and the first page of posts are requested together.
        networkManager.loadBranchDetail(branchId, new BranchLoadCallback(this));
        loadPosts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branchdetail);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.branchdetail_iv_back:
                finish();
                break;

            case R.id.branchdetail_layout_share:
                shareDialog = new ShareDialog(this);
                shareDialog.setShareListener(this);
                shareDialog.showAtLocation((View) findViewById(R.id.branchdetail_layout_root),
                        Gravity.BOTTOM, 0, 0);
                break;

            case R.id.branchdetail_layout_tab_detail:
                // Tapping the tab that is already shown does nothing.
                if (currentTab == 0) {
                    return;
                }
                currentTab = 0;
                updateTabs(currentTab);
                break;

            case R.id.branchdetail_layout_tab_post:
                if (currentTab == 1) {
                    return;
                }
                currentTab = 1;
                updateTabs(currentTab);
                break;

            case R.id.branchdetail_iv_map:
                // The map screen receives the same branch object that was passed to this one.
                intent = new Intent(this, MapActivity.class);
                intent.putExtra("branch", branch);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onTry() {
        reloadPosts();
    }

    @Override
    public final void onRefresh() {
        // Setting refreshing first keeps loadPosts from covering the list with the full loading
        // view, and it blocks loading more until the refresh ends.
        refreshing = true;
        reloadPosts();
    }

    @Override
    public final void onScrollToBottom() {
        // More posts load only when no refresh or load is running and pages remain. pageIndex is
        // incremented only when advancePage is true; otherwise the same page is requested again.
        if (!refreshing && !loadingMore && pageIndex < pageCount) {
            if (advancePage) {
                pageIndex++;
            }
            loadPosts();
        }
    }

    /** 切换Tab */
    private void updateTabs(int currentTab) {
        // Tab 0 shows the detail scroll view and tab 1 the post layout. The chosen tab gets dark
        // label text and a red bar, the other gets light gray.
        detailScrollView.setVisibility(currentTab == 0 ? View.VISIBLE : View.GONE);
        postTabLayout.setVisibility(currentTab == 1 ? View.VISIBLE : View.GONE);

        ((TextView) detailTab.getChildAt(0)).setTextColor(getResources()
                .getColor(currentTab == 0 ? R.color.text_black : R.color.text_light_gray));
        findViewById(R.id.branchdetail_v_detail).setBackgroundColor(getResources()
                .getColor(currentTab == 0 ? R.color.bg_red : R.color.bg_light_gray));
        ((TextView) postTab.getChildAt(0)).setTextColor(getResources()
                .getColor(currentTab == 1 ? R.color.text_black : R.color.text_light_gray));
        findViewById(R.id.branchdetail_v_post).setBackgroundColor(getResources()
                .getColor(currentTab == 1 ? R.color.bg_red : R.color.bg_light_gray));
    }

    /** 重新加载帖子 */
    private void reloadPosts() {
        if (postListView.getFooterViewsCount() > 0) {
            postListView.removeFooterView(footerView);
        }
        // Resetting both counters to 1 starts again from the first page. With pageIndex equal to
        // pageCount, onScrollToBottom requests nothing more until pageCount grows.
        pageIndex = 1;
        pageCount = 1;
        loadPosts();
    }

    /** 加载帖子数据 */
    private void loadPosts() {
        // The full-screen loading state in contentLayout is shown only for a first page that is
        // not a pull refresh.
        if (!refreshing && pageIndex == 1) {
            contentLayout.showLoading();
        }
        // loadingMore is set before the request so that scrolling to the bottom cannot start a
        // second request while this one is pending.
        loadingMore = true;
        networkManager.loadBranchPosts(branchId, pageIndex, new PostLoadCallback(this));
    }

}
