package com.zalmefen.hfwentertainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** J1: Robolectric creates AppClass from the manifest and its onCreate runs through. */
@RunWith(RobolectricTestRunner.class)
public class AppClassTest {

    @Test
    public void appStartsFromTheManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppClass);
        assertSame(app, AppClass.getContext());
        for (String name : new String[] {"volleyRequestQueue", "volleyRequestQueueNonSSLClient"}) {
            Field queue = AppClass.class.getDeclaredField(name);
            queue.setAccessible(true);
            assertNotNull(name, queue.get(null));
        }
        assertTrue(ImageLoader.getInstance().isInited());
        // The language is stored from a thread of its own.
        SharedPreferences preferences = AppPreferences.getPreferences(app);
        for (int i = 0; i < 500 && !preferences.contains(EntertainerConstants.ENTERTAINER_SYSTEM_LANGUAGE); i++) {
            Thread.sleep(10);
        }
        assertEquals("en", preferences.getString(EntertainerConstants.ENTERTAINER_SYSTEM_LANGUAGE, null));
    }
}
