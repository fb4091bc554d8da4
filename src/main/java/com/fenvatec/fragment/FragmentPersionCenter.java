/*
 * Personal-center screen: it shows a list of setting rows, refreshes the unread-message badge and
 * the password row from two server requests each time it is resumed or shown, and sends row taps
 * to activities. Any tap on a row while no sp_token is stored opens LoginActivity instead.
 * getDetail writes sPassWord, and onClick for the accountManage row reads it to choose its target.
 * The badge is kept in step on both the row and the HomeActivity bottom bar. initViews must bind
 * the views before setListener or initContent use them. Logout clears the stored and in-memory
 * token at once, without waiting for the server reply.
 */
package com.fenvatec.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonor.libirary.fragment.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.activity.BaseInfoActivity;
import com.fenvatec.activity.FavActivity;
import com.fenvatec.activity.HomeActivity;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.activity.LotteryCenterActivity;
import com.fenvatec.activity.MessageCenterActivity;
import com.fenvatec.activity.ModifyPsdActivity;
import com.fenvatec.activity.MoneyManageActivity;
import com.fenvatec.activity.QiuzhiRecordActivity;
import com.fenvatec.activity.ServiceForMeActivity;
import com.fenvatec.activity.SetPsdActivity;
import com.fenvatec.manager.DataManager;
import com.alnonor.libirary.util.StringUtil;
import com.fenvatec.view.SDSimpleSetItemView;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import org.json.JSONObject;

/**
 * 个人中心 主页
 */
public class FragmentPersionCenter extends BaseFragment
        implements View.OnClickListener
{
    /**
     * Set from getActivity() in initViews and used to build the Intents for logged-in
     * destinations.
     */
    private Context context;
    // 标题侧水平文本控件
    private SDSimpleTitleView mTitle;
    private SDSimpleSetItemView mItemMsg;
    /**
     * mItemChoujiang is shown or hidden in initViews according to the islotteryopen preference.
     */
    private SDSimpleSetItemView mItemQiuzhiRecord, mItemChoujiang;
    private SDSimpleSetItemView mItemServiceForme;
    private SDSimpleSetItemView mItemFavForMe;
    /**
     * Row bound to R.id.accountManage; initContent gives it only an icon, and its title text comes
     * later from the getUserInfo reply.
     */
    private SDSimpleSetItemView mItemModifyPhone;
    private SDSimpleSetItemView mItemBaseInfo;
    private SDSimpleSetItemView mItemMoneyManage;
    private Button mBtnquit;
    private TextView mTvtishi;
    /**
     * Password string from the getUserInfo reply, empty until that reply arrives; onClick uses it
     * to pick between SetPsdActivity and ModifyPsdActivity.
     */
    private String sPassWord="";
    @Override
    protected int getContentView()
    {
        return R.layout.fragment_persion_center;
    }

    @Override
    protected void initViews()
    {
        context = getActivity();
        mTvtishi = (TextView) findViewById(R.id.mTvtishi);
        mTitle = (SDSimpleTitleView) findViewById(R.id.base_title);
        mItemMsg = (SDSimpleSetItemView) findViewById(R.id.msg);
        mItemQiuzhiRecord = (SDSimpleSetItemView) findViewById(R.id.qiuzhirecord);
        mItemServiceForme = (SDSimpleSetItemView) findViewById(R.id.serviceForme);
        mItemFavForMe = (SDSimpleSetItemView) findViewById(R.id.favForMe);
        mItemChoujiang=(SDSimpleSetItemView) findViewById(R.id.choujiang);
        mItemMoneyManage=(SDSimpleSetItemView) findViewById(R.id.moneyManage);

        mItemModifyPhone = (SDSimpleSetItemView) findViewById(R.id.accountManage);
        mItemBaseInfo = (SDSimpleSetItemView) findViewById(R.id.baseinfo);
        mBtnquit = (Button) findViewById(R.id.quitbtn);
        // The flag is read only once, when the views are bound, so a later change to islotteryopen
        // shows only after the views are rebuilt; a missing key reads as 0 and hides the row.
        if(SharedPreferenceUtil.getSharedIntData(mContext, "islotteryopen", 0)==0){
        	 mItemChoujiang.setVisibility(View.GONE);
        }else{
        	mItemChoujiang.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // Fragments switched by show/hide do not get onResume, so the data is also refreshed each
        // time the fragment becomes visible.
        if (!hidden)
        {
        	getDetail();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume()
    {
    	// Both lifecycle paths call getDetail, so a refresh can run twice in a row; each run
    	// simply overwrites the same views.
    	getDetail();
        super.onResume();
    }

    /**
     * Sends two independent requests whose replies can arrive in either order, because each one
     * updates different views.
     */
    void getDetail()
    {
        mRequestManager.getpersionDetail(new RequestCallBack<JSONObject>()
        {

            @Override
            public void onResult(JSONObject response)
            {
                // Replies whose state is not 1 leave the badge and hint text as they were.
                if (response.optInt("state") == 1)
                {
                    // A missing msg_count reads as 0; for example, 3 puts "3" on both the bottom
                    // bar and the row, while 0 hides both badges.
                    if (response.optInt("msg_count") > 0)
                    {
                        ((HomeActivity) getActivity()).bottonBar.setRedText(response.optInt("msg_count")
                                + "");
                        mItemMsg.setTitleNumber(response.optInt("msg_count") + "",
                                R.drawable.bottom_item_warming_icon);
                    }
                    else
                    {
                        ((HomeActivity) getActivity()).bottonBar.setRedGone();
                        mItemMsg.setTitleNumber(null, R.drawable.bottom_item_warming_icon);
                    }
                    // The hint text under the list comes from the same reply's msg field.
                    mTvtishi.setText(response.optString("msg"));
                }
            }

            @Override
            public void onReLogin()
            {
                // Clearing the token in preferences and in DataManager makes every later row tap
                // route to LoginActivity through the sp_token check.
                SharedPreferenceUtil.setSharedStringData(mContext, "sp_token", "");
                DataManager.getInstance().mToken="";
            }

            @Override
            public void onError()
            {
            }
        });
        mRequestManager.getUserInfo(new RequestCallBack<JSONObject>() {
			
			@Override
			public void onResult(JSONObject response) {
				if (response.optInt("state") == 1) {
					// Without an items object, sPassWord and the row title keep their previous
					// values.
					JSONObject jo=response.optJSONObject("items");
					if (jo!=null) {
						sPassWord=jo.optString("password");
						// An empty password leaves the row title unset, and onClick then treats
						// the data as still loading.
						if (!StringUtil.isEmpty(sPassWord)) {
							// Only the exact literal 111111 selects the 设置密码 title; any other
							// non-empty value selects 修改密码, matching the activity that onClick
							// opens.
							if (sPassWord.equals("111111")) {
								mItemModifyPhone.setTitleText("设置密码");
							} else
								mItemModifyPhone.setTitleText("修改密码");
						}
					}
				}
			}
			
			// Failures are ignored, so sPassWord keeps whatever the last successful reply set.
			@Override
			public void onError() {
				
			}
			
			@Override
			public void onReLogin() {
				
			}
		});
    }

    @Override
    protected void setListener()
    {
        mItemMsg.setOnClickListener(this);
        mItemQiuzhiRecord.setOnClickListener(this);
        mItemServiceForme.setOnClickListener(this);
        mItemFavForMe.setOnClickListener(this);
        mItemChoujiang.setOnClickListener(this);
        mItemMoneyManage.setOnClickListener(this);
        mItemModifyPhone.setOnClickListener(this);
        mItemBaseInfo.setOnClickListener(this);
        mBtnquit.setOnClickListener(this);
    }

    /**
     * Passes num straight to the message row, using the same icon getDetail uses for the badge.
     */
    public void setNum(String num)
    {
        mItemMsg.setTitleNumber(num, R.drawable.bottom_item_warming_icon);
    }

    @Override
    protected void initContent()
    {
        // The titles and icons are fixed; the accountManage row gets its text only from
        // getUserInfo.
        mTitle.setTitle("个人中心");

        mItemMsg.setTitleImage(R.drawable.persion_center_msg);
        mItemMsg.setTitleText("消息中心");

        mItemQiuzhiRecord.setTitleImage(R.drawable.persion_center_qiuzhi_record);
        mItemQiuzhiRecord.setTitleText("我的求职记录");

        mItemServiceForme.setTitleImage(R.drawable.ic_login_account);
        mItemServiceForme.setTitleText("为我服务过的");

        mItemFavForMe.setTitleImage(R.drawable.persion_center_fav);
        mItemFavForMe.setTitleText("我的收藏");

        mItemChoujiang.setTitleImage(R.drawable.persion_lottery);
        mItemChoujiang.setTitleText("抽奖中心");
        
        mItemMoneyManage.setTitleImage(R.drawable.ic_login_account);
        mItemMoneyManage.setTitleText("奖金管理");


        mItemModifyPhone.setTitleImage(R.drawable.persion_center_modify_psd);

        mItemBaseInfo.setTitleImage(R.drawable.persion_center_baseinfo);
        mItemBaseInfo.setTitleText("基本资料");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1 is the one used to open MessageCenterActivity, so on return the badge is
        // cleared locally whatever the result code; the next getDetail sets it again from the
        // server.
        if (requestCode == 1)
        {
            mItemMsg.setTitleNumber(null, R.drawable.bottom_item_warming_icon);
            ((HomeActivity) getActivity()).bottonBar.setRedGone();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The success toast and the bottom-bar reset to tab 0 happen before the logout request
            // is even sent.
            case R.id.quitbtn:
                mLoadingDialog.show();
            	Toast.makeText(mContext, "注销成功", Toast.LENGTH_SHORT).show();
				((HomeActivity) getActivity()).bottonBar.setNormalState(((HomeActivity) getActivity()).bottonBar.lastButton);
				((HomeActivity) getActivity()).bottonBar.setSelectedState(0);

                // Every callback dismisses the loading dialog, so it closes whether the request
                // succeeds, needs re-login or fails.
                mRequestManager.logout(new RequestCallBack<JSONObject>()
                {

                    @Override
                    public void onResult(JSONObject response)
                    {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onReLogin()
                    {
                        // Calls the inherited onRelogin before the dialog is dismissed.
                        onRelogin();
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError()
                    {
                        mLoadingDialog.dismiss();
                    }
                });
				// The token is cleared right after the request is queued, not inside a callback,
				// so it is gone even if logout fails.
				SharedPreferenceUtil.setSharedStringData(mContext, "sp_token",
						"");
				DataManager.getInstance().mToken = "";

                break;
            case R.id.msg:
                // Each guarded row repeats this check: an empty stored sp_token opens
                // LoginActivity instead of the row's destination.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(mContext, "sp_token")))
                {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                else
                {
                    // Started for a result with code 1 so that onActivityResult clears the badge
                    // on return.
                    startActivityForResult(new Intent(context, MessageCenterActivity.class), 1);
                }
                break;
            case R.id.qiuzhirecord:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(mContext, "sp_token")))
                {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(context, QiuzhiRecordActivity.class));
                }
                break;
            case R.id.serviceForme:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(mContext, "sp_token")))
                {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(context, ServiceForMeActivity.class));
                }
                break;
            case R.id.favForMe:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(mContext, "sp_token")))
                {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(context, FavActivity.class));
                }
                break;
            case R.id.moneyManage:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(mContext, "sp_token")))
                {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(context, MoneyManageActivity.class));
                }
                break;

            case R.id.baseinfo:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(mContext, "sp_token")))
                {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(context, BaseInfoActivity.class));
                }
                break;
            case R.id.accountManage:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(mContext, "sp_token")))
            	{
            		startActivity(new Intent(mContext, LoginActivity.class));
            	}
            	else{
            		// An empty sPassWord means no usable getUserInfo reply yet, so the data is
            		// fetched again and the user is asked to retry.
            		if (!StringUtil.isEmpty(sPassWord)) {
            			if (sPassWord.equals("111111")) {
							startActivity(new Intent(context, SetPsdActivity.class));
						} else {
							startActivity(new Intent(context,
	                                ModifyPsdActivity.class));
						}
					} else {
						getDetail();
						Toast.makeText(mContext, "正在加载，请稍后重试", Toast.LENGTH_SHORT).show();
					}
            	}
                break;
            case R.id.choujiang:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(mContext, "sp_token")))
                {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(mContext, LotteryCenterActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
