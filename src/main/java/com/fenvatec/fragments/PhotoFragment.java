/*
 * Displays one image from a URL in a zoomable PhotoView and lets a long press save it to the
 * shared Pictures directory. newInstance stores the URL in the fragment arguments. The base-class
 * hooks then inflate the layout, build the long-press dialog, load the image with Glide and attach
 * the long-click listener. Saving checks the storage write permission and requests it through
 * AndPermission when it is missing. It then downloads the file with RxHttpUtils and registers it
 * with the media scanner.
 */
package com.fenvatec.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.allen.library.RxHttpUtils;
import com.allen.library.download.DownloadObserver;
import com.bumptech.glide.Glide;
import com.fenvatec.BaseOtherFragment;
import com.fenvatec.R;
import com.fenvatec.units.Util;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoFragment extends BaseOtherFragment implements View.OnLongClickListener {
    private PhotoView mImg;
    /**
     * The dialog entries are handled by position: index 0 only closes the dialog, and any other
     * index starts the save path.
     */
    private String[] items = {"查看原图", "保存图片"};
    private AlertDialog alertDialog;
    private View rootView;

    /**
     * Arguments survive the system recreating the fragment, so initData and download read the URL
     * from the bundle rather than from a field.
     */
    public static PhotoFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        PhotoFragment photoFragment = new PhotoFragment();
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {
        // Held in a field because initView later finds the PhotoView through it.
        rootView = inflater.inflate(R.layout.fragment_photo_layout, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        mImg = rootView.findViewById(R.id.img_photo);
        // Built once and shown on every long press. The click listener reads the alertDialog
        // field, which is assigned before any click can arrive.
        alertDialog = new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    alertDialog.dismiss();
                } else {
                    // If the permission is already held, the download starts at once. Otherwise
                    // only the onSucceed callback starts it, and a denial saves nothing.
                    boolean hasPermission = AndPermission.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!hasPermission) {
                        AndPermission.with(activity).requestCode(100)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .callback(new PermissionListener() {
                                    @Override
                                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                                        download();
                                    }

                                    @Override
                                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                    }
                                })
                                .start();
                    } else {
                        download();
                    }

                }
            }
        }).create();
    }

    @Override
    public void initData() {
        Glide.with(activity)
                .load(getArguments().getString("url"))
                .into(mImg);
    }

    @Override
    public void setListener() {
        mImg.setOnLongClickListener(this);
    }

    /**
     * Returning false marks the long press as not consumed by this listener.
     */
    @Override
    public boolean onLongClick(View v) {
        Log.e("TAG", "onLongClick: ");
        if (alertDialog != null)
            alertDialog.show();
        return false;
    }

    /**
     * The file name is the last '/' segment of the URL, so a URL ending in a/b/c.jpg saves as
     * c.jpg under Pictures.
     */
    private void download() {
        String url = getArguments().getString("url");
        String[] split = url.split("/");
        String suffix = split[split.length - 1];
        RxHttpUtils.downloadFile(getArguments().getString("url"))
                .subscribe(new DownloadObserver(suffix, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()) {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e("TAG", "onError: " + errorMsg);
                        Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onSuccess(long totalSize, long downLoadSize, float progress, boolean isComplete, String savePath) {
                        // The callback also carries progress figures. Only the call with
                        // isComplete set shows the toast and registers the file.
                        if (isComplete) {
                            Toast.makeText(activity, "图片已保存至:" + savePath, Toast.LENGTH_LONG).show();
                            Util.notifyPic(activity, savePath);
                            //发送广播通知系统多媒体更新
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath)));
                        }
                    }
                });
    }
}
