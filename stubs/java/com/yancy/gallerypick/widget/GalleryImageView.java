package com.yancy.gallerypick.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the image picker library (com.yancy.gallerypick, which no registry serves): the
 * thumbnail view of one image in the picker.
 */
public class GalleryImageView extends ImageView {

    public GalleryImageView(Context context) {
        super(context);
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
