package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image picker library (com.yancy.gallerypick, which no registry serves): the
 * settings of one picker, made with its Builder. The picker here has no camera row, so
 * isShowCamera(true) and the provider (for a camera file's Uri) change nothing.
 */
public class GalleryConfig {

    ImageLoader imageLoader;
    IHandlerCallBack iHandlerCallBack;
    String provider;
    List<String> pathList = new ArrayList<>();
    boolean multiSelect;
    int maxSize = 1;
    boolean isShowCamera;

    private GalleryConfig() {
    }

    public static class Builder {

        private final GalleryConfig mConfig = new GalleryConfig();

        public Builder imageLoader(ImageLoader imageLoader) {
            mConfig.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            mConfig.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            mConfig.provider = provider;
            return this;
        }

        /** The paths already picked; they open checked. */
        public Builder pathList(List<String> pathList) {
            mConfig.pathList = pathList;
            return this;
        }

        /** Whether more than one image may be picked, and how many at most. */
        public Builder multiSelect(boolean multiSelect, int maxSize) {
            mConfig.multiSelect = multiSelect;
            mConfig.maxSize = maxSize;
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            mConfig.isShowCamera = isShowCamera;
            return this;
        }

        public GalleryConfig build() {
            return mConfig;
        }
    }
}
