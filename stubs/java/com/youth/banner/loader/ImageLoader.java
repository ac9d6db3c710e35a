package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the banner library (com.youth.banner 1.4, which no registry serves): how the
 * banner gets each page's picture into its ImageView; the app gives a subclass.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
