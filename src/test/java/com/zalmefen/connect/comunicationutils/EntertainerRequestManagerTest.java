/*
 * Tests of how request failures and cancellation reach listeners, using TestServer with a chosen
 * status, gzip flag or a latch that holds answers back. tearDown stops the server and resets the
 * static is_redirect_active flag, so one test's state cannot leak into the next.
 */
package com.zalmefen.connect.comunicationutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.maps.OutletsMapController;
import com.zalmefen.connect.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

/** Error bodies, redirection (off in this build), tags and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class EntertainerRequestManagerTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
        EntertainerConstants.is_redirect_active = false;
    }

    @Test
    public void errorBodyReachesTheListenerOncePlainOrGzip() throws Exception {
        // The same 404 case runs plain and gzip, with a new Recorder each pass so the counts start
        // at zero.
        server.status = 404;
        for (boolean gzip : new boolean[]{false, true}) {
            TestServer.Recorder listener = new TestServer.Recorder();
            server.gzip = gzip;
            server.body = "{\"message\":\"No filters " + gzip + "\"}";
            ApisRequestManager.hitFiltersApi(listener);
            TestServer.await(() -> listener.errorBodies > 0);
            // errors and errorBodies both at 1 mean the listener is told once, and the message is
            // parsed from the body in both encodings.
            assertEquals(1, listener.errors);
            assertEquals(1, listener.errorBodies);
            assertEquals("No filters " + gzip, listener.errorBody.getMessage());
        }
    }

    @Test
    public void serverErrorIsReportedWithoutRedirecting() throws Exception {
        server.status = 503;
        TestServer.Recorder listener = new TestServer.Recorder();
        ApisRequestManager.hitFiltersApi(listener);
        TestServer.await(() -> listener.errors > 0);
        // The pause leaves room for a second request or callback to appear before the counts are
        // checked.
        Thread.sleep(100);
        TestServer.await(() -> true);
        assertFalse(EntertainerConstants.is_redirect_active);
        // A single recorded request: the 503 is neither retried nor redirected.
        assertEquals(1, server.requests.size());
        assertEquals(1, listener.errors);
    }

    @Test
    public void cancelledTagGetsNoAnswerWhileOthersDo() throws Exception {
        // The latch holds the server's answer, so the first request is still in flight when it is
        // cancelled.
        server.hold = new CountDownLatch(1);
        TestServer.Recorder cancelled = new TestServer.Recorder();
        TestServer.Recorder other = new TestServer.Recorder();
        // The map outlets call is tagged with the OutletsMapController class name, which is the
        // tag cancelled below.
        ApisRequestManager.hitOutletsMapApi(false, 0, 0, "Eat", null, null, "10", "0", "5", cancelled);
        // Cancelling only after the server has received the request tests cancelling a call in
        // flight.
        TestServer.await(() -> server.requests.size() == 1);
        ApisRequestManager.hitSingleOutletApi("42", other);
        EntertainerRequestManager.cancelRequest(OutletsMapController.class.getName());
        server.hold.countDown();
        TestServer.await(() -> !other.completed.isEmpty());
        // The pause gives any late delivery to the cancelled listener time to show up.
        Thread.sleep(100);
        TestServer.await(() -> true);
        assertEquals("/outlets", server.requests.get(0).path);
        // "5", the radius argument, is sent as the radius query value.
        assertEquals("5", server.requests.get(0).q("radius"));
        assertTrue(cancelled.completed.isEmpty());
        assertEquals(0, cancelled.errors);
    }
}
