/*
 * Robolectric tests of four dialogs hosted on a plain set-up activity. They cover a GPS settings
 * prompt, an image viewer with pinch zoom, a web view dialog, and a web view dialog for checkout
 * that asks before closing and reports placed orders. Helpers build multi-pointer touch events and
 * read the horizontal scale from an image matrix. Shadows expose started intents and each web
 * view's last URL and client, and the tests call the client directly in place of real page loads.
 */
package com.zalmefen.connect.dialoges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.customviews.TouchImageView;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.hfwentertainer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The GPS prompt, the image viewer and the two web view dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gpsPromptStoresDontShowAgainAndOpensLocationSettings() {
        DialogGpsSetting dialog = new DialogGpsSetting(activity);
        dialog.showCommonDialog();
        // "Don't show again" stores "1" under DONT_SHOW_GPS_SETTING and dismisses the prompt.
        dialog.findViewById(R.id.tv_popup_not_show).performClick();
        assertEquals("1", AppPreferences.getValueForKey(activity, EntertainerConstants.DONT_SHOW_GPS_SETTING));
        assertFalse(dialog.isShowing());

        // A new prompt, since the first was dismissed.
        dialog = new DialogGpsSetting(activity);
        dialog.showCommonDialog();
        dialog.findViewById(R.id.textview_popup_setting).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    /**
     * Builds one pointer per y value, all at x 150 with ids 0, 1 and so on, so two values make a
     * two-finger event.
     */
    private static MotionEvent touch(int action, float... ys) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ys.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ys.length];
        for (int i = 0; i < ys.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 150;
            coords[i].y = ys[i];
        }
        long now = SystemClock.uptimeMillis();
        // The trailing arguments are meta state, button state, x and y precision of 1, then device
        // id, edge flags, source and flags, all 0.
        return MotionEvent.obtain(now, now, action, ys.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float scaleOf(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // MSCALE_X is the horizontal scale; with uniform zoom it equals the zoom factor.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void imageViewerShowsTheThumbnailAndZoomsWithAPinch() {
        ImageView thumbnail = new ImageView(activity);
        thumbnail.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        DialogImageDisplay dialog = new DialogImageDisplay(activity, thumbnail, "http://127.0.0.1:9/full.png");
        dialog.showCommonDialog();
        idle();
        TouchImageView image = dialog.findViewById(R.id.iv_image_display);
        // assertSame shows the viewer shows the thumbnail's drawable object itself right away.
        assertSame(thumbnail.getDrawable(), image.getDrawable());

        // The scale the view chose to fit the image before any touch.
        float fitted = scaleOf(image);
        image.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200));
        // The second finger goes down at index 1, shifted into the action bits. The two fingers
        // are at y 200 and 400, 200 px apart.
        image.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 400));
        // Each step moves the fingers 30 px further apart each way. By step 4 they are at 80 and
        // 520, 440 px apart or 2.2 times the start, and the check only needs more than 1.2 times.
        for (int step = 1; step <= 4; step++) {
            image.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 200 - 30 * step, 400 + 30 * step));
        }
        assertTrue(scaleOf(image) > fitted * 1.2f);
    }

    @Test
    public void webviewDialogLoadsThePageAndSendsOtherSchemesToAnApp() {
        WebviewDialog dialog = new WebviewDialog(activity);
        dialog.loadPage("https://www.example.com/terms");
        dialog.show();
        WebView web = dialog.findViewById(R.id.webview_fragmnet);
        assertEquals("https://www.example.com/terms", shadowOf(web).getLastLoadedUrl());
        // A tel: link returns true, meaning the web view leaves it alone, and is started as an
        // intent carrying that URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:800123"));
        assertEquals("tel:800123", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cookiesDialogAsksBeforeClosingAndClosesOnAPlacedOrder() {
        WebViewDialogForCookies dialog = new WebViewDialogForCookies(activity);
        // With a close message set, the close icon asks for confirmation first.
        dialog.setOnCloseMessage("Leave the checkout?");
        dialog.show();
        dialog.findViewById(R.id.iv_close).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("Leave the checkout?", ((TextView) question.findViewById(R.id.tv_common_message)).getText().toString());
        // "No" keeps the dialog open; "Done" on the second ask closes it.
        question.findViewById(R.id.btn_common_no).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_done).performClick();
        assertFalse(dialog.isShowing());

        final List<String> orders = new ArrayList<>();
        dialog = new WebViewDialogForCookies(activity, new WebViewDialogForCookies.OnWebViewListener() {
            @Override
            public void onOrderPlaced(String orderRef, String isEditable) {
                orders.add(orderRef);
            }
        });
        dialog.show();
        WebView web = dialog.findViewById(R.id.webview);
        // A page start whose URL carries is_success=true and orderRef=A17 passes A17 to the
        // listener and closes the dialog.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://shop.example.com/done?is_success=true&orderRef=A17", null);
        assertEquals(Collections.singletonList("A17"), orders);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cookiesDialogHandsALinkItCannotLoadToAnApp() {
        WebViewDialogForCookies dialog = new WebViewDialogForCookies(activity);
        dialog.loadPage("https://shop.example.com/pay");
        dialog.show();
        WebView web = dialog.findViewById(R.id.webview);
        // A stub request for a non-main-frame load of a bank: URL; only getUrl affects the result.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("bank://pay?id=9"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        WebResourceError error = new WebResourceError() {
            // Unsupported scheme means the web view cannot load the link, so the dialog starts an
            // activity with that URL as data.
            public int getErrorCode() { return WebViewClient.ERROR_UNSUPPORTED_SCHEME; }
            public CharSequence getDescription() { return ""; }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, request, error);
        assertEquals("bank://pay?id=9", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
