/*
 * Drives DialogDemographicsInfo against a JDK HttpServer. The server answers /country with a
 * two-country list, answers every other path with a success body, and records each POST as its
 * path plus the decoded form. setUp points the main prefix at the server and stores user id 7,
 * nationality AE and a currency. It then opens the dialog for offer position 3 and waits until the
 * nationality field shows the stored country's name. The tests cover refused and accepted submits,
 * the country picker's ticks, and hiding the keyboard on close.
 */
package com.zalmefen.connect.dialoges;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.hfwentertainer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The demographics dialog against a small server, with its date and country pickers. */
@RunWith(RobolectricTestRunner.class)
public class DialogDemographicsInfoTest {
    /**
     * Oman comes first and the UAE second, so in the picker row 0 is Oman and row 1 is the UAE.
     */
    private static final String COUNTRIES = "{\"data\":{\"countries\":[{\"name\":\"Oman\",\"shortname\":\"OM\"},"
            + "{\"name\":\"United Arab Emirates\",\"shortname\":\"AE\"}]}}";
    /**
     * The server thread adds to this list while the test thread reads it, hence a copy-on-write
     * list.
     */
    private final List<String> posts = new CopyOnWriteArrayList<>();
    /**
     * Offer positions the dialog hands to its callback on success.
     */
    private final List<Integer> verified = new ArrayList<>();
    private HttpServer server;
    private Activity activity;
    private DialogDemographicsInfo dialog;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                // Decoding the body lets checks use plain text such as "05/03/1990" rather than
                // escaped slashes.
                posts.add(path + "?" + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), UTF_8));
            }
            byte[] answer = (path.equals("/country") ? COUNTRIES : "{\"success\":true}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Main-API URLs now start with the local server's address and port.
        AppPreferences.setValueForKey(activity, "prefix", "http://127.0.0.1:" + server.getAddress().getPort());
        AppPreferences.setValueForKey(activity, EntertainerConstants.LOGIN_USER_ID_KEY, "7");
        AppPreferences.setValueForKey(activity, EntertainerConstants.LOGIN_USER_NATIONALITY, "AE");
        AppPreferences.setValueForKey(activity, EntertainerConstants.LOGIN_USER_CURRENCY_KEY, "AED");
        // 3 is the offer position expected back in the verified list.
        dialog = new DialogDemographicsInfo(activity, (offerPosition, vipKey) -> verified.add(offerPosition), 3);
        dialog.show();
        // Seeing "United Arab Emirates" shows the country list loaded and the stored code AE was
        // matched to its name.
        await(() -> text(dialog, R.id.tv_nationality).equals("United Arab Emirates"));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Up to 1000 tries of 10 ms, idling the main looper each time so answers posted back from the
     * network are handled; the final assertTrue fails the test on timeout.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void missingFieldIsRefusedThenTheFullFormIsPostedAndVerified() throws Exception {
        // Submitting with date of birth and gender still empty shows the common message dialog
        // instead of posting.
        dialog.findViewById(R.id.btn_submit_demographics).performClick();
        assertEquals(activity.getString(R.string.please_fill_required_fields), text(ShadowDialog.getLatestDialog(), R.id.tv_common_message));

        dialog.findViewById(R.id.tv_dob).performClick();
        DialogDatePicker picker = (DialogDatePicker) ShadowDialog.getLatestDialog();
        // Months are zero-based, so (1990, 2, 5) is 5 March 1990, shown day first as 05/03/1990.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/03/1990", text(dialog, R.id.tv_dob));
        dialog.findViewById(R.id.cb_male_gender).performClick();
        dialog.findViewById(R.id.btn_submit_demographics).performClick();
        await(() -> !verified.isEmpty());

        // One POST only: the refused first submit sent nothing.
        assertEquals(1, posts.size());
        String post = posts.get(0);
        // The form goes to /users/7 with the date, the country code AE (not the name) and gender
        // Male.
        assertTrue(post, post.startsWith("/users/7?") && post.contains("date_of_birth=05/03/1990")
                && post.contains("nationality=AE") && post.contains("gender=Male"));
        // Success stores "1" under the verified key, calls back with position 3 and closes the
        // dialog.
        assertEquals("1", AppPreferences.getValueForKey(activity, EntertainerConstants.IS_DEMOGRAPHICS_VERIFIED));
        assertEquals(Collections.singletonList(3), verified);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void countryListTicksTheStoredCountryAndHandsOnTheTappedOne() {
        dialog.findViewById(R.id.tv_nationality).performClick();
        Dialog countries = ShadowDialog.getLatestDialog();
        ListView list = countries.findViewById(R.id.lv_country_selection);
        // Idling lets the list lay out its rows before children are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1, the UAE, starts ticked because the stored nationality is AE.
        assertTrue(list.getChildAt(1).findViewById(R.id.imageview_selected_city).isSelected());
        // Tapping row 0 moves the tick there and clears row 1, so only one country is selected.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildAt(0).findViewById(R.id.imageview_selected_city).isSelected());
        assertFalse(list.getChildAt(1).findViewById(R.id.imageview_selected_city).isSelected());
        // Done copies the chosen name into the dialog and closes the picker.
        countries.findViewById(R.id.btn_country_selection_done).performClick();
        assertEquals("Oman", text(dialog, R.id.tv_nationality));
        assertFalse(countries.isShowing());
    }

    @Test
    public void closingHidesTheActivityKeyboard() {
        // The focused field is the activity's own content, so closing must hide the keyboard for a
        // view outside the dialog.
        EditText field = new EditText(activity);
        activity.setContentView(field);
        shadowOf(activity).setCurrentFocus(field);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, 0);
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertFalse(dialog.isShowing());
    }
}
