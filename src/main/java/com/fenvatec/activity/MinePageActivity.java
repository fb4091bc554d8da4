/*
 * Shows a store's profile page: a header with name, phone, address, avatar and logo, above a paged
 * list of job rows loaded through MinePagePresenter and shown by MinePageAdapter. Requests go out
 * from initData, pull-to-refresh and load-more, each passing pageNo and an append flag, and come
 * back through getDataSuccess or getDataFail, which close the running spinner and the shared
 * loadingDialog. The same loadingDialog is handed to the adapter and is also dismissed by the row
 * callbacks cancelSuccess and featSuccess. Sharing is a chain: a click asks the presenter for a
 * share image, Util downloads its url, and sendFilePath offers the saved file to four share
 * targets.
 */
package com.fenvatec.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.adatper.MinePageAdapter;
import com.fenvatec.bean.FeatBean;
import com.fenvatec.bean.MinePageBean;
import com.fenvatec.bean.MineShareBean;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.contract.GetFilePath;
import com.fenvatec.contract.MinePageContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.MinePagePresenter;
import com.fenvatec.units.Util;
import com.fenvatec.view.GlideRoundTransform;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 老板,店长个人主页
 */

public class MinePageActivity extends BaseOtherActivity implements MinePageContract.View, View.OnClickListener, OnRefreshLoadMoreListener, GetFilePath {

    private View mLlBack;
    private SmartRefreshLayout mSmartView;
    private ImageView mImg, mImgIcon;
    private TextView mTextTitle, mTextAddress, mTextTel;
    private RecyclerView mRecycler;
    private View mTextInfo, mTextPoster, mTextShare;
    private MinePagePresenter presenter;
    private MinePageAdapter adapter;
    /**
     * Page index sent with each request, starting at 1. Refresh resets it, load-more raises it
     * before asking, and a failed load-more steps it back down.
     */
    private int pageNo = 1;
    private String token;
    private LoadingDialog loadingDialog;
    /**
     * While true, getDataSuccess refills the header views from the response.
     */
    private boolean isFirst = true;
    private AlertDialog alertDialog;

    /**
     * Set only by getShareImgSuccess, and passed on to the poster screen.
     */
    private String url;
    /**
     * Taken from the latest data response. The info button does nothing while it is null, and "1"
     * picks storeModify.html over storeModify2.html.
     */
    private String usertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_page);
    }

    @Override
    void initView() {
        mLlBack = findViewById(R.id.ll_page_back);
        mSmartView = findViewById(R.id.srl_page);
        mImg = findViewById(R.id.img_mine_page);
        mImgIcon = findViewById(R.id.img_page_icon);
        mTextTitle = findViewById(R.id.tv_page_title);
        mTextAddress = findViewById(R.id.tv_page_address);
        mTextTel = findViewById(R.id.tv_page_tel);
        mRecycler = findViewById(R.id.rv_page);
        mTextInfo = findViewById(R.id.tv_page_info);
        mTextPoster = findViewById(R.id.tv_page_poster);
        mTextShare = findViewById(R.id.tv_page_share);

        // Created and shown here so it covers the first load started in initData, which needs this
        // instance to exist already because it passes it to the adapter.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to
        // its parents.
        mRecycler.setNestedScrollingEnabled(false);

    }

    @Override
    void initData() {
        presenter = new MinePagePresenter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; the first getDataSuccess fills it through replaceData.
        adapter = new MinePageAdapter(null, presenter, loadingDialog);
        mRecycler.setAdapter(adapter);

        token = Util.getToken(this);
        // First page with isLoadMore false, so the response replaces the list.
        presenter.getData(token, pageNo, false);
    }

    @Override
    void setListener() {
        mLlBack.setOnClickListener(this);
        mSmartView.setOnRefreshLoadMoreListener(this);
        mTextInfo.setOnClickListener(this);
        mTextPoster.setOnClickListener(this);
        mTextShare.setOnClickListener(this);
    }

    @Override
    public void getDataSuccess(MinePageBean mineDataBean, boolean isLoadMore) {
        // Stored on every response, so the info button follows the latest user type.
        usertype = mineDataBean.getParam().getMendian_info().getUsertype();
        Log.e("TAG", "getDataSuccess: "+usertype);
        if (isFirst) {
            mTextTitle.setText(mineDataBean.getParam().getMendian_info().getName());
            mTextTel.setText("电话:" + mineDataBean.getParam().getMendian_info().getMobile());
            mTextAddress.setText("地址:" + mineDataBean.getParam().getMendian_info().getAddress());
            Glide.with(this).load(mineDataBean.getParam().getMendian_info().getPichead_url())
                    .transform(new GlideRoundTransform(this, 7))
                    .into(mImgIcon);
            Glide.with(this).load(mineDataBean.getParam().getMendian_info().getLogo_url()).into(mImg);
        }

        // isLoadMore echoes the flag given to presenter.getData: true from onLoadMore appends the
        // page, and false from initData or onRefresh replaces the list. The isLoading and
        // isRefreshing checks finish only the spinner that is running; the initial load runs
        // neither.
        if (isLoadMore) {
            adapter.addData(mineDataBean.getParam().getZhaopin_items());
            if (mSmartView.isLoading()) {
                mSmartView.finishLoadMore();
            }
        } else {
            adapter.replaceData(mineDataBean.getParam().getZhaopin_items());
            if (mSmartView.isRefreshing()) {
                mSmartView.finishRefresh();
            }
        }

        //关闭dialog
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String status) {
        Util.loginAgain(status, this);

        // A failed load-more undoes the increment from onLoadMore: if page 3 fails, pageNo drops
        // back to 2, so the next pull asks for 3 again. Passing false marks the spinner as failed.
        if (mSmartView.isLoading()) {
            pageNo--;
            mSmartView.finishLoadMore(false);
        }
        if (mSmartView.isRefreshing()) {
            mSmartView.finishRefresh(false);
        }

        //关闭dialog
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void cancelSuccess(ResultBean bean, int position) {
        // position indexes adapter.getData(). Removing a row shifts later rows up by one, and
        // notifyDataSetChanged redraws the whole list.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    @Override
    public void featSuccess(FeatBean featBean, int position) {
        // Stores the zhutui value the server returned, so this row and the count in onClick follow
        // the server's answer.
        adapter.getData().get(position).setIszhutui(featBean.getParam().getZhutui());
        adapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    @Override
    public void getShareImgSuccess(MineShareBean bean) {
        // The url is kept for the poster screen. This activity is passed to Util.downloadImg as
        // the GetFilePath receiver, so the saved file arrives in sendFilePath.
        url = bean.getParam().getUrl();
        //下载图片
        Util.downloadImg(url, this, this);
    }


    @Override
    public void onClick(View v) {
        //统计主推岗位数量
        int count = 0;
        // Runs on every click. It counts rows whose iszhutui is 1, and both poster and share need
        // at least one. For rows 1, 0, 1 the count is 2 and both proceed.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getIszhutui() == 1) {
                count++;
            }
        }
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.ll_page_back:
                finish();
                break;
            case R.id.tv_page_info:
                //个人信息修改
                if (usertype != null) {
                    intent.setClass(this, InfoActivity.class);
                    if (usertype.equals("1")) {
                        intent.putExtra("url", "/android_asset/main/storeModify.html");
                    } else {
                        intent.putExtra("url", "/android_asset/main/storeModify2.html");
                    }
                    startActivity(intent);
                }
                break;

            case R.id.tv_page_poster:
                //生成海报
                if (count != 0) {
                    intent.setClass(this, PosterDetailActivity.class);
                    intent.putExtra("isFrom", false);
                    // Carries whatever url the last getShareImgSuccess stored.
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "您还没有设置主推岗位,不能生成朋友圈海报", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_page_share:
                //生成分享图
                if (count != 0) {
                    // The loading dialog shown here is dismissed in sendFilePath once the download
                    // reports a path.
                    presenter.getShareImg(token);
                    loadingDialog.show();
                } else {
                    Toast.makeText(context, "您还没有设置主推岗位,不能分享", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多
        pageNo++;
        presenter.getData(token, pageNo, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        pageNo = 1;
        presenter.getData(token, pageNo, false);
    }

    @Override
    public void sendFilePath(String filePath) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Built once and reused on later calls. The which index follows the item order: 0 and 1 go
        // to Util.qqShareImg, and 2 and 3 go to Util.wxShareImp. Within each pair the boolean is
        // false for the first item and true for the second.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setItems(new CharSequence[]{"QQ分享", "QQ空间分享", "微信分享", "分享至朋友圈"}, (dialog, which) -> {
                        if (which == 0) {
                            Util.qqShareImg(this, filePath, false);
                        } else if (which == 1) {
                            Util.qqShareImg(this, filePath, true);
                        } else if (which == 2) {
                            Util.wxShareImp(filePath, Util.getApi(this), false);
                        } else if (which == 3) {
                            Util.wxShareImp(filePath, Util.getApi(this), true);
                        }
                    })
                    .create();
        }
        alertDialog.show();
    }
}
