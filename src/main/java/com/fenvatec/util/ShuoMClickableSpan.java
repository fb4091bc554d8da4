/*
 * A clickable span for a user-agreement link. It draws the link text in a fixed color with a fixed
 * background color, and a tap opens WebActivity on the agreement page.
 */
package com.fenvatec.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenvatec.R;
import com.fenvatec.activity.WebActivity;

public class ShuoMClickableSpan  extends ClickableSpan{
	boolean isPressed;
	String string;
	Context context;
	public ShuoMClickableSpan(String string,Context context){
		this.string=string;
		this.context=context;
	}
	public void setPressed(boolean isSelected) {
        isPressed = isSelected;
    }
 
    @Override
    public void updateDrawState(TextPaint ds) {
        int color;
        if (isPressed) {
        }
        // Text and background colors are set to the same constants whatever value setPressed
        // stored.
        color = 0xFF0f506e;
        ds.setColor(color);
        int   bgColor;
        if (isPressed) {
        }
        	bgColor = 0x00000000;
        
        ds.bgColor = bgColor;
    }
	@Override
	public void onClick(View widget) {
		Intent intent = new Intent();// 定义Intent对象，跳转到不同的类中
		intent.putExtra("title", "职多多用户协议");
		// The page URL is built from the server_url string resource plus a fixed path. The context
		// must be able to start an activity without NEW_TASK, as no flags are set.
		intent.putExtra("url", context.getString(R.string.server_url) + "/seeker/wap/index/service");
		intent.setClass(context, WebActivity.class);
		context.startActivity(intent);
	}
}
