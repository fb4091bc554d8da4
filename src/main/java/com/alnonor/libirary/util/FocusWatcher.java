package com.alnonor.libirary.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener each time a view of the screen loses the focus and each time one gains it.
 */
public class FocusWatcher {
	public static void watch(Activity activity, final FocusChangeListener listener) {
		activity.getWindow().getDecorView().getViewTreeObserver()
				.addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
					@Override
					public void onGlobalFocusChanged(View oldFocus, View newFocus) {
						if (oldFocus != null) {
							listener.onFocusChanged(false);
						}
						if (newFocus != null) {
							listener.onFocusChanged(true);
						}
					}
				});
	}
}
