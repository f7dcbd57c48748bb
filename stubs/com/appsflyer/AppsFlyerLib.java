// Stand-in for AppsFlyerLib (com.appsflyer), an ad-attribution SDK no registry serves.
// The service is never started in this build, so there is no AppsFlyer UID.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** The device's AppsFlyer id: null, as the SDK is not started. */
    public String getAppsFlyerUID(Context context) {
        return null;
    }
}
