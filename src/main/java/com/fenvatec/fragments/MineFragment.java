/*
 * Builds the "mine" profile tab. After the view is inflated and bound, it asks MinePresenter for
 * the account data using the stored token, and the presenter answers through onSuccess or onFail.
 * onSuccess fills the header texts, the avatar, the fee button and a four-column grid. The grid's
 * titles, links and icons come from resource arrays chosen by the role id and the verification
 * status. onSuccess also writes ext_status, mendianid and mendianuserid, which the click handlers
 * read later, so a tap before the first answer sees their starting values. A fetch starts in
 * initData, on every resume, on pull-to-refresh, and when FeeActivity returns with info "mine".
 */
package com.fenvatec.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenvatec.BaseFragment;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.activity.FeeActivity;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.activity.MinePageActivity;
import com.fenvatec.adatper.MineRecyclerAdapter;
import com.fenvatec.bean.MineBean;
import com.fenvatec.bean.MineRecyclerBean;
import com.fenvatec.contract.MineContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.MinePresenter;
import com.fenvatec.units.Util;
import com.fenvatec.view.DividerItemDecoration;
import com.fenvatec.view.GlideRoundTransform;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MineContract view for its own presenter, as the click listener for each tappable
 * header view, and as the refresh listener of the pull-down layout.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, MineContract.View, OnRefreshListener {
    /**
     * One list instance is kept for the grid; every successful load clears it, refills it and
     * hands it to the newly created adapter.
     */
    private List<MineRecyclerBean> list;
    private int useId = 0;
    private MinePresenter presenter;
    //我的界面数据的adapter
    private MineRecyclerAdapter adapter;

    private ImageView mImgIcon;
    private TextView mTextName;
    private TextView mTextManager;
    private TextView mTextPage;
    private TextView mTextYesterday;
    private TextView mTextCount;
    private TextView mTextShare;
    private View mLlRecommend;
    private TextView mTextFee;
    private RecyclerView mRecycler;
    private View mBtnLogout;
    private SmartRefreshLayout mRefresh;
    /**
     * Shown when the view is bound and again on each resume; the success or failure callback hides
     * it.
     */
    private LoadingDialog progressDialog;
    private View mTextSure;
    /**
     * Holds an icon TypedArray only while onSuccess copies the resource ids out of it; it is
     * recycled before that method returns.
     */
    private TypedArray imgs;
    private TextView mTextManagerName;
    /**
     * Both stay 0 until a load succeeds; the fee click treats a 0 in either as "not loaded" and
     * refuses to open the fee screen.
     */
    private int mendianid, mendianuserid;
    private View inflateView;
    private String token;

    //认证状态 0-未认证 1-已认证
    private int ext_status=1;
    //是否是第一次登陆
    private boolean isfirst=true;

    public static final String TAG = MineFragment.class.getSimpleName();


    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {
        // inflateView must be set here before initView runs, because every findViewById there
        // reads from it.
        inflateView = inflater.inflate(R.layout.fragment_mine_layout, container, false);
        return inflateView;
    }

    @Override
    public void initView() {
        mImgIcon = inflateView.findViewById(R.id.img_mine_icon);
        mTextName = inflateView.findViewById(R.id.tv_mine_name);
        mTextManagerName = inflateView.findViewById(R.id.tv_mine_manager_name);
        mTextManager = inflateView.findViewById(R.id.tv_mine_manager);
        mTextPage = inflateView.findViewById(R.id.tv_mine_page);
        mTextYesterday = inflateView.findViewById(R.id.tv_mine_yesterday);
        mTextCount = inflateView.findViewById(R.id.tv_mine_count);
        mTextShare = inflateView.findViewById(R.id.tv_mine_share);
        mLlRecommend = inflateView.findViewById(R.id.ll_mine_recommend);
        mTextFee = inflateView.findViewById(R.id.tv_mine_fee);
        mRecycler = inflateView.findViewById(R.id.rv_mine);
        mBtnLogout = inflateView.findViewById(R.id.btn_mine_logout);
        mRefresh = inflateView.findViewById(R.id.srl_mine);
        mTextSure = inflateView.findViewById(R.id.tv_mine_sure);
        // The dialog is dismissed in onSuccess and in onFail.
        progressDialog = new LoadingDialog(activity);
        progressDialog.setTitle("正在加载...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        mRecycler.setNestedScrollingEnabled(false);
        // Four columns per row, so eight entries fill two rows and nine spill into a third.
        mRecycler.setLayoutManager(new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new DividerItemDecoration(activity));
        // The presenter must exist before onResume or onRefresh runs, since both call it without a
        // null check.
        presenter = new MinePresenter(this);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("zhiduoduo_app", Context.MODE_PRIVATE);
        // An empty string is sent when no token is stored; later fetches read the token through
        // Util.getToken instead.
        token = sharedPreferences.getString("token", "");
        presenter.getMineData(token);
    }

    @Override
    public void setListener() {
        mTextPage.setOnClickListener(this);
        mTextFee.setOnClickListener(this);
        mBtnLogout.setOnClickListener(this);
        mLlRecommend.setOnClickListener(this);
        mRefresh.setOnRefreshListener(this);
        mTextSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //立即认证
            case R.id.tv_mine_sure:
                // Opens the bundled verification page in InfoActivity; tv_mine_page uses this same
                // target while ext_status is 0.
                startActivity(new Intent(activity, InfoActivity.class).putExtra("url", "/android_asset/main/myauth.html"));
                break;
            case R.id.tv_mine_page:
                MobclickAgent.onEvent(activity, "My_Home", "我的-个人主页");
                // ext_status starts at 1, so a tap before the first successful load opens
                // MinePageActivity.
                if (ext_status == 0) {
                    startActivity(new Intent(activity, InfoActivity.class).putExtra("url", "/android_asset/main/myauth.html"));
                } else {
                    startActivity(new Intent(activity, MinePageActivity.class));
                }
                break;
            case R.id.tv_mine_fee:
                // A 0 in either id means no successful load has filled them yet, so the user is
                // told to refresh instead.
                if (mendianid == 0 || mendianuserid == 0) {
                    Toast.makeText(activity, "刷新界面以继续", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(activity, FeeActivity.class);
                intent.putExtra("mendian_id", mendianid);
                intent.putExtra("user_id", mendianuserid);
                // Request code 59 must match the check in onActivityResult, which reloads the data
                // when FeeActivity returns RESULT_OK.
                startActivityForResult(intent, 59);
                break;
            case R.id.btn_mine_logout:
                // Only the token is overwritten with an empty string; other values in the same
                // preferences file stay. Finishing the host activity removes this logged-in screen
                // from the back stack.
                MobclickAgent.onProfileSignOff();
                SharedPreferences sharedPreferences = activity.getSharedPreferences("zhiduoduo_app", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("token", "").apply();
                startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                break;
            case R.id.ll_mine_recommend:
                MobclickAgent.onEvent(activity, "My_Share", "我的-推广我的主页");
                startActivity(new Intent(activity, MinePageActivity.class));
                break;
        }
    }


    @Override
    public void onFail(String msg) {
        // The failure message goes to Util.loginAgain. The loading dialog and refresh spinner are
        // stopped here.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (mRefresh.isRefreshing()) {
            mRefresh.finishRefresh();
        }
        Util.loginAgain(msg, activity);
    }

    @Override
    public void onSuccess(final MineBean mineBean) {
        // Read first because the page label, adapter flags, fee visibility, avatar and the role-5
        // array choice all depend on it.
        ext_status = mineBean.getParam().getExt_status();
        if (ext_status == 0) {
            mTextPage.setText("立即认证");
        } else {
            mTextPage.setText("我的主页");
        }
        String ext_regmobile = mineBean.getParam().getExt_regmobile();
        // Flags passed in order: set_num is nonzero, the registration mobile is null or empty, and
        // the account is verified (ext_status not 0). A fresh adapter replaces the old one on each
        // load, and replaceData fills it further down.
        adapter = new MineRecyclerAdapter(null, activity, mineBean.getParam().getSet_num() != 0, ext_regmobile == null || TextUtils.isEmpty(ext_regmobile), (ext_status == 0) ? false : true, inflateView);
        mRecycler.setAdapter(adapter);
        mTextName.setText(mineBean.getParam().getName());
        mTextManager.setText("有效期至 " + mineBean.getParam().getValid());
        mTextYesterday.setText(String.valueOf(mineBean.getParam().getYestody_num()));
        mTextCount.setText(String.valueOf(mineBean.getParam().getExt_totalview()));
        mTextShare.setText(String.valueOf(mineBean.getParam().getExt_qiuzhinum()));
        mTextManagerName.setText(mineBean.getParam().getUserdata());
        useId = mineBean.getParam().getMendianuserid();
        // The fee button is visible only for verified accounts whose validity text differs from
        // the permanent-validity label; unverified accounts never see it.
        if (ext_status == 1) {
            if (mineBean.getParam().getValid().equals("长期有效")) {
                mTextFee.setVisibility(View.GONE);
            } else {
                mTextFee.setVisibility(View.VISIBLE);
            }
        } else {
            mTextFee.setVisibility(View.GONE);
        }
        //获取店铺ID
        mendianid = mineBean.getParam().getMendianid();
        //获取店铺创建者id
        mendianuserid = mineBean.getParam().getMendianuserid();

        //认证状态 0-未认证 1-已认证  修改会员头像
        if(ext_status == 0){
            mImgIcon.setImageResource(R.drawable.not_certificatiuon_icon);
        }else {
            // For verified accounts, a nonzero set_num shows the under-review icon in place of the
            // uploaded logo.
            if(mineBean.getParam().getSet_num()!= 0){//审核中
                mImgIcon.setImageResource(R.drawable.mine_icon_review);
            }else {
                // Loads the logo URL through GlideRoundTransform, built with the argument 5.
                Glide.with(activity).load(mineBean.getParam().getPiclogo_url()).transform(new BitmapTransformation[]{new GlideRoundTransform(activity,5)}).into(mImgIcon);
            }
        }

        //角色ID
        int rolesid = mineBean.getParam().getRolesid();
        Log.e(TAG, "所获取的rolesid: "+rolesid );
        //标签名数组
        String[] names;
        //标签url数组
        String[] urls;
        //标签图标资源ID数组
        int[] ids;
        //根据角色ID判断显示哪些
        if (rolesid == 1) {

            // Each role id from 1 to 6 picks its own trio of arrays (titles, link paths, icons).
            // Role 5 switches to set 7 while unverified, and any other id falls back to set 8.
            // Example: rolesid 5 with ext_status 0 loads rolesid_7, solesid_url_7 and icon_7.
            names = this.getResources().getStringArray(R.array.rolesid_1);
            urls = this.getResources().getStringArray(R.array.solesid_url_1);

            imgs = this.getResources().obtainTypedArray(R.array.icon_1);

            // getResourceId returns the default 0 for an entry that holds no resource reference,
            // so such an item carries 0 as its image.
            ids = new int[imgs.length()];
            for (int i = 0; i < imgs.length(); i++) {
                ids[i] = imgs.getResourceId(i, 0);
            }

        } else if (rolesid == 2) {

            names = this.getResources().getStringArray(R.array.rolesid_2);
            urls = this.getResources().getStringArray(R.array.solesid_url_2);
            imgs = this.getResources().obtainTypedArray(R.array.icon_2);
            ids = new int[imgs.length()];
            for (int i = 0; i < imgs.length(); i++) {
                ids[i] = imgs.getResourceId(i, 0);
            }

        } else if (rolesid == 3) {

            names = this.getResources().getStringArray(R.array.rolesid_3);
            urls = this.getResources().getStringArray(R.array.solesid_url_3);
            imgs = this.getResources().obtainTypedArray(R.array.icon_3);
            ids = new int[imgs.length()];
            for (int i = 0; i < imgs.length(); i++) {
                ids[i] = imgs.getResourceId(i, 0);
            }

        } else if (rolesid == 4) {

            names = this.getResources().getStringArray(R.array.rolesid_4);
            urls = this.getResources().getStringArray(R.array.solesid_url_4);
            imgs = this.getResources().obtainTypedArray(R.array.icon_4);
            ids = new int[imgs.length()];
            for (int i = 0; i < imgs.length(); i++) {
                ids[i] = imgs.getResourceId(i, 0);
            }

        } else if (rolesid == 5) {
            if (ext_status == 0) {
                //未认证状态
                names = this.getResources().getStringArray(R.array.rolesid_7);
                urls = this.getResources().getStringArray(R.array.solesid_url_7);
                imgs = this.getResources().obtainTypedArray(R.array.icon_7);
                ids = new int[imgs.length()];
                for (int i = 0; i < imgs.length(); i++) {
                    ids[i] = imgs.getResourceId(i, 0);
                }
            } else {
                names = this.getResources().getStringArray(R.array.rolesid_5);
                urls = this.getResources().getStringArray(R.array.solesid_url_5);
                imgs = this.getResources().obtainTypedArray(R.array.icon_5);
                ids = new int[imgs.length()];
                for (int i = 0; i < imgs.length(); i++) {
                    ids[i] = imgs.getResourceId(i, 0);
                }
            }

        } else if (rolesid == 6) {

            names = this.getResources().getStringArray(R.array.rolesid_6);
            urls = this.getResources().getStringArray(R.array.solesid_url_6);
            imgs = this.getResources().obtainTypedArray(R.array.icon_6);
            ids = new int[imgs.length()];
            for (int i = 0; i < imgs.length(); i++) {
                ids[i] = imgs.getResourceId(i, 0);
            }

        } else {

            names = this.getResources().getStringArray(R.array.rolesid_8);
            urls = this.getResources().getStringArray(R.array.solesid_url_8);
            imgs = this.getResources().obtainTypedArray(R.array.icon_8);
            ids = new int[imgs.length()];
            for (int i = 0; i < imgs.length(); i++) {
                ids[i] = imgs.getResourceId(i, 0);
            }

        }

        // The ids are already copied into a plain int array, so the TypedArray is released here
        // and must not be read afterward.
        imgs.recycle();

        list.clear();
        // The loop runs to names.length and uses the same index for ids and urls. Each url and
        // icon array therefore needs at least as many entries as its title array, or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < names.length; i++) {
            MineRecyclerBean mineRecyclerBean = new MineRecyclerBean();
            mineRecyclerBean.setTitle(names[i]);
            mineRecyclerBean.setImg(ids[i]);
            mineRecyclerBean.setUrl(urls[i]);
            list.add(mineRecyclerBean);
        }

        adapter.replaceData(list);

        // Both indicators are checked, because a load started from onActivityResult runs with
        // neither the dialog nor the spinner showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (mRefresh.isRefreshing()) {
            mRefresh.finishRefresh();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fee screen's OK result whose info extra equals "mine" triggers a reload; any
        // other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 59) {
            String info = data.getStringExtra("info");
            if ("mine".equals(info)) {
                if (presenter != null) {
                    presenter.getMineData(Util.getToken(activity));
                }
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner stops in onSuccess or onFail.
        presenter.getMineData(Util.getToken(activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so changes made in the screens it opens show up
        // without a manual pull-to-refresh.
        presenter.getMineData(Util.getToken(activity));
        progressDialog.show();
    }

}
