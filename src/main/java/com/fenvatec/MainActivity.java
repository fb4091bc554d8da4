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

/**
 * The bottom-tab host: home, job seekers, bills and mine. Tabs are fragments of the framework
 * FragmentManager, added once and then switched by hide/show. The {@code info} extra picks the
 * tab; results of screens that the tabs start land here and go on to the tab that is shown.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final int[] TABS = {R.id.tv_main_home, R.id.tv_main_worker, R.id.tv_main_bill, R.id.tv_main_mine};
    private Fragment showFragment;
    private long lastBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(tabOf(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(tabOf(intent));
    }

    private int tabOf(Intent intent) {
        String info = intent.getStringExtra("info");
        return "worker".equals(info) || "record".equals(info) ? 1 : 0;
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
        Class<? extends Fragment> type = tabFragment(index);
        if (type != null) {
            switchFragment(type, type.getSimpleName());
        }
    }

    /** The fragment shown by a tab. */
    private Class<? extends Fragment> tabFragment(int index) {
        switch (index) {
            default:
                return null;
        }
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
        transaction.show(fragment).commit();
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
                finish();
            } else {
                lastBack = System.currentTimeMillis();
                Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
