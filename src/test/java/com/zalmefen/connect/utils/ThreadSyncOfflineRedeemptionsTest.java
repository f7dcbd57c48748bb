/*
 * Seeds three offline redemptions into the app database, runs ThreadSyncOfflineRedeemptions
 * against a TestServer, and checks the POST it sends and which rows survive. Each sync run ends
 * with a local BROADCAST_ENTITY_MERCHENT_UPDATE broadcast, which a counting receiver records. sync
 * waits until that count reaches the number it is given, so the second run waits for 2. The server
 * confirms codes first as a JSON array with a boolean success, then as a numbered object with a
 * string success; only the confirmed codes are deleted.
 */
package com.zalmefen.connect.utils;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalmefen.connect.TestServer;
import com.zalmefen.connect.dbhandlers.EntertainerDatabaseHandler;
import com.zalmefen.connect.models.ModelRedeemptionValues;
import com.zalmefen.connect.wlutils.WLCompanyConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Stored redemptions are posted; only the codes the server confirms are deleted. */
@RunWith(RobolectricTestRunner.class)
public class ThreadSyncOfflineRedeemptionsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private TestServer server;
    /**
     * Number of merchant-update broadcasts, incremented by the receiver; it is not reset between
     * the two runs.
     */
    private int broadcasts;

    @After
    public void stop() {
        server.stop();
    }

    private List<String> storedCodes() {
        List<String> codes = new ArrayList<>();
        for (ModelRedeemptionValues value : EntertainerDatabaseHandler.getAllObjects(ModelRedeemptionValues.class)) {
            codes.add(value.getRedeemption_ref_no());
        }
        return codes;
    }

    private void sync(int expectedBroadcasts) throws Exception {
        new ThreadSyncOfflineRedeemptions(ctx, null).start();
        TestServer.await(() -> broadcasts == expectedBroadcasts);
    }

    @Test
    public void confirmedCodesAreDeletedInArrayAndNumberedForm() throws Exception {
        server = new TestServer();
        EntertainerDatabaseHandler.intialiseDBObject(ctx);
        storedCodes();
        // Rows are inserted with raw SQL into the same database file, APP_DATABASE_NAME, that the
        // handler reads; try-with-resources closes this connection before the sync thread runs.
        try (SQLiteDatabase db = ctx.openOrCreateDatabase(WLCompanyConstants.APP_DATABASE_NAME, 0, null)) {
            for (String code : new String[]{"A1", "B2", "C3"}) {
                db.execSQL("INSERT INTO ModelRedeemptionValues (offer_id, outlet_id, merchant_id, quantity, isshared, redeemption_ref_no,"
                        + " transaction_id, product_id, time_zone, redemption_time) VALUES ('5', '6', '7', '1', '0', ?, 't', 'p', 'Asia/Dubai', '10:00')",
                        new Object[]{code});
            }
        }
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts++;
            }
        }, new IntentFilter(WLCompanyConstants.BROADCAST_ENTITY_MERCHENT_UPDATE));

        server.body = "{\"success\":true,\"data\":{\"redemption_codes\":[\"A1\"]}}";
        sync(1);
        TestServer.Req post = server.requests.get(0);
        assertEquals("/redemptions/sync", post.path);
        // Each stored row becomes indexed form fields in stored order: redemption_code[2] is the
        // third code, C3, and offer_id[0] is the first row's offer id, 5.
        assertEquals("C3", post.f("redemption_code[2]"));
        assertEquals("5", post.f("offer_id[0]"));
        // Only A1 was confirmed, so B2 and C3 remain, in their insertion order.
        assertEquals(List.of("B2", "C3"), storedCodes());

        // The object form {"0":"B2"} with success as the string "true" is also accepted: B2 is
        // deleted, and C3 stays because it was never confirmed.
        server.body = "{\"success\":\"true\",\"data\":{\"redemption_codes\":{\"0\":\"B2\"}}}";
        sync(2);
        assertEquals(List.of("C3"), storedCodes());
    }
}
