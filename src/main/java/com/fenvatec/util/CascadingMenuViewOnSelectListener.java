/*
 * Callback that receives the MenuItem chosen in a cascading menu.
 */
package com.fenvatec.util;

import com.fenvatec.info.MenuItem;

public interface CascadingMenuViewOnSelectListener {
	public void getValue(MenuItem item);
}
