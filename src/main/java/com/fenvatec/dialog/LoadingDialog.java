/*
 * A dialog with no title whose only content is a spinning ProgressBar.
 */
package com.fenvatec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // Touches outside do not dismiss it, but the back key still cancels it because cancelable
        // is left at its default.
        setCanceledOnTouchOutside(false);
    }
}
