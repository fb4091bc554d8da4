/*
 * Binds a job seeker's application records to list rows and handles the taps on those rows and on
 * the popups they open. convert fills each row from a DataBean, picks the action buttons from the
 * numeric status and the text state, and tags each clickable view with the item's index in
 * getData(). onClick, the shared listener, reads that tag back to find the record. One PopupWindow
 * built in the constructor is reused for four popups (gathering info, change arrival time, confirm
 * departure, details); each replaces the content view, and two of them store views in fields that
 * later clicks in the same popup read. Server work goes through WorkerPresenter, while calls, SMS,
 * WeChat text sharing and in-app pages start as intents or SDK requests.
 */
package com.fenvatec.adatper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.bean.WorkerRecordBean;
import com.fenvatec.presenter.WorkerPresenter;
import com.fenvatec.units.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 求职者历史记录Adapter
 */

public class WorkerRecordAdapter extends BaseQuickAdapter<WorkerRecordBean.ParamBean.DataBean, BaseViewHolder> implements View.OnClickListener, Serializable {
    /**
     * Parent passed to showAtLocation for every popup, which is shown centred with no offset.
     */
    private View inflateView;
    private Activity activity;
    private WorkerPresenter presenter;
    /**
     * When true, convert hides the ownership line on every row; updateRes can switch it.
     */
    private boolean isHide;
    /**
     * WeChat API handle used only by shareWeixinTextFriend to send text requests.
     */
    private IWXAPI api;
    /**
     * One dialog shared by all rows; the refund case sets its message just before each show, so it
     * always displays the last tapped row's text.
     */
    private final AlertDialog alertDialog;
    /**
     * Views of the change-arrival popup, assigned when tv_worker_item_record_change opens it and
     * read later by the time-row and sure clicks; null until that popup has been opened once.
     */
    private TextView mTextChangeExcepted;
    private LinearLayout mLlChangeExcepted;
    private EditText mEtChangeRemarks;
    /**
     * Views of the confirm-departure popup, assigned when tv_worker_item_record_go opens it; the
     * checkbox, time-row and sure cases read these, so they depend on that popup having been
     * opened first.
     */
    private CheckBox mCheckNo;
    private CheckBox mCheckChange;
    private TextView mTextGoInfo;
    private LinearLayout mLlGoRemarks;
    private EditText mTextGORemarks;
    private View mLlGoExcpted;
    /**
     * Single popup whose content view is swapped for each of the four popup kinds, so only one can
     * be visible at a time.
     */
    private final PopupWindow popupWindow;


    /**
     * Builds the shared dialog and popup once, so every row and every click reuses the same
     * instances.
     */
    public WorkerRecordAdapter(List<WorkerRecordBean.ParamBean.DataBean> data, Activity activity, View inflateView, WorkerPresenter presenter, boolean isHide) {
        super(R.layout.worker_record_recycler_item, data);
        this.inflateView = inflateView;
        this.activity = activity;
        this.presenter = presenter;
        this.isHide = isHide;
        // createWXAPI and registerApp take the same app id; the requests sent later by api depend
        // on this registration.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        alertDialog = new AlertDialog.Builder(activity)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog's only button just closes it.
                        WorkerRecordAdapter.this.alertDialog.dismiss();
                    }
                }).create();
        alertDialog.setTitle("返费说明");
        popupWindow = new PopupWindow(activity);
        //点击区域外不消失
        popupWindow.setOutsideTouchable(false);
        // A focusable popup lets the EditTexts in the change and departure popups take keyboard
        // input, and lets the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.shadow_bk));
        // Full-window size with the shadow colour as background, so the inflated content sits over
        // a shaded layer that covers the screen.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Runs on every dismissal (cancel, sure, close icon, back key), pairing each
        // Util.changScreenDark call made after showAtLocation with one Util.changScreenLight call.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Util.changScreenLight(activity);
            }
        });
    }

    /**
     * Called for each row bind; rows are recycled, so every view property changed in one branch is
     * also set in the other branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, WorkerRecordBean.ParamBean.DataBean item) {
        helper.setText(R.id.tv_worker_item_record_name, item.getTruename());
        //返费金额
        TextView textBack = helper.getView(R.id.tv_worker_item_record_back);
        TextView textPrice = helper.getView(R.id.tv_worker_item_record_price);
        // Refund amount shows only for the three listed states with ext_isfanfei equal to 1; for
        // example a record in state "报名" with ext_isfanfei 1 still shows "价格尚未核定" and hides the
        // price.
        if ("入职".equals(item.getState()) || "离职".equals(item.getState()) || "面试通过".equals(item.getState())) {
            //面试通过,入职,离职且有返费时才显示
            if (item.getExt_isfanfei() == 1) {
                textBack.setText("(" + item.getFanfeides1() + ")");
                textPrice.setVisibility(View.VISIBLE);
                textPrice.setText("￥" + item.getFanfeimoney1());
            } else {
                // This exact text is compared in onClick's refund case to skip the dialog, so the
                // two strings must stay identical.
                textBack.setText("价格尚未核定");
                textPrice.setVisibility(View.GONE);
            }
        } else {
            textBack.setText("价格尚未核定");
            textPrice.setVisibility(View.GONE);
        }
        //归属
        View belong = helper.getView(R.id.tv_worker_item_record_belong);
        // Both branches set visibility so a recycled row never keeps the other mode's state.
        if (isHide) {
            belong.setVisibility(View.GONE);
        } else {
            belong.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_worker_item_record_belong, "归属：" + item.getMendianusername());
        }
        // Sex and age joined with a vertical bar, for example a value pair "男" and "25" gives "男 |
        // 25".
        helper.setText(R.id.tv_worker_item_record_introduce, item.getSex() + " | " + item.getSui());
        helper.setText(R.id.tv_worker_item_record_apply, "(" + item.getA_time() + "报名)");
        helper.setText(R.id.tv_worker_item_record_title, item.getCompanyname());
        helper.setText(R.id.tv_worker_item_record_update, "(" + item.getU_time() + "更新)");
        helper.setText(R.id.tv_worker_item_record_status, item.getState());
        TextView textDelete = helper.getView(R.id.tv_worker_item_record_delete);
        TextView textWatch = helper.getView(R.id.tv_worker_item_record_watch);
        TextView textSign = helper.getView(R.id.tv_worker_item_record_sign);
        TextView textGo = helper.getView(R.id.tv_worker_item_record_go);
        TextView textChange = helper.getView(R.id.tv_worker_item_record_change);
        TextView textService = helper.getView(R.id.tv_worker_item_record_service);
        TextView textAgain = helper.getView(R.id.tv_worker_item_record_again);

        // Delete shows for status 8, 9 or 10 and is hidden otherwise.
        if (item.getStatus() == 8 || item.getStatus() == 9 || item.getStatus() == 10) {
            //删除
            textDelete.setVisibility(View.VISIBLE);
        } else {
            textDelete.setVisibility(View.GONE);
        }
        //查看
        if (item.getStatus() == 2) {
            textWatch.setVisibility(View.VISIBLE);
            textSign.setVisibility(View.VISIBLE);
            textGo.setVisibility(View.VISIBLE);
            textChange.setVisibility(View.VISIBLE);
            textService.setVisibility(View.VISIBLE);
            //继续报名
            textAgain.setVisibility(View.GONE);
        } else if (item.getStatus() == 7 || item.getStatus() == 4) {
            textWatch.setVisibility(View.VISIBLE);
            textSign.setVisibility(View.GONE);
            textGo.setVisibility(View.GONE);
            textChange.setVisibility(View.GONE);
            textService.setVisibility(View.VISIBLE);
            //继续报名
            textAgain.setVisibility(View.GONE);

        } else if (item.getStatus() == 5 || item.getStatus() == 8) {
            textWatch.setVisibility(View.VISIBLE);
            textSign.setVisibility(View.GONE);
            textGo.setVisibility(View.GONE);
            textChange.setVisibility(View.GONE);
            textService.setVisibility(View.VISIBLE);
            //继续报名
            textAgain.setVisibility(View.VISIBLE);

        } else {
            textWatch.setVisibility(View.VISIBLE);
            textSign.setVisibility(View.GONE);
            textGo.setVisibility(View.GONE);
            textChange.setVisibility(View.GONE);
            textService.setVisibility(View.VISIBLE);
            //继续报名
            textAgain.setVisibility(View.GONE);
        }
        //出发显示隐藏
        if (item.getIschufa() == 1) {
            // Disabling the button means its clicks never reach onClick, so a departure already
            // confirmed cannot be confirmed again from this row.
            textGo.setText("已出发");
            textGo.setBackgroundResource(R.drawable.gone_bk);
            textGo.setTextColor(activity.getResources().getColor(R.color.text_usual_color));
            textGo.setEnabled(false);
        } else {
            textGo.setText("确认出发");
            textGo.setBackgroundResource(R.drawable.corner_stroke_red_bk);
            textGo.setTextColor(activity.getResources().getColor(R.color.worker_new_color));
            // Re-enabled here because a recycled view may have been disabled by an earlier row.
            textGo.setEnabled(true);
        }
        //拼车状态
        TextView textSplice = helper.getView(R.id.tv_worker_item_record_splice);
        // A pin_id above 0 marks a record in a carpool; pin_status 0 uses the fail style, 1 the
        // success style and any other value the in-progress style, each with pin_status_tag as
        // text.
        if (item.getPin_id() > 0) {
            textSplice.setVisibility(View.VISIBLE);
            if (item.getPin_status() == 0) {
                textSplice.setText(item.getPin_status_tag());
                textSplice.setBackgroundResource(R.drawable.record_splice_fail_bk);
                textSplice.setTextColor(activity.getResources().getColor(R.color.splice_fail));
            } else if (item.getPin_status() == 1) {
                textSplice.setText(item.getPin_status_tag());
                textSplice.setBackgroundResource(R.drawable.record_splice_success_bk);
                textSplice.setTextColor(activity.getResources().getColor(R.color.splice_success));
            } else {
                textSplice.setText(item.getPin_status_tag());
                textSplice.setBackgroundResource(R.drawable.record_splice_ing_bk);
                textSplice.setTextColor(activity.getResources().getColor(R.color.splice_ing));
            }
        } else {
            textSplice.setVisibility(View.GONE);
        }
        View name = helper.getView(R.id.tv_worker_item_record_name);

        //需要传入位置的可以在这里处理
        name.setTag(getData().indexOf(item));
        // Each tag holds the item's index from indexOf; onClick casts it back to int and calls
        // getData().get on it. Tags are rewritten on every bind, so after updateRes and
        // notifyDataSetChanged they follow the new list.
        textBack.setTag(getData().indexOf(item));
        textWatch.setTag(getData().indexOf(item));
        textSign.setTag(getData().indexOf(item));
        textGo.setTag(getData().indexOf(item));
        textChange.setTag(getData().indexOf(item));
        textService.setTag(getData().indexOf(item));
        textAgain.setTag(getData().indexOf(item));
        textDelete.setTag(getData().indexOf(item));
        // All nine views share this adapter as listener, and onClick dispatches on the view id.
        textAgain.setOnClickListener(this);
        textBack.setOnClickListener(this);
        textWatch.setOnClickListener(this);
        textSign.setOnClickListener(this);
        textGo.setOnClickListener(this);
        textChange.setOnClickListener(this);
        textService.setOnClickListener(this);
        name.setOnClickListener(this);
        textDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Row buttons open dialogs, popups or activities; popup buttons read the position tag that
        // the opening case stored on them and the fields it filled, so a popup's opening case must
        // run before its buttons' cases.
        switch (v.getId()) {
            case R.id.tv_worker_item_record_delete: {
                // Read before the dialog opens and kept final so the confirm callback can use it;
                // the record id and this position both go to deleteItem.
                final int delPosition = (int) v.getTag();
                new AlertDialog.Builder(activity).setTitle("是否要删除此记录")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.deleteItem(Util.getToken(activity), getData().get(delPosition).getId(), delPosition);

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            }
            case R.id.ll_sure_go_excepted: {
                //预计到达 - 确认出发
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3; fields are not
                // zero-padded, so 9:07 on the fifth of March becomes a string ending in "-3-5
                // 9:7".
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int hour = cal.get(Calendar.HOUR_OF_DAY);//时
                int minute = cal.get(Calendar.MINUTE);//分
                String startTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                String endTime = "2100-1-1 23:59";
                // The chosen time is written into the departure popup's mTextGoInfo, which the
                // sure case reads and trims.
                setdatetime(startTime, endTime, mTextGoInfo);
                break;
            }

            case R.id.cb_sure_go_no:
                //预计出发和原因
                if (mCheckNo.isChecked()) {
                    mCheckNo.setChecked(true);
                    mCheckChange.setChecked(false);
                    mLlGoRemarks.setVisibility(View.GONE);
                    mLlGoExcpted.setEnabled(false);
                }
                break;
            case R.id.tv_sure_go_cancel:
                //确认出发-点击取消
                popupWindow.dismiss();
                break;
            case R.id.tv_sure_go_sure: {
                //确认出发-点击确认
                String token = activity.getSharedPreferences("zhiduoduo_app", Context.MODE_PRIVATE).getString("token", "");
                String remarkes = mTextGORemarks.getText().toString();
                String expectedTime = mTextGoInfo.getText().toString().trim();
                // 0 when the "no change" box is checked, otherwise 1, sent to the server as a
                // string.
                int isSure = mCheckNo.isChecked() ? 0 : 1;
                // Position stored on the sure view when the departure popup opened.
                int goPosition = (int) v.getTag();
                presenter.goMakeSure(token, String.valueOf(getData().get(goPosition).getId()), expectedTime, remarkes, String.valueOf(isSure), goPosition);
                popupWindow.dismiss();
                break;
            }
            case R.id.cb_sure_go_change:
                // Mirror of the "no change" case: a checked change box unchecks the other, shows
                // the remarks field and enables the time row.
                if (mCheckChange.isChecked()) {
                    mCheckChange.setChecked(true);
                    mCheckNo.setChecked(false);
                    mLlGoRemarks.setVisibility(View.VISIBLE);
                    mLlGoExcpted.setEnabled(true);
                }
                break;

            case R.id.img_sign_popup_tel: {
                // Phone of the contact shown in the gathering popup, read via the position tag set
                // when that popup opened.
                final String tel = getData().get((int) v.getTag()).getAnzhiduijietel();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            }
            case R.id.img_sign_popup_share:
                // Shares the record's share text to a WeChat chat, or shows a toast if WeChat is
                // missing.
                shareWeixinTextFriend(getData().get((int) v.getTag()).getSharecontent());
                break;
            case R.id.ll_change_popup_Excepted: {
                //点击了预计时间
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                String startTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                String endTime = "2100-1-1 23:59";
                setdatetime(startTime, endTime, mTextChangeExcepted);
                break;
            }
            case R.id.tv_change_popup_cancel:
                //点击了取消
                popupWindow.dismiss();
                break;
            case R.id.tv_change_popup_sure: {
                //点击了确定
                String token1 = activity.getSharedPreferences("zhiduoduo_app", Context.MODE_PRIVATE).getString("token", "");
                int Position = (int) v.getTag();
                String idChange = String.valueOf(getData().get(Position).getId());
                // arriveTime is the trimmed text and arriveDate the raw text of the same view,
                // which after a pick still carries the three leading spaces added by setdatetime.
                String arriveTime = mTextChangeExcepted.getText().toString().trim();
                String arriveDate = mTextChangeExcepted.getText().toString();
                String remarksText = mEtChangeRemarks.getText().toString();
                // The popup closes right after the request is handed to the presenter, without
                // waiting for its outcome.
                presenter.changeArriveTime(token1, idChange, arriveTime, remarksText, arriveDate, Position,remarksText);
                popupWindow.dismiss();
                break;
            }
            case R.id.tv_worker_item_record_back: {
                //返费详情
                String s = ((TextView) v).getText().toString();
                if ("价格尚未核定".equals(s)) {
                } else {
                    int backPosition = (int) v.getTag();
                    String fanFei = getData().get(backPosition).getFanfeides1();
                    // The full refund description is shown, not the short bracketed form used in
                    // the row.
                    alertDialog.setMessage(fanFei);
                    alertDialog.show();
                }
                break;
            }
            case R.id.tv_worker_item_record_name: {
                //报名记录详情
                MobclickAgent.onEvent(activity, "User_History_XiangQing", "求职者-报名记录-详情");
                int clickPosition = (int) v.getTag();
                int company_id = getData().get(clickPosition).getExt_c_userid();
                // An ext_c_userid of 0 means there is no detail page, so the tap does nothing
                // further.
                if (company_id != 0) {
                    Intent intent1 = new Intent(mContext, InfoActivity.class);
                    intent1.putExtra("url", "/android_asset/gongyou/workerDetail.html?userid=" + company_id + "&mendianid=" + getData().get(clickPosition).getMendianid());
                    // Request code 59 is shared with the continue-signup page, so the activity's
                    // result handling covers both.
                    activity.startActivityForResult(intent1, 59);
                }
                break;
            }
            case R.id.tv_worker_item_record_again: {
                int againPosition = (int) v.getTag();
                //继续报名
                Intent intent1 = new Intent(activity, InfoActivity.class);
                // Reopens the company chooser for the same ext_c_userid, with source set to
                // baoming.
                intent1.putExtra("url", "/android_asset/gongyou/chooseCompany.html?userid=" + getData().get(againPosition).getExt_c_userid() + "&source=baoming");
                activity.startActivityForResult(intent1, 59);
                break;
            }
            case R.id.tv_worker_item_record_service: {
                //联系客服
                int position = (int) v.getTag();
                // Dials the record's order_mobile; the new-task flag lets mContext start the
                // dialer even when it is not an Activity.
                Intent intentTel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getData().get(position).getOrder_mobile()));
                intentTel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intentTel);
                MobclickAgent.onEvent(activity, "User_History_BoHao", "求职者-报名记录-拨号");
                break;
            }
            case R.id.tv_worker_item_record_sign: {
                //集合信息弹窗
                int signPosition = (int) v.getTag();
                // A fresh layout is inflated on each open, so the views found below belong only to
                // this showing.
                popupWindow.setContentView(LayoutInflater.from(activity).inflate(R.layout.bill_sign_popup_layout, null));
                TextView tvCompany = (TextView) popupWindow.getContentView().findViewById(R.id.tv_sign_popup_company);
                TextView tvTime = (TextView) popupWindow.getContentView().findViewById(R.id.tv_sign_popup_time);
                TextView tvLocal = (TextView) popupWindow.getContentView().findViewById(R.id.tv_sign_popup_local);
                TextView tvTeacher = (TextView) popupWindow.getContentView().findViewById(R.id.tv_sign_popup_teacher);
                TextView tvTel = (TextView) popupWindow.getContentView().findViewById(R.id.tv_sign_popup_tel);
                ImageView tvShare = (ImageView) popupWindow.getContentView().findViewById(R.id.img_sign_popup_share);
                ImageView tvClose = (ImageView) popupWindow.getContentView().findViewById(R.id.img_sign_popup_close);
                ImageView tvCall = (ImageView) popupWindow.getContentView().findViewById(R.id.img_sign_popup_tel);
                View tvSms = popupWindow.getContentView().findViewById(R.id.img_sign_popup_sms);
                tvCompany.setText(getData().get(signPosition).getCompanyname());
                tvTime.setText(getData().get(signPosition).getGathertime());
                tvLocal.setText(getData().get(signPosition).getGatherplace());
                tvTeacher.setText(getData().get(signPosition).getAnzhiduijie());
                tvTel.setText(getData().get(signPosition).getAnzhiduijietel());

                // The call icon is hidden when the contact number is empty or only whitespace.
                if (TextUtils.isEmpty(getData().get(signPosition).getAnzhiduijietel().trim())) {
                    tvCall.setVisibility(View.GONE);
                } else {
                    tvCall.setVisibility(View.VISIBLE);
                }

                // Share, SMS and call icons route back through onClick, while the close icon
                // dismisses directly.
                tvShare.setOnClickListener(this);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // These tags carry the row position into the img_sign_popup_tel,
                // img_sign_popup_share and img_sign_popup_sms cases.
                tvCall.setTag(signPosition);
                tvShare.setTag(signPosition);
                tvSms.setTag(signPosition);
                tvSms.setOnClickListener(this);
                tvCall.setOnClickListener(this);
                // Shown centred over inflateView, then the screen is changed; the dismiss listener
                // reverses it.
                popupWindow.showAtLocation(inflateView, Gravity.CENTER, 0, 0);
                Util.changScreenDark(activity);

                break;
            }
            case R.id.tv_worker_item_record_change: {
                //变更预期时间-点击了变化
                int changePosition = (int) v.getTag();
                // Views are kept in fields, not locals, because the time-row and sure clicks in
                // this popup read them later.
                popupWindow.setContentView(LayoutInflater.from(activity).inflate(R.layout.bill_change_popup_layout, null));
                mTextChangeExcepted = (TextView) popupWindow.getContentView().findViewById(R.id.tv_change_popup_expected);
                mLlChangeExcepted = (LinearLayout) popupWindow.getContentView().findViewById(R.id.ll_change_popup_Excepted);
                mEtChangeRemarks = (EditText) popupWindow.getContentView().findViewById(R.id.et_change_popup_remarks);
                View cancel = popupWindow.getContentView().findViewById(R.id.tv_change_popup_cancel);
                View sure = popupWindow.getContentView().findViewById(R.id.tv_change_popup_sure);

                // Prefills the current arrival time so confirming without picking resends that
                // value.
                mTextChangeExcepted.setText(getData().get(changePosition).getArrval_time());
                // Cancel, sure and the time row carry the row position for their cases.
                cancel.setTag(changePosition);
                sure.setTag(changePosition);
                mLlChangeExcepted.setTag(changePosition);
                mLlChangeExcepted.setOnClickListener(this);
                cancel.setOnClickListener(this);
                sure.setOnClickListener(this);
                popupWindow.showAtLocation(inflateView, Gravity.CENTER, 0, 0);
                Util.changScreenDark(activity);
                break;
            }
            case R.id.tv_worker_item_record_go: {
                //选择时间--点击了出发
                int goPosition = (int) v.getTag();
                // Same pattern as the change popup: fields are reassigned so the checkbox,
                // time-row and sure cases see this showing's views.
                popupWindow.setContentView(LayoutInflater.from(activity).inflate(R.layout.bill_sure_go_layout, null));
                mCheckNo = (CheckBox) popupWindow.getContentView().findViewById(R.id.cb_sure_go_no);
                mCheckChange = (CheckBox) popupWindow.getContentView().findViewById(R.id.cb_sure_go_change);
                mTextGoInfo = (TextView) popupWindow.getContentView().findViewById(R.id.tv_sure_go_excepted);
                mLlGoRemarks = (LinearLayout) popupWindow.getContentView().findViewById(R.id.ll_sure_go_remarks);
                mTextGORemarks = (EditText) popupWindow.getContentView().findViewById(R.id.et_sure_go_remarks);
                mLlGoExcpted = popupWindow.getContentView().findViewById(R.id.ll_sure_go_excepted);
                View cancelGo = popupWindow.getContentView().findViewById(R.id.tv_sure_go_cancel);
                View sureGo = popupWindow.getContentView().findViewById(R.id.tv_sure_go_sure);

                // Prefills the stored arrival time so "no change" still sends a time value.
                mTextGoInfo.setText(getData().get(goPosition).getArrval_time());
                // Opens in "no change" mode: that box checked, remarks hidden and, below, the time
                // row disabled until the change box is chosen.
                mCheckNo.setChecked(true);
                mLlGoRemarks.setVisibility(View.GONE);
                mCheckNo.setTag(goPosition);
                mCheckChange.setTag(goPosition);
                sureGo.setTag(goPosition);
                cancelGo.setTag(goPosition);
                mLlGoExcpted.setTag(goPosition);

                mLlGoExcpted.setEnabled(false);
                cancelGo.setOnClickListener(this);
                sureGo.setOnClickListener(this);
                mLlGoExcpted.setOnClickListener(this);
                mCheckNo.setOnClickListener(this);
                mCheckChange.setOnClickListener(this);

                popupWindow.showAtLocation(inflateView, Gravity.CENTER, 0, 0);
                Util.changScreenDark(activity);
                break;
            }
            case R.id.tv_worker_item_record_watch: {
                //查看
                int watchPosition = (int) v.getTag();
                // Read-only details popup; only cancel, carpool and invite clicks come back to
                // onClick, while close is handled locally.
                popupWindow.setContentView(LayoutInflater.from(mContext).inflate(R.layout.bill_wtach_apply_popup_layout, null));
                TextView tvName = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_name);
                TextView tvEthnic = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_ethnic);
                TextView tvIdCard = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_idcard);
                TextView tvTel = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_tel);
                TextView tvTime = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_time);
                TextView tvApply = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_applyed);
                TextView tvShai = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_cross);
                TextView tvSure = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_into);
                TextView tvClose = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_close);
                TextView tvCancel = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_cancel);
                TextView tvAway = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_away);


                View llSure = popupWindow.getContentView().findViewById(R.id.ll_watch_away);
                //筛选时间
                View llShaiTime = popupWindow.getContentView().findViewById(R.id.ll_watch_cross);
                View llIntoTime = popupWindow.getContentView().findViewById(R.id.ll_watch_into);
                //备注为空时隐藏
                View noteLl = popupWindow.getContentView().findViewById(R.id.ll_watch_note);
                TextView noteTv = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_note);
                String noteText = getData().get(watchPosition).getDescription();
                // TextUtils.isEmpty is true for null as well as "", so a missing description hides
                // the note row too.
                if (TextUtils.isEmpty(noteText)) {
                    noteLl.setVisibility(View.GONE);
                } else {
                    noteLl.setVisibility(View.VISIBLE);
                    noteTv.setText(noteText);
                }


                //拼车状态说明
                TextView tvSplice = (TextView) popupWindow.getContentView().findViewById(R.id.tv_watch_apply_splice_info);
                //拼车按钮
                View tvSpliceView = popupWindow.getContentView().findViewById(R.id.tv_watch_apply_splice);
                //约朋友
                View tvSpliceFriend = popupWindow.getContentView().findViewById(R.id.tv_watch_apply_invite);
                View llSplice = popupWindow.getContentView().findViewById(R.id.rl_watch_apply_splice);
                // The invite button shows only when pin_start is 1 and pin_status is 1 or 2; a
                // status of 0 or any other combination hides it, and pin_status_dec is shown in
                // every branch.
                if (getData().get(watchPosition).getPin_id() > 0) {
                    llSplice.setVisibility(View.VISIBLE);
                    if (getData().get(watchPosition).getPin_status() == 0) {
                        //拼车失败 - 不显示约朋友按钮
                        tvSplice.setText(getData().get(watchPosition).getPin_status_dec());
                        tvSpliceFriend.setVisibility(View.GONE);
                    } else if (getData().get(watchPosition).getPin_status() == 1 && getData().get(watchPosition).getPin_start() == 1) {
                        //拼车成功且pin_start为1 - 显示约朋友按钮
                        tvSplice.setText(getData().get(watchPosition).getPin_status_dec());
                        tvSpliceFriend.setVisibility(View.VISIBLE);
                    } else if (getData().get(watchPosition).getPin_status() == 2 && getData().get(watchPosition).getPin_start() == 1) {
                        //拼车中且pin_start为1 - 显示约朋友按钮
                        tvSplice.setText(getData().get(watchPosition).getPin_status_dec());
                        tvSpliceFriend.setVisibility(View.VISIBLE);
                    } else {
                        tvSplice.setText(getData().get(watchPosition).getPin_status_dec());
                        tvSpliceFriend.setVisibility(View.GONE);
                    }
                } else {
                    llSplice.setVisibility(View.GONE);
                }
                // Cancelling the application is offered only in state "报名".
                if ("报名".equals(getData().get(watchPosition).getState())) {
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
                String s = getData().get(watchPosition).getState();
                // State chooses which time rows show: "面试通过" shows the interview row, "入职" the
                // entry row, "离职" all three, and "报名" or any other state none.
                if ("面试通过".equals(s)) {
                    llShaiTime.setVisibility(View.VISIBLE);
                    llIntoTime.setVisibility(View.GONE);
                    llSure.setVisibility(View.GONE);
                } else if ("入职".equals(s)) {
                    llShaiTime.setVisibility(View.GONE);
                    llIntoTime.setVisibility(View.VISIBLE);
                    llSure.setVisibility(View.GONE);
                } else if ("报名".equals(s)) {
                    llShaiTime.setVisibility(View.GONE);
                    llIntoTime.setVisibility(View.GONE);
                    llSure.setVisibility(View.GONE);
                } else if ("离职".equals(s)) {
                    llShaiTime.setVisibility(View.VISIBLE);
                    llIntoTime.setVisibility(View.VISIBLE);
                    llSure.setVisibility(View.VISIBLE);
                } else {
                    llShaiTime.setVisibility(View.GONE);
                    llIntoTime.setVisibility(View.GONE);
                    llSure.setVisibility(View.GONE);
                }

                tvName.setText(getData().get(watchPosition).getTruename());
                tvEthnic.setText(getData().get(watchPosition).getMinzu());
                tvIdCard.setText(getData().get(watchPosition).getIdcard());
                tvTel.setText(getData().get(watchPosition).getMobile());
                tvTime.setText(getData().get(watchPosition).getArrval_time());
                tvApply.setText(getData().get(watchPosition).getAdd_time());
                tvShai.setText(getData().get(watchPosition).getMianshi_time());
                tvAway.setText(getData().get(watchPosition).getLizhi_time());

                tvCancel.setTag(watchPosition);
                tvSpliceView.setTag(watchPosition);
                tvSpliceFriend.setTag(watchPosition);

                tvCancel.setOnClickListener(this);
                tvSpliceView.setOnClickListener(this);
                tvSpliceFriend.setOnClickListener(this);

                // A null ruzhi_time shows "未入职"; an empty string is shown as it is.
                tvSure.setText(getData().get(watchPosition).getRuzhi_time() == null ? "未入职" : getData().get(watchPosition).getRuzhi_time());
                popupWindow.showAtLocation(inflateView, Gravity.CENTER, 0, 0);
                Util.changScreenDark(activity);
                // The close listener is attached after showing, which still precedes any tap the
                // user can make.
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            }
            case R.id.tv_watch_apply_invite:
                // A NullPointerException anywhere in these lines, including inside the share call,
                // is caught and ignored, so the tap then does nothing and the popup stays open.
                try {
                    int userId = getData().get((int) v.getTag()).getUserid();
                    int id = getData().get((int) v.getTag()).getPin_id();
                    Util.shareToInvite(userId, id, activity, Util.getApi(activity));
                } catch (NullPointerException e) {
                    // 分享失败时忽略
                }
                break;
            case R.id.tv_watch_apply_splice: {
                //拼车
                Intent intent2 = new Intent(activity, InfoActivity.class);
                // Opens the carpool detail page with pin_id appended to the query.
                intent2.putExtra("url", "/android_asset/zhaopin/pindetail.html?id= " + getData().get((int) v.getTag()).getPin_id());
                activity.startActivity(intent2);
                break;
            }
            case R.id.tv_watch_apply_cancel:
                //撤销报名
                presenter.cancelApply(Util.getToken(mContext), getData().get((int) v.getTag()).getId(), (Integer) v.getTag());
                // The popup closes at once, without waiting for the cancel request's result.
                popupWindow.dismiss();
                break;
            case R.id.img_sign_popup_sms: {
                //短信分享
                Intent intentSms = new Intent(Intent.ACTION_SENDTO);
                intentSms.setData(Uri.parse("smsto:"));
                intentSms.putExtra("sms_body", getData().get((int) v.getTag()).getSharecontent());
                activity.startActivity(intentSms);
                popupWindow.dismiss();
                break;
            }
        }
    }

    private void setdatetime(String startTime, String endTime, final TextView tv) {
        // TimeSelector limits the choice to the range between startTime and endTime and calls
        // handle with the chosen value.
        TimeSelector timeSelector = new TimeSelector(activity, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Three spaces are prefixed, so a picked value x displays as "   x"; the sure
                // cases trim it where they need the bare value.
                tv.setText("   " + time);
            }
        }, startTime, endTime);
        timeSelector.show();
    }

    //分享文本,微信
    public void shareWeixinTextFriend(String content) {
        // Checks for WeChat before building the request, so sendReq runs only when the app is
        // installed.
        if (Util.isWeixinAvilible(activity)) {
            WXTextObject textObj = new WXTextObject();
            textObj.text = content;
            WXMediaMessage msg = new WXMediaMessage(textObj);
            // The same text fills both the text object and the description.
            msg.description = content;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id combines "text" with the current milliseconds, for example
            // "text12345", so each request gets a distinct id.
            req.transaction = buildTransaction("text");
            req.message = msg;
            // WXSceneSession sends to a chat rather than to the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } else {
            Util.showToast(activity, "请先安装微信");
        }
    }

    private String buildTransaction(final String type) {
        // A null type yields the bare millisecond count; otherwise the type is prefixed to it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 替换数据并刷新列表
     */
    public void updateRes(List<WorkerRecordBean.ParamBean.DataBean> waitTreater, boolean isHide) {
        // The flag is set before the data swap so the rebind below already uses the new mode.
        this.isHide = isHide;
        // The list returned by getData is refilled in place rather than replaced, then
        // notifyDataSetChanged rebinds every row, which also refreshes all position tags.
        getData().clear();
        getData().addAll(waitTreater);
        notifyDataSetChanged();
    }
}
