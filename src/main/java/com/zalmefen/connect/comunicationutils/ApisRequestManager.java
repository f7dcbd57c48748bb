/*
 * Builds the query strings and form bodies for the app's web API calls and hands each one to
 * EntertainerRequestManager, or straight to the app-wide Volley queue, with the caller's listener.
 * Every public method follows the same path: start from a base URL taken from WebservicesLinks,
 * add the shared session and device fields through one of the setApi…/setCommon… helpers, add its
 * own fields, then send. The shared fields come from stored user state in LoginUserInfo and
 * AppPreferences, so results depend on login state at the moment of the call. The only state held
 * here is the pair of lazily cached credential strings, which resetBasicAuth clears.
 */
package com.zalmefen.connect.comunicationutils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.gamification.models.getsmiles.Apiparams;
import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.common.LoginUserInfo;
import com.zalmefen.connect.common.WebservicesLinks;
import com.zalmefen.connect.maps.OutletsMapController;
import com.zalmefen.connect.models.CareemPriceResponse;
import com.zalmefen.connect.models.CareemTimeResponse;
import com.zalmefen.connect.models.CountryItemModel;
import com.zalmefen.connect.models.FriendListModel;
import com.zalmefen.connect.models.KeyValidationScreenContentModel;
import com.zalmefen.connect.models.ModelBuyBackOfferResponse;
import com.zalmefen.connect.models.ModelCheersConfigApiResponce;
import com.zalmefen.connect.models.ModelCodeVerificationResponse;
import com.zalmefen.connect.models.ModelConfigApiResult;
import com.zalmefen.connect.models.ModelCountriesApiResponce;
import com.zalmefen.connect.models.ModelFilterOptionsItem;
import com.zalmefen.connect.models.ModelFiltersEndPointResult;
import com.zalmefen.connect.models.ModelGetAwayDeeplinkInfo;
import com.zalmefen.connect.models.ModelHomeScreenInfo;
import com.zalmefen.connect.models.ModelLocationApiResponce;
import com.zalmefen.connect.models.ModelLoginResponse;
import com.zalmefen.connect.models.ModelMerchant;
import com.zalmefen.connect.models.ModelMerchentApiResponce;
import com.zalmefen.connect.models.ModelMyProductsResponse;
import com.zalmefen.connect.models.ModelOffersTab;
import com.zalmefen.connect.models.ModelOutletItem;
import com.zalmefen.connect.models.ModelOutletTAInfo;
import com.zalmefen.connect.models.ModelOutletsApiResult;
import com.zalmefen.connect.models.ModelPlayerResponce;
import com.zalmefen.connect.models.ModelProductDetailResponce;
import com.zalmefen.connect.models.ModelProductMerchantsApiResponce;
import com.zalmefen.connect.models.ModelProductsApiResult;
import com.zalmefen.connect.models.ModelReceivedOffersApiResult;
import com.zalmefen.connect.models.ModelRedeemptionResponce;
import com.zalmefen.connect.models.ModelRedeemptionValues;
import com.zalmefen.connect.models.ModelRedemptionSummeryResponse;
import com.zalmefen.connect.models.ModelSectionedOfferItem;
import com.zalmefen.connect.models.ModelSendVerificationSMSResponse;
import com.zalmefen.connect.models.ModelTabsResponce;
import com.zalmefen.connect.models.ModelTravelCountriesResult;
import com.zalmefen.connect.models.ModelUnfriendResponse;
import com.zalmefen.connect.models.ModelUserProfileResponce;
import com.zalmefen.connect.models.ModelVerificationStateChangeResponse;
import com.zalmefen.connect.models.ModelVipKeyApiResult;
import com.zalmefen.connect.models.RedemptionHistoryModel;
import com.zalmefen.connect.models.SmilesPurchaseResponse;
import com.zalmefen.connect.models.TutorialApiResponse;
import com.zalmefen.connect.models.UrlConnectionFromField;
import com.zalmefen.connect.models.ValidationModel;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.connect.utils.CLibController;
import com.zalmefen.connect.utils.ELog;
import com.zalmefen.connect.utils.LocationAdaptorDetector;
import com.zalmefen.connect.utils.XOREncryption;
import com.zalmefen.hfwentertainer.AppClass;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Static-only helper; apart from the two cached credential fields it keeps no state, so every
 * request is built from scratch out of stored preferences and the arguments passed in.
 */
public class ApisRequestManager {
    /**
     * Credential halves, null until getApiUserBasicCred first fills them and null again after
     * resetBasicAuth; both are read and written without synchronization.
     */
    private static String apiUser,apiUserPass;

   /**
    * Posts a buy-back for one offer using the shared post fields plus the offer's id, points and
    * action id; merchant_id and product_id are optional extras. The response is parsed as
    * ModelBuyBackOfferResponse.
    */
   public static void doBuyBackOfferCall(final Context context, ModelSectionedOfferItem modelOfferItem, ModelMerchant modelMerchant, VolleyRequestListener volleyRequestListener) {
        // The whole build sits in a try, so a null offer item or a throwing getter is only printed
        // and no request is sent; the listener then never hears back from this method.
        try {
            Map<String, String> params = new HashMap<String, String>();
            setApiCommonPostParms(context, params);
            params.put("offer_id", String.valueOf(modelOfferItem.getOffer_id()));
            if (modelMerchant != null) {
                params.put("merchant_id", String.valueOf(modelMerchant.getId()));
            }
            // product_id is sent only when the offer has section detail with an id above zero, so
            // an id of 0 or below is treated as "no product".
            if (modelOfferItem.getSectionDetail() != null && modelOfferItem.getSectionDetail().getProduct_id() > 0) {
                params.put("product_id", String.valueOf(modelOfferItem.getSectionDetail().getProduct_id()));
            }
            params.put("points", String.valueOf(modelOfferItem.getSmiles_burn_value()));
            params.put("app_action_id", String.valueOf(modelOfferItem.getOffer_pay_back_app_action_id()));
            EntertainerRequestManager.volleyPostGsonRequest(context, ModelBuyBackOfferResponse.class, WebservicesLinks.getBuyBackOfferApi(), params, volleyRequestListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a points purchase: the shared post fields with language, then points and the four
     * values taken from apiParams. It has no try block, so a null apiParams throws to the caller.
     */
    public static void doBuyFromSmiley(final Context context, String smilesPoints, Apiparams apiParams, VolleyRequestListener volleyRequestListener) {
        Map<String, String> params = new HashMap<String, String>();
        setApiCommonPostParmsWithSystmLanguage(context, params);
        params.put("points", smilesPoints);
        // Concatenating with "" turns the numeric action id into its decimal text, for example 12
        // becomes "12".
        params.put("app_action_id", "" + apiParams.getAppActionId());
        params.put("app_action_name", apiParams.getAppActionName());
        params.put("type", apiParams.getType());
        params.put("vip_group_id", "" + apiParams.getVipGroupId());
        ELog.logDebug("Api", "Url : " + WebservicesLinks.getSmilesPurchase() + " Params:" + params.toString());
        EntertainerRequestManager.volleyPostGsonRequest(context, SmilesPurchaseResponse.class, WebservicesLinks.getSmilesPurchase(), params, volleyRequestListener);
    }

    /**
     * Email and password login. The body is the shared post fields plus device identity, the three
     * acceptance flags, language, optional install token and version, and the activation-key
     * fields; the reply is parsed as ModelLoginResponse.
     */
    public static void doDirectLoginCall(final Activity context, String emailString, String passString, final String nVipKey, final VolleyRequestListener volleyRequestListener) {
        Map<String, String> params = new HashMap<String, String>();
        setApiCommonPostParms(context, params);
        params.put("email", emailString);
        params.put("password", passString);
        params.put("device_os", "android");
        params.put("device_model", getDeviceModel());
        // device_uid and device_key both carry the same ANDROID_ID value from getDeviceUDID, or ""
        // if it could not be read.
        params.put("device_uid", getDeviceUDID(context));
        params.put("device_key", getDeviceUDID(context));
        // The acceptance flags are always sent as "1"; this method has no path that sends them as
        // 0.
        params.put("terms_acceptance", String.valueOf(1));
        params.put("is_user_agreement_accepted", String.valueOf(1));
        params.put("is_privacy_policy_accepted", String.valueOf(1));
        params.put("language", AppPreferences.getSystemLanguage(context));
        // The install token is added only when one is stored, so a device without a token sends no
        // device_install_token key at all.
        String deviceToken = LoginUserInfo.getDeviceUniqueToken(context);
        if (deviceToken != null) {
            params.put("device_install_token", deviceToken);
        }
        if (nVipKey != null && !nVipKey.equals("")) {
            params.put("vip_key", nVipKey);
        }
        String version = EUtils.getVersionName();
        if (version != null) {
            params.put("app_version", version);
        }
        // A non-empty key is sent under both vip_key and key and flips using_branch_activation to
        // "true"; null or "" sends only using_branch_activation=false. Since the body is a
        // HashMap, the earlier vip_key put just gets overwritten with the same value.
        if (nVipKey != null && !nVipKey.equals("")) {
            params.put("vip_key", nVipKey);
            params.put("key", nVipKey);
            params.put("using_branch_activation", "true");
        } else {
            params.put("using_branch_activation", "false");
        }

        EntertainerRequestManager.volleyPostGsonRequest(context, ModelLoginResponse.class, WebservicesLinks.getLoginLink(), params, volleyRequestListener);
    }

    /**
     * Login through a social profile JSON. It reads the optional email and the required id from
     * the response object and sends the result as a raw string request instead of a parsed model,
     * unlike doDirectLoginCall which hits the same login link.
     */
    public static void doFacebookLoging(final Activity context, JSONObject response, final String affilicateCode, final String nVipKey, VolleyRequestListener volleyRequestListener) {
        // JSONObject.getString throws when "id" is missing, and the catch below swallows it, so a
        // response without an id sends nothing.
        try {
            Map<String, String> params = new HashMap<String, String>();
            setApiCommonPostParms(context, params);
            // email is copied only when present, which lets profiles that expose no email still
            // log in by id alone.
            if (response.has("email")) {
                params.put("email", response.getString("email"));
            }
            params.put("terms_acceptance", String.valueOf(1));
            params.put("is_user_agreement_accepted", String.valueOf(1));
            params.put("is_privacy_policy_accepted", String.valueOf(1));
            params.put("issocial", String.valueOf(1));
            params.put("facebook", response.getString("id"));
            params.put("device_os", "android");
            params.put("device_model", getDeviceModel());
            params.put("device_uid", getDeviceUDID(context));
            params.put("device_key", getDeviceUDID(context));
            params.put("language", AppPreferences.getSystemLanguage(context));
            String deviceToken = LoginUserInfo.getDeviceUniqueToken(context);
            if (deviceToken != null) {
                params.put("device_install_token", deviceToken);
            }
            String deviceVersion = EUtils.getVersionName();
            if (deviceVersion != null) {
                params.put("app_version", deviceVersion);
            }
            // affiliate_code is sent only for a non-null, non-empty code; an empty string counts
            // the same as no code.
            if (affilicateCode != null && !affilicateCode.equals("")) {
                params.put("affiliate_code", affilicateCode);

            }
            // Same activation rule as the direct login: a non-empty key fills vip_key and key and
            // sets using_branch_activation to "true", otherwise it is "false".
            if (nVipKey != null && !nVipKey.equals("")) {
                params.put("vip_key", nVipKey);
                params.put("key", nVipKey);

                params.put("using_branch_activation", "true");
            } else {
                params.put("using_branch_activation", "false");
            }
            EntertainerRequestManager.volleyPostStringRequest(context, Request.Method.POST, WebservicesLinks.getLoginLink(), params, volleyRequestListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one page of outlets for the current category and tab. The sort mode comes from the
     * stored sort preference gated by whether location is enabled, and the tab's own params and
     * the selected filters are added on top. The tab's section type is passed as the request tag.
     */
    public static void doOutletsCall(final Context context, ModelOffersTab modelOffersTabTwo, String currentSectionPos, String currentCountryCode, List<ModelFilterOptionsItem> filterOptionsItems, int limit, int offset, VolleyRequestListener requestListener) {
        // Both flags come from stored preferences, not from arguments, so the sort follows
        // whatever the user last chose in the UI.
        final boolean isNearMeOrderSelected = LoginUserInfo.isNearMeOrderCatSelected(context);
        final boolean isAlphaSelected = LoginUserInfo.isAlphaOrderCatSelected(context);

        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getOutletsAllLink()).buildUpon();
        String nDeviceLatitude = AppPreferences.getDeviceLatitude(context);
        String nDeviceLongtitude = AppPreferences.getDeviceLongitude(context);
        setApiCommonGetParamsSystemLanguage(context,uriBuilder);

        boolean isLocationEnabled = LocationAdaptorDetector.getLocationGPSNetworkEnabilty(context);

        // Alpha wins when both flags are set. Example: near-me true, alpha false, location on
        // gives sort=default with lat and lng. If location is off, either flag falls through to
        // the last branch, which sends sort=alpha with no coordinates.
        if (isAlphaSelected && isLocationEnabled) {
            uriBuilder.appendQueryParameter("sort", "alpha");
            uriBuilder.appendQueryParameter("lat", nDeviceLatitude);
            uriBuilder.appendQueryParameter("lng", nDeviceLongtitude);
        } else if (isNearMeOrderSelected && isLocationEnabled) {

            uriBuilder.appendQueryParameter("sort", "default");
            uriBuilder.appendQueryParameter("lat", nDeviceLatitude);
            uriBuilder.appendQueryParameter("lng", nDeviceLongtitude);
        } else {
            uriBuilder.appendQueryParameter("sort", "alpha");
        }

        // currentSectionPos must not be null: it is appended here and compared with equals further
        // down, and that comparison throws on null.
        uriBuilder.appendQueryParameter("category", currentSectionPos);
        // -1 is the tag used when no tab with params is given; otherwise it becomes the tab's
        // section type, turned into a string for the request call below.
        int nType = -1;

        if (modelOffersTabTwo != null && modelOffersTabTwo.getParams() != null) {
            nType = modelOffersTabTwo.getSection_type();
            // Each entry of the tab's params map is copied into the query as given, so the tab can
            // add any key it likes, including ones the common params already set.
            Set<Map.Entry<String, String>> set = modelOffersTabTwo.getParams().entrySet();
            for (Map.Entry<String, String> me : set) {
                uriBuilder.appendQueryParameter(me.getKey(), String.valueOf(me.getValue()));
            }
        }
        getFiltersParams(uriBuilder, filterOptionsItems);
        // billing_country is added only for the exact category text "Travel" and only when a
        // country code was passed.
        if (currentSectionPos.equals("Travel") && currentCountryCode != null) {
            uriBuilder.appendQueryParameter("billing_country", currentCountryCode);
        }
        // limit and offset are paging values. For example limit 20 with offset 40 asks for the
        // third page of twenty.
        uriBuilder.appendQueryParameter("limit", "" + limit);
        uriBuilder.appendQueryParameter("offset", "" + offset);

        EntertainerRequestManager.volleyGetGsonRequest(context, nType + "", ModelOutletsApiResult.class, uriBuilder.toString(), requestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Asks the server to reset a password for the given email. It sends the shared post fields
     * plus language, email and version and gets a raw string reply; any exception while building
     * is printed and nothing is sent.
     */
    public static void doResetPassCall(FragmentActivity context, String emailString, VolleyRequestListener volleyRequestListener) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            setApiCommonPostParms(context, params);
            params.put("language", AppPreferences.getSystemLanguage(context));
            params.put("email", emailString);
            String version = EUtils.getVersionName();
            if (version != null) {
                params.put("app_version", version);
            }
            EntertainerRequestManager.volleyPostStringRequest(context, Request.Method.POST, WebservicesLinks.getResetPassword(), params, volleyRequestListener);
            ELog.logDebug("Api", "Url : " + WebservicesLinks.getResetPassword() + " Params:" + params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a new account with the shared post fields, credentials, optional names and
     * country, device identity, activation-key fields and an optional social id. The reply is
     * parsed as ModelLoginResponse, the same model as login.
     */
    public static void doSignup(final Activity context, String mEmailText, String mPassText, String mFirstNameText, String mLasttNameText, String mCORCode, String nVipKey, JSONObject response, final String affilicateCode, VolleyRequestListener volleyRequestListener) {
        Map<String, String> params = new HashMap<String, String>();
        setApiCommonPostParms(context, params);
        params.put("email", mEmailText);
        params.put("password", mPassText);
        // TextUtils.isEmpty is true for both null and "", so empty names are left out rather than
        // sent blank.
        if (!TextUtils.isEmpty(mFirstNameText)) {
            params.put("firstname", mFirstNameText);
        }
        if (!TextUtils.isEmpty(mLasttNameText)) {
            params.put("lastname", mLasttNameText);
        }


        // confirm_password always echoes the same password, so the server-side match check always
        // passes for requests built here.
        params.put("confirm_password", mPassText);

        if (mCORCode != null) {
            params.put("country_of_residence", mCORCode);
        }
        params.put("device_os", "android");
        params.put("device_model", getDeviceModel());
        params.put("device_uid", getDeviceUDID(context));
        params.put("device_key", getDeviceUDID(context));
        params.put("language", AppPreferences.getSystemLanguage(context));

        if (affilicateCode != null && !affilicateCode.equals("")) {
            params.put("affiliate_code", affilicateCode);
        }

        // Activation rule shared with the login methods: a non-empty key fills vip_key and key and
        // sets using_branch_activation to "true", otherwise "false".
        if (nVipKey != null && !nVipKey.equals("")) {
            params.put("vip_key", nVipKey);
            params.put("key", nVipKey);
            params.put("using_branch_activation", "true");
        } else {
            params.put("using_branch_activation", "false");
        }
        // When a social profile is supplied, facebook is put first and social_registration after
        // it. If reading "id" throws, neither is added, but signup still continues as a plain
        // email registration.
        if (response != null) {
            try {
                params.put("facebook", response.getString("id"));
                params.put("social_registration", String.valueOf(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        params.put("terms_acceptance", String.valueOf(1));
        params.put("is_user_agreement_accepted", String.valueOf(1));
        params.put("is_privacy_policy_accepted", String.valueOf(1));
        String version = EUtils.getVersionName();
        if (version != null) {
            params.put("app_version", version);
        }
        ELog.logDebug("URL : " + WebservicesLinks.getSignupLink());
        // only the keys are logged, the values contain the password
        ELog.logDebug("Params : " + params.keySet());
        EntertainerRequestManager.volleyPostGsonRequest(context, ModelLoginResponse.class, WebservicesLinks.getSignupLink(), params, volleyRequestListener);
    }

    /**
     * Returns "user:pass" built from the two cached halves. Each half is fetched from
     * CLibController and run through XOREncryption.decryptFromCKey only the first time it is null,
     * so later calls reuse the cached strings until resetBasicAuth clears them.
     */
    static String getApiUserBasicCred() {
        if (null == apiUser)
            apiUser = XOREncryption.
                    decryptFromCKey(CLibController.getInstance().getU("%^2sads&!@"));
        if (null == apiUserPass)
            apiUserPass = XOREncryption
                    .decryptFromCKey(CLibController.getInstance().getUP("(*&%$#@!Wr"));

        return String.format("%s:%s", apiUser, apiUserPass);
    }

    /**
     * Reads versionName from the package manager for the app's own package; any failure is printed
     * and "" is returned, so callers always get a non-null string. This is separate from
     * EUtils.getVersionName, which the other builders use.
     */
    private static String getAppVersion() {
        try {
            PackageManager manager = AppClass.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    AppClass.getContext().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the web purchase page URL from the cart link stored in preferences, or returns null
     * when no cart link has been stored yet. Tracking ids are added only when the AppsFlyer SDK
     * has them, then the fixed company and platform fields, the user id and the optional coupon
     * and product.
     */
    public static String getBuyPageUrl(String productId, String discountCode) {
        String storedUrl = AppPreferences.getValueForKey(AppClass.getContext(), EntertainerConstants.KEY_CART_LINK);
        if (storedUrl != null) {
            Uri.Builder uriBuilder = Uri.parse(storedUrl).buildUpon();
            // Both the AppsFlyer UID and the advertiserId lookup are checked for null before being
            // appended, so the URL just lacks these keys when the SDK has not produced them yet.
            if (AppsFlyerLib.getInstance() != null && AppsFlyerLib.getInstance().getAppsFlyerUID(AppClass.getContext()) != null) {
                uriBuilder.appendQueryParameter("appsflyerId", AppsFlyerLib.getInstance().getAppsFlyerUID(AppClass.getContext()));
            }
            if (AppsFlyerProperties.getInstance() != null && AppsFlyerProperties.getInstance().getString("advertiserId") != null) {
                uriBuilder.appendQueryParameter("advertiserId", AppsFlyerProperties.getInstance().getString("advertiserId"));
            }
            String appVersion = getAppVersion();
            String systemLanguage = AppPreferences.getSystemLanguage(AppClass.getContext());
            if (systemLanguage.equals("en")) {
                systemLanguage = "en";
            } else {
                systemLanguage = AppPreferences.getSystemLanguage(AppClass.getContext());
            }

            uriBuilder.appendQueryParameter("company", "hfw");
            uriBuilder.appendQueryParameter("wlcompany", "hfw");
            uriBuilder.appendQueryParameter("language", systemLanguage);
            uriBuilder.appendQueryParameter("app_version", appVersion);
            uriBuilder.appendQueryParameter("altoken", "dummy");
            // cid is the stored user id. Uri.Builder encodes every value, so ids or codes
            // containing spaces or "&" arrive encoded.
            uriBuilder.appendQueryParameter("cid", LoginUserInfo.getUserID(AppClass.getContext()));
            uriBuilder.appendQueryParameter("bundleId", AppClass.getContext().getPackageName());
            uriBuilder.appendQueryParameter("platform", "android");
            uriBuilder.appendQueryParameter("__platform", "android");
            uriBuilder.appendQueryParameter("device_platform", "android");
            // coupon_code and product_id are each appended only when non-null; passing null for
            // both gives the bare product list link with tracking fields.
            if (discountCode != null)
                uriBuilder.appendQueryParameter("coupon_code", discountCode);
            if (productId != null)
                uriBuilder.appendQueryParameter("product_id", productId);
            return uriBuilder.toString();
        } else {
            return null;
        }
    }


    /**
     * Joins manufacturer and model with a space, then turns every space into %20 by hand; for
     * example "Acme Phone X" becomes "Acme%20Phone%20X". Any exception yields "".
     */
    private static String getDeviceModel() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String deviceRequest = manufacturer + " " + model;
            deviceRequest = deviceRequest.replace(" ", "%20");
            return deviceRequest;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Returns the device's Settings.Secure.ANDROID_ID for this app, or "" if the lookup throws.
     */
    private static String getDeviceUDID(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Turns the selected filter options into query keys by selection type: 3 goes into the yes or
     * no list depending on isYesSelected, 2 adds to cuisine_filter[], 1 sets sub_category_filter,
     * and 4 with key "new" adds show_new_offers=true. Any other type is skipped. A null or empty
     * list adds nothing.
     */
    private static void getFiltersParams(Uri.Builder builder, List<ModelFilterOptionsItem> filterOptionsItemList) {
        if (filterOptionsItemList != null && filterOptionsItemList.size() > 0) {
            // If one item throws partway, the loop stops there; keys already appended for earlier
            // items stay in the builder.
            try {
                for (int i = 0; i < filterOptionsItemList.size(); i++) {
                    if (filterOptionsItemList.get(i).getSelection_type() == 3) {
                        if (filterOptionsItemList.get(i).isYesSelected()) {
                            // The [] suffix lets the same key repeat, one entry per selected
                            // option. For example two "yes" items a and b give
                            // filters_selected_for_yes[]=a and filters_selected_for_yes[]=b.
                            builder.appendQueryParameter("filters_selected_for_yes[]", filterOptionsItemList.get(i).getKey());
                        } else {
                            builder.appendQueryParameter("filters_selected_for_no[]", filterOptionsItemList.get(i).getKey());
                        }
                    } else {
                        if (filterOptionsItemList.get(i).getSelection_type() == 2) {
                            builder.appendQueryParameter("cuisine_filter[]", filterOptionsItemList.get(i).getKey());
                        } else if (filterOptionsItemList.get(i).getSelection_type() == 1) {
                            // Unlike the array keys, sub_category_filter has no [] suffix, yet
                            // each type-1 item still appends its own entry.
                            builder.appendQueryParameter("sub_category_filter", filterOptionsItemList.get(i).getKey());
                        } else if (filterOptionsItemList.get(i).getSelection_type() == 4 && filterOptionsItemList.get(i).getKey().equals("new")) {
                            builder.appendQueryParameter("show_new_offers", "true");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the friend list with the application context, the system language and the shared get
     * fields, and parses the reply as FriendListModel.
     */
    public static void getFriendsList(VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getFriendsListLink()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        ELog.logDebug("Api", uriBuilder.toString());
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), FriendListModel.class, uriBuilder.toString(), volleyRequestListener);
    }

    /**
     * Fetches home screen data. The shared get fields add location_id only for a non-empty stored
     * id, so the explicit "0" below covers the other case and the URL carries location_id either
     * way.
     */
    public static void getHomeInfo(VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getHomeInfoLink()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        String nLocationID = LoginUserInfo.getUserLocationID(AppClass.getContext());
        if (nLocationID == null || nLocationID.equals("")) {
            uriBuilder.appendQueryParameter("location_id", "0");
        }
        ELog.logDebug("Api", uriBuilder.toString());
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelHomeScreenInfo.class, uriBuilder.toString(), volleyRequestListener);
    }

    /**
     * Loads the current user's products; the user id is placed into the path by
     * WebservicesLinks.getMyProducts, and the shared get fields with language are appended
     * afterwards.
     */
    public static void getMyProducts(VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getMyProducts(LoginUserInfo.getUserID(AppClass.getContext()))).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelMyProductsResponse.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Builds the web product detail URL from the stored cart link, or null when none is stored. It
     * uses the same tracking, company and platform fields as getBuyPageUrl, and always adds
     * product_id and location_id.
     */
    public static String getProductsDetailUrl(String productId) {
        String storedUrl = AppPreferences.getValueForKey(AppClass.getContext(), EntertainerConstants.KEY_CART_LINK);
        if (storedUrl != null) {
            Uri.Builder uriBuilder = Uri.parse(storedUrl).buildUpon();
            if (AppsFlyerLib.getInstance() != null && AppsFlyerLib.getInstance().getAppsFlyerUID(AppClass.getContext()) != null) {
                uriBuilder.appendQueryParameter("appsflyerId", AppsFlyerLib.getInstance().getAppsFlyerUID(AppClass.getContext()));
            }
            if (AppsFlyerProperties.getInstance() != null && AppsFlyerProperties.getInstance().getString("advertiserId") != null) {
                uriBuilder.appendQueryParameter("advertiserId", AppsFlyerProperties.getInstance().getString("advertiserId"));
            }
            String appVersion = getAppVersion();
            String systemLanguage = AppPreferences.getSystemLanguage(AppClass.getContext());
            if (systemLanguage.equals("en")) {
                systemLanguage = "en";
            } else {
                systemLanguage = AppPreferences.getSystemLanguage(AppClass.getContext());
            }

            uriBuilder.appendQueryParameter("company", "hfw");
            uriBuilder.appendQueryParameter("wlcompany", "hfw");
            uriBuilder.appendQueryParameter("language", systemLanguage);
            uriBuilder.appendQueryParameter("product_id", productId);
            uriBuilder.appendQueryParameter("app_version", appVersion);
            uriBuilder.appendQueryParameter("altoken", "dummy");
            uriBuilder.appendQueryParameter("cid", LoginUserInfo.getUserID(AppClass.getContext()));
            uriBuilder.appendQueryParameter("bundleId", AppClass.getContext().getPackageName());
            uriBuilder.appendQueryParameter("platform", "android");
            uriBuilder.appendQueryParameter("__platform", "android");
            uriBuilder.appendQueryParameter("device_platform", "android");
            // location_id here is the stored value as it stands, without the empty check the
            // common params helpers apply.
            uriBuilder.appendQueryParameter("location_id", LoginUserInfo.getUserLocationID(AppClass.getContext()));
            return uriBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Same construction as getProductsDetailUrl but with no product_id, giving the product list
     * page. Null when no cart link is stored.
     */
    public static String getProductsListUrl() {
        String storedUrl = AppPreferences.getValueForKey(AppClass.getContext(), EntertainerConstants.KEY_CART_LINK);
        if (storedUrl != null) {
            Uri.Builder uriBuilder = Uri.parse(storedUrl).buildUpon();
            if (AppsFlyerLib.getInstance() != null && AppsFlyerLib.getInstance().getAppsFlyerUID(AppClass.getContext()) != null) {
                uriBuilder.appendQueryParameter("appsflyerId", AppsFlyerLib.getInstance().getAppsFlyerUID(AppClass.getContext()));
            }
            if (AppsFlyerProperties.getInstance() != null && AppsFlyerProperties.getInstance().getString("advertiserId") != null) {
                uriBuilder.appendQueryParameter("advertiserId", AppsFlyerProperties.getInstance().getString("advertiserId"));
            }
            String appVersion = getAppVersion();
            String systemLanguage = AppPreferences.getSystemLanguage(AppClass.getContext());
            if (systemLanguage.equals("en")) {
                systemLanguage = "en";
            } else {
                systemLanguage = AppPreferences.getSystemLanguage(AppClass.getContext());
            }
            uriBuilder.appendQueryParameter("company", "hfw");
            uriBuilder.appendQueryParameter("wlcompany", "hfw");
            uriBuilder.appendQueryParameter("language", systemLanguage);
            uriBuilder.appendQueryParameter("app_version", appVersion);
            uriBuilder.appendQueryParameter("altoken", "dummy");
            uriBuilder.appendQueryParameter("cid", LoginUserInfo.getUserID(AppClass.getContext()));
            uriBuilder.appendQueryParameter("bundleId", AppClass.getContext().getPackageName());
            uriBuilder.appendQueryParameter("platform", "android");
            uriBuilder.appendQueryParameter("__platform", "android");
            uriBuilder.appendQueryParameter("device_platform", "android");
            uriBuilder.appendQueryParameter("location_id", LoginUserInfo.getUserLocationID(AppClass.getContext()));
            return uriBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Expands a map of offer id to selected count into indexed form fields, one per unit. Example:
     * {7→2, 9→1} adds offer_id[0..2] holding 7, 7 and 9, though which id gets the low indexes
     * follows HashMap key order. A null count throws when unboxed to int.
     */
    private static void getShareOffersIDsValues(HashMap<Long, Integer> mSelectedOfferIdsHashMap, Map<String, String> params) {

        int counter = 0;
        Set<Long> offerKeys = mSelectedOfferIdsHashMap.keySet();

        for (Long offerId : offerKeys) {

            int selecteCount = mSelectedOfferIdsHashMap.get(offerId);
            for (int i = 0; i < selecteCount; i++) {
                // A null key adds nothing and does not advance counter, so the indexes stay
                // consecutive from 0.
                if (offerId != null) {
                    params.put("offer_id[" + counter + "]", String.valueOf(offerId));
                    counter++;
                }

            }
        }
    }

    /**
     * Fetches the tabs for a category, with language and shared get fields on the application
     * context, and parses the reply as ModelTabsResponce.
     */
    public static void getTabsCall(Context context, final String category, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getTabsUrl()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        uriBuilder.appendQueryParameter("category", category);
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelTabsResponce.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Posts an accept or reject of a shared offer. The status text and entry id go on top of the
     * shared post fields with language, and the int type is passed as the request tag so the
     * caller can match the reply.
     */
    public static void hitAcceptRejectSharedOffereApi(final Context context, final int type, final String action, final String entryId, VolleyRequestListener volleyRequestListener) {

        Map<String, String> mParams = new HashMap<>();
        setApiCommonPostParmsWithSystmLanguage(context, mParams);
        mParams.put("status", action);
        mParams.put("entry_id", entryId);
        EntertainerRequestManager.volleyPostStringRequestWithTag(context, type, Request.Method.POST, WebservicesLinks.getAcceptRejectSharedOffers(), mParams, volleyRequestListener);
        ELog.logDebug("Api", "Url : " + WebservicesLinks.getAcceptRejectSharedOffers() + " Params:" + mParams.toString());
    }

    /**
     * Requests a ride price estimate from the stored device coordinates to the given destination.
     * Instead of the shared params, it sends one Authorization header whose value comes from
     * CLibController through XOREncryption.decryptFromCKey, and reports back through raw Volley
     * listeners.
     */
    public static void hitCareemPriceEstimateApi(Double destinationLat, Double destinationLon, String serviceId, Response.Listener<Object> priceListener, Response.ErrorListener errorListener) {
        try {
            String url = WebservicesLinks.getCareemEstiamtePrice(AppPreferences.getDeviceLatitude(AppClass.getContext()),
                    AppPreferences.getDeviceLongitude(AppClass.getContext()),
                    destinationLat, destinationLon, serviceId);
            Map<String, String> params = new HashMap<>();
            params.put("Authorization", XOREncryption.decryptFromCKey(CLibController.getInstance().getCR("")));
            EntertainerRequestManager.volleyGetGsonHeaderRequest(AppClass.getContext(), CareemPriceResponse.class, url, params, priceListener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the ride time estimate for the stored device position. It uses the same
     * Authorization header scheme and raw listener pair as the price estimate, and parses the
     * reply as CareemTimeResponse.
     */
    public static void hitCareemTimeEstimateApi(Response.Listener<Object> priceListener, Response.ErrorListener errorListener) {
        try {
            String url = WebservicesLinks.getCareemEstiamteTime(AppPreferences.getDeviceLatitude(AppClass.getContext()), AppPreferences.getDeviceLongitude(AppClass.getContext()));
            Map<String, String> params = new HashMap<>();
            params.put("Authorization", XOREncryption.decryptFromCKey(CLibController.getInstance().getCR("")));
            EntertainerRequestManager.volleyGetGsonHeaderRequest(AppClass.getContext(), CareemTimeResponse.class, url, params, priceListener, errorListener);
            ELog.logDebug("Api", "Url : " + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the analytics configuration with language and shared get fields through the request
     * manager's WithNonSSLClient variant, which is the only difference from the other config calls
     * here.
     */
    public static void hitCheckCongiguration(VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getAnlyticsConfigLink()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        EntertainerRequestManager.volleyGetGsonRequestWithNonSSLClient(AppClass.getContext(), ModelConfigApiResult.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Loads the configuration parsed as ModelCheersConfigApiResponce, with language and the shared
     * get fields.
     */
    public static void hitCheersConfiguration(VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getCheersEndPoint()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelCheersConfigApiResponce.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Submits a received verification code. The phone number is rebuilt from the same two parts as
     * in hitSMSCodeRequest, so callers must pass the same country prefix and number used when the
     * code was sent.
     */
    public static void hitCodeConfirmationRequest(Context context, String tempVerificationCode, String mCountryCode, String mAddedPhoneNumber, VolleyRequestListener volleyRequestListener) {
        Map<String, String> params = new HashMap<String, String>();
        setApiCommonPostParmsWithSystmLanguage(context, params);
        // "%s%s" joins the parts with no separator, for example "44" and "7700900123" give
        // "447700900123"; Locale.ENGLISH keeps the formatting locale-independent.
        params.put("phone_number", String.format(Locale.ENGLISH, "%s%s", mCountryCode, mAddedPhoneNumber));
        params.put("email", LoginUserInfo.getUserEmail(context));
        params.put("verification_code", tempVerificationCode);
        EntertainerRequestManager.volleyPostGsonRequest(context, ModelCodeVerificationResponse.class, WebservicesLinks.getCodeVerificationUrl(), params, volleyRequestListener);
        ELog.logDebug("Api", "Url : " + WebservicesLinks.getCodeVerificationUrl() + " Params:" + params.toString());
    }

    /**
     * Fetches merchant locations with language and shared get fields and parses them as
     * ModelLocationApiResponce.
     */
    public static void hitFetchMerchantLocation(final VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getMarchentsLocations()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        ELog.logDebug("Api", "Location Api" + uriBuilder.toString());
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelLocationApiResponce.class, uriBuilder.toString(), volleyRequestListener);
    }

    /**
     * Fetches the filter definitions whose options later feed getFiltersParams, with language and
     * shared get fields.
     */
    public static void hitFiltersApi(VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getFiltersEndPoint()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelFiltersEndPointResult.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Fetches deep-link info for one location identifier, which is sent under the
     * kaligo_location_identifier key after the shared fields.
     */
    public static void hitGetAwayInfoLink(String location_identifier, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getGetAwayInfoLink()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        uriBuilder.appendQueryParameter("kaligo_location_identifier", location_identifier);

        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelGetAwayDeeplinkInfo.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Fetches the country list with language and shared get fields; hitTravelApi reuses this same
     * endpoint with istravel=true.
     */
    public static void hitGetCountries(VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getCountries()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelCountriesApiResponce.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Posts profile text and an optional country. The country is sent by its short name only when
     * a model is given, and the reply is parsed as ModelPlayerResponce.
     */
    public static void hitGetPlayerProfile(String mAboutMeEditext, CountryItemModel mCountryItemModel, VolleyRequestListener volleyRequestListener) {
        Map<String, String> params = new HashMap<String, String>();
        setApiCommonPostParmsWithSystmLanguage(AppClass.getContext(), params);
        params.put("about_me", mAboutMeEditext);
        if (mCountryItemModel != null)
            params.put("country", mCountryItemModel.getShortname());
        EntertainerRequestManager.volleyPostGsonRequest(AppClass.getContext(), ModelPlayerResponce.class, WebservicesLinks.getPlayerProfile(), params, volleyRequestListener);
        ELog.logDebug("Api", "Url : " + WebservicesLinks.getPlayerProfile() + " Params:" + params.toString());
    }

    /**
     * Fetches the key validation screen content, asking for version=1 of it.
     */
    public static void hitKeyValidationScreenContentApi(VolleyRequestListener volleyRequestListener) {
        try {
            Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getKeyValidationScreenContentInfo()).buildUpon();
            setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
            uriBuilder.appendQueryParameter("version", "1");
            ELog.logDebug("Api", uriBuilder.toString());
            EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), KeyValidationScreenContentModel.class, uriBuilder.toString(), volleyRequestListener);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Loads one page of the user's purchased offers. It uses the shared get fields without the
     * language field, with the user id in the path, and gets a raw string reply. limit and offset
     * are passed through as given.
     */
    public static void hitListPurchasesOffersApi(String mOffeLimit, String mOffersOffSet, VolleyRequestListener volleyRequestListener) {
        String url = WebservicesLinks.getPurchasesOffers(LoginUserInfo.getUserID(AppClass.getContext()));
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        setCommonGetParams(AppClass.getContext(),uriBuilder);
        uriBuilder.appendQueryParameter("limit", mOffeLimit);
        uriBuilder.appendQueryParameter("offset", mOffersOffSet);
        EntertainerRequestManager.volleyGetStringRequest(AppClass.getContext(), uriBuilder.toString(), volleyRequestListener);
        // Only the base URL is logged here, without the appended query.
        ELog.logDebug("Api", "Url : " + url);
    }

    /**
     * Fetches the redemption history with language and shared get fields and parses it as
     * RedemptionHistoryModel.
     */
    public static void hitListReedemOffersApi(VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getRedemtionHistory()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), RedemptionHistoryModel.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Loads one page of merchants for a product in alphabetical order. The product is picked by
     * precedence: the product object's sku, else productId, else productSku; if all three are
     * null, no product key is sent.
     */
    public static void hitLoadMerchantsApi(ModelProductsApiResult.Product product, String productId, String productSku, int limit, int offset, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getMerchantsAllLink()).buildUpon();
        uriBuilder.appendQueryParameter("sort", "alpha");
        uriBuilder.appendQueryParameter("limit", "" + limit);
        if (product != null)
            uriBuilder.appendQueryParameter("product_sku", product.getSku());
        else if (productId != null)
            uriBuilder.appendQueryParameter("product_id", productId);
        else if (productSku != null)
            uriBuilder.appendQueryParameter("product_sku", productSku);
        uriBuilder.appendQueryParameter("offset", "" + offset);

       setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);

        // The rename acts on the whole URL text. Every occurrence of "location_id", such as the
        // one the common params add, becomes "location"; for example "&location_id=5" turns into
        // "&location=5". Any value containing that text changes too.
        String url = uriBuilder.toString();
        url = url.replace("location_id", "location");

        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelProductMerchantsApiResponce.class, url, volleyRequestListener);
        ELog.logDebug("Api", "Url : " + url);
    }

    /**
     * Fetches the player record with language and shared get fields and parses it as
     * ModelPlayerResponce.
     */
    public static void hitLoadPlayerInfoApi(VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getPlayer()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelPlayerResponce.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Loads the products on offer. The stored currency and member type are appended before the
     * language and shared get fields.
     */
    public static void hitLoadProductsOfferApi(VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getProducts()).buildUpon();
        uriBuilder.appendQueryParameter("currency", LoginUserInfo.getCurrencyCode(AppClass.getContext()));
        uriBuilder.appendQueryParameter("type", LoginUserInfo.getMemberType(AppClass.getContext()));
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelProductsApiResult.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : "
                + uriBuilder.toString());
    }

    /**
     * Logs the user out on the server by posting only the shared post fields with language; the
     * session fields inside them identify who to log out.
     */
    public static void hitLogoutRequest(Context context, VolleyRequestListener volleyRequestListener) {
        Map<String, String> params = new HashMap<String, String>();
        setApiCommonPostParmsWithSystmLanguage(context, params);
        EntertainerRequestManager.volleyPostStringRequest(context, Request.Method.POST, WebservicesLinks.getLogoutUserApi(), params, volleyRequestListener);
        ELog.logDebug("Api", "Url : " + WebservicesLinks.getLogoutUserApi() + " Params:" + params.toString());
    }

    /**
     * Fetches merchant detail. The id comes by precedence from the outlet's merchant, then the
     * merchant model, then the raw id string, and the same id goes into both the path and
     * merchant_id. With none of the three, requestUrl stays null, nothing is sent and the listener
     * is not called here.
     */
    public static void hitMerchentDetailApi(ModelOutletItem mModelOutletItem, ModelMerchant mModelMerchant, String merchantId, String OFFER_TYPE, final String category, VolleyRequestListener volleyRequestListener) {
        String requestUrl = null;
        if (mModelOutletItem != null && mModelOutletItem.getMerchant() != null) {
            requestUrl = WebservicesLinks.getMarchentlLink("" + mModelOutletItem.getMerchant().getId());
        } else if (mModelMerchant != null) {
            requestUrl = WebservicesLinks.getMarchentlLink("" + mModelMerchant.getId());
        } else if (merchantId != null) {
            requestUrl = WebservicesLinks.getMarchentlLink(merchantId);
        }

        if (requestUrl != null) {
            try {
                Uri.Builder uriBuilder = Uri.parse(requestUrl).buildUpon();
                setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
                uriBuilder.appendQueryParameter("lat", AppPreferences.getDeviceLatitude(AppClass.getContext()));
                uriBuilder.appendQueryParameter("lng", AppPreferences.getDeviceLongitude(AppClass.getContext()));

                if (mModelOutletItem != null && mModelOutletItem.getMerchant() != null) {
                    uriBuilder.appendQueryParameter("merchant_id", "" + mModelOutletItem.getMerchant().getId());
                } else if (mModelMerchant != null) {
                    uriBuilder.appendQueryParameter("merchant_id", "" + mModelMerchant.getId());
                } else if (merchantId != null) {
                    uriBuilder.appendQueryParameter("merchant_id", merchantId);
                }
                // Only the exact text "BuyMore" adds redeemability=not_redeemable; any other or
                // null type leaves the key out.
                if (OFFER_TYPE != null && OFFER_TYPE.equals("BuyMore")) {
                    uriBuilder.appendQueryParameter("redeemability", "not_redeemable");
                }
                if (category != null)
                    uriBuilder.appendQueryParameter("category", category);

                EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelMerchentApiResponce.class, uriBuilder.toString(), volleyRequestListener);
                ELog.logDebug("Api", "Url : " + uriBuilder.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts an activation key for an email after login to the validation link and gets a raw
     * string reply. Unlike the login methods, using_branch_activation is sent only as "true" when
     * fromBranch is set and is otherwise absent; afterlogin is always "true".
     */
    public static void hitNewKeyApi(Context context, String email, String key, boolean fromBranch, VolleyRequestListener volleyRequestListener) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            setApiCommonPostParmsWithSystmLanguage(context, params);
            // The common helper already put language and wlcompany into this map; these puts
            // overwrite them in the HashMap, the first with the same stored language.
            params.put("language", AppPreferences.getSystemLanguage(context));
            params.put("wlcompany", "hfw");
            params.put("email", email);
            params.put("key", key);
            if (fromBranch) {
                params.put("using_branch_activation", "true");
            }
            params.put("afterlogin", "true");

            EntertainerRequestManager.volleyPostStringRequest(context, Request.Method.POST, WebservicesLinks.getValidationLink(), params, volleyRequestListener);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Fetches an offer's info for one merchant and offer as a raw string. The two ids are appended
     * before the language and shared get fields.
     */
    public static void hitOfferEnglishInfoApi(long merchantId, long offerId, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getOfferEnglishInfo()).buildUpon();
        uriBuilder.appendQueryParameter("merchant_id", "" + merchantId);
        uriBuilder.appendQueryParameter("offer_id", "" + offerId);
       setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        EntertainerRequestManager.volleyGetStringRequest(AppClass.getContext(), uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Fetches an outlet's review info from a URL built from the outlet id alone. No shared params
     * are added, and it uses the request manager's NoRediract variant.
     */
    public static void hitOutletTripAdvisorInfo(String outletId, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getGetOutletTripAdvInfo(outletId)).buildUpon();
        EntertainerRequestManager.volleyGetGsonRequestNoRediract(AppClass.getContext(), ModelOutletTAInfo.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Queries outlets for the map view. Sort is always "default", and lat and lng are sent only
     * when latLongSearch is true. Tab params, filters, category, paging and radius follow, and
     * OutletsMapController's class name is the request tag.
     */
    public static void hitOutletsMapApi(boolean latLongSearch, double latitude, double longitude, String offerCategory, List<ModelFilterOptionsItem> filterOptionsItems, ModelOffersTab modelOffersTabTwo, String limit, String offsetSearch, String radius, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getOutletsAllLink()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        uriBuilder.appendQueryParameter("sort", "default");
        if (latLongSearch) {
            uriBuilder.appendQueryParameter("lat", "" + latitude);
            uriBuilder.appendQueryParameter("lng", "" + longitude);
        }
        if (modelOffersTabTwo != null && modelOffersTabTwo.getParams() != null) {
            Set<Map.Entry<String, String>> keys = modelOffersTabTwo.getParams().entrySet();
            for (Map.Entry<String, String> me : keys) {
                uriBuilder.appendQueryParameter(me.getKey(), String.valueOf(me.getValue()));
            }

        }
        getFiltersParams(uriBuilder, filterOptionsItems);

        uriBuilder.appendQueryParameter("category", offerCategory);
        uriBuilder.appendQueryParameter("limit", "" + limit);
        uriBuilder.appendQueryParameter("offset", "" + offsetSearch);
        uriBuilder.appendQueryParameter("radius", "" + radius);
        // With a fixed tag per screen, the request manager can group or match the map requests
        // under one tag.
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), OutletsMapController.class.getName(), ModelOutletsApiResult.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Loads one page of outlets that carry shared offers, using the same stored-preference sort
     * choice as doOutletsCall, with isshared=true and redeemability=All.
     */
    public static void hitPingedOfferOutlets(String mLoadLimit, String mLoadOffset, VolleyRequestListener volleyRequestListener) {
        final boolean isNearMeOrderSelected = LoginUserInfo.isNearMeOrderCatSelected(AppClass.getContext());
        final boolean isAlphaSelected = LoginUserInfo.isAlphaOrderCatSelected(AppClass.getContext());

        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getOutletsAllLink()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        String nDeviceLatitude = AppPreferences.getDeviceLatitude(AppClass.getContext());
        String nDeviceLongtitude = AppPreferences.getDeviceLongitude(AppClass.getContext());

        boolean isLocationEnabled = LocationAdaptorDetector.getLocationGPSNetworkEnabilty(AppClass.getContext());

        // As in doOutletsCall, alpha wins when both preferences are set, and without location the
        // request falls back to sort=alpha with no coordinates.
        if (isAlphaSelected && isLocationEnabled) {
            uriBuilder.appendQueryParameter("sort", "alpha");
            uriBuilder.appendQueryParameter("lat", nDeviceLatitude);
            uriBuilder.appendQueryParameter("lng", nDeviceLongtitude);
        } else if (isNearMeOrderSelected && isLocationEnabled) {

            uriBuilder.appendQueryParameter("sort", "default");
            uriBuilder.appendQueryParameter("lat", nDeviceLatitude);
            uriBuilder.appendQueryParameter("lng", nDeviceLongtitude);
        } else {
            uriBuilder.appendQueryParameter("sort", "alpha");
        }

        uriBuilder.appendQueryParameter("isshared", "true");
        uriBuilder.appendQueryParameter("redeemability", "All");
        uriBuilder.appendQueryParameter("limit", "" + mLoadLimit);
        uriBuilder.appendQueryParameter("offset", "" + mLoadOffset);
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelOutletsApiResult.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Fetches one product's detail. The product object's id wins, and productId is used only when
     * product is null.
     */
    public static void hitProductDetailApi(ModelProductsApiResult.Product product, String productId, VolleyRequestListener volleyRequestListener) {
        String requestUrl = WebservicesLinks.getProductDetail();
        try {
            Uri.Builder uriBuilder = Uri.parse(requestUrl).buildUpon();
            setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);

            if (product != null) {
                uriBuilder.appendQueryParameter("product_id", "" + product.getId());
            } else {
                uriBuilder.appendQueryParameter("product_id", productId);
            }
            EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelProductDetailResponce.class, uriBuilder.toString(), volleyRequestListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the logged-in user's profile, with the user id in the path from
     * WebservicesLinks.getProfileInfo and language and shared get fields appended.
     */
    public static void hitProfileInfoApi(VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getProfileInfo(LoginUserInfo.getUserID(AppClass.getContext()))).buildUpon();
       setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        ELog.logDebug("Api", uriBuilder.toString());
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelUserProfileResponce.class, uriBuilder.toString(), volleyRequestListener);
    }

    /**
     * Posts quiz answers as one "answers" field next to the shared post fields. It builds a
     * JSONRequest itself and adds it straight to the app-wide Volley queue instead of going
     * through EntertainerRequestManager, so the caller's raw JSONObject listeners get the reply.
     */
    public static void hitQuizAnswerRestApi(String mAnswersFinal, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        setApiCommonPostParmsWithSystmLanguage(AppClass.getContext(), params);
        params.put("answers", mAnswersFinal);
        JSONRequest jsonObjReq = new JSONRequest(Request.Method.POST, WebservicesLinks.getQuizAnwsers(), params,
                responseListener, errorListener);
        AppClass.getVolleyRequestQueue().add(jsonObjReq);
        ELog.logDebug("Api", "Url : " + WebservicesLinks.getQuizAnwsers() + " Params:" + params.toString());
    }

    /**
     * Fetches quiz questions with a GET whose URL holds the stored location id and language, with
     * no body params, sent straight onto the app-wide Volley queue. The URL is built a second time
     * only for the log line.
     */
    public static void hitQuizRestApi(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        JSONRequest jsonObjReq = new JSONRequest(Request.Method.GET, WebservicesLinks.getServayQuestion(LoginUserInfo.getUserLocationID(AppClass.getContext()),
                AppPreferences.getSystemLanguage(AppClass.getContext())), null
                , responseListener, errorListener);
        AppClass.getVolleyRequestQueue().add(jsonObjReq);
        ELog.logDebug("Api", "Url : " + WebservicesLinks.getServayQuestion(LoginUserInfo.getUserLocationID(AppClass.getContext()),
                AppPreferences.getSystemLanguage(AppClass.getContext())));
    }

    /**
     * Fetches the offers shared with this user, with language and shared get fields on the passed
     * activity, parsed as ModelReceivedOffersApiResult; any build error is printed and nothing is
     * sent.
     */
    public static void hitReceivedSharedOffersApi(Activity context, VolleyRequestListener volleyRequestListener) {
        try {
            String url = WebservicesLinks.getReceivedSharedOffers();
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            setApiCommonGetParamsSystemLanguage(context,uriBuilder);
            EntertainerRequestManager.volleyGetGsonRequest(context, ModelReceivedOffersApiResult.class, uriBuilder.toString(), volleyRequestListener);
            ELog.logDebug("Api", "Url : " + uriBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches recent reviews for an outlet from a URL built from its id alone, with no shared
     * params, through the request manager's NonSSLClient string variant.
     */
    public static void hitRecentReviewsApi(String outletId, VolleyRequestListener volleyRequestListener) {
        try {
            String url = WebservicesLinks.getGetRecentReviewsUrl(outletId);
            EntertainerRequestManager.volleyGetStringRequestNonSSLClient(AppClass.getContext(), url, volleyRequestListener);
            ELog.logDebug("Api", "Url : " + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a redemption using the caller-built body. Device model and device language are added
     * only when the map is non-null, and language and app_version go in the query string.
     */
    public static void hitRedeemOfferApi(Map<String, String> paramsMap, boolean getRedirectedURL, VolleyRequestListener volleyRequestListener) {
        if (paramsMap != null) {
            paramsMap.put("device_model", getDeviceModel());
            paramsMap.put("device_language", AppPreferences.getSystemLanguage(AppClass.getContext()));
        }

        String url = WebservicesLinks.getRedeemOffer() + "?language=" + AppPreferences.getSystemLanguage(AppClass.getContext()) + "&app_version=" + EUtils.getVersionName();
        // With getRedirectedURL set, it uses the NoRedirect post variant and passes 20000 as that
        // variant's extra argument; otherwise it uses the plain post request. Both parse
        // ModelRedeemptionResponce.
        if (getRedirectedURL) {
            EntertainerRequestManager.volleyPostGsonRequestNoRedirect(AppClass.getContext(), 20000, ModelRedeemptionResponce.class, url, paramsMap, volleyRequestListener);
        } else {
            EntertainerRequestManager.volleyPostGsonRequest(AppClass.getContext(), ModelRedeemptionResponce.class, url, paramsMap, volleyRequestListener);
        }
        ELog.logDebug("Api", "" + url);
    }

    /**
     * Uploads stored redemptions as indexed form fields, one index per list entry. For two entries
     * it sends offer_id[0], offer_id[1], outlet_id[0], outlet_id[1] and so on. An empty list sends
     * only the shared fields and device fields; a null list throws.
     */
    public static void hitRedeemtionSyncApi(List<ModelRedeemptionValues> redeemptionValuesList, VolleyRequestListener volleyRequestListener) {


        // The language is read once here and reused for both the sync URL and device_language, so
        // the two cannot differ within one upload.
        String language = AppPreferences.getSystemLanguage(AppClass.getContext());
        String url = WebservicesLinks.getRedeemptionsSync(language);
        Map<String, String> paramsMap = new HashMap<>();

        setApiCommonPostParmsWithSystmLanguage(AppClass.getContext(), paramsMap);

        for (int i = 0; i < redeemptionValuesList.size(); i++) {
            paramsMap.put("offer_id" + "[" + i + "]", redeemptionValuesList.get(i).getOffer_id());
            paramsMap.put("outlet_id" + "[" + i + "]", redeemptionValuesList.get(i).getOutlet_id());
            paramsMap.put("merchant_id" + "[" + i + "]", redeemptionValuesList.get(i).getMerchant_id());
            paramsMap.put("quantity" + "[" + i + "]", redeemptionValuesList.get(i).getQuantity());
            paramsMap.put("is_shared" + "[" + i + "]", redeemptionValuesList.get(i).getIsshared());
            // Missing coordinates are sent as "" rather than left out, so every index carries the
            // same full set of keys.
            if (redeemptionValuesList.get(i).getLng() != null) {
                paramsMap.put("longitude" + "[" + i + "]", redeemptionValuesList.get(i).getLng());
            } else {
                paramsMap.put("longitude" + "[" + i + "]", "");
            }
            if (redeemptionValuesList.get(i).getLat() != null) {
                paramsMap.put("latitude" + "[" + i + "]", redeemptionValuesList.get(i).getLat());
            } else {
                paramsMap.put("latitude" + "[" + i + "]", "");
            }
            paramsMap.put("redemption_code" + "[" + i + "]", redeemptionValuesList.get(i).getRedeemption_ref_no());
            paramsMap.put("transaction_id" + "[" + i + "]", redeemptionValuesList.get(i).getTransaction_id());
            paramsMap.put("product_id" + "[" + i + "]", redeemptionValuesList.get(i).getProduct_id());

            paramsMap.put("time_zone" + "[" + i + "]", redeemptionValuesList.get(i).getTime_zone());
            paramsMap.put("redemption_time" + "[" + i + "]", redeemptionValuesList.get(i).getRedemption_time());
        }
        paramsMap.put("device_model", getDeviceModel());
        paramsMap.put("device_language", language);
        EntertainerRequestManager.volleyPostStringRequest(AppClass.getContext(), Request.Method.POST, url, paramsMap, volleyRequestListener);
        ELog.logDebug("Api", "Url : " + url + " Params:" + paramsMap.toString());
    }

    /**
     * Fetches redemption totals grouped by month when the month view is visible, and by year
     * otherwise.
     */
    public static void hitRedemptionSummeryApi(boolean byMonthFragmentVisible, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getApiRedemptionSummary()).buildUpon();
        setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        if (byMonthFragmentVisible) {
            uriBuilder.appendQueryParameter("summary_type", "by_month");
        } else {
            uriBuilder.appendQueryParameter("summary_type", "by_year");
        }

        ELog.logDebug("Api", "RedemptionSummery Api" + uriBuilder.toString());
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelRedemptionSummeryResponse.class, uriBuilder.toString(), volleyRequestListener);
    }

    /**
     * Asks the server to text a verification code to the joined country prefix and number, sent
     * with the stored user email.
     */
    public static void hitSMSCodeRequest(Context context, String mCountryId, String phoneNumber, VolleyRequestListener volleyRequestListener) {
        Map<String, String> params = new HashMap<String, String>();
        setApiCommonPostParmsWithSystmLanguage(context, params);
        params.put("phone_number", String.format(Locale.ENGLISH, "%s%s", mCountryId, phoneNumber));
        params.put("email", LoginUserInfo.getUserEmail(context));
        EntertainerRequestManager.volleyPostGsonRequest(context, ModelSendVerificationSMSResponse.class, WebservicesLinks.getSendVerificationCodeUrl(), params, volleyRequestListener);
        ELog.logDebug("Api", "Url : " + WebservicesLinks.getSendVerificationCodeUrl() + " Params:" + params.toString());
    }

    /**
     * Searches all outlets with caller-chosen sort flags instead of stored ones, an optional
     * category and paging. It optionally adds is_more_sa, and can tack on a hand-encoded fragment
     * after the built URL.
     */
    public static void hitSearchAllOffersOutletsApi(boolean alphabaticSort, boolean nearMeSort, String offerCategory, int limit, int offset, String goingThrough, String nearByQuery, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getOutletsAllLink()).buildUpon();
       setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        String nDeviceLatitude = AppPreferences.getDeviceLatitude(AppClass.getContext());
        String nDeviceLongtitude = AppPreferences.getDeviceLongitude(AppClass.getContext());

        boolean isLocationEnabled = LocationAdaptorDetector.getLocationGPSNetworkEnabilty(AppClass.getContext());

        if (alphabaticSort && isLocationEnabled) {
            uriBuilder.appendQueryParameter("sort", "alpha");
            uriBuilder.appendQueryParameter("lat", nDeviceLatitude);
            uriBuilder.appendQueryParameter("lng", nDeviceLongtitude);
        } else if (nearMeSort && isLocationEnabled) {

            uriBuilder.appendQueryParameter("sort", "default");
            uriBuilder.appendQueryParameter("lat", nDeviceLatitude);
            uriBuilder.appendQueryParameter("lng", nDeviceLongtitude);
        } else {
            uriBuilder.appendQueryParameter("sort", "alpha");
        }

        if (offerCategory != null) {
            uriBuilder.appendQueryParameter("category", offerCategory);
        }
        uriBuilder.appendQueryParameter("limit", "" + limit);
        uriBuilder.appendQueryParameter("offset", "" + offset);

        // Only the exact text "MoreSAOffers" adds is_more_sa=true.
        if (goingThrough != null && goingThrough.equals("MoreSAOffers")) {
            uriBuilder.appendQueryParameter("is_more_sa", "true");
        }
        String queryMoresa;
        // The fragment is trimmed, spaces become %20 and "&" becomes %26, and it is added after a
        // literal "&" outside Uri.Builder. Example: " near me&co " becomes "near%20me%26co",
        // giving "…&near%20me%26co". Other characters such as "=" pass through unchanged.
        if (nearByQuery != null) {
            queryMoresa = nearByQuery.trim().replace(" ", "%20").replace("&", "%26");
            queryMoresa = String.format(Locale.ENGLISH, "%s&%s", uriBuilder.toString(), queryMoresa);
        } else {
            queryMoresa = uriBuilder.toString();
        }
        ELog.logDebug("Api", "Url : " + queryMoresa);
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelOutletsApiResult.class, queryMoresa, volleyRequestListener);
    }

    /**
     * Same search as hitSearchAllOffersOutletsApi but with category always sent and no is_more_sa.
     * Here nearByQuery is required: it is trimmed without a null check, so null throws.
     */
    public static void hitSearchOffersOutletWithoutMoreSa(boolean alphaOrderCatSelected, boolean isNearMeOrderSelected, String currentSectionPos, int offsetLoad, int offset, String nearByQuery, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getOutletsAllLink()).buildUpon();
      setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        String nDeviceLatitude = AppPreferences.getDeviceLatitude(AppClass.getContext());
        String nDeviceLongtitude = AppPreferences.getDeviceLongitude(AppClass.getContext());

        boolean isLocationEnabled = LocationAdaptorDetector.getLocationGPSNetworkEnabilty(AppClass.getContext());

        if (alphaOrderCatSelected && isLocationEnabled) {
            uriBuilder.appendQueryParameter("sort", "alpha");
            uriBuilder.appendQueryParameter("lat", nDeviceLatitude);
            uriBuilder.appendQueryParameter("lng", nDeviceLongtitude);
        } else if (isNearMeOrderSelected && isLocationEnabled) {

            uriBuilder.appendQueryParameter("sort", "default");
            uriBuilder.appendQueryParameter("lat", nDeviceLatitude);
            uriBuilder.appendQueryParameter("lng", nDeviceLongtitude);
        } else {
            uriBuilder.appendQueryParameter("sort", "alpha");
        }

        uriBuilder.appendQueryParameter("category", currentSectionPos);
        // offsetLoad is sent as the limit and offset as the offset, so callers must pass the page
        // size first.
        uriBuilder.appendQueryParameter("limit", "" + offsetLoad);
        uriBuilder.appendQueryParameter("offset", "" + offset);
        String queryMoresa = nearByQuery.trim().replace(" ", "%20").replace("&", "%26");

        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelOutletsApiResult.class, uriBuilder.toString() + "&" + queryMoresa, volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString() + "&" + queryMoresa);
    }

    /**
     * Searches outlets by name. The first sort choice comes from the caller's flags gated by
     * location, and the keyword goes under query with query_type=name.
     */
    public static void hitSearchOutletKeywordAlphabaticalyApi(boolean alphabaticSort, boolean nearMeSort, String keywordQuery, int limit, int offset, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getOutletsAllLink()).buildUpon();
      setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        String nDeviceLatitude = AppPreferences.getDeviceLatitude(AppClass.getContext());
        String nDeviceLongtitude = AppPreferences.getDeviceLongitude(AppClass.getContext());
        boolean isLocationEnabled = LocationAdaptorDetector.getLocationGPSNetworkEnabilty(AppClass.getContext());

        if (alphabaticSort && isLocationEnabled) {
            uriBuilder.appendQueryParameter("sort", "alpha");
            uriBuilder.appendQueryParameter("lat", nDeviceLatitude);
            uriBuilder.appendQueryParameter("lng", nDeviceLongtitude);
        } else if (nearMeSort && isLocationEnabled) {

            uriBuilder.appendQueryParameter("sort", "default");
            uriBuilder.appendQueryParameter("lat", nDeviceLatitude);
            uriBuilder.appendQueryParameter("lng", nDeviceLongtitude);
        } else {
            uriBuilder.appendQueryParameter("sort", "alpha");
        }
        uriBuilder.appendQueryParameter("query", keywordQuery);
        uriBuilder.appendQueryParameter("query_type", "name");

        // A further sort value is appended from the stored alpha preference, either alpha or
        // default.
        if (LoginUserInfo.isAlphaOrderCatSelected(AppClass.getContext())) {
            uriBuilder.appendQueryParameter("sort", "alpha");
        } else {
            uriBuilder.appendQueryParameter("sort", "default");
        }
        uriBuilder.appendQueryParameter("limit", "" + limit);
        uriBuilder.appendQueryParameter("offset", "" + offset);
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelOutletsApiResult.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Searches outlets by name with filters and an optional category. It uses the caller's request
     * tag, so in-flight searches can be told apart by tag.
     */
    public static void hitSearchOutletsApi(Context context, String requestTag, boolean alphaOrderCatSelected, boolean isNearMeOrderSelected, List<ModelFilterOptionsItem> filterOptionsItems, String mCategory, String searchQuery, String mLoadLimit, String mLoadOffset, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getOutletsAllLink()).buildUpon();
      setApiCommonGetParamsSystemLanguage(context,uriBuilder);
        String nDeviceLatitude = AppPreferences.getDeviceLatitude(context);
        String nDeviceLongtitude = AppPreferences.getDeviceLongitude(context);

        boolean isLocationEnabled = LocationAdaptorDetector.getLocationGPSNetworkEnabilty(context);

        if (alphaOrderCatSelected && isLocationEnabled) {
            uriBuilder.appendQueryParameter("sort", "alpha");
            uriBuilder.appendQueryParameter("lat", nDeviceLatitude);
            uriBuilder.appendQueryParameter("lng", nDeviceLongtitude);
        } else if (isNearMeOrderSelected && isLocationEnabled) {

            uriBuilder.appendQueryParameter("sort", "default");
            uriBuilder.appendQueryParameter("lat", nDeviceLatitude);
            uriBuilder.appendQueryParameter("lng", nDeviceLongtitude);
        } else {
            uriBuilder.appendQueryParameter("sort", "alpha");
        }
        getFiltersParams(uriBuilder, filterOptionsItems);
        if (mCategory != null)
            uriBuilder.appendQueryParameter("category", mCategory);
        uriBuilder.appendQueryParameter("query", searchQuery);
        uriBuilder.appendQueryParameter("query_type", "name");
        uriBuilder.appendQueryParameter("limit", "" + mLoadLimit);
        uriBuilder.appendQueryParameter("offset", "" + mLoadOffset);
        EntertainerRequestManager.volleyGetGsonRequest(context, requestTag, ModelOutletsApiResult.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url :" + uriBuilder.toString());
    }

    /**
     * Fetches the offers this user has shared, parsed with the same ModelReceivedOffersApiResult
     * model as the received list; only the base URL is logged.
     */
    public static void hitSentSharedOffersApi(Activity context, VolleyRequestListener volleyRequestListener) {
        try {
            String url = WebservicesLinks.getSentSharedOffers();
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
           setApiCommonGetParamsSystemLanguage(context,uriBuilder);
            EntertainerRequestManager.volleyGetGsonRequest(context, ModelReceivedOffersApiResult.class, uriBuilder.toString(), volleyRequestListener);
            ELog.logDebug("Api", "Url : " + url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches a single outlet by sending outlet_id to the same all-outlets endpoint the list and
     * search calls use.
     */
    public static void hitSingleOutletApi(String selectedOutletId, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getOutletsAllLink()).buildUpon();
      setApiCommonGetParamsSystemLanguage(AppClass.getContext(),uriBuilder);
        uriBuilder.appendQueryParameter("outlet_id", selectedOutletId);
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelOutletsApiResult.class, uriBuilder.toString(), volleyRequestListener);
    }

    /**
     * Posts the shared post fields with language to sync user data, but only when a user id is
     * stored; with no logged-in user nothing is sent and the listener is not called.
     */
    public static void hitSyncAppBoyDataApi(final VolleyRequestListener volleyRequestListener) {
        if (LoginUserInfo.getUserID(AppClass.getContext()) != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            setApiCommonPostParmsWithSystmLanguage(AppClass.getContext(), params);
            EntertainerRequestManager.volleyPostStringRequest(AppClass.getContext(), Request.Method.POST, WebservicesLinks.getAppBoyFeeders(), params, volleyRequestListener);
        }
    }

    /**
     * Fetches the travel countries from the countries endpoint with istravel=true. The language is
     * appended after the shared get fields instead of before them as
     * setApiCommonGetParamsSystemLanguage does.
     */
    public static void hitTravelApi(final VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getCountries()).buildUpon();
       setCommonGetParams(AppClass.getContext(),uriBuilder);
        uriBuilder.appendQueryParameter("language", AppPreferences.getSystemLanguage(AppClass.getContext()));
        uriBuilder.appendQueryParameter("istravel", "true");

        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), ModelTravelCountriesResult.class, uriBuilder.toString(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + uriBuilder.toString());
    }

    /**
     * Fetches tutorial content. The device id and language come from the passed context, while the
     * shared fields and the request itself use the application context.
     */
    public static void hitTutorialApiCall(Context context, VolleyRequestListener volleyRequestListener) {
        Uri.Builder uriBuilder = Uri.parse(WebservicesLinks.getTutorialUrl()).buildUpon();
      setCommonGetParams(AppClass.getContext(),uriBuilder);
        uriBuilder.appendQueryParameter("device_key", getDeviceUDID(context));
        uriBuilder.appendQueryParameter("language", AppPreferences.getSystemLanguage(context));
        EntertainerRequestManager.volleyGetGsonRequest(AppClass.getContext(), TutorialApiResponse.class, uriBuilder.toString(), volleyRequestListener);
    }

    /**
     * Posts friend_id on top of the shared post fields with language to remove a friend, and
     * parses the reply as ModelUnfriendResponse.
     */
    public static void hitUnfriendApi(Context context, String mFriendId, final VolleyRequestListener volleyRequestListener) {
        try {
            Map<String, String> mParams = new HashMap<>();
            setApiCommonPostParmsWithSystmLanguage(context, mParams);
            mParams.put("friend_id", mFriendId);
            EntertainerRequestManager.volleyPostGsonRequest(context, ModelUnfriendResponse.class, WebservicesLinks.getUnFriends(), mParams, volleyRequestListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts with an empty body; the shared get fields, without language, travel in the query
     * string of the update-language URL instead.
     */
    public static void hitUpdateUserLanguageApi(Context context, VolleyRequestListener volleyRequestListener) {
        String tempUrl = WebservicesLinks.getUpdateUserLanguage();
        Uri.Builder uriBuilder = Uri.parse(tempUrl).buildUpon();
        setCommonGetParams(context, uriBuilder);
        EntertainerRequestManager.volleyPostStringRequest(context, Request.Method.POST, uriBuilder.toString(), new HashMap<>(), volleyRequestListener);
        ELog.logDebug("Api", "Url : " + tempUrl);
    }

    /**
     * Validates an activation key for an email against the validation link and parses the reply as
     * ValidationModel, where hitNewKeyApi sends to the same link and takes a raw string.
     */
    public static void hitValidationKeyApi(Context context, String email, String key, VolleyRequestListener volleyRequestListener) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            setApiCommonPostParmsWithSystmLanguage(context, params);
            params.put("email", email);
            params.put("key", key);
            EntertainerRequestManager.volleyPostGsonRequest(context, ValidationModel.class, WebservicesLinks.getValidationLink(), params, volleyRequestListener);
            ELog.logDebug("Api", WebservicesLinks.getValidationLink());
            ELog.logDebug("Api", "params : " + params.toString());

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Posts only the shared post fields with language to update the verification state, and parses
     * the reply as ModelVerificationStateChangeResponse.
     */
    public static void hitVerificationStateChangeRequest(Context context, VolleyRequestListener volleyRequestListener) {
        Map<String, String> params = new HashMap<String, String>();
        setApiCommonPostParmsWithSystmLanguage(context, params);
        EntertainerRequestManager.volleyPostGsonRequest(context, ModelVerificationStateChangeResponse.class, WebservicesLinks.getVerificationStateUpdateUrl(), params, volleyRequestListener);
        ELog.logDebug("Api", "Url : " + WebservicesLinks.getVerificationStateUpdateUrl() + " Params:" + params.toString());
    }

    /**
     * Shares offers by email. The indexed offer_id fields come from getShareOffersIDsValues, and
     * the email text is passed as given. A null map or null count throws inside the try, so the
     * request is dropped.
     */
    public static void makeShareOffersRequest(Activity context, String mCSVEmailText, HashMap<Long, Integer> hashMap, final VolleyRequestListener volleyRequestListener) {


        try {
            Map<String, String> params = new HashMap<String, String>();
            setApiCommonPostParmsWithSystmLanguage(context, params);
            params.put("customer_id", LoginUserInfo.getUserID(context));

            getShareOffersIDsValues(hashMap, params);
            params.put("email", mCSVEmailText);
            EntertainerRequestManager.volleyPostStringRequest(context, Request.Method.POST, WebservicesLinks.getSendShareOffers(), params, volleyRequestListener);
            ELog.logDebug("Api", "Url : " + WebservicesLinks.getSendShareOffers() + " Params:" + params.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Validates a VIP key for the current user. is_cheers_condition_agreed=1 is sent only when the
     * flag is true, and language is repeated in the query string next to the one in the body.
     */
    public static void makeVipkeyCall(final Context context, boolean tempShowCheersScreen, String key, VolleyRequestListener volleyRequestListener) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            setApiCommonPostParmsWithSystmLanguage(context, params);
            params.put("customer_id", LoginUserInfo.getUserID(context));
            params.put("vip_key", key);
            if (tempShowCheersScreen) {
                params.put("is_cheers_condition_agreed", String.valueOf(1));
            }
            String vip_validate = WebservicesLinks.getVIPValidate();
            String language = AppPreferences.getSystemLanguage(context);
            EntertainerRequestManager.volleyPostGsonRequest(context, ModelVipKeyApiResult.class, vip_validate + "?language=" + language, params, volleyRequestListener);
            ELog.logDebug("Api", "Url : " + WebservicesLinks.getVIPValidate() + " Params:" + params.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears both cached halves so the next getApiUserBasicCred call fetches and decrypts them
     * again.
     */
    static void resetBasicAuth() {
        apiUser = null;
        apiUserPass = null;
    }

    /**
     * Appends the language and the params common to every get request.
     */
    private static void setApiCommonGetParamsSystemLanguage(Context context,Uri.Builder uriBuilder) {
        // Language is appended first and the shared fields after it, so this order shows in the
        // final query string; a null language is left out.
        String nLanguage = AppPreferences.getSystemLanguage(context);

        if (nLanguage != null) {
            uriBuilder.appendQueryParameter("language", nLanguage);
        }
        setCommonGetParams(context,uriBuilder);
    }

    /**
     * Copies the session fields into a map. When the stored common params are missing or empty it
     * falls back to session_token and __i, each only if stored, plus __sid="0". Otherwise it
     * copies every stored entry, turning each value into a string.
     */
    public static void setApiCommonParamsFromResponce(Context context,Map<String, String> params) {

        Map<String, String> responceMap = LoginUserInfo.getCommonApisParams(context);
        if (responceMap == null || responceMap.size() == 0) {
            String user_id = LoginUserInfo.getUserID(context);
            String session_token = LoginUserInfo.getSessionToken(context);
            if (session_token != null) {
                params.put("session_token", session_token);
            }
            if (user_id != null) {
                params.put("__i", user_id);
            }
            params.put("__sid", "0");
        } else {
            Set<Map.Entry<String, String>> mSet = responceMap.entrySet();

            for (Map.Entry<String, String> me : mSet) {
                params.put(me.getKey(), String.valueOf(me.getValue()));
            }

        }
    }

    /**
     * List-based twin of setApiCommonPostParms for form-field lists. Because a list keeps
     * duplicates, a stored common param with the same key as an earlier field is added a second
     * time rather than replacing it.
     */
    public static void setApiCommonParamsWithSystemLanguage(Activity context,List<UrlConnectionFromField> params) {
        String nCurrency = LoginUserInfo.getCurrencyCode(context);
        String nLocationId = LoginUserInfo.getUserLocationID(context);
        String nCustomerId = LoginUserInfo.getUserID(context);
        String deviceVersion = EUtils.getVersionName();
        String nLanguage = AppPreferences.getSystemLanguage(context);
        if (nLanguage != null) {
            params.add(new UrlConnectionFromField("language", nLanguage));
        }

        if (nCurrency != null) {
            params.add(new UrlConnectionFromField("currency", nCurrency));
        }
        if (nLocationId != null && !nLocationId.equals("")) {
            params.add(new UrlConnectionFromField("location_id", nLocationId));
        }
        if (nCustomerId != null) {
            params.add(new UrlConnectionFromField("user_id", nCustomerId));
            params.add(new UrlConnectionFromField("customer_id", nCustomerId));
        }
        if (deviceVersion != null) {
            params.add(new UrlConnectionFromField("app_version", deviceVersion));
        }
        params.add(new UrlConnectionFromField("company", "hfw"));
        params.add(new UrlConnectionFromField("__platform", "android"));
        params.add(new UrlConnectionFromField("wlcompany", "hfw"));
        params.add(new UrlConnectionFromField("platform", "android"));
        params.add(new UrlConnectionFromField("device_os", "android"));
        // build_no is a fixed value written into the code, not read from the package.
        params.add(new UrlConnectionFromField("build_no", String.valueOf(48)));
      // The cheer rule is looked up by the user id read from the application context, whatever
      // context was passed in.
      String nCheerRule = LoginUserInfo.getUserCheerRule(LoginUserInfo.getUserID(AppClass.getContext()));
        if (nCheerRule != null) {
            params.add(new UrlConnectionFromField("user_include_cheers", nCheerRule));
        }

        Map<String, String> responceMap = LoginUserInfo.getCommonApisParams(context);
        if (responceMap == null || responceMap.size() == 0) {
            String user_id = LoginUserInfo.getUserID(context);
            String session_token = LoginUserInfo.getSessionToken(context);
            if (session_token != null) {
                params.add(new UrlConnectionFromField("session_token", session_token));
            }
            if (user_id != null) {
                params.add(new UrlConnectionFromField("__i", user_id));
            }
            params.add(new UrlConnectionFromField("__sid", "0"));
        } else {
            Set<Map.Entry<String, String>> mSet = responceMap.entrySet();

            for (Map.Entry<String, String> me : mSet) {
                params.add(new UrlConnectionFromField(me.getKey(), String.valueOf(me.getValue())));
            }
        }
    }

    /**
     * Adds the params common to every post request to the given map.
     */
    private static void setApiCommonPostParms(Context context, Map<String, String> params) {
        // Fills the map in place with the shared post fields: currency, a non-empty location id,
        // the user id as both user_id and customer_id, the version, the fixed platform and company
        // fields, the cheer rule, then the session fields. Callers add their own fields
        // afterwards, so their puts override any shared key with the same name.
        String nCurrency = LoginUserInfo.getCurrencyCode(context);
        String nLocationId = LoginUserInfo.getUserLocationID(context);
        String nCustomerId = LoginUserInfo.getUserID(context);
        String deviceVersion = EUtils.getVersionName();

        if (nCurrency != null) {
            params.put("currency", nCurrency);
        }
        if (nLocationId != null && !nLocationId.equals("")) {
            params.put("location_id", nLocationId);
        }
        if (nCustomerId != null) {
            params.put("user_id", nCustomerId);
            params.put("customer_id", nCustomerId);
        }
        if (deviceVersion != null) {
            params.put("app_version", deviceVersion);
        }
        params.put("build_no", String.valueOf(48));
        params.put("__platform", "android");
        params.put("platform","android");
        params.put("device_os", "android");
        params.put("wlcompany", "hfw");
        params.put("company", "hfw");
        String nCheerRule = LoginUserInfo.getUserCheerRule(LoginUserInfo.getUserID(AppClass.getContext()));
        if (nCheerRule != null) {
            params.put("user_include_cheers", nCheerRule);
        }

        // When stored common params exist they replace the fallback session fields entirely.
        // Because this is a map, any stored key equal to one set above, such as user_id,
        // overwrites it.
        Map<String, String> responceMap = LoginUserInfo.getCommonApisParams(context);
        if (responceMap == null || responceMap.size() == 0) {
            String user_id = LoginUserInfo.getUserID(context);
            String session_token = LoginUserInfo.getSessionToken(context);
            if (session_token != null) {
                params.put("session_token", session_token);
            }
            if (user_id != null) {
                params.put("__i", user_id);
            }
            params.put("__sid", "0");
        } else {
            Set<Map.Entry<String, String>> mSet = responceMap.entrySet();

            for (Map.Entry<String, String> me : mSet) {
                params.put(me.getKey(), String.valueOf(me.getValue()));
            }

        }
    }

    /**
     * Puts the stored language before the shared post fields; a null language is left out, and a
     * stored common param named language would replace it.
     */
    public static void setApiCommonPostParmsWithSystmLanguage(Context context, Map<String, String> params) {
        String nLanguage = AppPreferences.getSystemLanguage(context);
        if (nLanguage != null) {
            params.put("language", nLanguage);
        }
        setApiCommonPostParms(context, params);
    }
    /*
     * Appends the params common to every get request to the given builder.
     */
    private static void setCommonGetParams(Context context,Uri.Builder uriBuilder) {

        // Appends the same shared fields as setApiCommonPostParms to a Uri.Builder, without
        // language. appendQueryParameter adds entries rather than replacing them, so callers that
        // append a key again end up sending it twice.
        String nCurrency = LoginUserInfo.getCurrencyCode(context);
        String nLocationId = LoginUserInfo.getUserLocationID(context);
        String nCustomerId = LoginUserInfo.getUserID(context);
        String deviceVersion = EUtils.getVersionName();

        if (nCurrency != null) {
            uriBuilder.appendQueryParameter("currency", nCurrency);
        }
        if (nLocationId != null && !nLocationId.equals("")) {
            uriBuilder.appendQueryParameter("location_id", nLocationId);
        }
        if (nCustomerId != null) {
            uriBuilder.appendQueryParameter("user_id", nCustomerId);
            uriBuilder.appendQueryParameter("customer_id", nCustomerId);
        }

        if (deviceVersion != null) {
            uriBuilder.appendQueryParameter("app_version", deviceVersion);
        }

        uriBuilder.appendQueryParameter("company", "hfw");
        uriBuilder.appendQueryParameter("wlcompany", "hfw");
        uriBuilder.appendQueryParameter("build_no", String.valueOf(48));
        uriBuilder.appendQueryParameter("__platform","android");
        uriBuilder.appendQueryParameter("platform", "android");
        uriBuilder.appendQueryParameter("device_os", "android");

       String nCheerRule = LoginUserInfo.getUserCheerRule(LoginUserInfo.getUserID(AppClass.getContext()));
        if (nCheerRule != null) {
            uriBuilder.appendQueryParameter("user_include_cheers", nCheerRule);
        }

        // Same session rule as the post variant: stored common params win, otherwise session_token
        // and __i are added if stored, plus __sid=0.
        Map<String, String> resulrMap = LoginUserInfo.getCommonApisParams(context);
        if (resulrMap == null || resulrMap.size() == 0) {
            String user_id = LoginUserInfo.getUserID(context);
            String session_token = LoginUserInfo.getSessionToken(context);
            if (session_token != null) {
                uriBuilder.appendQueryParameter("session_token", session_token);
            }
            if (user_id != null) {
                uriBuilder.appendQueryParameter("__i", user_id);
            }
            uriBuilder.appendQueryParameter("__sid", "0");
        } else {
            Set<Map.Entry<String, String>> mSet = resulrMap.entrySet();

            for (Map.Entry<String, String> me : mSet) {
                uriBuilder.appendQueryParameter(me.getKey(), String.valueOf(me.getValue()));
            }
        }

    }


    /**
     * Posts the profile details gathered after signup. The currency from the argument replaces the
     * stored one put by the common helper, push_notifications is always "1", gender is Male when
     * isMale, else Female when isFemale, else not sent, and nationality and date of birth are sent
     * only when non-empty.
     */
    public static void updateSignupUserInfo(Context context, String currencyCode, String dob, String nationality, boolean isMale, boolean isFemale, final VolleyRequestListener volleyRequestListener) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            setApiCommonPostParmsWithSystmLanguage(context, params);
            params.put("currency", currencyCode);
            if (nationality != null && !nationality.equals("")) {
                params.put("nationality", nationality);
            }
            params.put("customer_id", LoginUserInfo.getUserID(context));
            params.put("user_profile", LoginUserInfo.getUserID(context));
            params.put("push_notifications", String.valueOf(1));
            if (isMale) {
                params.put("gender", "Male");
            } else if (isFemale) {
                params.put("gender", "Female");
            }
            if (dob != null && !dob.equals("")) {
                params.put("date_of_birth", dob);
            }
            // "?language=…" is glued onto the user id before being handed to getUpdateUserInfo, so
            // the language reaches the URL only if that method places the id at the end of the
            // path.
            EntertainerRequestManager.volleyPostStringRequest(context, Request.Method.POST, WebservicesLinks.getUpdateUserInfo(LoginUserInfo.getUserID(context) + "?language=" + AppPreferences.getSystemLanguage(context)), params, volleyRequestListener);
            ELog.logDebug("Api", "Url : " + WebservicesLinks.getUpdateUserInfo(LoginUserInfo.getUserID(context) + "?language=" + AppPreferences.getSystemLanguage(context)) + " Params:" + params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shorter profile update: the currency argument overrides the stored one, customer_id and
     * user_profile both carry the user id, and date_of_birth is sent only when non-empty. Unlike
     * updateSignupUserInfo, nothing is logged.
     */
    public static void updateUserInfo(Context context, String currencyCode, String dob, final VolleyRequestListener volleyRequestListener) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            setApiCommonPostParmsWithSystmLanguage(context, params);
            params.put("currency", currencyCode);
            params.put("customer_id", LoginUserInfo.getUserID(context));
            params.put("user_profile", LoginUserInfo.getUserID(context));
            if (dob != null && !dob.equals("")) {
                params.put("date_of_birth", dob);
            }
            EntertainerRequestManager.volleyPostStringRequest(context, Request.Method.POST, WebservicesLinks.getUpdateUserInfo(LoginUserInfo.getUserID(context) + "?language=" + AppPreferences.getSystemLanguage(context)), params, volleyRequestListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the full profile form. Optional text fields are sent only when non-empty, while the
     * two checkboxes are always sent as "1" or "0", so unticking one is sent to the server rather
     * than left out.
     */
    public static void updateUserMyInfo(Activity context, String currencyCode, String mMobilePhone, String cOR, String dob, String nationality, String mAddress, String mWorkAddress, boolean mPushNotificationCheckBox, boolean mDoNotEmailsCheckBox, String mTomrrowCheerCode, final VolleyRequestListener volleyRequestListener) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            setApiCommonPostParmsWithSystmLanguage(context, params);
            params.put("currency", currencyCode);
            params.put("mobile_phone", mMobilePhone);
            params.put("customer_id", LoginUserInfo.getUserID(context));
            params.put("user_profile", LoginUserInfo.getUserID(context));
            // These puts repeat device_os and add device identity, matching what the login calls
            // send for the same device.
            params.put("device_os", "android");
            params.put("device_model", getDeviceModel());
            params.put("device_uid", getDeviceUDID(context));
            params.put("device_key", getDeviceUDID(context));
            String deviceToken = LoginUserInfo.getDeviceUniqueToken(context);
            if (deviceToken != null) {
                params.put("device_install_token", deviceToken);
            }
            if (cOR != null && !cOR.equals("")) {
                params.put("country_of_residence", cOR);
            }
            if (mAddress != null && !mAddress.equals("")) {
                params.put("home_address", mAddress);
            }
            if (dob != null && !dob.equals("")) {
                params.put("date_of_birth", dob);
            }
            if (mWorkAddress != null && !mWorkAddress.equals("")) {
                params.put("work_address", mWorkAddress);
            }
            if (nationality != null && !nationality.equals("")) {
                params.put("nationality", nationality);
            }
            if (mPushNotificationCheckBox) {
                params.put("push_notifications", String.valueOf(1));
            } else {
                params.put("push_notifications", String.valueOf(0));
            }
            if (mDoNotEmailsCheckBox) {
                params.put("do_not_email", String.valueOf(1));
            } else {
                params.put("do_not_email", String.valueOf(0));
            }

            // The cheer code is sent under affiliate_code, the same key the login and signup calls
            // use for their affiliate argument.
            if (mTomrrowCheerCode != null && !mTomrrowCheerCode.equals("")) {
                params.put("affiliate_code", mTomrrowCheerCode);
            }
            EntertainerRequestManager.volleyPostStringRequest(context, Request.Method.POST, WebservicesLinks.getUpdateUserInfo(LoginUserInfo.getUserID(context) + "?language=" + AppPreferences.getSystemLanguage(context)), params, volleyRequestListener);
            ELog.logDebug("Api", "Url : " + WebservicesLinks.getUpdateUserInfo(LoginUserInfo.getUserID(context) + "?language=" + AppPreferences.getSystemLanguage(context)) + " Params:" + params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
