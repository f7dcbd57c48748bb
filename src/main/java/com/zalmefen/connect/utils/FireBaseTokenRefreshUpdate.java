/*
 * Runs once on its own thread. It reads the current Firebase token and adds it as push_token to
 * the engagement user built from the stored login. It then sends that user through the engagement
 * SDK's updateInfo. An error reported by the SDK is only logged, and an exception thrown along the
 * way is printed and swallowed.
 */
package com.zalmefen.connect.utils;

import android.content.Context;

import com.engagement.controllers.RegisterUserController;
import com.engagement.interfaces.UserActionsListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalmefen.connect.common.LoginUserInfo;

import org.json.JSONObject;

/**
 * Reads the device's Firebase token and hands it to the engagement SDK with the stored user, so
 * its messages reach this device.
 */
public class FireBaseTokenRefreshUpdate extends Thread {

    private final Context context;

    public FireBaseTokenRefreshUpdate(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // When the token is null, nothing is sent and the thread ends.
            String token = FirebaseInstanceId.getInstance().getToken();
            if (token != null) {
                // put returns the same JSONObject, so user is the object from getEngagementUser
                // with the token added to it.
                JSONObject user = LoginUserInfo.getEngagementUser(context).put("push_token", token);
                RegisterUserController.getSingletonInstance().updateInfo(user, new UserActionsListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(String error) {
                        ELog.logDebug("FireBaseTokenRefreshUpdate : onError : " + error);
                    }

                    @Override
                    public void onCompleted(JSONObject result) {
                    }
                });
            }
        } catch (Exception e) {
            // Any exception, including a JSONException from put, ends the thread after its stack
            // trace is printed.
            e.printStackTrace();
        }
    }
}
