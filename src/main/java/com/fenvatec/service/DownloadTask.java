/*
 * The task runs on whatever thread executes it, streaming the URL into a side file and renaming
 * that file to the target only after a full read.
 */
package com.fenvatec.service;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the picture at url into dir/name; a failed download leaves no file.
 */
public class DownloadTask implements Runnable {
	private final String mUrl;
	private final File mFile;

	public DownloadTask(Context context, String url, String dir, String name) {
		mUrl = url;
		mFile = new File(dir, name);
	}

	@Override
	public void run() {
		// Bytes go into "name.part", so the final name never holds a partial picture.
		File part = new File(mFile.getPath() + ".part");
		mFile.getParentFile().mkdirs();
		try (InputStream in = new URL(mUrl).openStream(); OutputStream out = new FileOutputStream(part)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} catch (Exception e) {
			part.delete();
			return;
		}
		// This runs after try-with-resources has closed both streams, so the file is complete when
		// it is renamed.
		part.renameTo(mFile);
	}
}
