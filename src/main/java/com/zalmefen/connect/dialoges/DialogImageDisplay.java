/*
 * Opens a zoomable view of an image. It first shows the drawable already in the given ImageView,
 * then uses Universal Image Loader to load urlFull into the same TouchImageView.
 */
package com.zalmefen.connect.dialoges;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zalmefen.connect.customviews.TouchImageView;
import com.zalmefen.hfwentertainer.R;

public class DialogImageDisplay extends Dialog {
    private final String urlFull;
    private ProgressBar progressLoadingImg;
    private TouchImageView ivToDisplay;

    public DialogImageDisplay(Context context, final ImageView imageToDisplay, final String urlFull) {
        super(context, R.style.dialog_style_animation_zoom);
        setContentView(R.layout.dialog_imageview);
        this.urlFull = urlFull;
        setCanceledOnTouchOutside(true);
        ivToDisplay = findViewById(R.id.iv_image_display);
        // Shows the thumbnail straight away so the view is not blank while the full-size image
        // loads.
        ivToDisplay.setImageDrawable(imageToDisplay.getDrawable());
        progressLoadingImg = findViewById(R.id.progressBar_log_img);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // No delay, and caching on both disk and memory. ImageScaleType.NONE keeps the original
        // pixel size for zooming. RGB_565 uses two bytes per pixel instead of four and drops
        // alpha. EXIF orientation is applied. A fade length of 0 means the loaded image replaces
        // the thumbnail without animation.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .delayBeforeLoading(0).cacheOnDisc(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true).displayer(new FadeInBitmapDisplayer(0)).build();
        // All callbacks are empty, so progressLoadingImg is never hidden or shown from here, and a
        // failed load keeps the thumbnail.
        imageLoader.displayImage(urlFull, ivToDisplay, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {}

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}

            @Override
            public void onLoadingCancelled(String imageUri, View view) {}
        });
    }

    /**
     * Does the same as show().
     */
    public void showCommonDialog(){
        show();
    }
}
