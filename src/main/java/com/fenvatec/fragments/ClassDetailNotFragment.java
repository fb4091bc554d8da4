/*
 * Inflates fragment_class_detail_layout and keeps it as the root view. initView, initData and
 * setListener are empty, so this page shows the static layout unchanged, just like the other two
 * class detail fragments.
 */
package com.fenvatec.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatec.BaseFragment;
import com.fenvatec.R;

public class ClassDetailNotFragment extends BaseFragment {
    public static final String TAG = ClassDetailNotFragment.class.getSimpleName();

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
