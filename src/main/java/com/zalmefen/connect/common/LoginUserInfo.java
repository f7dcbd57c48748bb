/*
 * Reads and writes the logged-in user's fields in the SharedPreferences that
 * AppPreferences.getPreferences returns. processCompleteInfo writes a profile's non-null fields
 * through one editor, logOutUser removes the keys in USER_KEYS, and the getters read single keys
 * with null as default. getEngagementUser assembles those values into the JSON the engagement SDK
 * receives. getCommonApisParams turns the stored validation params back into a map.
 */
package com.zalmefen.connect.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalmefen.connect.models.ModelUserProfileResponce;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.connect.wlutils.WLAppConfigurations;
import com.zalmefen.hfwentertainer.AppClass;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The logged-in user, kept in the AppPreferences file under the EntertainerConstants keys.
 */
public class LoginUserInfo {

    /**
     * Stored only by this class, so it is listed in USER_KEYS alongside the EntertainerConstants
     * keys.
     */
    private static final String VALIDATION_PARAMS = "validation_params";

    /**
     * Keys that identify the user; logOutUser removes them.
     */
    private static final String[] USER_KEYS = {EntertainerConstants.LOGIN_USER_ID_KEY,
            EntertainerConstants.LOGIN_USER_SESSION_TOKEN_KEY, EntertainerConstants.LOGIN_USER_EMIAL_KEY,
            EntertainerConstants.LOGIN_USER_FIRST_NAME_KEY, EntertainerConstants.LOGIN_USER_LAST_NAME_KEY,
            EntertainerConstants.LOGIN_USER_MEMBER_KEY, EntertainerConstants.LOGIN_USER_CURRENCY_KEY,
            EntertainerConstants.LOGIN_USER_DOB, EntertainerConstants.LOGIN_USER_NATIONALITY,
            EntertainerConstants.IS_DEMOGRAPHICS_VERIFIED, VALIDATION_PARAMS};

    /**
     * defaultValue comes back only when the key is absent. A key stored with a non-String value
     * makes getString throw ClassCastException.
     */
    public static String getValueForKey(Context context, String key, String defaultValue) {
        return AppPreferences.getPreferences(context).getString(key, defaultValue);
    }

    private static String get(Context context, String key) {
        return getValueForKey(context, key, null);
    }

    /**
     * Stores the profile's fields; a field the profile lacks keeps its stored value.
     */
    public static void processCompleteInfo(ModelUserProfileResponce.ModelUserProfile profile, Context context) {
        // All fields go through one editor and a single apply, so readers never see half a
        // profile. apply updates memory at once and writes to disk in the background.
        SharedPreferences.Editor editor = AppPreferences.getPreferences(context).edit();
        put(editor, EntertainerConstants.LOGIN_USER_ID_KEY, profile.getCustomer_id());
        put(editor, EntertainerConstants.LOGIN_USER_SESSION_TOKEN_KEY, profile.getSession_token());
        put(editor, EntertainerConstants.LOGIN_USER_EMIAL_KEY, profile.getEmail());
        put(editor, EntertainerConstants.LOGIN_USER_FIRST_NAME_KEY, profile.getFirst_name());
        put(editor, EntertainerConstants.LOGIN_USER_LAST_NAME_KEY, profile.getLast_name());
        put(editor, EntertainerConstants.LOGIN_USER_MEMBER_KEY, profile.getMember_type());
        put(editor, EntertainerConstants.LOGIN_USER_CURRENCY_KEY, profile.getCurrency());
        put(editor, EntertainerConstants.LOGIN_USER_DOB, profile.getDate_of_birth());
        put(editor, EntertainerConstants.LOGIN_USER_NATIONALITY, profile.getNationality());
        put(editor, EntertainerConstants.IS_DEMOGRAPHICS_VERIFIED, profile.getIs_demographics_updated());
        // The params are kept as JSON text so getCommonApisParams can read them back. When the
        // profile has none, the params stored earlier remain.
        if (profile.getValidation_params() != null) {
            put(editor, VALIDATION_PARAMS, new JSONObject(profile.getValidation_params()).toString());
        }
        editor.apply();
    }

    /**
     * Skipping null keeps an older stored value. Within this class, only logOutUser removes these
     * keys.
     */
    private static void put(SharedPreferences.Editor editor, String key, String value) {
        if (value != null) editor.putString(key, value);
    }

    public static void logOutUser(Context context) {
        SharedPreferences.Editor editor = AppPreferences.getPreferences(context).edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * The validation params the server gave with the profile, or null when none are stored.
     */
    public static Map<String, String> getCommonApisParams(Context context) {
        // Absent text gives null, but text that fails to parse still gives a map. It is empty when
        // the object cannot be read, or holds the entries read before a failing getString.
        String json = get(context, VALIDATION_PARAMS);
        if (json == null) return null;
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * The user as the engagement SDK registers it: id, email, names, company and selected
     * location, and the app language. Keys with no stored value are left out.
     */
    public static JSONObject getEngagementUser(Context context) {
        // JSONObject.put with a null value removes the key, which is how unstored fields drop out:
        // with no email stored, the object has no "email" key.
        JSONObject user = new JSONObject();
        try {
            user.put("user_id", getUserID(context));
            user.put("email", getUserEmail(context));
            user.put("first_name", get(context, EntertainerConstants.LOGIN_USER_FIRST_NAME_KEY));
            user.put("last_name", get(context, EntertainerConstants.LOGIN_USER_LAST_NAME_KEY));
            user.put("company", WLAppConfigurations.COMPANY_NAME);
            user.put("location_id", getUserLocationID(context));
            user.put("location_name", getUserLocationName(context));
            user.put("language", AppPreferences.getSystemLanguage(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * The engagement user with the given data under "user_data".
     */
    public static JSONObject getEngagementUpdateUser(Context context, JSONObject userData) {
        JSONObject user = getEngagementUser(context);
        try {
            // A null userData likewise leaves out "user_data".
            user.put("user_data", userData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * First and last name joined by a space; empty when neither is stored.
     */
    public static String getUserName(Context context) {
        String first = get(context, EntertainerConstants.LOGIN_USER_FIRST_NAME_KEY);
        String last = get(context, EntertainerConstants.LOGIN_USER_LAST_NAME_KEY);
        // With only a first name stored, first + " " + "" trims to the first name alone. With
        // neither stored, the single space trims to "".
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    public static String getUserID(Context context) {
        return get(context, EntertainerConstants.LOGIN_USER_ID_KEY);
    }

    public static String getSessionToken(Context context) {
        return get(context, EntertainerConstants.LOGIN_USER_SESSION_TOKEN_KEY);
    }

    public static String getUserEmail(Context context) {
        return get(context, EntertainerConstants.LOGIN_USER_EMIAL_KEY);
    }

    public static String getMemberType(Context context) {
        return get(context, EntertainerConstants.LOGIN_USER_MEMBER_KEY);
    }

    public static String getCurrencyCode(Context context) {
        return get(context, EntertainerConstants.LOGIN_USER_CURRENCY_KEY);
    }

    public static String getDOB(Context context) {
        return get(context, EntertainerConstants.LOGIN_USER_DOB);
    }

    public static String getNationality(Context context) {
        return get(context, EntertainerConstants.LOGIN_USER_NATIONALITY);
    }

    /**
     * Writes through AppClass's context rather than a caller's, the same context getUserCheerRule
     * reads through.
     */
    public static void setIsDemographicsVerified(String value) {
        AppPreferences.setValueForKey(AppClass.getContext(), EntertainerConstants.IS_DEMOGRAPHICS_VERIFIED, value);
    }

    public static String getUserLocationID(Context context) {
        return get(context, EntertainerConstants.HERMES_SELECTED_LOCATION_ID);
    }

    public static String getUserLocationName(Context context) {
        return get(context, EntertainerConstants.HERMES_SELECTED_LOCATION_NAME);
    }

    public static String getDeviceUniqueToken(Context context) {
        return get(context, EntertainerConstants.DEVICE_INTAL_TOKEN);
    }

    /**
     * The user's cheers rule, stored per user id under IS_CHEER_ALLOWED; null when none.
     */
    public static String getUserCheerRule(String userId) {
        // The key is IS_CHEER_ALLOWED, an underscore and the id, so a null id reads the key ending
        // in "_null".
        return get(AppClass.getContext(), EntertainerConstants.IS_CHEER_ALLOWED + "_" + userId);
    }

    /**
     * Booleans go through AppPreferences.getValueForKey with false as default, so an unset filter
     * counts as not selected.
     */
    public static boolean isNearMeOrderCatSelected(Context context) {
        return AppPreferences.getValueForKey(context, EntertainerConstants.FILTER_NEAR_ME, false);
    }

    public static boolean isAlphaOrderCatSelected(Context context) {
        return AppPreferences.getValueForKey(context, EntertainerConstants.FILTER_ALPHA, false);
    }
}
