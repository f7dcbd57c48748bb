package com.zalmefen.connect.utils;

import android.content.Context;

import com.zalmefen.connect.models.ModelConfigApiResult;

import java.util.List;

/**
 * Server configuration items, kept in the AppPreferences file under their own keys.
 */
public class AppConfigPreferences {

    private static final String PLATFORM = "android";

    /**
     * Stores the value of each item meant for this platform: items without an os, or with
     * "android". Items for other platforms are skipped.
     */
    public static void setUserConfigValues(Context context, List<ModelConfigApiResult.ModelConfigItem> configList) {
        // A null configList throws here. An empty list stores nothing.
        for (ModelConfigApiResult.ModelConfigItem item : configList) {
            // Items without a key are skipped, and os is compared ignoring case, so "Android"
            // counts. For a repeated key the last item wins.
            if (item.getKey() != null && (item.getOs() == null || PLATFORM.equalsIgnoreCase(item.getOs()))) {
                // A null value removes the key rather than storing null.
                AppPreferences.setValueForKey(context, item.getKey(), item.getValue());
            }
        }
    }
}
