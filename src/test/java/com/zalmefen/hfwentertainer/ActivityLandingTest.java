/*
 * Starts ActivityLanding against a local StandInServer and follows the two outcomes of its home
 * request. launch writes the server address to the "prefix" preference and then builds the
 * activity. loop idles the main looper and sleeps, so the background request can finish. On
 * success the landing starts HomeFragmentActivity with the home info as JSON in EXTRA_HOME_INFO
 * and finishes itself. On a path the server does not serve, the server's error text appears in
 * DialogCommonError, and only the done button closes the landing, without starting another screen.
 */
package com.zalmefen.hfwentertainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalmefen.connect.dialoges.DialogCommonError;
import com.zalmefen.connect.homecontrolers.HomeFragmentActivity;
import com.zalmefen.connect.models.ModelHomeScreenInfo;
import com.zalmefen.connect.models.ModelHomeSectionItem;
import com.zalmefen.connect.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.List;

import server.StandInServer;

/** The landing opens the home screen with the server's sections, or shows the error. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLandingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0, Paths.get("stubs/server/data"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The prefix is written before setup, so the request the landing makes goes to the address
     * given by each test.
     */
    private ActivityLanding launch(String prefix) {
        AppPreferences.setValueForKey(app, "prefix", prefix);
        return Robolectric.buildActivity(ActivityLanding.class).setup().get();
    }

    private static void loop() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    @Test
    public void opensHomeWithTheServersSections() throws Exception {
        ActivityLanding landing = launch(server.getBaseUrl());
        Intent home = null;
        // Up to 1000 rounds of idle plus 10 ms sleep, about ten seconds, until the landing has
        // started an activity.
        for (int i = 0; i < 1000 && home == null; i++) {
            loop();
            home = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(HomeFragmentActivity.class.getName(), home.getComponent().getClassName());
        // The extra is parsed back into ModelHomeScreenInfo with Gson: four sections, the second
        // identified as "categories", and its sixth tile's api name Travel.
        ModelHomeScreenInfo info = new Gson().fromJson(home.getStringExtra(HomeFragmentActivity.EXTRA_HOME_INFO), ModelHomeScreenInfo.class);
        List<ModelHomeSectionItem> sections = info.getData().getHomeSections();
        assertEquals(4, sections.size());
        assertEquals("categories", sections.get(1).getIdentifier());
        assertEquals("Travel", sections.get(1).getTiles().get(5).getApiName());
        assertTrue(landing.isFinishing());
    }

    @Test
    public void serverErrorShowsTheDialogAndDoneClosesTheLanding() throws Exception {
        // The /down suffix makes the request GET /down/home, which the server does not serve; its
        // message is expected word for word in the dialog.
        ActivityLanding landing = launch(server.getBaseUrl() + "/down");
        for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog() == null; i++) {
            loop();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogCommonError);
        assertEquals("No such path: GET /down/home", ((TextView) dialog.findViewById(R.id.tv_common_message)).getText().toString());
        // Showing the dialog does not finish the landing; only the done click does.
        assertFalse(landing.isFinishing());
        dialog.findViewById(R.id.btn_common_done).performClick();
        assertTrue(landing.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
