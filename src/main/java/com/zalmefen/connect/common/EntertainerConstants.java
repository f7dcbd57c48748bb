/*
 * Holds the app's shared constants and static helpers: colours, category and offer-section keys,
 * preference keys, member-type codes and language codes, plus small utilities used across screens.
 * Category lookups go through CategoriesController, feature flags are read from AppPreferences
 * with fallbacks from WLAppConfigurations, and images load through the Universal Image Loader with
 * one lazily built options object. Logging out runs analytics, preference and database cleanup and
 * engagement-SDK logout, then after a two-second delay hands the user to ActivityLanding.
 * Registering and updating the engagement user are likewise deferred through a Handler, then sync
 * the AppBoy user.
 */
package com.zalmefen.connect.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.engagement.EngagementSdk;
import com.engagement.controllers.RegisterUserController;
import com.engagement.interfaces.UserActionsListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zalmefen.connect.analyticshandlers.AnalyticsEventJsonHandler;
import com.zalmefen.connect.appboy.AppBoyController;
import com.zalmefen.connect.dbhandlers.EntertainerDatabaseHandler;
import com.zalmefen.connect.gamification.controller.gtm.GTMController;
import com.zalmefen.connect.models.ModelFilterSelectionItem;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.connect.utils.ELog;
import com.zalmefen.connect.utils.FireBaseTokenRefreshUpdate;
import com.zalmefen.connect.utils.OnThreadHandlerListener;
import com.zalmefen.connect.utils.ThreadHandlers;
import com.zalmefen.connect.wlutils.WLAppConfigurations;
import com.zalmefen.connect.wlutils.WLCompanyConstants;
import com.zalmefen.hfwentertainer.ActivityLanding;
import com.zalmefen.hfwentertainer.AppClass;
import com.zalmefen.hfwentertainer.R;

import org.json.JSONObject;

public class EntertainerConstants
{
    /**
     * Mutable process-wide flag, unlike the constants around it; any code in the process can set
     * or read it.
     */
    public static boolean is_redirect_active;
    /**
     * Colour values as packed ARGB ints, the form Android colour APIs take, with the alpha byte
     * highest.
     */
    public static final int BLUE_COLOR = 0xFF0093D5;
    public static final int WHITE_COLOR_TRANSPARENT = 0x99ffffff;
    public static final int RED_COLOR = 0xFFff0000;
    public static final int ORANGE_COLOR = 0xFFFFA500;
    public static final int GRAY_COLOR = 0xFF777777;
    public static final int DARK_GRAY_COLOR = 0xFF333333;
    public static final int GRAY_COLOR_TRANSPARENT = 0x66999999;
    public static final int RED_COLOR_LIGHT = 0xFFEF7373;
    public static final int MEMBER_COLOR = 0xFFFFA500;
    public static final int COLOR_WHITE = 0xFFFFFFFF;
    public static final int COLOR_FILTER_YES = 0XEE47B188;
    public static final int COLOR_FILTER_NO = 0XEEED7272;
    /**
     * Category names as the API expects them; getCategoryNameByDeepLink maps deep-link ids onto
     * these six values.
     */
    public static final String BODY_CAT_API_NAME = "Body";
    public static final String RESTAURENTS_CAT_API_NAME = "Restaurants and Bars";
    public static final String LEISURE_CAT_API_NAME = "Leisure";
    public static final String SERVICES_CAT_API_NAME = "Services";
    public static final String RETAIL_CAT_API_NAME = "Retail";
    public static final String TRAVEL_CAT_API_NAME = "Travel";
    public static final int REQUEST_CODE_LOGOUT_CHECK = 7;
    public static final int COLOR_DEFAULT_CATEGORY = 0xFF4D97D0;
    public static final int COLOR_TRAVEL = 0xB1985C;
    public static final CharSequence BOOKING_PHONE_NO = "+000 0 000 0000";

    /**
     * Section keys for offer listings; LOCKED_OFFERS differs from its name because the key string
     * itself is "BuyMore".
     */
    public static final String LOCKED_OFFERS = "BuyMore";
    public static final String NEW_OFFERS = "NewOffers";
    public static final String ALL_OFFERS = "AllOffers";
    public static final String MONTHLY_OFFERS = "MonthlyOffers";
    public static final String DELIVERY_OFFERS = "deliveryoffers";
    public static final String TRAVEL_OFFERS = "travel_offers";
    public static final String MORE_SA_OFFERS = "MoreSAOffers";
    public static final String CHEERS_OFFERS = "cheeroffers";
    /**
     * Redeemability types are compared as strings, not ints, so callers must match these exact
     * text codes.
     */
    public static final String REDEEMABILITY_TYPE_MEMBER = "3";
    public static final String REDEEMABILITY_TYPE_NEW = "4";
    public static final String REDEEMABILITY_TYPE_LOCKED = "0";

    /**
     * Numeric section ids, kept distinct (1 to 11) so a single int can say which offer section a
     * screen shows.
     */
    public static final int ENTOfferSectionMyOffers = 1;
    public static final int ENTOfferSectionDelivery = 2;
    public static final int ENTOfferSectionCheers = 3;
    public static final int ENTOfferSectionMonthly = 4;
    public static final int ENTOfferSectionNew = 5;
    public static final int ENTOfferSectionMoreSA = 6;
    public static final int ENTOfferSectionAddMore = 7;
    public static final int ENTOfferSectionTravel = 8;
    public static final int ENTOfferSectionFeatured = 9;
    public static final int ENTOfferSectionSearch = 10;
    public static final int ENTOfferSectionMoreSACategory = 11;

    public static final String IS_ANALYTICS_OFF = "is_anaylictis_off";
    public static final String STATUS_ACCEPT_OFFER = "1";
    public static final String STATUS_REJECT_OFFER = "2";

    //filter keys
    public static final String KEY_FILTER_NEW_OFFERS = "new";
    /**
     * Keys for filter choices and flags stored in preferences or passed between screens.
     */
    public static final String FILTER_NEAR_ME = "filter_near_me";
    public static final String FILTER_ALPHA = "filter_alpha";
    public static final String IS_CHEER_ALLOWED = "is_cheer_accepted";
    public static final String DEEPLINK_VIP_KEY = "DEEPLINK_VIP_KEY";

    public static final String LAST_DATE_TIME="last_date_time";
    //login uesr
    public static final String LOGIN_USER_ID_KEY="user_id";
    public static final String LOGIN_USER_NATIONALITY="nationality";
    public static final String LOGIN_USER_DOB="dob";
    public static final String LOGIN_USER_MOBILE_NO_KEY="user_mobile_no";
    public static final String LOGIN_USER_MEMBER_KEY="user_member_type";
    public static final String LOGIN_USER_ISNEW_KEY="is_new_user";
    public static final String LOGIN_USER_EMIAL_KEY="user_email_key";
    public static final String LOGIN_USER_SESSION_TOKEN_KEY="user_session_key";
    public static final String LOGIN_USER_THIRD_PARTIES_EMAIL_KEY="user_thired_parties_email";
    public static final String LOGIN_USER_FIRST_NAME_KEY="user_first_name";
    public static final String LOGIN_USER_LAST_NAME_KEY="user_last_name";
    public static final String LOGIN_USER_COUNTRY_OF_RESIDENT_KEY="country_of_resident";
    public static final String LOGIN_USER_COUNTRY_OF_RESIDENT_NAME_KEY="country_of_resident_name";
    public static final String LOGIN_USER_DONT_EMAIL_KEY="user_dont_email";
    public static final String LOGIN_USER_SEND_NOTIFCATIONS="push_notifications";
    public static final String LOGIN_USER_CURRENCY_KEY="user_currency";
    public static final String LOGIN_USER_CURRENCY_NAME="user_currency_name";
    public static final String LOGIN_USER_VALIDATION_EMAIL="user_validation_email";
    public static final String LOGIN_USER_VALIDATION_RESULT="user_validation_result";
    public static final String LOGIN_USER_KEY="login_user_key";
    public static final String LOGIN_USER_HOME_ADDRESS="home_address";
    public static final String LOGIN_USER_WORK_ADDRESS="work_address";
    public static final String LOGIN_USER_AFFILIATED_CODE="user_affiliated_code";
    public static final String VERIFICATION_STATE="verification_state";
    public static final String USER_MEMBER_EXPIRY="member_expiry_date";
    /**
     * Member types are string codes; MEMBER_TYPE_MEMBER "2" differs from REDEEMABILITY_TYPE_MEMBER
     * "3", so the two sets must not be mixed.
     */
    public static final String MEMBER_TYPE_PROSPECT="1";
    public static final String MEMBER_TYPE_MEMBER="2";
    public static final String MEMBER_TYPE_ONBOARDING="3";
    public static final String MEMBER_TYPE_RE_PROSPECT="4";
    public static final String USER_USING_TRIAL="using_trial";

    public static final String BILLING_COUNTRY="billing_country";
    public static final String LOGIN_USER_KLIGO_STRING = "kaligo_encrypted_string";

    //local location keys
    public static final String HERMES_COMPANY_NAME="company_name";
    public static final String HERMES_COMPANY_CODE="company_code";
    public static final String HERMES_SELECTED_LOCATION_NAME="selected_location_name";
    public static final String HERMES_SELECTED_LOCATION_ID="selected_location_id";
    public static final String SEL_LOC_LAT_KEY="selected_loc_lat";
    public static final String SEL_LOC_LNG_KEY="selected_loc_lng";
    public static final String SEL_LOC_BG_KEY="selected_loc_bg";

    //local latitude and longitude key
    public static final String ENTERTAINER_LATITUDE_KEY="latitude";
    public static final String ENTERTAINER_LONGITUDE_KEY="longitude";

    //language get key
    public static final String ENTERTAINER_SYSTEM_LANGUAGE="sys_language";
    public static final String IS_DEMOGRAPHICS_VERIFIED = "is_demographics_updated";
    public static final String IS_SHOW_CHEERS_HOME = "is_show_cheers_on_home";
    public static final String IS_LANGUAGE_CHANGE = "is_language_change";

    //config filter version
    public static final String CONFIG_COUNTRIES_VERSION="config_countries_v";
    public static final String CONFIG_FILTERS_VERSION="config_filters_v";
    public static final String CONFIG_CURRENCIES_VERSION="confiq_currencies_v";
    public static final String CONFIG_LOCATIONS_VERSION="config_locations_v";
    public static final String LOCAL_LOCATIONS_VERSION="local_locations_v";
    public static final String IS_LIVE_CHAT_ENABLED="is_live_chat_enabled";

    /**
     * Cantonese has two codes: "zh" as the OS reports it and "cn" as the API expects it, so
     * callers must convert between them.
     */
    public static final String LANGUAGE_CODE_ENG = "en";
    public static final String LANGUAGE_CODE_ARABIC = "ar";
    public static final String LANGUAGE_CODE_GREEK = "el";
    public static final String LANGUAGE_CODE_CANTONESE_OS = "zh";
    public static final String LANGUAGE_CODE_CANTONESE_API = "cn";
    /**
     * Shared by loadSingleImage and loadSingleImageSync; built on the first call with a non-null
     * URL and reused afterwards.
     */
    private static DisplayImageOptions imageLoaderOptions=null;

    public static final String DOWNLOAD_CUR_LOC_BG = "download_curr_loc_bg";


    public static final String APPBOY_NOTIFICATION_BADGE_COUNT = "appboy_notification_badge_count";
    public static final String UPDATE_LATEST_BADGE_LEVEL_INTENT = "update_latest_badge_level_intent";

    public static final String TAG_ADDS="add_tag";
    public static final String TAB_PARAMS_UID = "tid";
    public static final String BRANCH_IO_JSON = "branch_info_json";
    public static final String IS_APP_INSTALL_FROM_STORE = "is_app_install_from_store";
    public static final String  IS_USER_RATED_APP = "is_user_rated";
    public static final String IS_LOCATION_HAS_SA_OFFERS="is_user_has_sa_offers";

    public static final String KEY_CART_LINK =  "key_cart_link";
    public static final String IS_GPS_PERMISSON_DISABLE = "location_permission_dlg";
    public static final String DONT_SHOW_GPS_SETTING = "dont_show_gps_setting";
    /**
     * Read by isSSLPinningEnabled; like IS_GETAWAYS_ENABLE, its stored value may be "1"/"0" or
     * "true"/"false".
     */
    public static final String IS_SSL_PINNING_ENABLE = "is_ssl_pining_enable";
    public static final String IS_GETAWAYS_ENABLE = "is_getaways_enable";
    public static final String IS_CAREEM_ENABLED = "is_careen_enabled_for_location";
    public static final String BADGE_VILLE_PF_IMAGE = "bv_pf_img";
    /**
     * String forms of booleans as stored in preferences; the flag readers below also accept the
     * words "true" and "false".
     */
    public static final String TRUE_STR = "1";
    public static final String FALSE_STR = "0";
    public static final String DEVICE_INTAL_TOKEN = "device_instalation_token";

    /**
     * Delegates to CategoriesController, so the result depends on whatever category data it
     * currently holds.
     */
    public static String getCategoryAPIName(String key){
        return CategoriesController.getCategoryApiName(key);
    }
    /**
     * Compares deeplinkId case-insensitively against six deep-link string resources and returns
     * the matching API category name; an unmatched id is returned unchanged, so "Travel" passes
     * through as "Travel". deeplinkId must be non-null, because equalsIgnoreCase is called on it.
     */
    public static String getCategoryNameByDeepLink(Activity activity,String deeplinkId){
        String catName="";
        if(deeplinkId.equalsIgnoreCase(activity.getResources().getString(R.string.beauty_cat_deeplink))){
            catName = BODY_CAT_API_NAME;
        }else if(deeplinkId.equalsIgnoreCase(activity.getResources().getString(R.string.food_cat_deeplink))){
            catName = RESTAURENTS_CAT_API_NAME;
        }else if(deeplinkId.equalsIgnoreCase(activity.getResources().getString(R.string.leisure_cat_deeplink))){
            catName = LEISURE_CAT_API_NAME;
        }else if(deeplinkId.equalsIgnoreCase(activity.getResources().getString(R.string.service_cat_deeplink))){
            catName = SERVICES_CAT_API_NAME;
        }else if(deeplinkId.equalsIgnoreCase(activity.getResources().getString(R.string.retail_cat_deeplink))){
            catName = RETAIL_CAT_API_NAME;
        }else if(deeplinkId.equalsIgnoreCase(activity.getResources().getString(R.string.hotal_cat_deeplink))){
            catName = TRAVEL_CAT_API_NAME;
        }else{
            catName = deeplinkId;
        }
        return catName;
    }
    /**
     * Falls back to COLOR_DEFAULT_CATEGORY when key is null, when the controller has no colour, or
     * when the colour string can't be parsed. For example, "#FF0000" parses to red, while a
     * malformed string throws inside parseColor and is caught, leaving the default.
     */
    public static int getCategoryColor(String key){
        int color= COLOR_DEFAULT_CATEGORY;
        try{
            if(key!=null){
                String categoryColor= CategoriesController.getCategoryColor(key);
                if(categoryColor!=null){
                    color=Color.parseColor(categoryColor);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return color;
    }

    /**
     * The activity parameter is not used; the name comes only from CategoriesController.
     */
    public static String getCatergoryNameByType(Activity activity,String key){
        return CategoriesController.getCategoryName(key);
    }

    /**
     * Does nothing when either the URL or the view is null. Otherwise it starts a display into the
     * view using caching on disk and in memory, no scaling, RGB_565 bitmaps, EXIF orientation and
     * a 500 ms fade-in.
     */
    public static void loadSingleImage(final ImageView v,String img_url){
        if(img_url!=null) {
            if(v!=null) {
                if (imageLoaderOptions == null) {
                    imageLoaderOptions = new DisplayImageOptions.Builder()
                            .delayBeforeLoading(0)
                            .cacheOnDisc(true)
                            .cacheInMemory(true)
                            .imageScaleType(ImageScaleType.NONE)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .considerExifParams(true)
                            .displayer(new FadeInBitmapDisplayer(500))
                            .build();
                }
                // ImageLoader.getInstance() is a singleton that must be configured before
                // displayImage is called, as the library requires.
                ImageLoader.getInstance().displayImage(img_url, v,imageLoaderOptions);
            }

        }
    }

    /**
     * Blocks the calling thread until the image is loaded and returns the bitmap, so it should not
     * run on the UI thread. Returns null when img_url is null.
     */
    public static Bitmap loadSingleImageSync(String img_url){
        if(img_url!=null) {
            if (imageLoaderOptions == null) {
                // Builds the same options as loadSingleImage; whichever method runs first creates
                // the shared instance.
                imageLoaderOptions = new DisplayImageOptions.Builder()
                        .delayBeforeLoading(0)
                        .cacheOnDisc(true)
                        .cacheInMemory(true)
                        .imageScaleType(ImageScaleType.NONE)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .considerExifParams(true)
                        .displayer(new FadeInBitmapDisplayer(500))
                        .build();
            }
            return    ImageLoader.getInstance().loadImageSync(img_url,imageLoaderOptions);

        }

        return null;

    }


    /**
     * Hides the soft keyboard only when some view in the activity has focus, since the window
     * token comes from that focused view.
     */
    public static void hideKeyboard(Activity activity)
    {
        try {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open explicitly.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same as the Activity overload, but the context is cast to Activity. A non-Activity context
     * throws ClassCastException, which is caught, so the call then does nothing.
     */
    public static void hideKeyboard(Context context)
    {
        try {
            Activity activity=(Activity)context;
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null key without calling CategoriesController.
     */
    public static String getAnalyticsCategoryID(String key){
        if(key==null){
            return null;
        }else{
            return CategoriesController.getAnalyticsCategoryName(key);
        }

    }

    /**
     * Reads the stored flag: "1" or "true" gives true and "0" or "false" gives false,
     * case-insensitively. A missing value or any other text, such as "yes", falls back to the
     * white-label default.
     */
    public static boolean isGetawaysEnabled(){

        String state=  AppPreferences.getValueForKey(AppClass.getContext(), EntertainerConstants.IS_GETAWAYS_ENABLE);
        if(state!=null && (state.equalsIgnoreCase(EntertainerConstants.TRUE_STR)||state.equalsIgnoreCase("true"))){
            return true;
        }else if(state!=null && (state.equalsIgnoreCase(EntertainerConstants.FALSE_STR)||state.equalsIgnoreCase("false"))){
            return false;
        }else{
            return WLAppConfigurations.DEFAULT_GETAWAYS_ENABLE;
        }
    }

    /**
     * Uses the same three-way parsing as isGetawaysEnabled, with
     * WLAppConfigurations.IS_SSL_PINNING as the fallback.
     */
    public static boolean isSSLPinningEnabled(){
        String state=  AppPreferences.getValueForKey(AppClass.getContext(), EntertainerConstants.IS_SSL_PINNING_ENABLE);
        if(state!=null && (state.equalsIgnoreCase(EntertainerConstants.TRUE_STR)||state.equalsIgnoreCase("true"))){
            return true;
        }else if(state!=null && (state.equalsIgnoreCase(EntertainerConstants.FALSE_STR)||state.equalsIgnoreCase("false"))){
            return false;
        }else{
            return WLAppConfigurations.IS_SSL_PINNING;
        }
    }

    /**
     * Order matters: the analytics and GTM events are sent while the user's location name can
     * still be read, before LoginUserInfo.logOutUser is called. Then the stored Branch JSON and
     * saved filters are cleared, the engagement SDK is told to log out, and navigation happens
     * after a delay.
     */
    public static void logOutUser(final Activity activity){
        AnalyticsEventJsonHandler.logEvent(activity,"Preferences","logout_click",false,null);
        GTMController.pushOpenScreenEvent(LoginUserInfo.getUserLocationName(AppClass.getContext())+" - logout","App Logout");
        AppPreferences.setValueForKey(activity,EntertainerConstants.BRANCH_IO_JSON,null);
        removeFilters();
        LoginUserInfo.logOutUser(AppClass.getContext());
        // The Firebase token is fetched so the engagement SDK can unlink this device; the token
        // may be null if none has been issued yet.
        String gcmToken = FirebaseInstanceId.getInstance().getToken();
        try {
            // Its listener callbacks are empty and any exception is swallowed, so a failure here
            // never blocks the local logout.
            EngagementSdk.getSingletonInstance().sdkLogOut(gcmToken,
                    new UserActionsListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(String error) {
                        }

                        @Override
                        public void onCompleted(JSONObject result) {
                        }
                    });
        }catch (Exception e){

        }
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, usually the main thread. The 2000 ms delay is followed by a check that the
        // activity isn't finishing, so navigation is skipped if the user already left.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(activity!=null && !activity.isFinishing()) {
                    // RESULT_OK lets the activity that started this one for a result see that
                    // logout finished, before the landing screen opens and this activity closes.
                    activity.setResult(Activity.RESULT_OK);
                    startSkipModeActivity(activity);
                    activity.finish();
                }
            }
        },2000);

    }

    /**
     * After a 2000 ms delay on the calling thread's Looper, registers the engagement user with a
     * payload of the form {"user_data": {"username": ...}}. Needs a Looper thread, like
     * logOutUser.
     */
    public static void registerHermesUser(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    EngagementSdk.getSingletonInstance().registerEngagementUser(LoginUserInfo.getEngagementUser(AppClass.getContext()), new JSONObject().put("user_data", new JSONObject().put("username", LoginUserInfo.getUserName(AppClass.getContext()))), new UserActionsListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(String error) {
                            ELog.logDebug("registerHermesUser : onError : "+error);
                        }

                        @Override
                        public void onCompleted(JSONObject jsonObject) {
                            ELog.logDebug("registerHermesUser : onCompleted : "+jsonObject);
                            // The Firebase token refresh starts only after registration succeeds,
                            // so the token is sent for a user the engagement service already
                            // knows.
                            new FireBaseTokenRefreshUpdate(AppClass.getContext()).start();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs once the register call returns or throws, whatever the listener later
                // reports, so AppBoy registration does not depend on engagement success.
                AppBoyController.registerUpdateAppBoyUser(false);
            }
        },2000);
    }
    /**
     * Waits 7000 ms, then sends userDataParams through LoginUserInfo.getEngagementUpdateUser to
     * the engagement service, and then updates AppBoy with the update flag set to true.
     */
    public static void updateHermesUser(final JSONObject userDataParams) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Update the info in the server
                    RegisterUserController.getSingletonInstance().updateInfo(LoginUserInfo.getEngagementUpdateUser(AppClass.getContext(), userDataParams), new UserActionsListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(String status) {
                            ELog.logDebug("updateHermesUser : onError : "+status);
                        }

                        @Override
                        public void onCompleted(JSONObject resp) {
                            ELog.logDebug("updateHermesUser : onCompleted : "+resp);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Called outside the try block, so the AppBoy update still happens when building
                // or sending the engagement update throws.
                AppBoyController.registerUpdateAppBoyUser(true);
            }
        },7000);

    }
    /**
     * Deletes every stored ModelFilterSelectionItem through a ThreadHandlers task. The database
     * object is initialised inside the task before removeAllItems runs, because the task gets its
     * own context.
     */
    private static void removeFilters(){
        ThreadHandlers th = new ThreadHandlers(AppClass.getContext(), null, new OnThreadHandlerListener() {

            @Override
            public void onDoProcess(Context context, Object data) {
                EntertainerDatabaseHandler.intialiseDBObject(context);
                EntertainerDatabaseHandler.removeAllItems(ModelFilterSelectionItem.class);
                super.onDoProcess(context, data);
            }

            @Override
            public void onProcessDone(Context context) {
                super.onProcessDone(context);
            }
        });
        th.start();
    }

    /**
     * Returns an empty string when live chat is enabled. Otherwise it returns a query fragment:
     * with chat disabled, "&" + "no_chat=" + !false gives "&no_chat=true". The fragment assumes
     * the URL it is appended to already has a query string.
     */
    public static String appendLiveChatWidgets(){
        if(EntertainerConstants.isLiveChatEnabled()){
            return "";
        }else{
            return getQueryParameter()+"no_chat="+!EntertainerConstants.isLiveChatEnabled();
        }
    }

    /**
     * Uses the boolean overload of getValueForKey, with the white-label default when no value is
     * stored.
     */
    public static boolean isLiveChatEnabled(){
        return AppPreferences.getValueForKey(AppClass.getContext(), IS_LIVE_CHAT_ENABLED, WLAppConfigurations.DEFAULT_LIVE_CHAT_ENABLED);
    }
    /**
     * Picks the help title resource according to whether live chat is enabled.
     */
    public static String getHelpDialogTitle(){
        if(isLiveChatEnabled()){
            return AppClass.getContext().getResources().getString(R.string.help_live_chat);
        }
        return AppClass.getContext().getResources().getString(R.string.help);
    }
    /**
     * setFlags replaces any existing flags, so the landing screen opens with only NO_ANIMATION
     * set.
     */
    public static void startSkipModeActivity(Context context){
        Intent i = new Intent(context, ActivityLanding.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(i);
    }

    /**
     * LocalBroadcastManager delivers only inside this process, to receivers registered for
     * UPDATE_SAVING_INTENT.
     */
    public static void sendBroadcastForSavingUpdate(Context context){
        Intent i = new Intent(WLCompanyConstants.UPDATE_SAVING_INTENT);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }
    /**
     * Same local-broadcast pattern as the savings update, for the smiles update action.
     */
    public static void sendBroadcastForSmilesUpdate(Context context){
        Intent i = new Intent(WLCompanyConstants.UPDATE_SMILES_INTENT);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * Always "&": query fragments built here are meant to be appended after an existing parameter,
     * never to start a query.
     */
    public static String getQueryParameter(){
        return "&";
    }
}
