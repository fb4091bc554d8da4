/*
 * Inflates fragment_class_detail_layout and returns it as the page content. initView, initData and
 * setListener do nothing, so the page shows only the static layout, the same one the other two
 * class detail fragments use.
 */
package com.fenvatec.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatec.BaseFragment;
import com.fenvatec.R;

/**
 * 课程详情列表--全部
 */
public class ClassDetailAllFragment extends BaseFragment {
    public static final String TAG = ClassDetailAllFragment.class.getSimpleName();

    private View inflateView;

    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {

        // Passing false lets the fragment framework attach the view to the container.
        inflateView = inflater.inflate(R.layout.fragment_class_detail_layout, container, false);
        return inflateView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }
}
