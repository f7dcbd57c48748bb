/*
 * Checks that InternetConnectionListener passes each connectivity broadcast to every listener
 * added through addInternetReceiver, and stops passing it once a listener is removed. The
 * listeners are method references that increment AtomicInteger counters. broadcastChange sends
 * CONNECTIVITY_ACTION and idles the main looper, so the receiver runs before the counts are read.
 * The listener registry is static, so the test removes every listener it adds before it ends.
 */
package com.zalmefen.connect.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** Connectivity changes reach each added listener once, until it is removed. */
@RunWith(RobolectricTestRunner.class)
public class InternetConnectionListenerTest {

    /**
     * Robolectric delivers the broadcast on the main looper; without the idle the counters would
     * still read their old values.
     */
    private static void broadcastChange() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changesReachTheListenerUntilItIsRemoved() {
        final AtomicInteger changes = new AtomicInteger();
        InternetConnectionListener.OnInternetConnectionListener listener = changes::incrementAndGet;
        InternetConnectionListener.addInternetReceiver(listener);
        broadcastChange();
        assertEquals(1, changes.get());

        // a second listener shares the receiver: each change reaches each listener once
        final AtomicInteger second = new AtomicInteger();
        InternetConnectionListener.OnInternetConnectionListener other = second::incrementAndGet;
        InternetConnectionListener.addInternetReceiver(other);
        broadcastChange();
        assertEquals(2, changes.get());
        assertEquals(1, second.get());

        InternetConnectionListener.removeReceiver(other);
        InternetConnectionListener.removeReceiver(listener);
        // Both listeners are gone, so this broadcast reaches neither and changes stays at 2.
        broadcastChange();
        assertEquals(2, changes.get());

        // after the last removal a new listener is registered afresh
        InternetConnectionListener.addInternetReceiver(other);
        broadcastChange();
        // Adding a listener after the last one was removed registers it again, so second goes from
        // 1 to 2.
        assertEquals(2, second.get());
        InternetConnectionListener.removeReceiver(other);
    }
}
