/*
 * Binds profile menu entries (icon and title) into rows and opens each entry's target on click,
 * gated on the isCertification flag given at construction. Two titles get a status text beside
 * them: the profile-edit entry shows a binding or review status from the isBand and isreview
 * flags, and the about entry shows the installed app version. Each row's itemView is tagged with
 * its list index, which onClick uses to find the entry.
 */
package com.fenvatec.adatper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.activity.AmbassadorActivity;
import com.fenvatec.bean.MineRecyclerBean;
import com.fenvatec.units.LogUtil;
import com.fenvatec.units.Util;

import java.util.List;

public class MineRecyclerAdapter extends BaseQuickAdapter<MineRecyclerBean,BaseViewHolder> implements View.OnClickListener {

    private Activity activity;
    private boolean isreview,isBand;

    private View rootView;
    private boolean isCertification;

    public MineRecyclerAdapter(List<MineRecyclerBean> data, Activity activity,boolean isreview,boolean isBand,boolean isCertification,View rootView) {
        super(R.layout.mine_recycler_item_layout, data);
        this.activity = activity;
        this.isreview = isreview;
        this.isBand = isBand;
        this.rootView = rootView;
        this.isCertification = isCertification;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRecyclerBean item) {
        ((ImageView) helper.getView(R.id.img_mine_item)).setImageResource(item.getImg());
        TextView tvReview = helper.getView(R.id.tv_mine_item_status);
        helper.setText(R.id.tv_mine_item, item.getTitle());
        // isBand takes precedence over isreview; with neither set the status is INVISIBLE, which
        // keeps its layout space, unlike GONE.
        if ("修改基本资料".equals(item.getTitle())){
            tvReview.setTextColor(mContext.getResources().getColor(R.color.label_bk));
            if (isBand){
                tvReview.setVisibility(View.VISIBLE);
                tvReview.setText("（未绑定手机号）");
            } else if (isreview){
                tvReview.setVisibility(View.VISIBLE);
                tvReview.setText("（审核中）");
            } else {
                tvReview.setVisibility(View.INVISIBLE);
            }
        }else if ("关于我们".equals(item.getTitle())){
            tvReview.setTextColor(mContext.getResources().getColor(R.color.text_usual_color));
            tvReview.setVisibility(View.VISIBLE);
            // For a versionName of "1.2.0" the status reads "（v1.2.0）"; if the package lookup
            // fails, only a log line is written and the text is left unchanged.
            try {
                PackageManager packageManager = mContext.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
                String versionName = packageInfo.versionName;
                tvReview.setText("（v" + versionName + "）");
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.e(TAG, "获取版本名失败");
            }
        }else{
            // All other entries keep the status view's space but show nothing.
            tvReview.setVisibility(View.INVISIBLE);
        }
        helper.itemView.setTag(getData().indexOf(item));
        helper.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        //已认证
        if(isCertification){
            // The title "趣Work" opens AmbassadorActivity with isRecommend false; every other title
            // opens its own URL in InfoActivity for a result under request code 59, delivered to
            // the hosting activity.
            if (getData().get(position).getTitle().equals("趣Work")){
                mContext.startActivity(new Intent(mContext,AmbassadorActivity.class).putExtra("isRecommend",false));
            }else{
                Intent intent = new Intent(mContext,InfoActivity.class);
                intent.putExtra("url", getData().get(position).getUrl());
                activity.startActivityForResult(intent,59);
            }
        }else{
            Util.certification(false,activity,rootView,"马上去认证","取消","抱歉，您尚未认证，请先进行认证");
        }
    }
}
