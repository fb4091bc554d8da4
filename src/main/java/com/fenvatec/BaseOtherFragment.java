package com.fenvatec;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * BaseFragment for pages of a support ViewPager: keeps the host as {@code activity}; the view
 * comes from inflatView, then initView, initData and setListener run in that order.
 */
public abstract class BaseOtherFragment extends Fragment {
    protected Activity activity;

    public abstract View inflatView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflatView(inflater, container);
        initView();
        initData();
        setListener();
        return view;
    }
}
