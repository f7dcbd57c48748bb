package com.zalmefen.connect.utils;

import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.hfwentertainer.AppClass;

/**
 * User settings chosen in dialogs, kept in the AppPreferences file.
 */
public class AppSettingsPreference {

    /**
     * "1" when the user asked not to see the GPS settings prompt again.
     */
    public static void setIsGPSDialogDisable(String value) {
        // Uses the application context from AppClass, so no Context is needed. A null value clears
        // the setting.
        AppPreferences.setValueForKey(AppClass.getContext(), EntertainerConstants.DONT_SHOW_GPS_SETTING, value);
    }
}
