package com.zalmefen.connect.wlutils;

import java.util.Arrays;
import java.util.List;

/**
 * Per-company constants. The "hfw" prefix keeps keys, actions and database names apart from other
 * builds of the same code. KEY_BOX_PATTERN_VALIDATION evaluates to "3,3,3".
 */
public class WLCompanyConstants {

    /**
     * Same value as the company name in WLAppConfigurations.
     */
    public static final String TAG = "hfw";

    /**
     * Broadcast actions carry the company prefix so they reach only receivers registered for this
     * build.
     */
    public static final String UPDATE_SMILES_INTENT = "hfw_update_smiles_intent";

    public static final String UPDATE_SAVING_INTENT = "hfw_update_saving_intent";

    /**
     * Sender and receiver must use this exact string.
     */
    public static final String HOME_REFRESH_ACTION = "hfw_refresh_home";

    /**
     * key string to determine whether if user is the new wl user
     */
    public static final String IS_NEW_USER = "10";

    /**
     * key string to determine whether key is invalid for user and user already exist in wl table.
     */

    public static final String IS_KEY_INVALID_AND_USER_EXIST = "01";

    /**
     * key string to determine whether key entered is invalid.
     */
    public static final String IS_KEY_INVALID = "00";

    /**
     * key string to determine whether user already exist in wl table.
     */
    public static final String USER_ALREADY_EXISTS = "11";

    /**
     * Default value for key box counts
     */
    public static final int KEY_BOX_COUNT_VALIDATION = 3;

    /**
     * Key box length validation pattern
     */

    public static final int KEY_BOX_LENGTH_VALIDATION = 3;

    /**
     * Keybox validation pattern
     */

    public static final String KEY_BOX_PATTERN_VALIDATION = KEY_BOX_COUNT_VALIDATION + "," +
            KEY_BOX_LENGTH_VALIDATION + "," + KEY_BOX_LENGTH_VALIDATION;

    /**
     * Key field string constant for config version.
     */

    public static final String VALIDATION_CONFIG_VERSION = "1";

    /**
     * Key field string constant for push notification data
     */

    public static final String PUSH_NOTIFICATION_DATA = "push_notification_data_hfw";

    /**
     * Key field string constant for in-app sync completion
     */

    public static final String IN_SYNC_COMPLETE = "in_app_sync_complete_hfw";

    /**
     * Default app logo image name , This image should be present in drawable folder
     */
    public static final String HEADER_LOGO_IMAGE_NAME = "wl_horizontal_logo";

    /**
     * wl app database name
     */
    public static final String APP_DATABASE_NAME = "hfw_App_Database.db";

    /**
     * Analytics database name for analytics logging
     */
    public static final String MONGO_ANLYTICS_DATABASE_NAME = "hfw_Analytics.db";

    /**
     * messaging databse name
     */
    public static final String MESSAGING_DATABASE_NAME = "hfw_messaging_db";

    /**
     * Receivers must match these action strings exactly. The entity names start with this base
     * action.
     */
    public static final String BROADCAST_ENTITY_MESSAGE = "com.zalmefen.hfw";
    public static final String BROADCAST_ENTITY_MERCHENT_UPDATE = "com.zalmefen.hfw.merchent.update";
    public static final String BROADCAST_ENTITY_OUTLETS_UPDATE = "com.zalmefen.hfw.outlets";

    /**
     * application supported languages codes;
     */
    public static List<String> LANGUAGES_CODES = Arrays.asList("en", "ar");

    /**
     * An empty property id is passed as it stands.
     */
    public static final String GTM_PROPERTY_ID = "";


    /**
     * Storing path for home background no tiles background images,
     * Should be path of a file in ASSETS directory
     */
    public static final String HOME_BG_NO_TILES_TALL = "assets://home_bg_tall.png";
    /**
     * Storing path for home background tiles background images,
     * Should be path of a file in ASSETS directory
     */
    public static final String HOME_BG_WITH_TILES_SMALL = "assets://home_bg_small.png";
}
