// Stand-in for CLibController, which fronts the app's native library that hides its base URLs
// and keys. That library is not part of this program: every method returns "" (no hidden value).
// The app reaches a server through the "prefix*" preferences WebservicesLinks reads instead.
package com.zalmefen.connect.utils;

public class CLibController {
    private static final CLibController INSTANCE = new CLibController();

    public static CLibController getInstance() {
        return INSTANCE;
    }

    public String getU(String key) {
        return "";
    }

    public String getUP(String key) {
        return "";
    }

    public String getCR(String key) {
        return "";
    }

    public String getTRI(String key) {
        return "";
    }

    public String getMessagingUrl(String env) {
        return "";
    }

    public String getBaseUrlOnline(String env) {
        return "";
    }

    public String getBundleUrlOnline(String env) {
        return "";
    }

    public String getBaseUrlOfline(String env) {
        return "";
    }

    public String getBundleUrlOffline(String env) {
        return "";
    }

    public String getRedemptionHistoryUrl(String env) {
        return "";
    }

    public String getAnalyticsUrl(String env) {
        return "";
    }
}
