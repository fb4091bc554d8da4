/*
 * Plays one course's audio or video with ExoPlayer and shows its title, type, view count, like
 * count, play time and HTML description. initView builds the player and shows the loading dialog.
 * initData sends the intent's course id to ClassPresenter. getPlayerSuccess takes the result,
 * picks the MP3 or the video URL by classcate, prepares the player, fills the views and dismisses
 * the dialog. The classId from that result gates the like button and is what finishVideo reports
 * when playback reaches its end. The lifecycle callbacks pause and resume only non-audio playback,
 * and onDestroy releases the player.
 */
package com.fenvatec.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvatec.R;
import com.fenvatec.bean.BillResultBean;
import com.fenvatec.bean.ClassDetailBean;
import com.fenvatec.bean.ClassSetBean;
import com.fenvatec.bean.PlayerBean;
import com.fenvatec.contract.ClassContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.ClassPresenter;
import com.fenvatec.units.Util;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * 播放音频、视频界面
 */
public class PlayerActivity extends BaseOtherActivity implements ClassContract.View, View.OnClickListener {

    private PlayerView mPlayer;
    private SimpleExoPlayer player;
    private TextView mTextTime, mTextWatch, mTextZan, mTextName, mTextType, mTextDianZan;
    private WebView mTextContent;
    /**
     * iszan holds the server's like state, where 1 means liked. classId stays 0 until
     * getPlayerSuccess sets it, and onClick treats 0 as not loaded yet.
     */
    private int id, iszan = 10, classId;
    private View mImgBack, mLlDianZan, mLlTop;
    private ClassPresenter classPresenter;//课程相关
    private LoadingDialog loadingDialog;//加载中动画
    private View mTextTop;
    /**
     * exoPlayer的数据源工厂，提供网络流地址
     */
    private DefaultDataSourceFactory dataSourceFactory;
    /**
     * A value of 2 selects the audio URL and cover art and lets audio keep playing across onPause.
     * Until data arrives it is 0, so the lifecycle callbacks treat the course as video.
     */
    private int classcate;//判断该课程的类型
    private NestedScrollView mScrollView;//滚动控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
    }

    /**
     * 初始化控件
     */
    @Override
    void initView() {
        mImgBack = findViewById(R.id.img_player_back);
        mPlayer = findViewById(R.id.player_play);
        mTextTime = findViewById(R.id.tv_player_time);
        mTextWatch = findViewById(R.id.tv_player_watch);
        mTextZan = findViewById(R.id.tv_player_zan);
        mTextContent = findViewById(R.id.tv_player_content);
        mTextName = findViewById(R.id.tv_player_name);
        mTextType = findViewById(R.id.tv_player_type);
        mTextTop = findViewById(R.id.tv_top_player);
        mTextDianZan = findViewById(R.id.tv_zan_player);
        mLlTop = findViewById(R.id.top_player);
        mLlDianZan = findViewById(R.id.zan_player);
        mScrollView = findViewById(R.id.nsl_player);

        loadingDialog = new LoadingDialog(this);
        // The dialog stays up until getPlayerSuccess or getClassSetFail dismisses it.
        loadingDialog.show();

        //以下是关于控制player的代码
        //下面这3句创建一个DefaultBandwidthMeter，一个TrackSelection.Factory和一个DefaultTrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        // The adaptive selector uses the bandwidth meter to choose among track variants. The
        // player made here serves the whole activity and must exist before setListener adds its
        // listener to it.
        player = ExoPlayerFactory.newSimpleInstance(PlayerActivity.this, new DefaultTrackSelector(videoTrackSelectionFactory));
        mPlayer.setPlayer(player);
        // Controls stay visible for 30000 ms, which is 30 s, after the last interaction.
        mPlayer.setControllerShowTimeoutMs(30000);

    }

    /**
     * 初始化数据，并获取播放数据
     */
    @Override
    void initData() {
        // A missing extra gives id 0, and that 0 is still sent to the presenter.
        id = getIntent().getIntExtra("id", 0);
        classPresenter = new ClassPresenter(this);
        classPresenter.getPlayerData(Util.getToken(this), String.valueOf(id));
    }

    /**
     * 设置监听
     */
    @Override
    void setListener() {
        mTextZan.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mLlDianZan.setOnClickListener(this);
        mLlTop.setOnClickListener(this);
        // Only playback-state changes are acted on; every other callback in this listener is
        // empty.
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Reaching the end of the media reports the course as finished, using classId from
                // the response and not the intent id.
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    classPresenter.finishVideo(Util.getToken(PlayerActivity.this), classId);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    /**
     * 获取数据失败
     *
     * @param message 错误信息
     */
    @Override
    public void getClassSetFail(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // On failure only the dialog is cleared before the message goes to Util.loginAgain; the
        // player is left unprepared.
        Util.loginAgain(message, this);
    }

    @Override
    public void getClassSetSuccess(ClassSetBean classSetBean, boolean isFirst) {

    }

    @Override
    public void getClassDetailSuccess(ClassDetailBean classDetailBean, boolean isFirst) {

    }

    /**
     * 获取播放数据成功
     *
     * @param playerBean 实体类对象
     */
    @Override
    public void getPlayerSuccess(PlayerBean playerBean) {
        // classId comes from the response, not from the intent id, and it is the id that like and
        // finishVideo send.
        classId = playerBean.getParam().getId();
        //获取是否点赞
        iszan = playerBean.getParam().getIszan();
        if (iszan == 1) {
            mTextDianZan.setText("取消点赞");
        } else {
            mTextDianZan.setText("点赞");
        }
        // The factory builds sources with a user agent made from this context. The null transfer
        // listener means no listener is told about these transfers.
        dataSourceFactory = new DefaultDataSourceFactory(this,
                com.google.android.exoplayer2.util.Util.getUserAgent(this, "MyApplication"), null);
        classcate = playerBean.getParam().getClasscate();
        Uri mediaSource;
        if (classcate == 2) {
            mediaSource = Uri.parse(playerBean.getParam().getMp3_url());
            // For audio, the cover image is loaded as a bitmap and set as the PlayerView's default
            // artwork, which the view shows when the media has no video track.
            Glide.with(this).load(playerBean.getParam().getShow_img()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mPlayer.setDefaultArtwork(resource);
                }
            });
            Log.e("TAG", "音频播放地址: " + playerBean.getParam().getMp3_url());
        } else {
            mediaSource = Uri.parse(playerBean.getParam().getVideo_url());
            Log.e("TAG", "视频播放地址: " + playerBean.getParam().getVideo_url());
        }
        // This is the MediaSource representing the media to be played.
        MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaSource);
        // prepare starts buffering the source, and setPlayWhenReady(true) makes playback begin
        // once enough is buffered.
        player.prepare(videoSource);
        player.setPlayWhenReady(true);

        mTextWatch.setText(playerBean.getParam().getRead_num() + "");
        mTextZan.setText(playerBean.getParam().getZan_num() + "");
        mTextTime.setText(playerBean.getParam().getPlaytime() + "");
        //设置字符编码
        mTextContent.getSettings().setDefaultTextEncodingName("utf-8");
        // The description is treated as UTF-8 HTML and rendered in the WebView.
        mTextContent.loadDataWithBaseURL(null, playerBean.getParam().getClass_desc(), "text/html", "utf-8", null);
        mTextName.setText(playerBean.getParam().getClassname());
        // This local re-read of classcate drives the label. A value of 1 shows the video label,
        // and any other value, 2 included, shows the audio label.
        int classcate = playerBean.getParam().getClasscate();
        mTextType.setText(classcate == 1 ? "视频课程" : "音频课程");
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * 点赞成功
     *
     * @param billResultBean 实体类对象
     */
    @Override
    public void likeSuccess(BillResultBean billResultBean) {
        // The label is toggled from its current text, not from iszan. iszan is flipped here, once
        // the server has accepted the request.
        iszan = iszan == 1 ? 0 : 1;
        // Example: with the label 点赞 and iszan 0 before the call, the label becomes 取消点赞 and iszan
        // becomes 1.
        if ("点赞".equals(mTextDianZan.getText().toString())) {
            mTextDianZan.setText("取消点赞");
        } else {
            mTextDianZan.setText("点赞");
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only non-audio courses pause when the activity leaves the foreground; with classcate 2,
        // audio keeps playing.
        if (player != null && classcate != 2) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onRestart and onResume both resume video. On a restart both run, and the second call
        // sets the same value again.
        if (player != null && classcate != 2) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (player != null && classcate != 2) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * 点击事件集合
     *
     * @param v 点击的哪个控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zan_player:
                // Clicks that come before getPlayerSuccess, while classId is still 0, only show a
                // wait message.
                if (classId == 0) {
                    Toast.makeText(context, "数据加载中，请勿点击", Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog.show();
                    // iszan is flipped in likeSuccess once the server answers. Action 2 unlikes
                    // and 1 likes.
                    if (iszan == 1) {
                        classPresenter.like(Util.getToken(this), 2, classId);
                    } else {
                        classPresenter.like(Util.getToken(this), 1, classId);
                    }
                }
                break;
            case R.id.img_player_back:
                finish();
                break;
            case R.id.top_player://置顶
                // fling(0) replaces any running fling with a zero-velocity one, so the scroll does
                // not carry on after scrollTo jumps to the top.
                mScrollView.fling(0);
                mScrollView.scrollTo(0, 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped, the player released and the reference dropped here.
        player.setPlayWhenReady(false);
        player.release();
        player = null;
    }

}
