/*
 * Loads the native library when the class is first initialised and exposes two native string
 * getters through one lazily created shared instance.
 */
package com.fenvatec.manager;

public class JniManager {

	static {
		System.loadLibrary("zhiduoduo");
	}

	private static volatile JniManager mManager;

	private JniManager() {
	}

	public static synchronized JniManager getInstance() {
		if (mManager == null) {
			mManager = new JniManager();
		}
		return mManager;
	}

	public native String getUrl();

	public native String getVersion();

}
