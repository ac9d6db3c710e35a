package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;

import com.yancy.gallerypick.widget.GalleryImageView;

/**
 * Stand-in for the image picker library (com.yancy.gallerypick, which no registry serves): how the
 * picker gets an image file into a thumbnail of the given size; the app gives an implementation.
 */
public interface ImageLoader {

    void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height);
}
