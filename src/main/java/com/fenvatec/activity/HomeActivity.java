/*
 * Hosts the app's four main tabs as fragments stacked in one container, switched by showing one
 * and hiding the rest. initViews builds the fragments and then reads launch extras to pick the
 * first tab, and initContent starts a version check and background data fetches. The bottom bar
 * drives showDetails, except the fourth tab, which needs a stored token and otherwise opens
 * LoginActivity, whose result re-selects a tab. A receiver registered in onCreate and unregistered
 * in onDestroy raises an unread badge. A back press returns to the first tab, or exits after a
 * second press within two seconds.
 */
package com.fenvatec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.constants.Constants;
import com.fenvatec.bean.Version;
import com.fenvatec.dialog.VersionDialog;
import com.fenvatec.fragment.FragmentBaoming;
import com.fenvatec.fragment.FragmentHome;
import com.fenvatec.fragment.FragmentPersionCenter;
import com.fenvatec.fragment.FragmentQiuZhi;
import com.fenvatec.info.City;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.manager.DataManager;
import com.fenvatec.util.GetDatas;
import com.fenvatec.util.Util;
import com.fenvatec.view.BottonBar;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity
{
	
	/**
	 * initFragements fixes the order: 0 FragmentHome, 1 FragmentQiuZhi, 2 FragmentBaoming, 3
	 * FragmentPersionCenter. showDetails and the receiver index into this list.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	public BottonBar bottonBar = null;
	private FragmentTransaction ft = null;
	private FragmentManager fm = null;
	public City mCurrCity;
	/**
	 * Holds the index of the tab last selected; onKeyDown reads it to choose between moving to tab
	 * 0 and exiting.
	 */
	private int mCurrentIndex;
	private Receiver mReceiver = new Receiver();

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(mReceiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册新消息通知的广播接收者
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts with this action reach mReceiver.
		intentFilter.addAction("com.fenvatec.New_Notification.Message.Action");
		this.registerReceiver(mReceiver, intentFilter);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_main;
	}

	private void init() {
		context = this;
		mCurrCity = getIntent().getParcelableExtra("city");
		bottonBar = (BottonBar) findViewById(R.id.cl_bar_botton);
		bottonBar.setOnItemChangedListener(new BottonBar.OnItemChangedListener() {
			@Override
			public void onItemChanged(int index) {
				// Tab 3 without a non-empty sp_token opens login with request code 1 instead of
				// switching tabs, and onActivityResult handles that code.
				if (index == 3 && TextUtils.isEmpty(SharedPreferenceUtil.getSharedStringData(context, "sp_token"))) {

					startActivityForResult(new Intent(context, LoginActivity.class).putExtra("from", "HomeActivity"), 1);
				} else {
					showDetails(index);
				}
			}
		});
		bottonBar.setSelectedState(0);
		
		// The three extras are checked in turn, so if several are true the last matching one wins.
		// gotobaoming selects tab 0.
		if (getIntent().getBooleanExtra("toqiuzhi", false)) {
			showDetails(1);
			bottonBar.setNormalState(bottonBar.lastButton);
			bottonBar.setSelectedState(1);
			mCurrentIndex=1;
		}
		if (getIntent().getBooleanExtra("tobaoming", false)) {
			showDetails(2);
			bottonBar.setNormalState(bottonBar.lastButton);
			bottonBar.setSelectedState(2);
			mCurrentIndex=2;
		}
		
		if (getIntent().getBooleanExtra("gotobaoming", false)) {
			showDetails(0);
			bottonBar.setNormalState(bottonBar.lastButton);
			bottonBar.setSelectedState(0);
			mCurrentIndex=0;
		}
	}

	/**
	 * 添加四个碎片，初始化fragment
	 */
	private void initFragements() {
		// All four fragments are added in one transaction so each exists before showDetails shows
		// or hides it.
		fm = getSupportFragmentManager();
		ft = fm.beginTransaction();
		fragments.add(new FragmentHome());
		fragments.add(new FragmentQiuZhi());
		fragments.add(new FragmentBaoming());
		fragments.add(new FragmentPersionCenter());
		for (int i = 0; i < fragments.size(); i++) {
			ft.add(R.id.home_layout, fragments.get(i));

		}
		ft.commitAllowingStateLoss();
	}

	/*
	 * 根据下边按键的结果，切换fragment
	 */
	public void showDetails(int index) {
		mCurrentIndex=index;
		// A new transaction is needed because the previous one was already committed.
		// commitAllowingStateLoss lets the switch go through even after the activity state has
		// been saved.
		ft = fm.beginTransaction();
		ft.show(fragments.get(index));
		for (int i = 0; i < fragments.size(); i++) {
			if (index != i) {
				ft.hide(fragments.get(i));
			}
		}
		ft.commitAllowingStateLoss();
	}

	@Override
	protected void initViews() {
		// initFragements must run first, because init may call showDetails, which needs fm and the
		// filled fragment list.
		initFragements();
		init();
		setTitleGone();
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initContent() {
		getVersion();
		GetDatas datas = new GetDatas(context);
		datas.getApp(mRequestManager);
		datas.getPosition(mRequestManager);
		datas.getSalary(mRequestManager);
		// All cities are fetched when Util.isToday returns true for its key or when DataManager
		// has no open cities yet. Wanted cities depend only on their own isToday check.
		if (Util.isToday(context, "dataisTodayAllcity") || DataManager.getInstance().mCityOpen.isEmpty()) {
			datas.getAllCity(mRequestManager);
		}
		if (Util.isToday(context, "dataisTodayWantedCity")) {
			datas.getWantedCity(mRequestManager);
		}
	}

	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On tab 0 a back press goes to exit(). On any other tab it only moves the bar selection
		// and mCurrentIndex back to 0.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mCurrentIndex==0) {
				exit();
			}else if (mCurrentIndex!=0) {
				bottonBar.setNormalState(bottonBar.lastButton);
				bottonBar.setSelectedState(0);
				mCurrentIndex=0;
			}
		}

		return false;
	}

	private void exit() {
		// exitTime starts at 0, so the first press always shows the toast. For example, a press at
		// t sets exitTime to t, and another at t+1500 ms gives 1500, which is not above 2000, so
		// the app reports to MobclickAgent and ends its process.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			MobclickAgent.onKillProcess(this);
			finish();
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("URI", "111111111");
		if (data != null) {
			Log.i("URI", data.getIntExtra("logsuc", 0) + "");
			// Only request code 1, the login started from tab 3, is handled. logsuc 1 selects tab
			// 3 on the bar, and any other value falls back to tab 0. A null data intent changes
			// nothing.
			if (1 == requestCode)

				if (data.getIntExtra("logsuc", 0) == 1) {
					bottonBar.setNormalState(bottonBar.lastButton);
					bottonBar.setSelectedState(3);
					mCurrentIndex=3;
				} else {
					bottonBar.setNormalState(bottonBar.lastButton);
					bottonBar.setSelectedState(0);
					mCurrentIndex=0;
				}
		}

	}

	/**
	 * 检查版本
	 */
	private void getVersion() {
		RequestManager.getInstance(this).getVersion(new RequestCallBack<JSONObject>() {
			@Override
			public void onResult(JSONObject response) {
				Version version = new Version();
				version.parseJson(response);
				// versionName stays 1 if the installed version cannot be parsed as a double. For
				// example, "1.2" parses to 1.2 and a server value of 1.3 is larger, so the update
				// dialog opens. "1.2.1" fails to parse and compares as 1.
				double versionName = 1;
				try {
					PackageManager pm = getPackageManager();
					PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
					versionName = Double.parseDouble(pi.versionName);
				} catch (Exception e) {
				}
				if (version.getVerName() > versionName) {
					new VersionDialog(HomeActivity.this, version).show();
				}
			}

			@Override
			public void onReLogin() {
			}

			@Override
			public void onError() {
			}
		});
	}

	// 把图片从资源文件中复制到data目录下。
	public void copyImage2Data(Integer PicID) {
		try {
			String LogoFilePath = getFilesDir().getAbsolutePath() + "logo.png";
			File FileTXT = new File(Constants.PHOTO_PATH);
			FileTXT.exists();
			FileTXT.mkdirs();
			InputStream is = getResources().openRawResource(R.drawable.icon);
			FileOutputStream fos = new FileOutputStream(LogoFilePath);
			// The drawable is copied in 8192-byte chunks until read returns no more bytes.
			byte[] buffer = new byte[8192];
			int count = 0;
			System.out.println("3");
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
				System.out.println("4");
			}
			fos.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	private class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The badge count is read from the bar, incremented and written back. It is also
			// passed to the personal-center fragment when more than three fragments exist.
			int num = bottonBar.getRedCount();
			bottonBar.setRedText(++num + "");
			if (fragments.size() > 3)
				((FragmentPersionCenter) fragments.get(3)).setNum(num + "");
		}

	}
}
