/*
 * Provides a full-width dialog frame anchored at the bottom, with a title bar, a content container
 * and a left and a right button, for subclasses to fill. Subclasses put their content into the
 * container with addView, optionally showing the button row, and configure the title and buttons
 * through the setters. On every show, the initViews, setListener and initContent hooks run in that
 * order before the dialog appears.
 */
package com.fenvatec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatec.R;

/**
 * 父类，带有标题和两个按钮
 */
public class ParentDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;

    private LinearLayout mLayoutContainer,mLayoutBottom;

    private RelativeLayout mRlTitleRoot;

    public Context context;


    protected Button mBtnLeft, mBtnRight;

    public ParentDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_basedialog);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mLayoutContainer = (LinearLayout) findViewById(R.id.dialog_layout_container);
        mTvTitle = (TextView) findViewById(R.id.dialog_tv_title);
         mLayoutBottom = (LinearLayout)findViewById(R.id.dialogBottomView);
        mBtnLeft = (Button) findViewById(R.id.customdialog_btncancel);
        mBtnRight = (Button) findViewById(R.id.customdialog_btnok);
        mRlTitleRoot = (RelativeLayout) findViewById(R.id.titleroot);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        DisplayMetrics dm = context.getResources()
                .getDisplayMetrics();
        // Only the width is forced to the screen's; the height keeps whatever the layout and style
        // give.
        lp.width = dm.widthPixels;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * true makes a plain alert: in the middle of the screen with the right button alone.
     */
    public void setAlert(boolean alert) {
        getWindow().setGravity(alert ? Gravity.CENTER : Gravity.BOTTOM);
        mBtnLeft.setVisibility(alert ? View.GONE : View.VISIBLE);
    }

    public void setTitleGone() {

        mRlTitleRoot.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {

        mTvTitle.setText(title);
    }

    /**
     * visible takes a View visibility constant such as View.VISIBLE or View.GONE; the listener
     * replaces any earlier one.
     */
    public void setLeftBtn(int visible, String btnText, View.OnClickListener listener) {
        mBtnLeft.setVisibility(visible);
        mBtnLeft.setText(btnText);
        mBtnLeft.setOnClickListener(listener);
    }

    public void setRightBtn(int visible, String btnText, View.OnClickListener listener) {
        mBtnRight.setVisibility(visible);
        mBtnRight.setText(btnText);
        mBtnRight.setOnClickListener(listener);
    }

    public void addView(View v) {
        // Each call appends another view and keeps the earlier ones in the container.
        mLayoutContainer.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void addView(View v,boolean mAddBottomBtn) {
        addView(v);
        // The button row is shown or hidden explicitly on each call, so the last call decides.
        if (mAddBottomBtn) {
            mLayoutBottom.setVisibility(View.VISIBLE);
        } else {
            mLayoutBottom.setVisibility(View.GONE);
        }

    }

    @Override
    public View findViewById(int viewId) {
        // Falls back to searching mLayoutContainer only when the dialog's own lookup returns null.
        return super.findViewById(viewId) == null ? mLayoutContainer.findViewById(viewId) : super.findViewById(viewId);
    }

    @Override
    public void onClick(View v) {

    }

    protected void initViews() {

    }

    protected void setListener() {

    }

    protected void initContent() {

    }

    @Override
    public void show() {

        // The hooks run on every call, not only the first, so a subclass whose hooks add listeners
        // or content has them run again each time the dialog is reopened.
        initViews();
        setListener();
        initContent();
        super.show();
    }


}
