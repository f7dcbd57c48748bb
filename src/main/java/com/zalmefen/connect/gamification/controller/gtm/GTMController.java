package com.zalmefen.connect.gamification.controller.gtm;

import android.content.Context;

import com.zalmefen.connect.utils.ELog;
import com.zalmefen.connect.wlutils.WLAppConfigurations;
import com.zalmefen.connect.wlutils.WLCompanyConstants;

/**
 * Google Tag Manager front. GTM is off in this build (IS_GTM_ENABLED false), so both methods
 * return at once; when on, they only log what would be sent, as no GTM library is linked.
 */
public class GTMController {

    /**
     * Returns before logging whenever GTM is disabled, so nothing runs in this build.
     */
    public static void setupGTM(Context context) {
        if (!WLAppConfigurations.IS_GTM_ENABLED) return;
        ELog.logDebug("GTM", "container " + WLCompanyConstants.GTM_PROPERTY_ID);
    }

    /**
     * Builds the log text only after the check, so disabled builds pay nothing for it.
     */
    public static void pushOpenScreenEvent(String screenName, String eventName) {
        if (!WLAppConfigurations.IS_GTM_ENABLED) return;
        ELog.logDebug("GTM", screenName + " : " + eventName);
    }
}
