/*
 * Shows one poster image with its share title and lets the user save it, share it or rename it.
 * The isFrom extra picks the source: either a poster by id, with renaming shown, or the user's own
 * share image, with renaming hidden. Each success callback loads the image into the view and
 * passes the plain URL, with this activity, to Util.downloadImg. filePath, set only through
 * sendFilePath, gates saving and sharing. The back key is swallowed while the loading dialog is
 * visible.
 */
package com.fenvatec.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenvatec.R;
import com.fenvatec.bean.ChangeNameBean;
import com.fenvatec.bean.MineShareBean;
import com.fenvatec.bean.PosterBean;
import com.fenvatec.bean.PosterDetailBean;
import com.fenvatec.contract.GetFilePath;
import com.fenvatec.contract.PosterContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.PosterPresenter;
import com.fenvatec.units.Util;

/**
 * 海报详情界面
 */
public class PosterDetailActivity extends BaseOtherActivity implements PosterContract.View, View.OnClickListener, GetFilePath {

    private ImageView mImgContent;
    private LinearLayout mLlBack;
    private TextView mTextName, mTextSave, mTextShare, mTextApply;
    private View mTextChange, mRlChange, mImgClose;
    private PosterPresenter posterPresenter;
    /**
     * Set only when isFrom is true and 0 otherwise. A 0 skips shareNum reporting, and this value
     * is what changeName sends.
     */
    private int id;
    private LoadingDialog loadingDialog;//加载中
    /**
     * Defaults to true when the extra is missing.
     */
    private boolean isFrom;
    /**
     * Null until sendFilePath sets it; until then, save and share only show a wait message.
     */
    private String filePath;//图片的地址
    private PopupWindow popupWindow;
    private EditText mEtName;
    private View popupView;
    /**
     * The title loaded with the poster; the rename popup checks new input against it.
     */
    private String sharetitle;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_detail);

    }

    /**
     * 初始化控件
     */
    @Override
    void initView() {
        mLlBack = findViewById(R.id.ll_poster_detail_back);
        mImgContent = findViewById(R.id.img_poster_detail_content);
        mTextSave = findViewById(R.id.tv_poster_detail_save);
        mTextShare = findViewById(R.id.tv_poster_detail_share);
        mTextName = findViewById(R.id.tv_ambassador_detail_name);
        mTextChange = findViewById(R.id.tv_poster_detail_change);
        mRlChange = findViewById(R.id.rl_poster_detail_change);
        popupView = getLayoutInflater()
                .inflate(R.layout.change_name_layout, null);
        // The popup fills the screen and is focusable, so its EditText can take keyboard input.
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mEtName = popupView.findViewById(R.id.et_popup_poster_name);
        mTextApply = popupView.findViewById(R.id.tv_popup_poster_save);
        mImgClose = popupView.findViewById(R.id.img_popup_poster_close);

        loadingDialog = new LoadingDialog(this);
        // Dismissed by an image-load listener or by getDataFail.
        loadingDialog.show();
    }

    @Override
    void initData() {
        //判断查看详情界面的来源
        isFrom = getIntent().getBooleanExtra("isFrom", true);
        posterPresenter = new PosterPresenter(this);
        if (isFrom) {
            mRlChange.setVisibility(View.VISIBLE);
            id = getIntent().getIntExtra("id", 0);
            Log.e("TAG", "initData: " + id);
            posterPresenter.getPosterDetail(Util.getToken(this), id);
        } else {
            mRlChange.setVisibility(View.GONE);
            posterPresenter.getMineShareImg(Util.getToken(this));
        }
    }

    /**
     * 设置点击事件
     */
    @Override
    void setListener() {
        mLlBack.setOnClickListener(this);
        mTextSave.setOnClickListener(this);
        mTextShare.setOnClickListener(this);
        mTextChange.setOnClickListener(this);
        mTextApply.setOnClickListener(this);
        mImgClose.setOnClickListener(this);
    }

    /**
     * 获取海报详情成功
     *
     * @param posterDetailBean 实体类对象
     */
    @Override
    public void getPosterDetailSuccess(PosterDetailBean posterDetailBean) {
        mTextName.setText(posterDetailBean.getParam().getSharetitle());
        sharetitle = posterDetailBean.getParam().getSharetitle();
        mEtName.setText(sharetitle);
        // A random query parameter makes each load's URL differ, so Glide does not reuse an image
        // it cached under an earlier URL.
        String url = posterDetailBean.getParam().getUrl() + "?r=" + Math.random();
        Log.e("TAG", "图片地址: " + url);
        //加载图片
        Glide.with(this).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Returning false from either listener lets Glide go on with its default handling
                // and place the result into the ImageView.
                return false;
            }
        }).into(mImgContent);
        // The download uses the URL without the random suffix.
        Util.downloadImg(posterDetailBean.getParam().getUrl(), this, this);
    }

    /**
     * 获取数据失败
     *
     * @param message 错误信息
     */
    @Override
    public void getDataFail(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Util.loginAgain(message, this);
    }

    /**
     * 获取我的海报详情成功
     *
     * @param mineShareBean 实体类对象
     */
    @Override
    public void getMineShareImgSuccess(MineShareBean mineShareBean) {
        Glide.with(this).load(mineShareBean.getParam().getUrl() + "?r=" + Math.random()).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return false;
            }
        }).into(mImgContent);
        Util.downloadImg(mineShareBean.getParam().getUrl(), this, this);
    }

    /**
     * 成功修改经营别名
     *
     * @param changeNameBean 实体类对象
     */
    @Override
    public void changeNameSuccess(ChangeNameBean changeNameBean) {
        mTextName.setText(changeNameBean.getParam().getSharetitle());
        Glide.with(this).load(changeNameBean.getParam().getUrl() + "?r=" + Math.random()).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return false;
            }
        }).into(mImgContent);

        // After a rename the new image is downloaded again, so filePath changes when sendFilePath
        // reports the new file.
        Util.downloadImg(changeNameBean.getParam().getUrl(), this, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_poster_detail_back:
                finish();
                break;
            //保存图片到本地
            case R.id.tv_poster_detail_save:
                // shareNum is sent with type 1 on save and type 2 after a share choice. Neither is
                // sent while id is 0, as on the own-image path.
                if (id != 0) {
                    posterPresenter.shareNum(Util.getToken(this), 1, id);
                }
                // This button only confirms the path the download reported. Trimming makes a blank
                // path count as not ready.
                if (filePath == null || TextUtils.isEmpty(filePath.trim())) {
                    Toast.makeText(context, "请等待图片加载完成", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "图片已保存至:" + filePath, Toast.LENGTH_SHORT).show();
                }
                break;
            //点击分享到
            case R.id.tv_poster_detail_share:
                if (filePath == null || TextUtils.isEmpty(filePath.trim())) {
                    Toast.makeText(context, "请等待图片加载完成", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(this)
                            .setItems(new CharSequence[]{
                                    "QQ分享",
                                    "QQ空间分享",
                                    "微信分享",
                                    "分享至朋友圈"}, (dialog, which) -> {
                                // which is the picked item's index. Items 0 and 1 call qqShareImg
                                // with false and true, and items 2 and 3 call wxShareImp with
                                // false and true, in the order of the labels.
                                if (which == 0) {
                                    Util.qqShareImg(PosterDetailActivity.this, filePath, false);
                                } else if (which == 1) {
                                    Util.qqShareImg(PosterDetailActivity.this, filePath, true);
                                } else if (which == 2) {
                                    Util.wxShareImp(filePath, Util.getApi(PosterDetailActivity.this), false);
                                } else if (which == 3) {
                                    Util.wxShareImp(filePath, Util.getApi(PosterDetailActivity.this), true);
                                }
                                if (id != 0) {
                                    posterPresenter.shareNum(Util.getToken(PosterDetailActivity.this), 2, id);
                                }
                            }).create().show();
                }
                break;
            case R.id.tv_poster_detail_change://修改经营别名
                // The popup is shown centred on screen with no offset.
                popupWindow.showAtLocation(getLayoutInflater()
                        .inflate(R.layout.activity_poster_detail, null), Gravity.CENTER, 0, 0);
                break;
            case R.id.img_popup_poster_close://关闭popupWindow
                popupWindow.dismiss();
                break;
            case R.id.tv_popup_poster_save://保存修改
                String name = mEtName.getText().toString();
                // A blank or whitespace-only name, or a name equal to the loaded sharetitle, is
                // rejected with a message. Otherwise the popup closes, changeName is sent for id,
                // and the dialog waits for changeNameSuccess or getDataFail.
                if (TextUtils.isEmpty(name.trim())) {
                    Toast.makeText(context, "修改的经营昵称不能是空", Toast.LENGTH_SHORT).show();
                } else if (name.equals(sharetitle)) {
                    Toast.makeText(context, "不能与原名称相同", Toast.LENGTH_SHORT).show();
                } else {
                    popupWindow.dismiss();
                    posterPresenter.changeName(Util.getToken(this), name, id);
                    loadingDialog.show();
                }
                break;
        }
    }

    @Override
    public void sendFilePath(String filePath) {
        // Receives the downloaded image's path and replaces any earlier value.
        this.filePath = filePath;
    }

    //加载中时禁掉后退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Returning true consumes the back key, so the activity stays open while loading.
            // Other keys, and back when the dialog is not showing, get the default handling.
            if (loadingDialog.isShowing()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void getPosterDataSuccess(PosterBean posterBean, boolean isFresh) {

    }
}
