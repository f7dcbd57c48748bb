/*
 * Builds every endpoint URL the app calls, as static string getters. Most getters join a relative
 * path constant to the main API base from getBaseAPIURL. Redemption history and summary use a
 * separate base from getBaseAPIHistory instead. The base getters pick their URL in a fixed order:
 * a stored preference prefix when the build flag allows it, and otherwise URLs from the
 * CLibController singleton. Absolute templates for outside services, portal pages and share links
 * are either filled with String.format under Locale.ENGLISH or returned unformatted for the caller
 * to fill.
 */
package com.zalmefen.connect.common;

import android.text.TextUtils;

import com.zalmefen.connect.comunicationutils.EUtils;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.connect.utils.CLibController;
import com.zalmefen.connect.wlutils.WLAppConfigurations;
import com.zalmefen.hfwentertainer.AppClass;

import java.util.Locale;

/**
 * Holds no instance state and every member is static. Each getter rereads preferences and
 * CLibController on every call, so a changed prefix or redirection flag takes effect on the next
 * URL built, and callers should not cache URLs across such changes.
 */
public class WebservicesLinks {
    private static final String LOGIN_LINK = "/sessions";
    private static final String SIGNUP_LINK = "/users";
    private static final String RESET_PASSWORD = "/passwords";
    private static final String VALIDATION_LINK = "/validates";
    private static final String LOGOUT_USER = "/session/logout";
    private static final String MERCHANTS_ALL_LINK = "/merchants";
    private static final String IS_USER_ESISTS = "/exists";
    private static final String REDEEM_OFFER = "/redemptions";
    private static final String ANLYTICS_CONFIG_LINK = "/configs";
    private static final String PLAYER_PROFILE = "/user/profile";
    private static final String GETAWAY_INFO_LINK = "/kaligo/deeplink";
    private static final String BOOKING_REQUEST_URL = "/hotel/enquiry";
    private static final String REDEEMPTION_SYNC = "/redemptions/sync";
    private static final String ATTRIBUTES_ASSETS_LINK = "assets://attributes_icons/%s.png";
    private static final String POST_FIX_REDEMPTION_HISTORY = "/user/redemption/history";
    /**
     * The absolute estimate templates take their %s slots in order: start latitude and longitude,
     * then end coordinates, then a product id or server token. The getters below pass their
     * arguments in that order.
     */
    private static final String CAREEM_ESTIAMTE_PRICE = "https://interface.careem.com/v1/estimates/price?start_latitude=%s&start_longitude=%s&end_latitude=%s&end_longitude=%s&booking_type=NOW&product_id=%s";
    private static final String CAREEM_ESTIAMTE_TIME = "https://interface.careem.com/v1/estimates/time?start_latitude=%s&start_longitude=%s";
    private static final String UBER_ESTIAMTE_TIME = "https://api.uber.com/v1/estimates/time?start_latitude=%s&start_longitude=%s&server_token=%s";
    private static final String UBER_ESTIAMTE_PRICE = "https://api.uber.com/v1/estimates/price?start_latitude=%s&start_longitude=%s&end_latitude=%s&end_longitude=%s&server_token=%s";
    private static final String TRIP_ADVISOR_LOCATION_REVIEW_INFO = "https://api.tripadvisor.com/api/partner/2.0/location/%s?key=%s";
    private static final String UPDATE_USER_LANGUAGE = "/userlanguages";
    private static final String HOTELS = "/hotels";
    private static final String USER_PRODUCTS = "/user/%s/products";
    private static final String UN_FRIENDS = "/user/unfriend";
    private static final String API_REDEMPTION_SUMMARY = "/user/redemption/summary";
    private static final String SYNC_IN_APP_API = "get_CustomerMessages";
    private static final String API_BUY_BACK_OFFER = "/smiles/purchase";
    private static final String FILTERS = "/filters";
    private static final String SMILES_PURCHASE = "/smiles/purchase";
    private static final String SEND_SHARE_OFFERS = "/sharing/send";
    private static final String COUNTRIES = "/country";
    private static final String CUISINES = "/cuisines";
    private static final String NEIGHBORHOODS = "/neighborhoods";
    private static final String TUTORIAL = "/app/tutorial";
    private static final String SEND_CODE_VERIFICATION = "/user/send/verification/code";
    private static final String CODE_VERIFICATION = "/user/verify/code";
    private static final String VERIFICATION_STATE_UPDATE = "/user/update/demographic/state";
    private static final String TABS = "/app/tabs";
    private static final String IN_APP_MESSAGE_API = "get_inApp_MessageById";
    private static final String IN_APP_MESSAGE_SEEN = "inapp_Message_Seen";
    private static final String MALLS = "/malls";
    private static final String FRIENDS_LIST = "/user/friends/ranking";
    private static final String OFFER_ENGLISH_INFO = "/merchantname";
    private static final String MARCHENTS_LOCATIONS = "/locations";
    /**
     * This constant and USERS end with a slash, so an id can be concatenated directly. For
     * example, MARCHENTL_LINK with "42" gives "/merchants/42".
     */
    private static final String MARCHENTL_LINK = "/merchants/";
    private static final String USERS = "/users/";
    private static final String CURREINES = "/currencies";
    private static final String KEY_VALIDATION_SCREEN_CONTENT_INFO = "/app/key/validation/config";
    private static final String GOOGLE_DIRECTON_API = "https://maps.google.com/maps?saddr=";
    private static final String MAGENTO_AUTO_LOGIN_TOKEN = "/magento_autologin_token";
    private static final String PRODUCTS = "/products";
    private static final String APP_BOY_FEEDS = "/feed/appboy";
    /**
     * Holds one %s for the customer id, which getClearDeviceToken fills before the base is
     * prepended.
     */
    private static final String CLEAR_DEVICE_TOKEN = "/customerdevices/%s/deleteallbycustomerid";
    private static final String SERWARY_QUESTIONS = "/question";
    private static final String PLAYER_ANSWERS = "/player/answers";
    private static final String UPDATE_USER_INFO = "/users";
    private static final String PURCHASES_OFFERS = "/purchases";
    private static final String PRODUCTS_DETAIL = "/product/details";
    private static final String UBER_APP_LINK = "https://m.uber.com/sign-up?client_id=";
    private static final String RECEIVED_SHARED_OFFERS = "/sharing/receivedoffers";
    private static final String PENDING_SHARE_OFFERS = "/sharing/pending";
    private static final String HOME_INFO = "/home";
    private static final String CHEERS_CONFIG = "/configurations/cheers";
    private static final String OUTLETS_ALL_LINK = "/outlets";
    private static final String PLAYER = "/user/profile";
    private static final String SENT_SHARED_OFFERS = "/sharing/sendoffers";
    private static final String ACCEPT_REJECT_SHARED_OFFERS = "/sharing/accept";
    private static final String OFFERS_ALL_LINK = "/offers";
    private static final String FAVOURITE_OUTLETS_UPDATE = "/merchantnames";
    private static final String TRIP_ADVISOR_RECENT_REVIEWS = "https://api.tripadvisor.com/api/partner/2.0/location/%s/reviews/?key=%s";
    private static final String VIP_VALIDATE = "/validate/key";


    // Offline base when redirection is active, otherwise a stored prefix override, otherwise the online base.
    public static String getBaseAPIURL() {

        // Redirection needs both the build-level flag and the runtime EntertainerConstants flag.
        // It is checked first, so while it is active a stored prefix is ignored. The offline
        // branch returns the offline base from getBaseUrlOfline with nothing appended.
        if (WLAppConfigurations.IS_HAS_AMAZON_REDIRECTION && EntertainerConstants.is_redirect_active) {
            return CLibController.getInstance().getBaseUrlOfline("production");
        } else {
            // The prefix is read from preferences on every call, so an override saved at runtime
            // applies to the next URL without a restart.
            String prefix = AppPreferences.getValueForKey(AppClass.getContext(),"prefix");
            // TextUtils.isEmpty is true for both null and "", so a missing or blank prefix falls
            // through to the built URL even when prefix changes are enabled.
            if(BuildVariantsConstants.IS_PREFIX_CHANGE_ENABLED && !TextUtils.isEmpty(prefix)) {
                return prefix;
            } else {
                // Online base and online bundle path are joined here. All relative constants are
                // then appended after the bundle part.
                return CLibController.getInstance().getBaseUrlOnline("production") + CLibController.getInstance().getBundleUrlOnline("production");
            }
        }
    }

    /**
     * Online base without the bundle path. Only getRackspaceEndPoint uses it, and that method
     * appends the bundle itself.
     */
    private static String getBaseUrlRackspace() {
        return CLibController.getInstance().getBaseUrlOnline("production");
    }

    /**
     * Returns only the offline base. getAmazoonEndPoint adds the offline bundle to it.
     */
    public static String getAmazoonUrlBase() {
        return CLibController.getInstance().getBaseUrlOfline("production");
    }

    /**
     * Same prefix-then-online logic as the online branch of getBaseAPIURL, but the redirection
     * flags are never consulted. This always yields the online form unless a prefix override
     * applies.
     */
    public static String getRackspaceEndPoint() {
        String prefix = AppPreferences.getValueForKey(AppClass.getContext(),"prefix");
        if(BuildVariantsConstants.IS_PREFIX_CHANGE_ENABLED && !TextUtils.isEmpty(prefix)) {
            return prefix;
        } else {
            return getBaseUrlRackspace() + CLibController.getInstance().getBundleUrlOnline("production");
        }

    }

    /**
     * Offline base plus offline bundle, with no preference override and no flag check.
     */
    public static String getAmazoonEndPoint() {
        return getAmazoonUrlBase() + CLibController.getInstance().getBundleUrlOffline("production");
    }

    /**
     * Uses its own preference key, "prefix_messaging", so the messaging host can be overridden
     * independently of the main API prefix.
     */
    public static String getAPIMessaging() {
        String messagingPrefix = AppPreferences.getValueForKey(AppClass.getContext(),"prefix_messaging");
        if(BuildVariantsConstants.IS_PREFIX_CHANGE_ENABLED && !TextUtils.isEmpty(messagingPrefix)) {
            return messagingPrefix;
        } else {
            return CLibController.getInstance().getMessagingUrl("production");
        }
    }

    /**
     * Separate base for redemption history, overridable through "prefix_redemption".
     * getRedemtionHistory and getApiRedemptionSummary build on this base rather than
     * getBaseAPIURL.
     */
    public static String getBaseAPIHistory() {
        String prefix = AppPreferences.getValueForKey(AppClass.getContext(),"prefix_redemption");
        if(BuildVariantsConstants.IS_PREFIX_CHANGE_ENABLED && !TextUtils.isEmpty(prefix)) {
            return prefix;
        } else {
            return CLibController.getInstance().getRedemptionHistoryUrl("production");
        }
    }

    /**
     * Analytics base, overridable through "prefix_analytics". It falls back to CLibController's
     * analytics URL for "production".
     */
    public static String getAnalyticsBaseUrl() {
        String prefix = AppPreferences.getValueForKey(AppClass.getContext(),"prefix_analytics");
        if(BuildVariantsConstants.IS_PREFIX_CHANGE_ENABLED && !TextUtils.isEmpty(prefix)) {
            return prefix;
        } else {
            return CLibController.getInstance().getAnalyticsUrl("production");
        }
    }

    public static String getApiVersion() {
        return "v592";
    }

    public static String getFavouriteOutletsUpdate() {
        return getBaseAPIURL() + FAVOURITE_OUTLETS_UPDATE;
    }

    /**
     * Produces USERS + id + "/savings". For example, id "17" gives base + "/users/17/savings".
     */
    public static String getSavings(String customerId) {
        return getBaseAPIURL() + USERS + customerId + "/savings";
    }

    public static String getProfileInfo(String customerId) {
        return getBaseAPIURL() + USERS + customerId;
    }

    public static String getLoginLink() {
        return getBaseAPIURL() + LOGIN_LINK;
    }

    public static String getVIPValidate() {
        return getBaseAPIURL() + VIP_VALIDATE;
    }

    public static String getSignupLink() {
        return getBaseAPIURL() + SIGNUP_LINK;
    }

    public static String getResetPassword() {
        return getBaseAPIURL() + RESET_PASSWORD;
    }

    public static String getValidationLink() {
        return getBaseAPIURL() + VALIDATION_LINK;
    }

    public static String getLogoutUserApi() {
        return getBaseAPIURL() + LOGOUT_USER;
    }

    public static String getMerchantsAllLink() {
        return getBaseAPIURL() + MERCHANTS_ALL_LINK;
    }

    /**
     * The id is appended after the trailing slash of MARCHENTL_LINK with no encoding, so it should
     * already be URL-safe.
     */
    public static String getMarchentlLink(String id) {
        return getBaseAPIURL() + MARCHENTL_LINK + id;
    }

    public static String getMarchentsLocations() {
        return getBaseAPIURL() + MARCHENTS_LOCATIONS;
    }

    /**
     * The parameter named currentVersion is placed under the "language" query key. Passing "en"
     * yields base + "/redemptions/sync?language=en".
     */
    public static String getRedeemptionsSync(String currentVersion) {
        return getBaseAPIURL() + REDEEMPTION_SYNC + "?language=" + currentVersion;
    }

    /**
     * UPDATE_USER_INFO has no trailing slash, so "/" is inserted before the id. For example, "17"
     * gives base + "/users/17", the same path prefix as the signup URL.
     */
    public static String getUpdateUserInfo(String customerId) {
        return getBaseAPIURL() + UPDATE_USER_INFO + "/" + customerId;
    }

    public static String getKeyValidationScreenContentInfo() {
        return getBaseAPIURL() + KEY_VALIDATION_SCREEN_CONTENT_INFO;
    }

    public static String getCheersEndPoint() {
        return getBaseAPIURL() + CHEERS_CONFIG;
    }

    public static String getOutletsAllLink() {
        return getBaseAPIURL() + OUTLETS_ALL_LINK;
    }

    public static String getCurrenciesApi() {
        return getBaseAPIURL() + CURREINES;
    }

    public static String getPlayer() {
        return getBaseAPIURL() + PLAYER;
    }

    public static String getProductDetail() {
        return getBaseAPIURL() + PRODUCTS_DETAIL;
    }

    public static String getProducts() {
        return getBaseAPIURL() + PRODUCTS;
    }

    public static String getAppBoyFeeders() {
        return getBaseAPIURL() + APP_BOY_FEEDS;
    }

    public static String getAnlyticsConfigLink() {
        return getBaseAPIURL() + ANLYTICS_CONFIG_LINK;
    }

    public static String getIsUserEsists() {
        return getBaseAPIURL() + USERS + IS_USER_ESISTS;
    }

    public static String getRedeemOffer() {
        return getBaseAPIURL() + REDEEM_OFFER;
    }

    public static String getGetAwayInfoLink() {
        return getBaseAPIURL() + GETAWAY_INFO_LINK;
    }

    public static String getUpdateUserLanguage() {
        return getBaseAPIURL() + UPDATE_USER_LANGUAGE;
    }

    public static String getBookingRequestUrl() {
        return getBaseAPIURL() + BOOKING_REQUEST_URL;
    }

    public static String getBuyBackOfferApi() {
        return getBaseAPIURL() + API_BUY_BACK_OFFER;
    }

    public static String getCodeVerificationUrl() {
        return getBaseAPIURL() + CODE_VERIFICATION;
    }

    public static String getSendVerificationCodeUrl() {
        return getBaseAPIURL() + SEND_CODE_VERIFICATION;
    }

    public static String getVerificationStateUpdateUrl() {
        return getBaseAPIURL() + VERIFICATION_STATE_UPDATE;
    }

    public static String getCountries() {
        return getBaseAPIURL() + COUNTRIES;
    }

    public static String getCuisines() {
        return getBaseAPIURL() + CUISINES;
    }

    public static String getNeighborhoods() {
        return getBaseAPIURL() + NEIGHBORHOODS;
    }

    public static String getFiltersEndPoint() {
        return getBaseAPIURL() + FILTERS;
    }

    public static String getHomeInfoLink() {
        return getBaseAPIURL() + HOME_INFO;
    }

    public static String getSmilesPurchase() {
        return getBaseAPIURL() + SMILES_PURCHASE;
    }

    public static String getTabsUrl() {
        return getBaseAPIURL() + TABS;
    }

    public static String getTutorialUrl() {
        return getBaseAPIURL() + TUTORIAL;
    }

    /**
     * Locale.ENGLISH keeps formatting independent of the device locale. The String arguments are
     * inserted verbatim, without URL encoding.
     */
    public static String getUberEstiamteTime(String latitude, String longitude, String uberServerTokenForApiTime) {
        return String.format(Locale.ENGLISH, UBER_ESTIAMTE_TIME, latitude, longitude, uberServerTokenForApiTime);
    }

    /**
     * The Double end coordinates become text through string concatenation, so a null Double
     * becomes "null". Small values switch to exponent form: 0.0005 becomes "5.0E-4", while 25.2
     * stays "25.2".
     */
    public static String getUberEstiamtePrice(String latitude, String longitude, Double EndLatitude, Double endLongitude, String uberServerTokenForApi) {
        return String.format(Locale.ENGLISH, UBER_ESTIAMTE_PRICE, latitude, longitude, EndLatitude + "", endLongitude + "", uberServerTokenForApi);
    }

    /**
     * Same conversion rules as the price estimate above. The product id fills the last slot.
     */
    public static String getCareemEstiamtePrice(String latitude, String longitude, Double EndLatitude, Double endLongitude, String productId) {
        return String.format(Locale.ENGLISH, CAREEM_ESTIAMTE_PRICE, latitude, longitude, EndLatitude + "", endLongitude + "", productId);
    }

    /**
     * Only the start coordinates are needed, filling the two slots of the time template.
     */
    public static String getCareemEstiamteTime(String latitude, String longitude) {
        return String.format(Locale.ENGLISH, CAREEM_ESTIAMTE_TIME, latitude, longitude);
    }

    public static String getHotels() {
        return getBaseAPIURL() + HOTELS;
    }

    public static String getMyProducts(String customerId) {
        // The customer id is formatted into the path template first, so "17" becomes
        // "/user/17/products", and the result is then appended to the main base.
        return getBaseAPIURL() + String.format(Locale.ENGLISH, USER_PRODUCTS, customerId);
    }

    public static String getAttributesAssetsLink() {
        return ATTRIBUTES_ASSETS_LINK;
    }

    public static String getRedemtionHistory() {
        // Built on the redemption-history base, so the "prefix_redemption" override applies here,
        // not the main prefix.
        return getBaseAPIHistory() + POST_FIX_REDEMPTION_HISTORY;
    }

    public static String getUnFriends() {
        return getBaseAPIURL() + UN_FRIENDS;
    }

    public static String getApiRedemptionSummary() {
        // Shares the history base with getRedemtionHistory, so both move together when that base
        // changes.
        return getBaseAPIHistory() + API_REDEMPTION_SUMMARY;
    }

    public static String getMalls() {
        return getBaseAPIURL() + MALLS;
    }

    public static String getFriendsListLink() {
        return getBaseAPIURL() + FRIENDS_LIST;
    }

    public static String getWalletLink(String customerId, String language) {
        // Customer id and language fill the template. The two platform parameters are concatenated
        // after formatting, so they always follow the language key.
        return String.format(Locale.ENGLISH, "https://www.rewards-portal.example/user-wallet?cid=%s&language=%s", customerId, language) + "&platform=android&__platform=android";
    }

    public static String getOfferEnglishInfo() {
        return getBaseAPIURL() + OFFER_ENGLISH_INFO;
    }

    public static String getMagentoAutoLoginToken(String customerid) {
        // Builds "/users/" + id + MAGENTO_AUTO_LOGIN_TOKEN. For example, id "17" gives base +
        // "/users/17/magento_autologin_token".
        return getBaseAPIURL() + USERS + customerid + MAGENTO_AUTO_LOGIN_TOKEN;
    }

    public static String getClearDeviceToken(String customerId) {
        // Uses String.format without an explicit locale. With a single %s string argument, the
        // device locale does not change the output.
        return getBaseAPIURL() + String.format(CLEAR_DEVICE_TOKEN, customerId);
    }

    public static String getServayQuestion(String lastId, String currentVersion) {
        // The query is assembled by concatenation, so values are not encoded. app_version comes
        // from EUtils.getVersionName at call time.
        return getBaseAPIURL() + SERWARY_QUESTIONS + "?location_id=" + lastId + "&language=" + currentVersion + "&app_version=" + EUtils.getVersionName();
    }

    public static String getQuizAnwsers() {
        return getBaseAPIURL() + PLAYER_ANSWERS;
    }

    public static String getSendShareOffers() {
        return getBaseAPIURL() + SEND_SHARE_OFFERS;
    }

    public static String getPlayerProfile() {
        return getBaseAPIURL() + PLAYER_PROFILE;
    }

    public static String getPurchasesOffers(String customerId) {
        // For example, id "17" yields base + "/users/17/purchases".
        return getBaseAPIURL() + USERS + customerId + PURCHASES_OFFERS;
    }

    public static String getReceivedSharedOffers() {
        return getBaseAPIURL() + RECEIVED_SHARED_OFFERS;
    }

    public static String getPendingShareOffers(String customerId, String currentVersion, String sessionToken) {
        // Four query values are joined in a fixed order: customer_id, language, session_token,
        // app_version. None of them is encoded, so values containing '&' or spaces would corrupt
        // the query.
        return getBaseAPIURL() + PENDING_SHARE_OFFERS + "?customer_id=" + customerId + "&language=" + currentVersion + "&session_token=" + sessionToken + "&app_version=" + EUtils.getVersionName();
    }

    public static String getSentSharedOffers() {
        return getBaseAPIURL() + SENT_SHARED_OFFERS;
    }

    public static String getAcceptRejectSharedOffers() {
        return getBaseAPIURL() + ACCEPT_REJECT_SHARED_OFFERS;
    }


    /**
     * Portal page templates. Most have a single %s filled by the getters below with the fixed
     * segment "hfw". The privacy template also carries the language slot.
     */
    private static final String HOTAL_RULES_URL = "https://www.rewards-portal.example/%s-Hotel-Rules-Of-Use";
    private static final String RULES_URL = "https://www.rewards-portal.example/%s-rules-of-use";
    private static final String PRIVACY_POLICY = "https://www.rewards-portal.example/%s-Privacy-Policy?language=%s";
    private static final String HELP_URL = "https://www.rewards-portal.example/%s-FAQs";
    private static final String TERMS_URL = "https://www.rewards-portal.example/%s-New-Terms-of-Use-2";
    private static final String LICENSE_AGREEMENT = "https://www.rewards-portal.example/%s-End-User-License-Agreement";
    private static final String SHARE_INVITE_LINK = "https://www.rewards-portal.example/outlets/detail?m=%s";
    private static final String SHARE_TOP_SAVING_LINK = "https://www.rewards-portal.example/tryapp";
    private static final String SHARE_POST_REDEMPTION_LINK = "https://www.rewards-portal.example/outlets/detail?m=%s&o=%s&savings=%s";
    private static final String LEVEL_SHARE_URL = "https://www.rewards-portal.example/app/levels/%s";
    private static final String BADGE_SHARE_URL = "https://www.rewards-portal.example/app/badges/%s";

    public static String getHotalRulesLinks() {
        // The language is read from preferences on each call and appended as the first query key.
        // The output of appendLiveChatWidgets is concatenated directly after it.
        return String.format(Locale.ENGLISH, HOTAL_RULES_URL, "hfw") + "?language=" + AppPreferences.getSystemLanguage(AppClass.getContext()) + EntertainerConstants.appendLiveChatWidgets();
    }

    public static String getRulesLinks() {
        return String.format(Locale.ENGLISH, RULES_URL, "hfw") + "?language=" + AppPreferences.getSystemLanguage(AppClass.getContext()) + EntertainerConstants.appendLiveChatWidgets();
    }

    public static String getHelpLinks() {
        return String.format(Locale.ENGLISH, HELP_URL, "hfw") + "?language=" + AppPreferences.getSystemLanguage(AppClass.getContext()) + EntertainerConstants.appendLiveChatWidgets();
    }

    public static String getPrivacyPolicy() {
        // PRIVACY_POLICY already contains "?language=%s", so the language is passed as the second
        // format argument instead of being concatenated as in the sibling getters.
        return String.format(Locale.ENGLISH, PRIVACY_POLICY, "hfw", AppPreferences.getSystemLanguage(AppClass.getContext())) + EntertainerConstants.appendLiveChatWidgets();
    }

    public static String getTermsLinks() {
        return String.format(Locale.ENGLISH, TERMS_URL, "hfw") + "?language=" + AppPreferences.getSystemLanguage(AppClass.getContext()) + EntertainerConstants.appendLiveChatWidgets();
    }

    public static String getLicenseAgreement() {
        return String.format(Locale.ENGLISH, LICENSE_AGREEMENT, "hfw") + "?language=" + AppPreferences.getSystemLanguage(AppClass.getContext()) + EntertainerConstants.appendLiveChatWidgets();
    }

    public static String getGetOutletTripAdvInfo(String locationId) {
        // The location id fills the path slot and the key slot is filled from
        // CLibController.getTRI, both inserted without encoding.
        return String.format(Locale.ENGLISH, TRIP_ADVISOR_LOCATION_REVIEW_INFO, locationId, CLibController.getInstance().getTRI(""));
    }

    public static String getGetRecentReviewsUrl(String locationId) {
        // Same argument order as getGetOutletTripAdvInfo, but the template targets the reviews
        // path of the location.
        return String.format(Locale.ENGLISH, TRIP_ADVISOR_RECENT_REVIEWS, locationId, CLibController.getInstance().getTRI(""));
    }

    public static String getShareInviteLink() {
        // Returns the raw template, so the caller must format its single %s.
        return SHARE_INVITE_LINK;
    }

    public static String getShareTopSavingLink() {
        // Contains no placeholder and can be used as is.
        return SHARE_TOP_SAVING_LINK;
    }

    public static String getSharePostRedemptionLink() {
        // Returned unformatted. The caller must supply three values in the order m, o, savings,
        // for example 5, 9 and 120 give "...?m=5&o=9&savings=120".
        return SHARE_POST_REDEMPTION_LINK;
    }

    public static String getLevelShareUrl() {
        // The raw template has one %s, which the caller fills with the level value to form
        // "/app/levels/<value>".
        return LEVEL_SHARE_URL;
    }

    public static String getBadgeShareUrl() {
        // The raw template has one %s, which the caller fills with the badge value to form
        // "/app/badges/<value>".
        return BADGE_SHARE_URL;
    }

}
