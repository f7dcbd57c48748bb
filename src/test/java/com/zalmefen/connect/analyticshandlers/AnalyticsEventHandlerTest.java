/*
 * Starts two activities and expects a single row in sessions. It then logs three events through
 * three logEvent overloads and reads them back joined to sessions. The join proves every event row
 * carries a session_id present in sessions. The stored event text is JSON whose category, flag,
 * action and attributes come from the logEvent arguments.
 */
package com.zalmefen.connect.analyticshandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first started activity opens the analytics session; logged events are stored in it. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventHandlerTest {

    @Test
    public void sessionStartsWithFirstActivityAndEventsLandInIt() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildActivity(Activity.class).setup();
        SQLiteDatabase db = AnalyticsEventHandler.getDatabase(ctx);
        // The second activity adds no session; only the first started one opens it.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "sessions"));

        AnalyticsEventJsonHandler.logEvent(ctx, "Demographics", "click_confirm", false);
        AnalyticsEventJsonHandler.logEvent(ctx, "Preferences", "logout_click", false, null);
        // The attribute string is stored as a nested JSON object, which is read back below with
        // getJSONObject.
        AnalyticsEventJsonHandler.logEvent(ctx, "Home", "click_featured", "{\"entity_id\":\"7\"}", true);

        // Ordering by events._id puts the first logged event first and the last logged one last,
        // as the assertions expect.
        try (Cursor c = db.rawQuery("SELECT event FROM events JOIN sessions USING (session_id) ORDER BY events._id", null)) {
            assertEquals(3, c.getCount());
            c.moveToFirst();
            JSONObject first = new JSONObject(c.getString(0));
            assertEquals("Demographics", first.getString("category"));
            // The false given as the last argument of the first call is stored as flag.
            assertFalse(first.getBoolean("flag"));
            c.moveToLast();
            JSONObject last = new JSONObject(c.getString(0));
            assertEquals("click_featured", last.getString("action"));
            assertEquals("7", last.getJSONObject("attributes").getString("entity_id"));
        }
    }
}
