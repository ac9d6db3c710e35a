/*
 * Adapts Glide to the gallery picker's image loader interface, so that picker thumbnails are
 * loaded from a file path with Glide.
 */
package com.mellarex.dajiaxiaojia.utils.galleryPick;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

/**
 *  Description  图片选择器的图片加载器
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * centerCrop fills the requested width by height box by cropping the overflow instead of
     * leaving empty bands.
     */
    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        //按缩略图大小加载
        Glide.with(context)
                .load(path)
                .override(width, height)
                .centerCrop()
                .into(galleryImageView);
    }
}
