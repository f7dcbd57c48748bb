// Stand-in for the engagement ("Hermes") SDK's RegisterUserController (com.engagement.controllers),
// which no registry serves: keeps the user info it is given and answers through the listener.
// Like the SDK it belongs to, it exists only after EngagementSdk.sdkInitialize.
package com.engagement.controllers;

import com.engagement.EngagementSdk;
import com.engagement.interfaces.UserActionsListener;

import org.json.JSONObject;

public class RegisterUserController {
    private static RegisterUserController singleton;
    private JSONObject info;

    public static RegisterUserController getSingletonInstance() {
        if (singleton == null && EngagementSdk.getSingletonInstance() != null) {
            singleton = new RegisterUserController();
        }
        return singleton;
    }

    public void updateInfo(JSONObject info, UserActionsListener listener) {
        listener.onStart();
        this.info = info;
        listener.onCompleted(info);
    }
}
