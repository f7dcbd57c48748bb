/*
 * Runs the app's start-up path inside Robolectric from a plain main method. main hands the nested
 * App class to JUnitCore, so RobolectricTestRunner builds the Android environment, and turns the
 * run's outcome into the exit code. App.start brings up StandInServer and points the four prefix
 * preferences at it. It then builds ActivityLanding and pumps the main looper until the landing
 * starts another activity or shows a dialog. The recorded intent builds HomeFragmentActivity, and
 * show prints and renders each window reached.
 */
package com.zalmefen.hfwentertainer.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmefen.connect.homecontrolers.HomeFragmentActivity;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.hfwentertainer.ActivityLanding;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import server.StandInServer;

/**
 * The README's start command, the host's part only: launches the app as Android would, under
 * Robolectric, against the stand-in server (stubs/server). It prints the visible texts of each
 * screen it reaches and saves a PNG of it under target/. Not a test: mvn test does not run it.
 */
public class StartApp {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(App.class);
        // JUnitCore.run with no listener prints nothing, so each failure's trace is written here,
        // including the AssertionError thrown when the home screen is not reached.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.flush();
        // Volley's and the server's threads would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics makes draw() paint real pixels into the Bitmap in show. The qualifiers fix
     * the screen at 360 by 640 dp at xhdpi, which is 720 by 1280 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class App {

        @Test
        public void start() throws Exception {
            // The data path is relative to the working directory, as is target/ in show, so the
            // program must be started from the project root.
            StandInServer server = new StandInServer(0, Paths.get("stubs/server/data"));
            server.start();
            System.out.println("Stand-in server on " + server.getBaseUrl());
            Application app = RuntimeEnvironment.getApplication();
            // All four base-URL preferences point at the server before the landing is built, so
            // its first requests already go there.
            for (String key : new String[] {"prefix", "prefix_redemption", "prefix_analytics", "prefix_messaging"}) {
                AppPreferences.setValueForKey(app, key, server.getBaseUrl());
            }
            try {
                ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
                show("landing", landing.getWindow().getDecorView());
                Intent next = null;
                // Each pass idles the looper once and sleeps 10 ms, so the wait is at most 3000
                // passes, about 30 seconds of sleep. It ends early once an activity start is
                // recorded or any dialog has been shown. getNextStartedActivity takes the intent
                // off the recorded list.
                for (int i = 0; i < 3000 && next == null && ShadowDialog.getLatestDialog() == null; i++) {
                    loop(1);
                    next = shadowOf(app).getNextStartedActivity();
                }
                // No intent means either a dialog or a timeout, and the dialog's window is saved
                // before failing so its error screen can be seen.
                if (next == null) {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog != null) {
                        show("landing-error", dialog.getWindow().getDecorView());
                    }
                    throw new AssertionError("The landing did not open the home screen");
                }
                // The home activity is built from the recorded intent itself, so any extras the
                // landing put on it reach it.
                HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class, next).setup().get();
                // Lets the image loader's answers reach the screen.
                loop(200);
                show("home", home.getWindow().getDecorView());
            } finally {
                server.stop();
            }
        }

        /**
         * idle runs the tasks queued on the main looper. The sleep between passes gives background
         * threads time to post their answers for the next pass.
         */
        private static void loop(int times) throws InterruptedException {
            for (int i = 0; i < times; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }

        /**
         * A window that was never laid out has width 0, so it is measured and laid out at the
         * display size, 720 by 1280 pixels under App's qualifiers. Otherwise createBitmap would
         * get a width of 0 and throw.
         */
        private static void show(String name, View decor) throws Exception {
            System.out.println("=== " + name + " ===");
            printTexts(decor);
            if (decor.getWidth() == 0) {
                int width = decor.getResources().getDisplayMetrics().widthPixels;
                int height = decor.getResources().getDisplayMetrics().heightPixels;
                decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, width, height);
            }
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // FileOutputStream does not create directories, so target/ must already exist.
            File png = new File("target", "screen-" + name + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getPath());
        }

        /**
         * Walks the view tree depth first. isShown also checks every ancestor, so texts inside a
         * hidden group are skipped, and an empty or hidden TextView prints nothing.
         */
        private static void printTexts(View view) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
