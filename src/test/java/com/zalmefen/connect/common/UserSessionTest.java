/*
 * Robolectric tests of session handling: logging the user out from an activity, and the
 * application's onCreate re-registering a stored user with the AppBoy marketing service. The
 * logout test seeds preferences and a filter row in the app database. It then checks that each is
 * cleared and polls until the filter table is empty. It also checks that the landing screen opens
 * only after about two seconds. The second test stores an id and email, then runs
 * AppClass.onCreate again.
 */
package com.zalmefen.connect.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.appboy.AppBoyMarketingService;
import com.google.firebase.FirebaseApp;
import com.zalmefen.connect.dbhandlers.EntertainerDatabaseHandler;
import com.zalmefen.connect.models.ModelFilterSelectionItem;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.connect.wlutils.WLCompanyConstants;
import com.zalmefen.hfwentertainer.ActivityLanding;
import com.zalmefen.hfwentertainer.AppClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Logout, and re-registering a stored user at start. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void logoutClearsUserBranchDataAndFiltersThenOpensLanding() throws Exception {
        // These three values, user id, session token and the stored branch JSON, are the ones
        // logout must remove.
        AppPreferences.setValueForKey(ctx, EntertainerConstants.LOGIN_USER_ID_KEY, "42");
        AppPreferences.setValueForKey(ctx, EntertainerConstants.LOGIN_USER_SESSION_TOKEN_KEY, "s1");
        AppPreferences.setValueForKey(ctx, EntertainerConstants.BRANCH_IO_JSON, "{}");
        // The handler is set up and the filter table queried before the raw insert, which writes
        // into a table named after the model class with key and value columns.
        EntertainerDatabaseHandler.intialiseDBObject(ctx);
        EntertainerDatabaseHandler.getAllObjects(ModelFilterSelectionItem.class);
        // Try-with-resources closes this extra connection before logout runs.
        try (SQLiteDatabase db = ctx.openOrCreateDatabase(WLCompanyConstants.APP_DATABASE_NAME, 0, null)) {
            db.execSQL("INSERT INTO ModelFilterSelectionItem (key, value) VALUES ('sort', 'alpha')");
        }
        // on a device FirebaseInitProvider starts Firebase before the app; Robolectric runs no providers
        FirebaseApp.initializeApp(ctx);
        // A plain set-up Activity hosts the logout; its shadow records the started intent, the
        // result code and finishing.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        EntertainerConstants.logOutUser(activity);
        assertNull(LoginUserInfo.getUserID(ctx));
        assertNull(LoginUserInfo.getSessionToken(ctx));
        assertNull(AppPreferences.getValueForKey(ctx, EntertainerConstants.BRANCH_IO_JSON));
        // Polls up to 500 times at 10 ms, about five seconds, so clearing the table need not be
        // finished when logOutUser returns.
        for (int i = 0; i < 500 && !EntertainerDatabaseHandler.getAllObjects(ModelFilterSelectionItem.class).isEmpty(); i++) Thread.sleep(10);
        assertTrue(EntertainerDatabaseHandler.getAllObjects(ModelFilterSelectionItem.class).isEmpty());

        ShadowActivity shadow = shadowOf(activity);
        // Advancing the looper clock 1990 ms and then 10 ms more brackets the delay: nothing is
        // started at 1990 ms, and the landing activity is started by 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1990));
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(ActivityLanding.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Logout also sets RESULT_OK on the host activity and finishes it.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedUserIdMakesTheAppRegisterAgainAndAppBoyGetsIt() throws Exception {
        // Running the looper three seconds lets delayed start-up work finish, and confirms no user
        // id is set before one is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(AppBoyMarketingService.getInstance().getUserId());

        AppPreferences.setValueForKey(ctx, EntertainerConstants.LOGIN_USER_ID_KEY, "42");
        AppPreferences.setValueForKey(ctx, EntertainerConstants.LOGIN_USER_EMIAL_KEY, "a@b.example");
        ((AppClass) ctx).onCreate();
        // Two seconds of looper time lets posted or delayed registration work run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("42", AppBoyMarketingService.getInstance().getUserId());
        assertEquals("a@b.example", AppBoyMarketingService.getInstance().getUserAttributes().getString("email"));
    }
}
