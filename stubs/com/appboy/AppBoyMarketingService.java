package com.appboy;

import org.json.JSONObject;

/**
 * Stand-in for the AppBoy (Braze) marketing service, which no registry serves: not the vendor
 * SDK. It only keeps, in memory, the user it is handed and that user's attributes.
 */
public class AppBoyMarketingService {

    private static AppBoyMarketingService instance;
    private String userId;
    private JSONObject userAttributes;

    public static AppBoyMarketingService start() {
        instance = new AppBoyMarketingService();
        return instance;
    }

    /**
     * Null until start is called.
     */
    public static AppBoyMarketingService getInstance() {
        return instance;
    }

    public void changeUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserAttributes(JSONObject userAttributes) {
        this.userAttributes = userAttributes;
    }

    public JSONObject getUserAttributes() {
        return userAttributes;
    }
}
