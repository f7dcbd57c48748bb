/*
 * Checks that WebservicesLinks builds URLs from four stored prefix preferences: main, redemption,
 * analytics and messaging. The redirect flag is on while the links are read, which shows the
 * stored prefixes take priority over redirection. tearDown clears the static flag for later tests.
 */
package com.zalmefen.connect.comunicationutils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.common.WebservicesLinks;
import com.zalmefen.connect.utils.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The prefix preferences replace the base URLs, and redirection does not override them. */
@RunWith(RobolectricTestRunner.class)
public class WebservicesLinksPrefixTest {

    @After
    public void tearDown() {
        EntertainerConstants.is_redirect_active = false;
    }

    @Test
    public void eachPrefixReplacesItsBase() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.setValueForKey(context, "prefix", "http://main.test");
        AppPreferences.setValueForKey(context, "prefix_redemption", "http://redeem.test");
        AppPreferences.setValueForKey(context, "prefix_analytics", "http://analytics.test");
        AppPreferences.setValueForKey(context, "prefix_messaging", "http://messaging.test");
        // The flag is set before any link is read, so a redirect base would show up if it won.
        EntertainerConstants.is_redirect_active = true;

        assertEquals("http://main.test/sessions", WebservicesLinks.getLoginLink());
        // The endpoint getter returns the main prefix alone, with no path.
        assertEquals("http://main.test", WebservicesLinks.getRackspaceEndPoint());
        assertEquals("http://redeem.test/user/redemption/summary", WebservicesLinks.getApiRedemptionSummary());
        assertEquals("http://analytics.test", WebservicesLinks.getAnalyticsBaseUrl());
        assertEquals("http://messaging.test", WebservicesLinks.getAPIMessaging());

        // An empty main prefix leaves only the path "/sessions": the stored value is used as it
        // is, with no default base filling in.
        AppPreferences.setValueForKey(context, "prefix", "");
        assertEquals("/sessions", WebservicesLinks.getLoginLink());
    }
}
