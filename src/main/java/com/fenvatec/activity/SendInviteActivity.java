/*
 * Shows a swipeable set of invite images from the server and lets the user step through them, save
 * the current one, or share it. initView opens a loading dialog. initData reads the "isRecommend"
 * extra and asks the presenter for either the company send data or the plain send data.
 * getSendDataSuccess builds one ImageFragment per image URL and closes the dialog. Save and share
 * both download the current image. The path comes back through sendFilePath, where the isShare
 * flag picks a share menu or a saved toast.
 */
package com.fenvatec.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.R;
import com.fenvatec.adatper.PhotoPagerAdapter;
import com.fenvatec.bean.AmbassadorBean;
import com.fenvatec.bean.AmbassadorDetailBean;
import com.fenvatec.bean.RecommendCompanyBean;
import com.fenvatec.bean.SendBean;
import com.fenvatec.contract.AmbassadorContract;
import com.fenvatec.contract.GetFilePath;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.fragments.ImageFragment;
import com.fenvatec.presenter.AmbassadorPresenter;
import com.fenvatec.units.Util;

import java.util.ArrayList;
import java.util.List;

public class SendInviteActivity extends BaseOtherActivity implements AmbassadorContract.View, View.OnClickListener, GetFilePath {
    private ViewPager mBanner;
    private LinearLayout mLlBack;
    private AmbassadorPresenter presenter;
    /**
     * Chooses which presenter request initData makes.
     */
    private boolean isRecommend;
    private List<String> images;
    private List<Fragment> fragments;
    private TextView mTextSave, mTextShare;
    private View mImgLeft, mImgRight;
    /**
     * Index into images that the arrows, save and share act on.
     */
    private int num = 0;
    private String imgPath;
    /**
     * Set by the share button before the download starts, so sendFilePath opens the share menu
     * instead of the saved toast; cleared once the menu is shown.
     */
    private boolean isShare = false;
    /**
     * Built on the first share and reused; its item listener reads the imgPath field when tapped,
     * so it always shares the most recent download.
     */
    private AlertDialog alertDialog;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_invite);
    }

    @Override
    void initView() {
        mLlBack = (LinearLayout) findViewById(R.id.ll_send_back);
        mBanner = (ViewPager) findViewById(R.id.banner_send);
        mTextSave = (TextView) findViewById(R.id.tv_send_save);
        mTextShare = (TextView) findViewById(R.id.tv_send_share);
        mImgLeft = findViewById(R.id.img_send_left);
        mImgRight = findViewById(R.id.img_send_right);
        loadingDialog = new LoadingDialog(this);
        // Stays up until getSendDataSuccess dismisses it.
        loadingDialog.show();
    }

    @Override
    void initData() {
        // The extra defaults to false, so a caller that leaves it out gets the getSendData
        // request.
        isRecommend = getIntent().getBooleanExtra("isRecommend", false);
        presenter = new AmbassadorPresenter(this);
        if (isRecommend) {
            presenter.getCompanySendData(Util.getToken(this));
        } else
            presenter.getSendData(Util.getToken(this));
    }

    @Override
    void setListener() {
        mLlBack.setOnClickListener(this);
        mTextSave.setOnClickListener(this);
        mTextShare.setOnClickListener(this);
        mImgLeft.setOnClickListener(this);
        mImgRight.setOnClickListener(this);
    }

    @Override
    public void getDataFail(String msg) {
        Util.loginAgain(msg, this);
    }

    @Override
    public void getSendDataSuccess(SendBean bean) {
        // Kept as a field because the click handler indexes into it with num.
        images = bean.getParam().getImages();
        if (fragments == null)
            fragments = new ArrayList<>();
        // Cleared so a repeated success replaces the pages rather than appending a second copy.
        fragments.clear();
        for (int i = 0; i < images.size(); i++) {
            fragments.add(ImageFragment.newInstance(images.get(i)));
        }
        // Setting a new adapter puts the pager back on page 0; num follows the pager at each click.
        mBanner.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager(), fragments));
        // The isShowing check skips dismissing a dialog that is already closed.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void getCompanyDataSuccess(RecommendCompanyBean bean) {

    }

    @Override
    public void getCompanyDetailSuccess(AmbassadorDetailBean bean, boolean more) {

    }

    @Override
    public void getDetailSuccess(AmbassadorDetailBean bean, boolean more) {
    }

    @Override
    public void getAmbassadorInfoSuccess(AmbassadorBean bean) {

    }

    @Override
    public void onClick(View view) {
        // The page shown, also after a swipe: the arrows step from it, save and share take it.
        num = mBanner.getCurrentItem();
        switch (view.getId()) {
            case R.id.ll_send_back:
                finish();
                break;
            case R.id.img_send_left:
                // images is null until data arrives, so the arrows do nothing before then.
                if (images != null)
                    if (num <= 0) {
                        num = 0;
                        Toast.makeText(context, "已是第一页", Toast.LENGTH_SHORT).show();
                    } else {
                        num = num - 1;
                        mBanner.setCurrentItem(num);
                    }
                break;
            case R.id.img_send_right:
                if (images != null)
                    if (num >= images.size() - 1) {
                        // Math.max covers an empty list: with 0 images, size - 1 is -1 and num
                        // becomes 0. With 3 images on page 2, 2 >= 2 holds, so num stays 2 and the
                        // toast shows.
                        num = Math.max(images.size() - 1, 0);
                        Toast.makeText(context, "已是最后一页", Toast.LENGTH_SHORT).show();
                    } else {
                        num = num + 1;
                        mBanner.setCurrentItem(num);
                    }
                break;
            case R.id.tv_send_save:
                if (images == null || images.isEmpty())
                    break;
                Util.downloadImg(images.get(num).replace("https", "http"), this, this);
                break;
            case R.id.tv_send_share:
                if (images == null || images.isEmpty())
                    break;
                // The flag must be set before the download so the callback knows which branch to
                // take.
                isShare = true;
                Util.downloadImg(images.get(num).replace("https", "http"), this, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendFilePath(String path) {

        // Stored in a field because the dialog listener reads it later, when an item is tapped.
        this.imgPath = path;
        if (isShare) {
            if (alertDialog == null) {
                alertDialog = new AlertDialog.Builder(this).setItems(new CharSequence[]{"QQ分享", "QQ空间分享", "微信分享", "分享至朋友圈"}, (dialogInterface, i) -> {
                    // Items 0 and 1 share to QQ with the flag false and true; items 2 and 3 share
                    // to WeChat with the flag false and true.
                    if (i == 0)
                        Util.qqShareImg(SendInviteActivity.this, imgPath, false);
                    else if (i == 1)
                        Util.qqShareImg(SendInviteActivity.this, imgPath, true);
                    else if (i == 2)
                        Util.wxShareImp(imgPath, Util.getApi(this), false);
                    else if (i == 3)
                        Util.wxShareImp(imgPath, Util.getApi(this), true);
                }).create();

            }
            alertDialog.show();
            // Reset so that the next download, from save, shows the toast.
            isShare = false;
        } else
            Toast.makeText(context, "图片已保存至：" + path, Toast.LENGTH_SHORT).show();

    }
}
