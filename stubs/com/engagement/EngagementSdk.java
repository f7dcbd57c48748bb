// Stand-in for the engagement ("Hermes") messaging SDK (com.engagement.EngagementSdk), which no
// registry serves. A singleton only after sdkInitialize; it keeps the user it is given and
// answers each call through the listener (onStart, then onCompleted) without any server.
package com.engagement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.engagement.interfaces.UserActionsListener;

import org.json.JSONObject;

public class EngagementSdk {
    private static EngagementSdk singleton;
    private final Context context;
    private final String messagingUrl;
    private Activity activeActivity;
    private JSONObject user;
    private JSONObject userExtra;

    private EngagementSdk(Context context, String messagingUrl) {
        this.context = context;
        this.messagingUrl = messagingUrl;
    }

    public static void sdkInitialize(Context context, String messagingUrl) {
        singleton = new EngagementSdk(context.getApplicationContext(), messagingUrl);
        if (singleton.context instanceof Application) {
            ((Application) singleton.context).registerActivityLifecycleCallbacks(singleton.new ActivityTracker());
        }
    }

    /** The SDK, or null until sdkInitialize has run. */
    public static EngagementSdk getSingletonInstance() {
        return singleton;
    }

    public Context getContext() {
        return context;
    }

    /** The activity in the foreground (resumed), or null. */
    public Activity getActiveActivity() {
        return activeActivity;
    }

    public void registerEngagementUser(JSONObject user, JSONObject extra, UserActionsListener listener) {
        listener.onStart();
        this.user = user;
        this.userExtra = extra;
        listener.onCompleted(user);
    }

    /** Detaches the device (its push token) from the user. */
    public void sdkLogOut(String pushToken, UserActionsListener listener) {
        listener.onStart();
        user = null;
        userExtra = null;
        listener.onCompleted(new JSONObject());
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            activeActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activeActivity == activity) {
                activeActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
