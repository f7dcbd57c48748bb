/*
 * onCreate starts two background threads, the offline redemption sync and the configuration check,
 * without waiting for either. It also requests the home info, and only that request's result
 * decides what happens next. On success the response is turned back into JSON with Gson and passed
 * to HomeFragmentActivity, and the landing finishes. On failure an error dialog is shown, and its
 * done button finishes the landing.
 */
package com.zalmefen.hfwentertainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalmefen.connect.comunicationutils.ApisRequestManager;
import com.zalmefen.connect.comunicationutils.VolleyRequestListener;
import com.zalmefen.connect.dialoges.DialogCommonError;
import com.zalmefen.connect.homecontrolers.HomeFragmentActivity;
import com.zalmefen.connect.models.ModelErrorResponce;
import com.zalmefen.connect.utils.ThreadCheckConfiguration;
import com.zalmefen.connect.utils.ThreadSyncOfflineRedeemptions;

/**
 * Launcher: shows the logo while the home info loads, then opens the home screen with it. Stored
 * redemptions are synced and the configuration fetched on the way.
 */
public class ActivityLanding extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        new ThreadSyncOfflineRedeemptions(this, null).start();
        new ThreadCheckConfiguration(this, null).start();
        // This request runs alongside the two threads above, and navigation does not wait for
        // them.
        ApisRequestManager.getHomeInfo(new HomeInfoListener());
    }

    class HomeInfoListener extends VolleyRequestListener {
        @Override
        public void requestCompleted(Object response) {
            Intent intent = new Intent(ActivityLanding.this, HomeFragmentActivity.class);
            // The parsed response is serialised back into a JSON string so it can travel as a
            // String extra under EXTRA_HOME_INFO.
            intent.putExtra(HomeFragmentActivity.EXTRA_HOME_INFO, new Gson().toJson(response));
            startActivity(intent);
            // The landing finishes so that it is not left beneath the home screen.
            finish();
        }

        /**
         * The server's message, or opps_wrong without one; done closes the landing.
         */
        @Override
        public void requestEndedWithErrorResponce(ModelErrorResponce errorResponce) {
            String message = errorResponce != null && !TextUtils.isEmpty(errorResponce.getMessage())
                    ? errorResponce.getMessage() : getString(R.string.opps_wrong);
            // The dialog gets its own done listener, which holds this activity.
            new DialogCommonError(ActivityLanding.this, message, new ErrorDoneListener(ActivityLanding.this)).show();
        }
    }

    /**
     * Holds the activity in a field and finishes it when done is clicked, so after an error the
     * app leaves the landing without ever reaching home.
     */
    static class ErrorDoneListener implements DialogCommonError.OnDoneClickListner {
        final ActivityLanding activityLanding;

        ErrorDoneListener(final ActivityLanding activityLanding) {
            this.activityLanding = activityLanding;
        }

        @Override
        public void onDoneClicked() {
            this.activityLanding.finish();
        }
    }
}
