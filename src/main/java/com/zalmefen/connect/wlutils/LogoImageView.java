/*
 * Image view whose constructors, after the superclass has applied any XML attributes, replace the
 * shown image with a bitmap decoded from the drawable named by
 * WLCompanyConstants.HEADER_LOGO_IMAGE_NAME.
 */
package com.zalmefen.connect.wlutils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class LogoImageView extends AppCompatImageView{

    public LogoImageView(Context context) {
        super(context);
        drawImageBitMap();
    }

    public LogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawImageBitMap();
    }

    public LogoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawImageBitMap();
    }

    private void drawImageBitMap() {
        Resources resources = getContext().getResources();
        // The drawable is looked up by name at runtime in the app's own package, so renaming that
        // drawable means changing the constant to match.
        final int resourceId = resources.getIdentifier(WLCompanyConstants.HEADER_LOGO_IMAGE_NAME, "drawable", getContext().getPackageName());

        Bitmap bmp = BitmapFactoryInstrumentation.decodeResource(getContext().getResources(), resourceId);
        setImageBitmap(bmp);
    }
}
