/*
 * Abstract base for the app's screens. onCreate hides the title bar and reads the display metrics.
 * It also gathers the shared singleton managers, adds this activity to AppManager's list, builds a
 * loading dialog and registers a receiver for the new-version broadcast. onDestroy undoes the list
 * entry and the receiver. Each setContentView overload then calls initViews, bindListeners and
 * initData in that order, so subclasses call setContentView from onCreate after super.onCreate and
 * can rely on these fields being ready.
 */
package com.fenvatec;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.c.a.g;
import com.fenvatec.activity.AppGlobal;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.manager.AppManager;
import com.fenvatec.manager.LocationManager;
import com.fenvatec.manager.NetworkManager;
import com.fenvatec.manager.SearchHistoryManager;

public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Pixel size and density factors of the default display, filled in onCreate before any
     * subclass view setup runs.
     */
    protected int screenWidth;
    protected int screenHeight;
    protected float density;
    protected float scaledDensity;

    protected LayoutInflater layoutInflater;
    protected WindowManager windowManager;


    /**
     * Holds the shared list of live activities; this activity adds itself in onCreate and removes
     * itself in onDestroy.
     */
    public AppManager appManager;
    protected SearchHistoryManager searchHistoryManager;
    protected LocationManager locationManager;
    protected NetworkManager networkManager;

    /**
     * Created in onCreate, so showLoading and hideLoading work only after that.
     */
    protected LoadingDialog loadingDialog;
    /** 新版本广播接收者 */
    private VersionReceiver versionReceiver;

    /** 初始化控件 */
    protected abstract void initViews();

    /** 绑定事件监听器 */
    protected abstract void bindListeners();

    /** 加载页面数据 */
    protected abstract void initData();


    /** 显示加载动画 */
    protected final void showLoading() {
        // The check keeps a second call from showing the dialog again while it is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** Shows a short note. */
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** 隐藏加载动画 */
    public final void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before content is set, which holds because subclasses
        // call setContentView only after this method returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        g.a();

        layoutInflater = LayoutInflater.from(this);
        windowManager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;

        appManager = AppManager.getInstance();
        appManager.activities.add(this);
        searchHistoryManager = SearchHistoryManager.getInstance(this);
        locationManager = LocationManager.getInstance();
        networkManager = NetworkManager.getInstance(this);
        AppGlobal.load(this);

        loadingDialog = new LoadingDialog(this);

        versionReceiver = new VersionReceiver();
        IntentFilter versionFilter = new IntentFilter("com.fenvatec.newversion.Action");
        // Paired with unregisterReceiver in onDestroy, which is why the receiver instance is kept
        // in a field.
        registerReceiver(versionReceiver, versionFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(versionReceiver);
        appManager.activities.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        g.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        g.b(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views must be found before listeners attach to them, and initData may fill them, so all
        // three overloads keep this order.
        initViews();
        bindListeners();
        initData();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
        bindListeners();
        initData();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews();
        bindListeners();
        initData();
    }

}
