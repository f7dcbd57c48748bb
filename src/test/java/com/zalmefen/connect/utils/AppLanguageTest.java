package com.zalmefen.connect.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.hfwentertainer.AppClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The device language is stored as the API's language code. */
@RunWith(RobolectricTestRunner.class)
public class AppLanguageTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Taken when the instance is made, before any test changes it; restored after each test so
     * later tests keep the default locale.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    /**
     * Polls up to 500 times 10 ms apart (about 5 s), then asserts, so a timeout fails with a
     * message.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void deviceLanguageIsStoredByFamilyWithChangeFlag() throws Exception {
        // AppClass.onCreate stores the start-up language on its own thread: let it finish
        waitFor(() -> AppPreferences.getValueForKey(ctx, EntertainerConstants.ENTERTAINER_SYSTEM_LANGUAGE) != null);
        // Device language to stored code: zh is stored as cn, and a language outside the set (fr)
        // as en.
        String[][] families = {{"el", "el"}, {"ar", "ar"}, {"zh", "cn"}, {"fr", "en"}};
        for (String[] family : families) {
            Locale.setDefault(new Locale(family[0]));
            AppClass.checkSystemLanguage();
            assertEquals(family[1], AppPreferences.getSystemLanguage(ctx));
        }

        // Chinese also switches the app's resources to the zh locale
        Locale.setDefault(new Locale("zh"));
        AppClass.setLanguage();
        waitFor(() -> "zh".equals(ctx.getResources().getConfiguration().getLocales().get(0).getLanguage()));
        assertEquals("cn", AppPreferences.getSystemLanguage(ctx));

        // "cn" is stored: a device now in Arabic is a change, the same language again is not
        Locale.setDefault(new Locale("ar"));
        // This check stores off the calling thread, so each result is waited for.
        AppClass.checkSystemLanguageOnMerchantDetail();
        waitFor(() -> "ar".equals(AppPreferences.getSystemLanguage(ctx)));
        assertTrue(AppPreferences.getValueForKey(ctx, EntertainerConstants.IS_LANGUAGE_CHANGE, false));
        AppClass.checkSystemLanguageOnMerchantDetail();
        waitFor(() -> !AppPreferences.getValueForKey(ctx, EntertainerConstants.IS_LANGUAGE_CHANGE, true));
    }
}
