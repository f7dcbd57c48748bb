/*
 * Robolectric tests for two EntertainerConstants helpers: loadSingleImage, which fetches an image
 * over HTTP into an ImageView, and the saving and smiles update broadcasts, which must reach local
 * receivers. The image test serves a generated PNG from a JDK HttpServer on localhost and polls
 * the main looper until the view has a drawable. The broadcast test registers one receiver under
 * both actions and checks the order they arrive in.
 */
package com.zalmefen.connect.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Image loading through the app's image loader, and the savings and smiles broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingAndBroadcastsTest {
    /**
     * The Robolectric application context, used both to build views and to look up the
     * LocalBroadcastManager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadSingleImageShowsTheDecodedServerImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40x30 RGB image encoded as PNG; the final assertions compare against these
        // sizes, so the decoded bitmap must keep them.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free port, which is read back when building the image
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The content length is the exact byte count of the PNG, so the client reads a
            // complete body.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        ImageView view = new ImageView(context);
        EntertainerConstants.loadSingleImage(view, "http://127.0.0.1:" + server.getAddress().getPort() + "/tile.png");
        // Polls up to 1000 rounds of 10 ms, about ten seconds, and stops once a drawable is set.
        // Each round idles the main looper so posted callbacks run, then sleeps so the download
        // can progress.
        for (int i = 0; i < 1000 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        server.stop(0);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
    }

    @Test
    public void savingsAndSmilesUpdatesReachLocalReceivers() {
        final List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        // The same receiver is registered under both actions, so one list records the order of
        // delivery.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("hfw_update_saving_intent"));
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("hfw_update_smiles_intent"));
        EntertainerConstants.sendBroadcastForSavingUpdate(context);
        EntertainerConstants.sendBroadcastForSmilesUpdate(context);
        // LocalBroadcastManager delivers through a handler on the main looper, so the looper must
        // be idled before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("hfw_update_saving_intent", "hfw_update_smiles_intent"), received);
    }
}
