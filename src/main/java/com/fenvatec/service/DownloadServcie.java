/*
 * Started as a plain service, not bound, since onBind returns null. Each start reads the splash
 * image URL from preferences, maps it to a ".png" file under the image directory and starts a
 * DownloadTask thread only when that file is missing.
 */
package com.fenvatec.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvatec.config.AppSettings;
import com.alnonor.libirary.util.FileUtil;
import com.alnonor.libirary.util.PreferenceUtil;
import com.alnonor.libirary.util.StringUtil;
import com.alnonor.libirary.util.UrlUtil;

/**
 * 下载新的启动图片，本地已存在时跳过
 */
public class DownloadServcie extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String str = PreferenceUtil.getString(getApplicationContext(), "new_splash_url");
		if (!StringUtil.isEmpty(str)) {
			String imgPath = AppSettings.IMAGE_DIR;
			String img = UrlUtil.toFileName(str) + ".png";
			
			if (!FileUtil.exists(imgPath + img)) {
				// The download runs on its own thread because onStartCommand is called on the main
				// thread.
				new Thread(new DownloadTask(this, str, imgPath, img)).start();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
