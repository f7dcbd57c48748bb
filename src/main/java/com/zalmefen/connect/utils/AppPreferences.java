package com.zalmefen.connect.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.wlutils.WLCompanyConstants;

/**
 * App-wide settings. AppPreferences, AppSettingsPreference, AppConfigPreferences and LoginUserInfo
 * all keep their values in the one SharedPreferences file returned by getPreferences.
 */
public class AppPreferences {

    /**
     * The name comes from the company TAG. Changing it opens a new empty file and loses every
     * stored value.
     */
    public static final String PREFERENCES_NAME = WLCompanyConstants.TAG + "_preferences";

    public static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Language code sent to the API: "en", "ar", "el" or "cn". "en" until one is stored.
     */
    public static String getSystemLanguage(Context context) {
        // Falls back to LANGUAGE_CODE_ENG until a language is saved.
        return getPreferences(context).getString(EntertainerConstants.ENTERTAINER_SYSTEM_LANGUAGE, EntertainerConstants.LANGUAGE_CODE_ENG);
    }

    public static void setSystemLanguage(Context context, String language) {
        setValueForKey(context, EntertainerConstants.ENTERTAINER_SYSTEM_LANGUAGE, language);
    }

    /**
     * Stored as a boolean, so read it with the boolean getValueForKey. The string getter would
     * throw ClassCastException.
     */
    public static void setIsLanguageChange(Context context, boolean isChanged) {
        setValueForKey(context, EntertainerConstants.IS_LANGUAGE_CHANGE, isChanged);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static String getValueForKey(Context context, String key) {
        // Also throws ClassCastException when the key holds a non-string value.
        return getPreferences(context).getString(key, null);
    }

    public static boolean getValueForKey(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public static void setValueForKey(Context context, String key, String value) {
        // apply writes to disk in the background, but getters see the new value at once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void setValueForKey(Context context, String key, boolean value) {
        // Writing a boolean under a key that readers fetch as a string makes those reads throw.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Last known device position as text; "0" until one is stored.
     */
    public static String getDeviceLatitude(Context context) {
        // The stored text is returned unparsed. "0" also stands for no position, so a real zero
        // looks the same.
        return getPreferences(context).getString(EntertainerConstants.ENTERTAINER_LATITUDE_KEY, "0");
    }

    public static String getDeviceLongitude(Context context) {
        return getPreferences(context).getString(EntertainerConstants.ENTERTAINER_LONGITUDE_KEY, "0");
    }
}
