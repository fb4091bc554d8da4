/*
 * Resizes a view by scaling design sizes from a 320×480 base to the actual screen. The view must
 * already have layout params.
 */
package com.fenvatec.util;

import android.view.View;

public class TryScreenTool {
	
	private static int w;
	private static int h;
	public static final int BASIC_WIDTH = 320;
	public static final int BASIC_HEIGHT = 480;
	/**弹窗窗口缩放屏幕*/
	public static void TopPopWScreen(int mScreenWidth,int mScreenHeight,int Vw,int Vh,View view){
		
		 // Integer math truncates the result. For example, screen width 720 with Vw 160 gives
		 // 720*160/320 = 360. The static w and h fields are overwritten on every call.
		 w = (mScreenWidth * Vw) / BASIC_WIDTH;
		 h = (mScreenHeight * Vh) / BASIC_HEIGHT;
		 view.getLayoutParams().width = w;
		 view.getLayoutParams().height = h;
	}
	public static void TopPopWscreen2(int mScreenWidth,int Vw,View view){
		w = (mScreenWidth * Vw) / BASIC_WIDTH;
		view.getLayoutParams().width = w;
	}
}
