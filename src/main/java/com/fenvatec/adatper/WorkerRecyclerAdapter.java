/*
 * Binds each job-seeker record to one list row and handles taps on four views in that row: the top
 * area, dial, apply and delete. convert fills the row's texts, shows or hides the intro and belong
 * lines, and styles the source label. It also tags each clickable view with the record's index in
 * getData(), and onClick reads that index back to find the record. Detail and apply open
 * activities with request code 59, dial opens the dialer, and delete asks for confirmation before
 * passing the record's id and index to the presenter. updateRes swaps the data and the hideBelong
 * and isCertification flags that convert and onClick read, then redraws every row.
 */
package com.fenvatec.adatper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.activity.ChooseCompanyActivity;
import com.fenvatec.bean.WorkerRecyclerBean;
import com.fenvatec.presenter.WorkerPresenter;
import com.fenvatec.units.Util;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 招工列表的Adapter
 */
public class WorkerRecyclerAdapter extends BaseQuickAdapter<WorkerRecyclerBean.ParamBean.DataBean, BaseViewHolder> implements View.OnClickListener, Serializable {
    /**
     * Holds the belong view of whichever row convert bound last; every bind overwrites it.
     */
    private View mTextBelong;
    /**
     * When true, convert collapses each row's belong line with GONE; updateRes can change it
     * before a redraw.
     */
    private boolean hideBelong;
    /**
     * Starts the detail and apply activities, hosts the delete dialog, and supplies resources and
     * the token lookup.
     */
    private Activity activity;
    private final ProgressDialog progressDialog;
    /**
     * Receives delete requests from the confirmation dialog; the adapter itself does not remove
     * the row.
     */
    private WorkerPresenter presenter;
    /**
     * Decides, on each apply tap, between opening the company chooser and showing the
     * certification prompt.
     */
    private boolean isCertification;
    /**
     * Passed unchanged to Util.certification when apply is tapped without certification.
     */
    private View rootView;

    /**
     * Passes worker_item_layout to the base class as the row layout and data as the row source.
     */
    public WorkerRecyclerAdapter(List<WorkerRecyclerBean.ParamBean.DataBean> data, boolean hideBelong, Activity mActivity, WorkerPresenter presenter, boolean isCertification, View rootView) {
        super(R.layout.worker_item_layout, data);
        this.hideBelong = hideBelong;
        this.activity = mActivity;
        this.presenter = presenter;
        this.isCertification = isCertification;
        this.rootView = rootView;
        progressDialog = new ProgressDialog(mActivity);
    }

    /**
     * Runs for each row as it is bound, including views recycled from another record, so each view
     * state set here is set in both branches of every check.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, WorkerRecyclerBean.ParamBean.DataBean item) {

        viewHolder.setText(R.id.tv_worker_item_name, item.getTruename());// 设置用户名称
        CharSequence ageAndSex = item.getAge_sex();
        // Turns the pair into display form: commas become " | " and parentheses are dropped, so
        // "(28,M)" becomes "28 | M". A null value from getAge_sex throws on toString.
        ageAndSex = ageAndSex.toString().replace(",", " | ").replace("(", "").replace(")", "");
        viewHolder.setText(R.id.tv_worker_item_info, ageAndSex);// 设置用户信息
        viewHolder.setText(R.id.tv_worker_item_status, item.getState());//设置用户状态
        viewHolder.setText(R.id.tv_worker_item_time, "(" + item.getUpdatetime() + "更新)");//设置用户更新时间
        final TextView mTextIntroduce = viewHolder.getView(R.id.tv_worker_item_introduce);//简介
        // An empty or null description hides the intro with INVISIBLE, so the row keeps its
        // height, while the belong line below uses GONE and gives up its space.
        if (TextUtils.isEmpty(item.getDescription())) // 判断是否有简介
            mTextIntroduce.setVisibility(View.INVISIBLE);
        else {
            mTextIntroduce.setVisibility(View.VISIBLE); // 显示简介
            mTextIntroduce.setText(item.getDescription());
        }
        mTextBelong = viewHolder.getView(R.id.tv_worker_item_belong); // 显示归属

        if (hideBelong)
            mTextBelong.setVisibility(View.GONE);
        else {
            mTextBelong.setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_worker_item_belong, "归属：" + item.getMendianusername());
        }
        final View rlTop = viewHolder.getView(R.id.rl_worker_item_top);
        final TextView mTextShare = viewHolder.getView(R.id.tv_worker_item_share);
        // Each known source type gets its own background and text color. Any other value,
        // including null, gets the layout's original background and color, while the text below
        // is still set.
        Object[] shareDefaults = (Object[]) mTextShare.getTag(R.id.tv_worker_item_share);
        // The first bind of a view records its layout background and text colors under the view's
        // own id key. Later binds of the same recycled view reuse that record, because by then the
        // view may carry another row's colors. For example, a view first shown for 推广 and then
        // reused for a null source goes back to the layout look.
        if (shareDefaults == null) {
            shareDefaults = new Object[]{mTextShare.getBackground(), mTextShare.getTextColors()};
            mTextShare.setTag(R.id.tv_worker_item_share, shareDefaults);
        }
        String source_type = item.getSource_type();// 判断来源类型
        if ("登记".equals(source_type)) {
            mTextShare.setBackgroundResource(R.drawable.worker_item_resource_record_bk);
            mTextShare.setTextColor(Color.parseColor("#ebb563"));
        } else if ("抢工友".equals(source_type)) {
            mTextShare.setBackgroundResource(R.drawable.worker_item_resource_grab_bk);
            mTextShare.setTextColor(Color.parseColor("#ff6464"));
        } else if ("推广".equals(source_type)) {
            mTextShare.setBackgroundResource(R.drawable.worker_item_resource_promotion_bk);
            mTextShare.setTextColor(Color.parseColor("#598af8"));
        } else if ("接单".equals(source_type)) {
            mTextShare.setBackgroundResource(R.drawable.worker_item_resource_order_bk);
            mTextShare.setTextColor(Color.parseColor("#bfbfbf"));
        } else if ("我发布的".equals(source_type)) {
            mTextShare.setBackgroundResource(R.drawable.worker_item_resource_release_bk);
            mTextShare.setTextColor(Color.parseColor("#eb6877"));
        } else if ("招聘方领取".equals(source_type)) {
            mTextShare.setBackgroundResource(R.drawable.worker_item_resource_get_bk);
            mTextShare.setTextColor(Color.parseColor("#2ab897"));
        } else if ("推荐好友".equals(source_type)) {
            mTextShare.setBackgroundResource(R.drawable.worker_item_resource_recommend_bk);
            mTextShare.setTextColor(Color.parseColor("#acd598"));
        } else {
            mTextShare.setBackgroundDrawable((Drawable) shareDefaults[0]);
            mTextShare.setTextColor((ColorStateList) shareDefaults[1]);
        }


        final View applyV = viewHolder.getView(R.id.tv_worker_item_apply); // 报名
        final View delete = viewHolder.getView(R.id.tv_worker_item_delete);// 删除
        // Set after styling and for any value, so the label shows source_type exactly as given; a
        // null value shows as empty text.
        mTextShare.setText(source_type);//设置来源


        // indexOf finds the record by equals and returns the first match; onClick casts that index
        // back from the tag.
        applyV.setTag(getData().indexOf(item));
        rlTop.setTag(getData().indexOf(item));
        delete.setTag(getData().indexOf(item));

        // The adapter is the single listener for all four views, and onClick tells them apart by
        // view id.
        rlTop.setOnClickListener(this);
        final View tel = viewHolder.getView(R.id.tv_worker_item_tel);//拨号
        tel.setTag(getData().indexOf(item));
        tel.setOnClickListener(this);
        applyV.setOnClickListener(this);
        delete.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Each view wired to this listener gets an Integer tag in convert, so this cast unboxes
        // it.
        final int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.rl_worker_item_top://求职者详情
                MobclickAgent.onEvent(activity, "User_List_XiangQing", "求职者-详情");
                Intent intent = new Intent(activity, InfoActivity.class);
                // Loads a bundled HTML page and passes the record's userid and mendianid as query
                // parameters.
                intent.putExtra("url", "/android_asset/gongyou/workerDetail.html?userid=" + getData().get(position).getUserid() + "&mendianid=" + getData().get(position).getMendianid());
                // Uses request code 59, the same as the apply path, so the activity's result
                // handler sees both returns under one code.
                activity.startActivityForResult(intent, 59);
                break;

            case R.id.tv_worker_item_tel:

                MobclickAgent.onEvent(activity, "User_History_BoHao", "求职者-拨号");
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getData().get(position).getMobile()));
                // Starting an activity from a context that is not an Activity requires this flag.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(callIntent);
                break;

            case R.id.tv_worker_item_apply: //报名
                MobclickAgent.onEvent(activity, "User_List_BaoMing", "求职者-报名");
                // The flag is read at tap time, so a later updateRes changes the outcome without a
                // rebind.
                if (isCertification) {
                    Intent intent1 = new Intent(activity, ChooseCompanyActivity.class);
                    // Sends the record's userid under the key "id".
                    intent1.putExtra("id", getData().get(position).getUserid());
                    activity.startActivityForResult(intent1, 59);
                } else
                    Util.certification(false, activity, rootView, "马上去认证", "取消", "抱歉，您尚未认证，请先进行认证");
                break;
            case R.id.tv_worker_item_delete://删除
                // position was captured when delete was tapped and is reused when the user
                // confirms.
                final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("是否删除此求职者").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the token, the record's id and its index to the presenter; the
                        // list itself is not changed here.
                        presenter.deleteWorker(Util.getToken(activity), getData().get(position).getId(), position);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                // getButton returns null until the dialog has been shown, so the buttons can only
                // be colored after show().
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.money_color));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.text_usual_color));

                // 通过反射修改对话框标题的字号和颜色
                try {
                    // Reads AlertDialog's private mAlert and then its mTitleView, so the title can
                    // be set to 16 sp in the usual text color.
                    Field field = AlertDialog.class.getDeclaredField("mAlert");
                    field.setAccessible(true);
                    Object obj = field.get(dialog);
                    Field field1 = obj.getClass().getDeclaredField("mTitleView");
                    field1.setAccessible(true);
                    TextView mTitleView = (TextView) field1.get(obj);
                    mTitleView.setTextSize(16);
                    mTitleView.setTextColor(activity.getResources().getColor(R.color.text_usual_color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 求职Adapter刷新数据
     *
     * @param list
     */
    public void updateRes(List<WorkerRecyclerBean.ParamBean.DataBean> list, boolean hideBelong, boolean isCertification) {
        // Flags are set before notifyDataSetChanged so that the rebinds it triggers read the new
        // values.
        this.isCertification = isCertification;
        this.hideBelong = hideBelong;
        // Refills the adapter's own list in place rather than replacing it; list must not be null,
        // or addAll throws.
        this.getData().clear();
        this.getData().addAll(list);
        this.notifyDataSetChanged();
    }
}
