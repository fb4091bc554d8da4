/*
 * Static helpers that share a link or text to QQ, Qzone or WeChat. The QQ paths fill a Bundle and
 * pass it to the Tencent SDK, which reports the result through a listener that shows a toast. The
 * WeChat paths first check that the installed WeChat supports the needed API level. They then
 * build a media message and send it as a request to a chat or to the timeline. Each call creates
 * and registers its own SDK instance, so no state is kept between calls.
 */
package com.fenvatec.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.fenvatec.R;
import com.fenvatec.constants.Constants;
import com.alnonor.libirary.utils.EmptyUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class Share {

	/**
	 * The context must be an Activity, because it is cast to one for the SDK call. A non-Activity
	 * context throws ClassCastException.
	 */
	public static void shareToQQ(final Context context, String title, String summary,
			String targetUrl, String imageUrl){
		Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    	 final Bundle params = new Bundle();
    	 params.putInt("req_type", 1);
    	  params.putString("title", title);
    	  params.putString("summary", summary);
    	  params.putString("targetUrl", targetUrl);
    	  params.putString("imageUrl", imageUrl);
    	  // Besides the remote imageUrl, a local logo file under the external photo path is always
    	  // given as the local image.
    	  params.putString("imageLocalUrl", Constants.EXTERNAL_PHOTO_PATH+"logo.png");
    	  params.putString("appName", context.getResources().getString(R.string.app_name));
    	  // Each listener callback only shows a toast for failure, success or cancel, and nothing
    	  // is returned to the caller.
    	  mTencent.shareToQQ((Activity)context, params, new IUiListener() {
			
			@Override
			public void onError(UiError error) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onComplete(Object object) {
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onCancel() {
				Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public static void shareToQQzone(final Context context, String title, String summary,
			String targetUrl, ArrayList<String> imageUrl){
		Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
	   	 final Bundle params = new Bundle();
	   	 params.putInt("req_type", 1);
	   	  params.putString("title", title);
	   	  params.putString("summary", summary);
	   	  params.putString("targetUrl", targetUrl);
	   	  params.putString("appName", context.getResources().getString(R.string.app_name));
	   	  // Qzone needs a list of images. When EmptyUtil reports the caller's list empty, a
	   	  // one-item list with the local logo path is used instead.
	   	  if(EmptyUtil.isEmpty(imageUrl)){
	   		  ArrayList<String> imageUrls = new ArrayList<String>();
	   		  imageUrls.add(Constants.EXTERNAL_PHOTO_PATH+"logo.png");
	   		  params.putStringArrayList("imageUrl", imageUrls);
	   	  }else{
	   		  params.putStringArrayList("imageUrl", imageUrl);
	   	  }
	   	  mTencent.shareToQzone((Activity)context, params, new IUiListener() {
	   		 
	   		@Override
			public void onError(UiError error) {
	   			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onComplete(Object object) {
	   			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onCancel() {
	   			Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
			}
		}); 
	}

	
	public static void shareToWxWeb(Context context,boolean isTimelineShare, String title, String description, String webUrl,String transaction) {
		// If the WeChat check fails, a toast is shown and nothing is sent.
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
	    api.registerApp("YOUR_WX_APP_ID");
	    if (isInstallWx(context,isTimelineShare,api)) {
	        WXWebpageObject webpage = new WXWebpageObject();
	        webpage.webpageUrl = webUrl;
	        WXMediaMessage msg = new WXMediaMessage(webpage);
	        msg.title = title;
	        msg.description = description;
	        // The thumbnail is always the app icon resource, not an image tied to the shared page.
	        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),R.drawable.icon);
	        msg.thumbData = bitmap2byte(thumb);
	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        req.transaction = transaction;
	        req.message = msg;
	        // With isTimelineShare set, the message goes to the timeline; otherwise it goes to a
	        // chat session.
	        req.scene = isTimelineShare ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
	        api.sendReq(req);
	    }
	}

	
	 public static void shareToWxText(Context context,boolean isTimelineShare, String shareText) 
	 { 
	    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true); 
	    api.registerApp("YOUR_WX_APP_ID"); 
	    if(isInstallWx(context, isTimelineShare,api))
	    { 
	        WXTextObject textObj = new WXTextObject(); 
	        textObj.text = shareText; 
	        WXMediaMessage mediaMessage = new WXMediaMessage(); 
	        mediaMessage.mediaObject = textObj; 
	        mediaMessage.description = shareText; 
	        SendMessageToWX.Req req = new SendMessageToWX.Req(); 
	        // Unlike the web share, which uses the caller's transaction id, the text share builds
	        // its own id from the type and the current time.
	        req.transaction = buildTransaction("text"); 
	        req.message = mediaMessage; 
	       
	        req.scene = isTimelineShare ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession; 
	        api.sendReq(req); 
	    } 
	  } 
	 /**
	  * Appends the current millis to the type; for example "text" at millis 12345 gives
	  * "text12345", and a null type gives just "12345".
	  */
	 private static String buildTransaction(final String type)
	 { 
		 return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis(); 
	 } 
	 
	 /**
	  * Any supported-API value below the threshold counts as too old or not installed. The toast
	  * wording depends on whether a timeline share was asked for.
	  */
	 private static boolean isInstallWx(Context context,boolean isTimelineShare,IWXAPI api)
	 { 
		  int AppSupportContentFlag = api.getWXAppSupportAPI(); 
		  if ( AppSupportContentFlag >= 0x21020001) { 
			  return true; 
		  } else { 
			  Toast.makeText(context,isTimelineShare?"亲,您目前的微信版本过低或者还没有安装微信暂不能分享到朋友圈哦!":"亲,您目前的微信版本过低或者还没有安装微信暂不能分享!", Toast.LENGTH_LONG).show(); return false; 
		 } 
	} 
	
	 /**
	  * Returns null for a null bitmap, or if compression throws.
	  */
	 private static byte[] bitmap2byte(Bitmap bitmap)
	  {
		  if (bitmap == null) return null; 
		  ByteArrayOutputStream output = null; 
		  try
		  {
			  output = new ByteArrayOutputStream(); 
			  // PNG is lossless, so the quality value 100 has no effect on the output size.
			  bitmap.compress(Bitmap.CompressFormat.PNG, 100, output); 
			  byte[] imgByte = output.toByteArray();
			  output.flush();
			  output.close();
			  return imgByte; 
		  } catch (Exception e) { e.printStackTrace(); } 
		  return null; 
	  }
}
