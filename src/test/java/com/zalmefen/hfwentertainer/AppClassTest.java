/*
 * Checks that Robolectric builds the manifest's application as AppClass and that its onCreate sets
 * up shared state: the static context, both Volley queues, the image loader, the stored system
 * language and the theme font. Native graphics mode is used so that measureText reflects the
 * typeface set on a paint. The language is written from another thread, so the test polls the
 * preferences for it.
 */
package com.zalmefen.hfwentertainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** Robolectric creates AppClass from the manifest and its onCreate runs through. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppClassTest {

    @Test
    public void appStartsFromTheManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppClass);
        assertSame(app, AppClass.getContext());
        // Both queues are private static fields, read by reflection; get(null) works because they
        // are static, and name is the failure message.
        for (String name : new String[] {"volleyRequestQueue", "volleyRequestQueueNonSSLClient"}) {
            Field queue = AppClass.class.getDeclaredField(name);
            queue.setAccessible(true);
            assertNotNull(name, queue.get(null));
        }
        assertTrue(ImageLoader.getInstance().isInited());
        // The language is stored from a thread of its own.
        SharedPreferences preferences = AppPreferences.getPreferences(app);
        // Polls up to 500 times at 10 ms, about five seconds, for the language key.
        for (int i = 0; i < 500 && !preferences.contains(EntertainerConstants.ENTERTAINER_SYSTEM_LANGUAGE); i++) {
            Thread.sleep(10);
        }
        assertEquals("en", preferences.getString(EntertainerConstants.ENTERTAINER_SYSTEM_LANGUAGE, null));
        // Text in the app's theme draws with the app's font, not the system font.
        Paint text = new TextView(new ContextThemeWrapper(app, R.style.AppTheme)).getPaint();
        Paint appFont = new Paint(text);
        appFont.setTypeface(Typeface.createFromAsset(app.getAssets(), "fonts/MuseoSans_500.otf"));
        Paint systemFont = new Paint(text);
        systemFont.setTypeface(null);
        String sample = "Entertainer offers near you";
        assertEquals(appFont.measureText(sample), text.measureText(sample), 0.01f);
        assertNotEquals(systemFont.measureText(sample), text.measureText(sample), 0.01f);
    }
}
