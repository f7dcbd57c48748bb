package com.zalmefen.connect.utils;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/**
 * The decoder the app's image loader is configured with (AppClass.initImageLoader): the image
 * loader's own decoding, with its logging switched by loggingEnabled.
 */
public class UILImageDecoder extends BaseImageDecoder {

    /**
     * loggingEnabled goes straight to BaseImageDecoder; no decoding is changed here.
     */
    public UILImageDecoder(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
