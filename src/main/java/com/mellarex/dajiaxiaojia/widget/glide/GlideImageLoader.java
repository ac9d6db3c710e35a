/*
 * Adapts Glide to the banner library's image loader, loading each banner image from whatever path
 * object the banner supplies into its ImageView.
 */
package com.mellarex.dajiaxiaojia.widget.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 *  Description  轮播图图片加载器
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片
        Glide.with(context).load(path).into(imageView);
    }
}
