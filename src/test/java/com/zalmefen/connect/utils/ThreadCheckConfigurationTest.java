/*
 * Runs ThreadCheckConfiguration against a TestServer that returns a fixed body, and checks how the
 * configuration answer is spread over preferences, EntertainerConstants flags and LoginUserInfo.
 * runConfiguration starts the thread with a listener that counts onProcessStarted and
 * onProcessDone calls, then joins it. Each run awaits its done count before asserting. A second
 * run with an empty data object shows that missing flags return to their defaults and that done is
 * still reported.
 */
package com.zalmefen.connect.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.common.LoginUserInfo;
import com.zalmefen.connect.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The configuration answer is applied, the profile stored, and the listener hears done. */
@RunWith(RobolectricTestRunner.class)
public class ThreadCheckConfigurationTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private TestServer server;
    /**
     * Counters incremented by the listener and shared by both runs, so the second run expects 2 of
     * each.
     */
    private int started, done;

    @After
    public void stop() {
        server.stop();
    }

    private void runConfiguration() throws Exception {
        ThreadCheckConfiguration thread = new ThreadCheckConfiguration(ctx, new OnThreadHandlerListener() {
            @Override
            public void onProcessStarted(Context context) {
                started++;
            }

            @Override
            public void onProcessDone(Context context) {
                done++;
            }
        });
        thread.start();
        // join waits for the thread's run to end; the test still awaits done instead of asserting
        // it at once.
        thread.join();
    }

    @Test
    public void configAnswerSetsLinksFlagsItemsAndProfile() throws Exception {
        server = new TestServer();
        // cart_url is stored under key_cart_link, the live chat flag is false, is_s_p "0" turns
        // SSL pinning off and is_getaways_enable "1" turns getaways on. Only config entries with
        // os android are kept, so filters_version becomes "3" and ios_only is dropped. The
        // customer fields fill LoginUserInfo.
        server.body = "{\"data\":{\"cart_url\":\"https://cart.example/c\",\"is_live_chat_enabled\":false,"
                + "\"is_s_p\":\"0\",\"is_getaways_enable\":\"1\",\"config\":[{\"key\":\"filters_version\",\"os\":\"android\","
                + "\"value\":\"3\"},{\"key\":\"ios_only\",\"os\":\"ios\",\"value\":\"x\"}],"
                + "\"customer\":{\"customer_id\":\"42\",\"currency\":\"AED\",\"validation_params\":{\"__sid\":\"9\"}}}}";
        runConfiguration();
        TestServer.await(() -> done == 1);
        assertEquals(1, started);
        // Only the start of the path is checked, so a query string may follow /configs.
        assertTrue(server.requests.get(0).path.startsWith("/configs"));
        assertEquals("https://cart.example/c", AppPreferences.getValueForKey(ctx, "key_cart_link"));
        assertFalse(EntertainerConstants.isLiveChatEnabled());
        assertFalse(EntertainerConstants.isSSLPinningEnabled());
        assertTrue(EntertainerConstants.isGetawaysEnabled());
        assertEquals("3", AppPreferences.getValueForKey(ctx, "filters_version"));
        assertNull(AppPreferences.getValueForKey(ctx, "ios_only"));
        assertEquals("42", LoginUserInfo.getUserID(ctx));
        assertEquals("AED", LoginUserInfo.getCurrencyCode(ctx));
        assertEquals("9", LoginUserInfo.getCommonApisParams(ctx).get("__sid"));

        // an answer without the flags resets them to the build defaults; done is heard without a profile too
        server.body = "{\"data\":{}}";
        runConfiguration();
        TestServer.await(() -> done == 2);
        assertTrue(EntertainerConstants.isLiveChatEnabled());
        assertTrue(EntertainerConstants.isSSLPinningEnabled());
        assertFalse(EntertainerConstants.isGetawaysEnabled());
        assertEquals(2, started);
    }
}
