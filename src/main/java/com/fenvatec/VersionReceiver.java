package com.fenvatec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvatec.bean.Version;
import com.fenvatec.dialog.VersionDialog;

/**
 * Told of a newer version of the app (its "version" extra), offers it on the screen in front.
 */
public class VersionReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Version version = intent.getParcelableExtra("version");
		if (version != null) {
			new VersionDialog(context, version).show();
		}
	}
}
