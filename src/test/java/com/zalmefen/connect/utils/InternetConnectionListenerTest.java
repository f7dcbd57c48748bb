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

/** J24: connectivity changes reach the added listener until it is removed. */
@RunWith(RobolectricTestRunner.class)
public class InternetConnectionListenerTest {

    @Test
    public void changesReachTheListenerUntilItIsRemoved() {
        final AtomicInteger changes = new AtomicInteger();
        InternetConnectionListener.OnInternetConnectionListener listener = changes::incrementAndGet;
        InternetConnectionListener.addInternetReceiver(listener);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes.get());

        InternetConnectionListener.removeReceiver(listener);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes.get());
    }
}
