/*
 * Drives the home screen against a local StandInServer that serves the data under
 * stubs/server/data. Before each test a fresh server starts, its address goes into the app's
 * "prefix" preference, and HomeFragmentActivity is built. Setup then pumps the main looper until
 * the home list has an adapter, so every test sees the loaded sections. The tile helper reaches
 * into one section row's own nested RecyclerView to get a single tile. The tests check the
 * rendered section texts, that a category tap opens a dialog only for Travel, and that a feature
 * tile relaunches the home screen carrying its link.
 */
package com.zalmefen.connect.homecontrolers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.customlibs.recyclerviewpager.PullZoomRecyclerView;
import com.zalmefen.connect.dialoges.DialogGetawaysPrePopup;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.hfwentertainer.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import server.StandInServer;

/** The home screen fed by the stand-in server: its sections, and category and tile taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentActivityTest {
    /**
     * The Robolectric application: preferences are written to it and started intents are read back
     * from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private RecyclerView list;

    @Before
    public void openHome() throws Exception {
        // Port 0 is passed and the real address is read back through getBaseUrl, so nothing below
        // relies on a fixed port.
        server = new StandInServer(0, Paths.get("stubs/server/data"));
        server.start();
        // Set before the activity is built, so the home request the activity makes goes to this
        // server.
        AppPreferences.setValueForKey(app, "prefix", server.getBaseUrl());
        // Without the landing's home info the screen loads it itself.
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        list = ((PullZoomRecyclerView) home.findViewById(R.id.pull_zoom_home)).getRecyclerView();
        // The answer arrives off the main thread, so the loop idles the looper and sleeps 10 ms up
        // to 1000 times, about ten seconds, until the adapter is set; if it never comes,
        // list.getAdapter() stays null and every test fails.
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle lets the layout that follows setting the adapter run, so
        // findViewHolderForAdapterPosition can find the rows' holders.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Finds the section row at adapter position row, then the nested RecyclerView with recyclerId
     * inside it, and returns that list's holder at position; the result is null if that tile is
     * not laid out.
     */
    private RecyclerView.ViewHolder tile(int row, int recyclerId, int position) {
        RecyclerView tiles = list.findViewHolderForAdapterPosition(row).itemView.findViewById(recyclerId);
        return tiles.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void showsTheHomeSections() {
        // With the stub data there are four sections: row 1 holds the categories with Travel at
        // index 5, and row 2 is the Featured section.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Travel", ((TextView) tile(1, R.id.recycler_home_categories, 5).itemView.findViewById(R.id.tv_category_name)).getText().toString());
        assertEquals("Featured", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_section_title)).getText().toString());
        assertEquals("Summer deals in the app", ((TextView) tile(2, R.id.recycler_home_extras, 0).itemView.findViewById(R.id.tv_feature_detail)).getText().toString());
    }

    @Test
    public void onlyTravelOpensTheGetawaysPrePopup() {
        // Category 0 is not Travel, so no dialog has been shown yet in this test and
        // getLatestDialog returns null.
        tile(1, R.id.recycler_home_categories, 0).itemView.findViewById(R.id.iv_home_category).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        tile(1, R.id.recycler_home_categories, 5).itemView.findViewById(R.id.iv_home_category).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogGetawaysPrePopup);
        assertTrue(dialog.isShowing());
        assertEquals("Travel", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void branchTileReopensHomeWithItsLink() throws Exception {
        tile(2, R.id.recycler_home_extras, 0).itemView.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("hfwentertainer://open?deal=summer", intent.getStringExtra("branch"));
        assertTrue(intent.getBooleanExtra("branch_force_new_session", false));
        // Builds a second activity from the captured intent and calls onInitFinished directly with
        // the link data and a null error; the test expects the whole JSON to be stored verbatim
        // under BRANCH_IO_JSON.
        HomeFragmentActivity reopened = Robolectric.buildActivity(HomeFragmentActivity.class, intent).setup().get();
        JSONObject linkData = new JSONObject().put("~referring_link", "hfwentertainer://open?deal=summer");
        reopened.onInitFinished(linkData, null);
        assertEquals(linkData.toString(), AppPreferences.getValueForKey(app, EntertainerConstants.BRANCH_IO_JSON));
    }
}
