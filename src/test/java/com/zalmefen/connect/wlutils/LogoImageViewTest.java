/*
 * Inflates the home categories row layout and checks that its LogoImageView shows the drawable
 * named by WLCompanyConstants.HEADER_LOGO_IMAGE_NAME. The drawable id is looked up by name at run
 * time, and the shown bitmap is compared with the decoded resource by width and height only.
 */
package com.zalmefen.connect.wlutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;

import com.zalmefen.hfwentertainer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The logo view of the home categories row shows the app's header logo. */
@RunWith(RobolectricTestRunner.class)
public class LogoImageViewTest {

    @Test
    public void logoViewShowsTheHeaderLogoDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        LogoImageView logo = LayoutInflater.from(context).inflate(R.layout.layout_home_categroies, null).findViewById(R.id.iv_wl_category_logo);
        // getIdentifier returns 0 when no drawable of that name exists, so the next assertion
        // stops the test before decoding a missing resource.
        int id = context.getResources().getIdentifier(WLCompanyConstants.HEADER_LOGO_IMAGE_NAME, "drawable", context.getPackageName());
        assertNotEquals(0, id);
        Bitmap expected = BitmapFactory.decodeResource(context.getResources(), id);
        // The cast expects the view's drawable to be a BitmapDrawable; any other drawable type
        // throws ClassCastException.
        Bitmap shown = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        assertEquals(expected.getWidth(), shown.getWidth());
        assertEquals(expected.getHeight(), shown.getHeight());
    }
}
