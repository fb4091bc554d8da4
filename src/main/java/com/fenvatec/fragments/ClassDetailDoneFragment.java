/*
 * Inflates fragment_class_detail_layout and returns it as this page's content. initView, initData
 * and setListener are empty, so nothing fills or reacts to the layout, which is the same one the
 * other class detail fragments inflate.
 */
package com.fenvatec.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatec.BaseFragment;
import com.fenvatec.R;

/**
 * 课程详情列表--完成
 */
public class ClassDetailDoneFragment extends BaseFragment {
    public static final String TAG = ClassDetailDoneFragment.class.getSimpleName();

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
