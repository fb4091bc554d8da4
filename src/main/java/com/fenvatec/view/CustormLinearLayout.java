/*
 * Adds nothing to LinearLayout; only the constructor used for XML inflation exists.
 */
package com.fenvatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bills tab's earnings header.
 */
public class CustormLinearLayout extends LinearLayout {
    public CustormLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
