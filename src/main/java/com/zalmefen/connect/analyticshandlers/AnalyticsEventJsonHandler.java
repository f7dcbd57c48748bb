package com.zalmefen.connect.analyticshandlers;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalmefen.connect.wlutils.WLAppConfigurations;

import org.json.JSONObject;

/**
 * Logs an event as a JSON document (category, action, label, attributes, flag, time) into the
 * analytics database, under the current session. The boolean flag is stored as the caller gives
 * it.
 */
public class AnalyticsEventJsonHandler {

    /**
     * Stores the event with no label and no attributes.
     */
    public static void logEvent(Context context, String category, String action, boolean flag) {
        logEvent(context, category, action, flag, null);
    }

    public static void logEvent(Context context, String category, String action, boolean flag, String label) {
        storeEvent(context, category, action, label, null, flag);
    }

    /**
     * jsonAttributes is a JSON object text, stored as the event's "attributes".
     */
    public static void logEvent(Context context, String category, String action, String jsonAttributes, boolean flag) {
        storeEvent(context, category, action, null, jsonAttributes, flag);
    }

    private static void storeEvent(Context context, String category, String action, String label, String jsonAttributes, boolean flag) {
        if (!WLAppConfigurations.IS_LOG_MONGO_ANALYTICS_ENABLED) return;
        try {
            // JSONObject.put with a null value drops the key, so a missing label or attributes is
            // absent from the stored document.
            JSONObject event = new JSONObject()
                    .put("category", category)
                    .put("action", action)
                    .put("label", label)
                    .put("attributes", jsonAttributes == null ? null : new JSONObject(jsonAttributes))
                    .put("flag", flag)
                    .put("time", System.currentTimeMillis());
            SQLiteDatabase db = AnalyticsEventHandler.getDatabase(context);
            ContentValues values = new ContentValues();
            // Null before any session has started, so such events have a null session_id. This is
            // read after getDatabase, so a context change has already cleared it.
            values.put("session_id", AnalyticsEventHandler.getSessionId());
            values.put("event", event.toString());
            db.insert("events", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
