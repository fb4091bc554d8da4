/*
 * Lets the user enroll for a job whose details arrive as intent extras. The header shows the
 * title, formatted salary, company and update time, and a form collects name, phone and ID card
 * number. validateInputs checks the input when a field loses focus and when the enroll button is
 * pressed. Only a full pass sends networkManager.enroll with the device id, channel, source and
 * enroll type. The other controls return to HomeActivity, open another app's launcher screen, or
 * save a bundled QR code image on long press.
 */
package com.fenvatec.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.app;
import com.fenvatec.config.AppSettings;
import com.fenvatec.util.FormatUtil;
import com.fenvatec.util.IDCard;
import com.alnonor.libirary.util.BitmapUtil;
import com.alnonor.libirary.util.FileUtil;
import com.alnonor.libirary.util.FocusChangeListener;
import com.alnonor.libirary.util.FocusWatcher;
import com.alnonor.libirary.util.StringUtil;
import com.alnonor.libirary.util.ToastUtil;

import java.io.FileNotFoundException;
import java.util.regex.Pattern;

public class EnrollActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnLongClickListener, FocusChangeListener {

	private ImageView backIcon;
	private TextView postView;
	private TextView moneyView;
	private TextView companyView;
	private TextView timeView;
	LinearLayout inputLayout;
	private TextView nameTagView;
	private TextView telTagView;
	private TextView idCardTagView;
	private LinearLayout remindLayout;
	private TextView remindView;
	private EditText cardIdEdit;
	private EditText nameEdit;
	private EditText phoneEdit;
	RelativeLayout resultLayout;
	Button enrollButton;
	private TextView backTextView;
	private LinearLayout qrCodeLayout;
	private LinearLayout enterLayout;
	private int jobId;
	private String special;
	
	/**
	 * 来源: isfromtuan 时为 1, 否则为 0
	 */
	private int sourceType;
	private int enrollType = 1;
	
	/**
	 * 获得过焦点之后, 失去焦点时才验证输入
	 */
	private boolean needsValidation = false;
	
	@Override
	protected final void initViews() {
		// 用于查找所有的控件
		backIcon = (ImageView) findViewById(R.id.enroll_iv_back);
		postView = (TextView) findViewById(R.id.enroll_tv_post);
		moneyView = (TextView) findViewById(R.id.enroll_tv_money);
		companyView = (TextView) findViewById(R.id.enroll_tv_company);
		timeView = (TextView) findViewById(R.id.enroll_tv_time);
		inputLayout = (LinearLayout) findViewById(R.id.enroll_layout_input);
		nameTagView = (TextView) findViewById(R.id.enroll_tv_tagname);
		telTagView = (TextView) findViewById(R.id.enroll_tv_tagtel);
		idCardTagView = (TextView) findViewById(R.id.enroll_tv_tagidcard);
		remindLayout = (LinearLayout) findViewById(R.id.layout_enroll_remind);
		remindView = (TextView) findViewById(R.id.enroll_tv_remind);
		cardIdEdit = (EditText) findViewById(R.id.enroll_et_cardid);
		nameEdit = (EditText) findViewById(R.id.enroll_et_name);
		phoneEdit = (EditText) findViewById(R.id.enroll_et_phone);
		resultLayout = (RelativeLayout) findViewById(R.id.enroll_layout_result);
		enrollButton = (Button) findViewById(R.id.enroll_btn_enroll);
		backTextView = (TextView) findViewById(R.id.enroll_tv_back);
		qrCodeLayout = (LinearLayout) findViewById(R.id.enroll_layout_qcode);
		enterLayout = (LinearLayout) findViewById(R.id.enroll_layout_enter);
	}
	
	@Override
	protected final void bindListeners() {
		backIcon.setOnClickListener(this);
		enrollButton.setOnClickListener(this);
		backTextView.setOnClickListener(this);
		qrCodeLayout.setOnLongClickListener(this);
		enterLayout.setOnClickListener(this);
		FocusWatcher.watch(this,this);
	}
	
	@Override
	protected final void initData() {
		Intent intent = getIntent();
		boolean isFromTuan = intent.getBooleanExtra("isfromtuan", false);
		// enroll_type is read only for entries flagged isfromtuan, and all other entries keep the
		// default of 1.
		if (isFromTuan) {
			enrollType = intent.getIntExtra("enroll_type", 1);
		}
		
		special = intent.getStringExtra("special");
		sourceType = isFromTuan ? 1 : 0;
		jobId = intent.getIntExtra("jobid", 0);
		
		String title = intent.getStringExtra("title");
		String gongzi1 = intent.getStringExtra("gongzi1");
		String gongzi2 = intent.getStringExtra("gongzi2");
		String companyName = intent.getStringExtra("companyname");
		String updateTime = intent.getStringExtra("updatetime");
	
		postView.setText(title);
		moneyView.setText("" + FormatUtil.formatSalary(gongzi1, gongzi2));
		companyView.setText(companyName);
		timeView.setText(updateTime);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enroll_iv_back:
			finish();
			break;
		case R.id.enroll_btn_enroll:
			// The button is ignored unless the input form is on screen.
			if (!inputLayout.isShown())
				return;
			
			String id = cardIdEdit.getText().toString().trim();
			String name = nameEdit.getText().toString().trim();
			String phone = phoneEdit.getText().toString().trim();
			// Passing toastShowTime 1 makes the first failing field show a toast as well as the
			// reminder text.
			boolean pass = validateInputs(true, 1);
			if (pass) {
				showLoading();
				TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// The device id is sent along with the form values as the imei argument.
				String imei = manager.getDeviceId();
				networkManager.enroll(jobId, name, phone, id, imei, app.UMengChannel,sourceType, enrollType, special, new EnrollCallback(this));
			}
			break;
		case R.id.enroll_tv_back:
			Intent intent = new Intent(this, HomeActivity.class);
			intent.putExtra("enroll_result", true);
			// FLAG_ACTIVITY_CLEAR_TOP brings back an existing HomeActivity in the task and removes
			// the activities above it, and finish closes this screen too.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.enroll_layout_enter:
			try {
				// Targets a fixed package and launcher activity of another app. If that activity
				// cannot be found, startActivity throws and the catch shows a toast instead.
				ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
				Intent i = new Intent();
				i.setComponent(cmp);
				i.setFlags(268435456);
				startActivity(i);
			} catch (Exception e) {
				ToastUtil.show(this, "");
			}
			break;
		}
	}
	
	/**
	 * 验证输入框中的输入, 返回是否验证通过
	 */
	private boolean validateInputs(boolean withToast, int toastShowTime){
		String id = cardIdEdit.getText().toString().trim();
		String name = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String remindText = remindView.getText().toString().trim();
		// 只对第一个出错的输入框给出提示
		boolean pass = withToast;
		
		// pass starts as withToast, so with false no reminder text is written and the method
		// returns false. When all three fields are empty, pass is cleared here, so none of the
		// per-field checks below writes its own message, though each still shows its tag.
		if (StringUtil.isEmpty(name) && StringUtil.isEmpty(phone) && StringUtil.isEmpty(id)) {
			if (toastShowTime==1)
				showToast("");
			if (!remindText.equals(""))
				remindView.setText("");
			pass = false;
		}
		
		// name
		if (!StringUtil.isEmpty(name) && matchesRegex(nameEdit.getText().toString())) {
			nameTagView.setVisibility(View.INVISIBLE);
			remindLayout.setVisibility(View.INVISIBLE);
		} else {
			// Only the first failing check reaches this with pass still true, so its message wins.
			// For example, a bad name and a bad phone give the name message, and the phone branch
			// then sees pass already false.
			if (pass) {
				if (toastShowTime==1)
					showToast("请输入正确的姓名");
				if (!remindText.equals("请输入正确的姓名"))
					remindView.setText("请输入正确的姓名");
			}
			
			nameTagView.setVisibility(View.VISIBLE);
			remindLayout.setVisibility(View.VISIBLE);
			pass = false;
		}
		
		// Phone number
		if (!StringUtil.isEmpty(phone) && StringUtil.isMobile(phoneEdit.getText().toString())) {
			// 隐藏
			telTagView.setVisibility(View.INVISIBLE);
			remindLayout.setVisibility(View.INVISIBLE);
		} else {
			// 显示
			if (pass) {
				if (toastShowTime==1)
					showToast("");
				if (!remindText.equals(""))
					remindView.setText("");
			}
			// The tag is shown regardless of order, so every invalid field stays marked even when
			// its message is suppressed.
			telTagView.setVisibility(View.VISIBLE);
			remindLayout.setVisibility(View.VISIBLE);
			pass = false;
		}
		
		// IDCard.IDCardValidate decides whether the number is valid, and an empty id is rejected
		// before it is called.
		if (!StringUtil.isEmpty(id) && IDCard.IDCardValidate(id)) {
			// 隐藏
			idCardTagView.setVisibility(View.INVISIBLE);
			remindLayout.setVisibility(View.INVISIBLE);
		} else {
			// 显示
			if (pass) {
				if (toastShowTime==1)
					showToast("");
				if (!remindText.equals(""))
					remindView.setText("");
			}
			idCardTagView.setVisibility(View.VISIBLE);
			remindLayout.setVisibility(View.VISIBLE);
			pass = false;
		}
		
		return pass;
	}
	
	
	@Override
	public final void onFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// The first focus gain arms validation, so a focus loss before any field was focused
			// checks nothing. After that, every focus loss validates with toastShowTime 0, which
			// updates tags and reminder text without a toast.
			needsValidation = true;
		} else {
			if (needsValidation)
				validateInputs(true, 0);
		}
	}

	/**
	 * Accepts 2 to 15 characters, each one a CJK ideograph in U+4E00 to U+9FA5 or the middle dot.
	 * A three-character Chinese name matches, while Latin letters or a single character do not.
	 * The pattern is compiled again on each call.
	 */
	private static boolean matchesRegex(String name) {
		try {
			return Pattern.compile( "[\u4e00-\u9fa5·]{2,15}" ).matcher( name ).matches();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enroll);
	}

	@Override
	public boolean onLongClick(View v) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qcode);
		String path = AppSettings.qrCodeName;
	    // An existing file at the path counts as success without writing anything. Otherwise the
	    // bitmap is saved as JPEG and then registered with the media store, and a failed insert is
	    // ignored once the save has succeeded.
	    if (FileUtil.exists(path)) {
    		showToast("二维码保存成功");
	    } else if (BitmapUtil.save(this, bitmap, path, Bitmap.CompressFormat.JPEG)) {
			try {
				MediaStore.Images.Media.insertImage(getContentResolver(), path, "", "");
			} catch (FileNotFoundException e) {}
    		showToast("二维码保存成功");
	    } else {
    		showToast("");
	    }
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

}
