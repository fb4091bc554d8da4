/*
 * A row widget showing one of four official accounts. The constructor inflates item_account
 * directly into this layout and looks up its four child views, which setItemType then fills with a
 * fixed icon, title, name and account text.
 */
package com.fenvatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatec.R;

public class AccountView extends LinearLayout {
	
	private TextView		content;
	private TextView		title;
	private ImageView		icon;
	private TextView		name;
	
	/**
	 * attrs is ignored and defStyle is passed on as a size, not as a style.
	 */
	public AccountView(Context context, AttributeSet attrs, int defStyle) {
		this(context, defStyle);
	}
	
	/**
	 * defStyle becomes both the layout width and the layout height, so passing
	 * LayoutParams.MATCH_PARENT (-1) makes the row match its parent both ways.
	 */
	public AccountView(Context context, int defStyle) {
		super(context);
		LayoutInflater.from(this.getContext()).inflate(R.layout.item_account, this);
		LayoutParams params = new LayoutParams(defStyle, defStyle);
		this.setLayoutParams(params);
		
		icon = (ImageView) findViewById(R.id.account_itemimg);
		title = (TextView) findViewById(R.id.accout_item_title);
		name = (TextView) findViewById(R.id.account_itemname);
		content = (TextView) findViewById(R.id.account_itemcontent);
	}
	
	/**
	 * Replaces every margin with just the left one; the cast expects the LinearLayout params set
	 * in the constructor.
	 */
	public final void setLeftMargin(int margin) {
		LayoutParams params = (LayoutParams) this.getLayoutParams();
		params.setMargins(margin, 0, 0, 0);
		this.setLayoutParams(params);
	}
	
	/**
	 * Only values 0 to 3 are handled; any other value leaves the inflated views unchanged.
	 */
	public final void setItemType(int type) {
		switch (type) {
			case 0:// 微信订阅号
				icon.setImageResource(R.drawable.ic_dingyue);
				title.setText("官方微信订阅号");
				name.setText("示例网示例帮");
				content.setText("账号examplehelp");
				break;
			case 1:// 微信服务号
				icon.setImageResource(R.drawable.ic_serve);
				title.setText("官方微信服务号");
				name.setText("示例网");
				content.setText("账号ExampleCo2000");
				break;
			case 2:// QQ群
				icon.setImageResource(R.drawable.ic_qqqun);
				title.setText("官方QQ群");
				name.setText("示例帮");
				content.setText("账号10000000");
				break;
			case 3:// 新浪微博
				icon.setImageResource(R.drawable.ic_weiblog);
				title.setText("官方新浪微博");
				name.setText("示例网");
				content.setText("http://weibo.com/exampleco");
				break;
		}
	}
}
