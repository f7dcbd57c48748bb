package com.zalmefen.connect.appboy;

import android.content.Context;

import com.appboy.AppBoyMarketingService;
import com.zalmefen.connect.common.LoginUserInfo;
import com.zalmefen.connect.wlutils.WLAppConfigurations;
import com.zalmefen.hfwentertainer.AppClass;

/**
 * Front of the AppBoy marketing service, used while IS_APPBOY_ENABLED.
 */
public class AppBoyController {

    public static void initSdk(Context context) {
        // With AppBoy off, the service is never started.
        if (WLAppConfigurations.IS_APPBOY_ENABLED) {
            AppBoyMarketingService.start();
        }
    }

    /**
     * Hands the stored user to the service: a registration (false) switches the service to the
     * user's id, and both set the user's attributes. Does nothing without a stored user.
     */
    public static void registerUpdateAppBoyUser(boolean isUpdate) {
        AppBoyMarketingService service = AppBoyMarketingService.getInstance();
        String userId = LoginUserInfo.getUserID(AppClass.getContext());
        // With AppBoy off, a null service or no stored user, nothing is sent.
        if (!WLAppConfigurations.IS_APPBOY_ENABLED || service == null || userId == null) return;
        // changeUser runs before the attributes, so that on registration they go to the new user.
        if (!isUpdate) service.changeUser(userId);
        service.setUserAttributes(LoginUserInfo.getEngagementUser(AppClass.getContext()));
    }
}
