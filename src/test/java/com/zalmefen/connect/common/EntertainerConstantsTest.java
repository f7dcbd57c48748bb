/*
 * Robolectric tests for EntertainerConstants and WebservicesLinks, which read their values from
 * AppPreferences. The first test stores the same text in two feature flags and checks the parsed
 * results. It then toggles live chat to check the help and privacy links and the help dialog
 * title. The second test checks category lookups by name, type, colour, analytics id and deep
 * link, including keys that match nothing.
 */
package com.zalmefen.connect.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.hfwentertainer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feature flags and legal links from preferences, and category lookups. */
@RunWith(RobolectricTestRunner.class)
public class EntertainerConstantsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void flagsReadStoredTextAndFallBackToBuildDefaults() throws Exception {
        // Each pair is stored text and expected result. 1, 0 and true or false in any case parse;
        // null and unparseable text such as yes expect null, which means the build default.
        String[][] stored = {{"1", "true"}, {"TRUE", "true"}, {"0", "false"}, {"False", "false"}, {null, null}, {"yes", null}};
        for (String[] s : stored) {
            AppPreferences.setValueForKey(ctx, EntertainerConstants.IS_GETAWAYS_ENABLE, s[0]);
            AppPreferences.setValueForKey(ctx, EntertainerConstants.IS_SSL_PINNING_ENABLE, s[0]);
            // build defaults: getaways off, SSL pinning on
            assertEquals(s[0], s[1] == null ? false : Boolean.parseBoolean(s[1]), EntertainerConstants.isGetawaysEnabled());
            // s[0] is the assertion message, so a failure names the stored text. The same fallback
            // case gives false for getaways but true for pinning.
            assertEquals(s[0], s[1] == null ? true : Boolean.parseBoolean(s[1]), EntertainerConstants.isSSLPinningEnabled());
        }

        // the start-up language thread of AppClass stores "en"
        for (int i = 0; i < 500 && AppPreferences.getValueForKey(ctx, EntertainerConstants.ENTERTAINER_SYSTEM_LANGUAGE) == null; i++) Thread.sleep(10);
        // With live chat off, the help link ends with no_chat=true. Both links carry the stored
        // language, which is why the loop above waits up to 500 × 10 ms for it.
        AppPreferences.setValueForKey(ctx, EntertainerConstants.IS_LIVE_CHAT_ENABLED, false);
        assertEquals("https://www.rewards-portal.example/hfw-FAQs?language=en&no_chat=true", WebservicesLinks.getHelpLinks());
        assertEquals(ctx.getString(R.string.help), EntertainerConstants.getHelpDialogTitle());
        // With live chat on, the help dialog title becomes help_live_chat.
        AppPreferences.setValueForKey(ctx, EntertainerConstants.IS_LIVE_CHAT_ENABLED, true);
        assertEquals("https://www.rewards-portal.example/hfw-Privacy-Policy?language=en", WebservicesLinks.getPrivacyPolicy());
        assertEquals(ctx.getString(R.string.help_live_chat), EntertainerConstants.getHelpDialogTitle());
    }

    @Test
    public void categoryLookupsByNameAndDeepLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The display name food & drink maps to the restaurants API name, and the type Body maps
        // to the display name Beauty & Fitness.
        assertEquals(EntertainerConstants.RESTAURENTS_CAT_API_NAME, EntertainerConstants.getCategoryAPIName("food & drink"));
        assertEquals("Beauty & Fitness", EntertainerConstants.getCatergoryNameByType(activity, "Body"));
        // The expected colour is COLOR_TRAVEL with its alpha byte forced to FF.
        assertEquals(EntertainerConstants.COLOR_TRAVEL | 0xFF000000, EntertainerConstants.getCategoryColor("travel"));
        // Travel maps to the lower-case analytics id travel.
        assertEquals("travel", EntertainerConstants.getAnalyticsCategoryID("Travel"));
        // an unknown key comes back unchanged, with the default colour
        assertEquals("Spa", EntertainerConstants.getCategoryAPIName("Spa"));
        assertEquals(EntertainerConstants.COLOR_DEFAULT_CATEGORY, EntertainerConstants.getCategoryColor("Spa"));
        // A null category gives a null analytics id, not an exception.
        assertNull(EntertainerConstants.getAnalyticsCategoryID(null));

        // The hotels deep link from resources, upper-cased, still maps to the travel API name. A
        // link that matches nothing, such as spa, comes back as it was given.
        String hotels = activity.getString(R.string.hotal_cat_deeplink).toUpperCase();
        assertEquals(EntertainerConstants.TRAVEL_CAT_API_NAME, EntertainerConstants.getCategoryNameByDeepLink(activity, hotels));
        assertEquals("spa", EntertainerConstants.getCategoryNameByDeepLink(activity, "spa"));
    }
}
