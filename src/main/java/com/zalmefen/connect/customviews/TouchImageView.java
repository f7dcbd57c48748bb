/*
 * Image view driven by its own Matrix, where scale tracks the zoom relative to the fitted image.
 * An image change, a size change, or a pinch to 1 or below resets both the matrix and scale
 * through fitImage. Pinches post-scale the matrix around the fingers' focus, capped at MAX_SCALE.
 * Single-finger moves post-translate it only while scale is above 1. lastX and lastY are refreshed
 * on every touch event, so each move step is measured from the previous event.
 */
package com.zalmefen.connect.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its image fitted and centred, zooms it with a pinch (up to MAX_SCALE)
 * and, while zoomed in, moves it with one finger.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted image: 1 means fitted, and the code keeps it between 1 and
     * MAX_SCALE.
     */
    private float scale = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at scale 2 a factor of 1.5 gives 3. At scale 3 the same factor would
                // give 4.5, which is capped to 4, and the matrix is scaled by 4/3 so the total
                // lands exactly on MAX_SCALE.
                float newScale = Math.min(scale * detector.getScaleFactor(), MAX_SCALE);
                // Pinching below the fitted size snaps back to the fitted, centred image instead
                // of shrinking further.
                if (newScale <= 1f) {
                    fitImage();
                } else {
                    imageMatrix.postScale(newScale / scale, newScale / scale, detector.getFocusX(), detector.getFocusY());
                    scale = newScale;
                    setImageMatrix(imageMatrix);
                }
                return true;
            }
        });
        fitImage();
    }

    /**
     * Back to scale 1: the whole image fitted in the view and centred.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        scale = 1f;
        // The super constructor may set an image before imageMatrix exists.
        if (imageMatrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        imageMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(imageMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && scale > 1f) {
            imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(imageMatrix);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
