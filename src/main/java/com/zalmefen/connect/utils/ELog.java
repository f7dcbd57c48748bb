/*
 * Thin wrappers over android.util.Log; the one-argument methods log under the fixed tag, the
 * two-argument one under the caller's tag.
 */
package com.zalmefen.connect.utils;

import android.util.Log;

/**
 * Logging to android.util.Log.
 */
public class ELog {
    private static final String TAG = "Entertainer";

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
