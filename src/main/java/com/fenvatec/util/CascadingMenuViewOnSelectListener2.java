/*
 * Callback that receives a chosen MenuItem along with a JSON string.
 */
package com.fenvatec.util;

import com.fenvatec.info.MenuItem;

public interface CascadingMenuViewOnSelectListener2 {
	public void getValue(String jsonObj, MenuItem item);
}
