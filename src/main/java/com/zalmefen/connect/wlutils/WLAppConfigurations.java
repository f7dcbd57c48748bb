package com.zalmefen.connect.wlutils;

/**
 * This class contains logic to determine whether current application is WL or not also define what features need to show within application
 */

public class WLAppConfigurations {

    /**
     * This tells whether application is WL application or Entertainer
     */
    public static final boolean IS_WL_APP = true;

    /**
     * Feature switches are compile-time constants, so code guarded by a false flag is never
     * reached in this build.
     */
    public static final boolean IS_SOCIAL_LOGIN_ENABLED = false;

    public static final boolean IS_SMILE_ENABLED = false;

    public static final boolean IS_SHUKRAN_CODE_ENABLED = false;

    public static final boolean IS_FRIEND_SECTION_ENABLED = false;

    public static final boolean IS_DEMOGRAPHICS_ENABLED = false;

    public static final boolean IS_PURCHASE_HISTORY_ENABLED = false;

    /**
     * This will be the name of company/app provided in case of WL
     */

    public static final String COMPANY_NAME = "hfw";

    /**
     * Kept equal to COMPANY_NAME; both carry the same company key.
     */
    public static final String WL_COMPANY = "hfw";

    /**
     * This tells whether application support Stamp PING or not
     */


    public static final boolean IS_PING_OPTION_ENABLED = false;

    /**
     * Root of one chain of derived flags. Because it is false, GTM, AppsFlyer, Firebase analytics,
     * Buy tab, Hermes, getaways, both home logo flags and GTA are all false too.
     */
    public static final Boolean IS_HAS_AMAZON_REDIRECTION = false;

    /**
     * Root of a second chain. Because it is true, rooted-device blocking, notification tab,
     * Appboy, static home background, welcome text, live chat and Branch VIP key are all true.
     */
    public static final Boolean IS_SSL_PINNING = true;

    /**
     * Changing IS_SSL_PINNING changes this flag and every flag derived from it.
     */
    public static final Boolean IS_ROOTED_DEVICE_BLOCKED = IS_SSL_PINNING;

    /**
     * this tells whether application is supporting gamification logic or not
     */
    public static final boolean IS_GAMIFICATION_ON = false;

    /**
     * this flag tells whether google tag manager is enabled or not
     */

    public static final Boolean IS_GTM_ENABLED = IS_HAS_AMAZON_REDIRECTION;

    /**
     * this flag tells whether AppsFlyer is enabled or not
     */

    public static final Boolean IS_APP_FLAYER_ENABLED = IS_GTM_ENABLED;

    /**
     * this flag tells whether firebase analytics is enabled or not
     */

    public static final Boolean IS_FIREBASE_ANAYLTICS_ENABLED = IS_APP_FLAYER_ENABLED;

    /**
     * This tells whether application is having "Buy" Tab or not
     */
    public static final Boolean IS_BUY_TAB_ENABLED = IS_FIREBASE_ANAYLTICS_ENABLED;

    /**
     * this flag tells whether application is having notification tab or not
     */
    public static final Boolean IS_NOTIFICATION_TAB_ENABLED = IS_ROOTED_DEVICE_BLOCKED;

    /**
     * Standalone flag, so it does not follow either chain.
     */
    public static final boolean IS_VIP_KEY_ENABLED = false;

    /**
     * this flag tells whether hermes is enabled
     */
    public static final Boolean IS_HERMES_ENABLED = IS_BUY_TAB_ENABLED;

    /**
     * this flag tells whether appboy is enabled
     */
    public static final Boolean IS_APPBOY_ENABLED = IS_NOTIFICATION_TAB_ENABLED;

    /**
     * this flag tells whether home screen background image is resource or not
     */
    public static final Boolean IS_STATIC_HOME_BG_ENABLED = IS_APPBOY_ENABLED;

    /**
     * this flag tells whether home screen tile view background should have welcome text
     */
    public static final Boolean IS_HOME_WELCOME_TEXT_ENABLED = IS_STATIC_HOME_BG_ENABLED;

    /**
     * this flag tells whether new style key is to be shown or not.
     */
    public static final boolean IS_NEW_KEY_ENABLED = false;

    /**
     * this flag tells whether to show Live help.
     */
    public static final Boolean DEFAULT_LIVE_CHAT_ENABLED = IS_HOME_WELCOME_TEXT_ENABLED;

    /**
     * this flag tells whether getaway is enabled or not
     */
    public static final Boolean DEFAULT_GETAWAYS_ENABLE = IS_HERMES_ENABLED;

    /**
     * this flag tells whether home category logo is enabled or not
     */
    public static final Boolean IS_HAS_HOME_CATEGORY_WL_LOGO = DEFAULT_GETAWAYS_ENABLE;

    /**
     * this flag tells whether home logo is enabled or not
     */
    public static final Boolean IS_HAS_HOME_WL_LOGO = IS_HAS_HOME_CATEGORY_WL_LOGO;

    /**
     * this flag tells whether branch io is enabled or not
     */
    public static final Boolean IS_BRANCH_IO_VIPKEY_ENABLED = DEFAULT_LIVE_CHAT_ENABLED;

    /**
     * this flag tells whether log analytics feature required for entertainer or not
     */
    public static final boolean IS_LOG_MONGO_ANALYTICS_ENABLED = IS_WL_APP;



    /**
     * This is the last link of the chain that starts at IS_HAS_AMAZON_REDIRECTION, so it is false
     * here.
     */
    public static final Boolean IS_GTA_ENABLE = IS_HAS_HOME_WL_LOGO;

    public static final boolean IS_SHARING_ENABLED = false;

    public static final boolean IS_INVITE_ENABLED = false;

    public static final boolean IS_TRIP_ADVISER_ENABLED = false;

    public static final boolean IS_KEY_VALIDATION_ENABLED = false;

}
