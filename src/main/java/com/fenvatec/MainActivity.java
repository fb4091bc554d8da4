package com.fenvatec;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvatec.fragments.BillFragment;
import com.fenvatec.fragments.GasFragment;
import com.fenvatec.fragments.HomeFragment;
import com.fenvatec.fragments.MineFragment;
import com.fenvatec.fragments.WorkerFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The bottom-tab host: home, job seekers, courses and posters (加油站), bills and mine. Tabs are fragments of the framework
 * FragmentManager, added once and then switched by hide/show. The {@code info} extra picks the
 * tab; results of screens that the tabs start land here and go on to the tab that is shown.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final int[] TABS = {R.id.tv_main_home, R.id.tv_main_worker, R.id.tv_main_gas, R.id.tv_main_bill, R.id.tv_main_mine};
    private final Fragment[] fragments = {new HomeFragment(), new WorkerFragment(), new GasFragment(), new BillFragment(), new MineFragment()};
    private Fragment showFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are made anew, so the ones the system kept are not restored beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_main_tab);
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(getIntent());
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
            // The tab's view exists once the screen has started.
            findViewById(R.id.fl_main).post(() -> showFragment.getView().findViewById(R.id.rl_worker_record).performClick());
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
        switchFragment(fragments[index]);
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (showFragment != null) {
            transaction.hide(showFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_main, fragment);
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
}
