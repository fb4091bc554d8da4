package com.fenvatec;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.bean.Version;
import com.fenvatec.dialog.VersionDialog;
import com.fenvatec.fragments.BillFragment;
import com.fenvatec.fragments.GasFragment;
import com.fenvatec.fragments.HomeFragment;
import com.fenvatec.fragments.MineFragment;
import com.fenvatec.fragments.WorkerFragment;

import com.fenvatec.units.Net;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The bottom-tab host: home, job seekers, courses and posters (加油站), bills and mine. Tabs are fragments of the framework
 * FragmentManager, added once and then switched by hide/show. The {@code info} extra picks the
 * tab; results of screens that the tabs start land here and go on to the tab that is shown.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final int[] TABS = {R.id.tv_main_home, R.id.tv_main_worker, R.id.tv_main_gas, R.id.tv_main_bill, R.id.tv_main_mine};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, WorkerFragment.class, GasFragment.class, BillFragment.class, MineFragment.class};
    private Fragment showFragment;
    private long lastBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(getIntent());
        checkVersion();
    }

    /** Asks the server for the newest version; one newer than this app opens the update dialog. */
    private void checkVersion() {
        Request request = new Request.Builder().url(Net.BASE_URL + "/api/common/version").build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Version version = new Version();
                try {
                    version.parseJson(new JSONObject(response.body().string()));
                } catch (JSONException e) {
                    return;
                }
                runOnUiThread(() -> {
                    double installed = 1;
                    try {
                        installed = Double.parseDouble(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                    } catch (Exception e) {
                        // an unparsable version name counts as 1
                    }
                    if (!isFinishing() && version.getVerName() > installed) {
                        new VersionDialog(MainActivity.this, version).show();
                    }
                });
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    /**
     * home (or none) picks the home tab, worker the job seekers, record their sign-up records.
     * The full-screen filter that sent the intent closes on "filter".
     */
    private void selectTab(Intent intent) {
        String info = intent.getStringExtra("info");
        if (info != null) {
            EventBus.getDefault().post("filter");
        }
        selectTab("worker".equals(info) || "record".equals(info) ? 1 : 0);
        if ("record".equals(info)) {
            showFragment.getView().findViewById(R.id.rl_worker_record).performClick();
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = findViewById(TABS[i]);
            tab.setSelected(i == index);
        }
        switchFragment(FRAGMENTS[index].asSubclass(Fragment.class), FRAGMENTS[index].getSimpleName());
    }

    private void switchFragment(Class<? extends Fragment> type, String tag) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (showFragment != null) {
            transaction.hide(showFragment);
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        try {
            if (fragment == null) {
                fragment = type.newInstance();
                transaction.add(R.id.fl_main, fragment, tag);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        transaction.show(fragment).commitNow();
        showFragment = fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (showFragment != null) {
            showFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBack < 2000) {
                // The screens left below (guide, certification) close with it.
                finishAffinity();
            } else {
                lastBack = System.currentTimeMillis();
                Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
