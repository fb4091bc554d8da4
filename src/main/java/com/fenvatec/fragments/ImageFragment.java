/*
 * Shows a single image. newInstance stores the path under "url" in the arguments, inflatView and
 * initView bind the ImageView, and initData loads the URL into it with Glide.
 */
package com.fenvatec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvatec.BaseOtherFragment;
import com.fenvatec.R;

public class ImageFragment extends BaseOtherFragment {

    private ImageView mImg;
    private View rootView;

    public static ImageFragment newInstance(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.img_layout, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        mImg = rootView.findViewById(R.id.img_img);
    }

    @Override
    public void initData() {
        String url = getArguments().getString("url").replace("https", "http");
        Glide.with(activity).load(url).into(mImg);
    }

    @Override
    public void setListener() {

    }
}
