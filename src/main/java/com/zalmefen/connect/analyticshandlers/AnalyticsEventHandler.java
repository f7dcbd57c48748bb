/*
 * Keeps one SQLiteOpenHelper and the current session id in static fields shared by every caller,
 * all guarded by the class lock. getDatabase opens the database lazily for the application
 * context. onStartSession inserts a session row with a random UUID and remembers its id, and
 * onUpdateSession refreshes that row's updated_at or starts a session when none is remembered.
 * AnalyticsEventJsonHandler writes events through getDatabase and tags them with getSessionId, so
 * events logged before the first session get a null session_id.
 */
package com.zalmefen.connect.analyticshandlers;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalmefen.connect.common.LoginUserInfo;
import com.zalmefen.connect.wlutils.WLAppConfigurations;
import com.zalmefen.connect.wlutils.WLCompanyConstants;

import java.util.UUID;

/**
 * Analytics sessions, stored with the events in the analytics database: table "sessions"
 * (session_id, user_id, started_at, updated_at) and table "events" (session_id, event as JSON).
 */
public class AnalyticsEventHandler {

    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private static String sessionId;

    static synchronized SQLiteDatabase getDatabase(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context builds a new helper and forgets the session id, so the
        // next onUpdateSession starts a fresh session.
        if (helper == null || helperContext != appContext) {
            helperContext = appContext;
            sessionId = null;
            // onCreate builds both tables only when the database file does not exist yet.
            helper = new SQLiteOpenHelper(appContext, WLCompanyConstants.MONGO_ANLYTICS_DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE sessions (session_id TEXT PRIMARY KEY, user_id TEXT, started_at INTEGER, updated_at INTEGER)");
                    db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, session_id TEXT, event TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * The session events are logged in; null before the first session starts.
     */
    static synchronized String getSessionId() {
        return sessionId;
    }

    /**
     * Starts a new session for the stored user.
     */
    public static synchronized void onStartSession(Context context) {
        // With analytics off, the database is never opened.
        if (!WLAppConfigurations.IS_LOG_MONGO_ANALYTICS_ENABLED) return;
        SQLiteDatabase db = getDatabase(context);
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("session_id", UUID.randomUUID().toString());
        values.put("user_id", LoginUserInfo.getUserID(context));
        values.put("started_at", now);
        values.put("updated_at", now);
        db.insert("sessions", null, values);
        sessionId = values.getAsString("session_id");
    }

    /**
     * Marks the current session as active now; starts one when none is running.
     */
    public static synchronized void onUpdateSession(Context context) {
        if (!WLAppConfigurations.IS_LOG_MONGO_ANALYTICS_ENABLED) return;
        SQLiteDatabase db = getDatabase(context);
        // The new session's row already has updated_at set to its start time, so no update
        // follows.
        if (sessionId == null) {
            onStartSession(context);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("updated_at", System.currentTimeMillis());
        db.update("sessions", values, "session_id = ?", new String[]{sessionId});
    }
}
