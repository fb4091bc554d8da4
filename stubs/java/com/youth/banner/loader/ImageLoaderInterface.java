package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Stand-in for Banner 1.4's image loader contract: makes a page's view and fills it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
