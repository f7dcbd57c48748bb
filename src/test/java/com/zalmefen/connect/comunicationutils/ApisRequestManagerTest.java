/*
 * Robolectric tests that call ApisRequestManager methods against a local TestServer. Each test
 * checks the method, path, query and form fields of the recorded request, and what reached the
 * listener. TestServer.Recorder collects completed results, error counts and the tag, and
 * TestServer.await polls until a condition holds. setUp gives each test a fresh server and
 * tearDown stops it, so server.only() sees just that test's request. Location providers are
 * switched through the LocationManager shadow to control whether lat and lng are sent.
 */
package com.zalmefen.connect.comunicationutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.models.ModelFilterOptionsItem;
import com.zalmefen.connect.models.ModelLoginResponse;
import com.zalmefen.connect.models.ModelOffersTab;
import com.zalmefen.connect.models.ModelOutletsApiResult;
import com.zalmefen.connect.models.ModelRedeemptionResponce;
import com.zalmefen.connect.models.ModelTabsResponce;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.connect.TestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The API calls by purpose, and the rules of the params they send. */
@RunWith(RobolectricTestRunner.class)
public class ApisRequestManagerTest {
    /**
     * JUnit builds a new test instance per test, so each test starts with an empty Recorder.
     */
    private final TestServer.Recorder listener = new TestServer.Recorder();
    private TestServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * GPS and network providers are set the same way, so code checking either one sees the same
     * state.
     */
    private void setLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
    }

    @Test
    public void accountLoginPostsCredentialsAndDeliversLoginInfo() throws Exception {
        // Canned login answer; its user_id 7 is read back from the listener at the end.
        server.body = "{\"data\":{\"user_id\":\"7\",\"session_token\":\"tok\"}}";
        // A fixed ANDROID_ID makes the device_uid field predictable.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApisRequestManager.doDirectLoginCall(activity, "a@b.c", "pw", "VIP1", listener);
        TestServer.await(() -> !listener.completed.isEmpty());
        TestServer.Req r = server.only();
        assertEquals("POST /sessions", r.method + " " + r.path);
        assertEquals("a@b.c", r.f("email"));
        assertEquals("pw", r.f("password"));
        assertEquals("dev1", r.f("device_uid"));
        assertEquals("VIP1", r.f("key"));
        assertEquals("true", r.f("using_branch_activation"));
        // __sid 0 and app_version 1.0 are the values this test environment produces.
        assertEquals("0", r.f("__sid"));
        assertEquals("1.0", r.f("app_version"));
        // The Authorization header uses Basic scheme on the login call.
        assertTrue(r.auth.startsWith("Basic "));
        assertEquals("7", ((ModelLoginResponse) listener.completed.get(0)).getData().getUser_id());
    }

    @Test
    public void languageUpdatePostsTheUrlWithCommonParams() throws Exception {
        ApisRequestManager.hitUpdateUserLanguageApi(context, listener);
        TestServer.await(() -> !listener.completed.isEmpty());
        TestServer.Req r = server.only();
        assertEquals("POST /userlanguages", r.method + " " + r.path);
        // The common params company and __sid go in the query string even on a POST.
        assertEquals("hfw", r.q("company"));
        assertEquals("0", r.q("__sid"));
    }

    @Test
    public void contentTabsAreFetchedForTheCategory() throws Exception {
        ApisRequestManager.getTabsCall(context, "Eat & Drink", listener);
        TestServer.await(() -> !listener.completed.isEmpty());
        TestServer.Req r = server.only();
        assertEquals("GET /app/tabs", r.method + " " + r.path);
        // A category with a space and an ampersand must survive URL encoding unchanged.
        assertEquals("Eat & Drink", r.q("category"));
        assertEquals("android", r.q("platform"));
        assertEquals("0", r.q("__sid"));
        assertTrue(listener.completed.get(0) instanceof ModelTabsResponce);
    }

    @Test
    public void outletsOfATabAreFetchedAlphabeticallyWithoutLocation() throws Exception {
        // With location off, the outlets call sends no lat and sorts alphabetically.
        setLocationEnabled(false);
        // A tab of section type 4 whose params carry redeemability; that param is copied into the
        // query.
        ModelOffersTab tab = new Gson().fromJson("{\"section_type\":4,\"params\":{\"redeemability\":\"redeemable\"}}", ModelOffersTab.class);
        ApisRequestManager.doOutletsCall(context, tab, "Travel", "AE", null, 10, 20, listener);
        TestServer.await(() -> !listener.completed.isEmpty());
        TestServer.Req r = server.only();
        assertEquals("GET /outlets", r.method + " " + r.path);
        // query.get returns every value for a key, so a one-element list also shows sort was sent
        // once.
        assertEquals(Arrays.asList("alpha"), r.query.get("sort"));
        assertNull(r.q("lat"));
        assertEquals("Travel", r.q("category"));
        assertEquals("AE", r.q("billing_country"));
        assertEquals("redeemable", r.q("redeemability"));
        // limit 10 and offset 20 come from the two int arguments.
        assertEquals("10", r.q("limit"));
        assertEquals("20", r.q("offset"));
        assertTrue(listener.completed.get(0) instanceof ModelOutletsApiResult);
    }

    @Test
    public void redemptionPostsTheOfferWithDeviceFields() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("offer_id", "5");
        ApisRequestManager.hitRedeemOfferApi(params, false, listener);
        TestServer.await(() -> !listener.completed.isEmpty());
        TestServer.Req r = server.only();
        assertEquals("POST /redemptions", r.method + " " + r.path);
        // language and app_version travel in the query, while the offer and device fields go in
        // the form body.
        assertTrue(r.query.containsKey("language") && r.query.containsKey("app_version"));
        assertEquals("5", r.f("offer_id"));
        assertTrue(r.form.containsKey("device_model") && r.form.containsKey("device_language"));
        assertTrue(listener.completed.get(0) instanceof ModelRedeemptionResponce);
    }

    @Test
    public void sharingAnswerAndQuizAnswersReachTheirListeners() throws Exception {
        // A gzip-compressed body; the listener gets the decompressed text as a raw string.
        server.body = "{\"score\":2}";
        server.gzip = true;
        ApisRequestManager.hitAcceptRejectSharedOffereApi(context, 3, "accept", "e1", listener);
        TestServer.await(() -> !listener.completed.isEmpty());
        TestServer.Req r = server.only();
        assertEquals("POST /sharing/accept", r.method + " " + r.path);
        assertEquals("accept", r.f("status"));
        assertEquals("e1", r.f("entry_id"));
        assertEquals("{\"score\":2}", listener.completed.get(0));
        // The int 3 passed to the call comes back as the listener's tag.
        assertEquals(3, listener.tag);

        JSONObject[] quiz = new JSONObject[1];
        // The quiz call reports through separate response and error callbacks, with the body
        // parsed as a JSONObject.
        ApisRequestManager.hitQuizAnswerRestApi("1,2", response -> quiz[0] = response, error -> { });
        TestServer.await(() -> quiz[0] != null);
        // The second request recorded by the same server.
        r = server.requests.get(1);
        assertEquals("POST /player/answers", r.method + " " + r.path);
        assertEquals("1,2", r.f("answers"));
        assertEquals(2, quiz[0].getInt("score"));
    }

    @Test
    public void filtersAndSortMapToQueryKeys() throws Exception {
        setLocationEnabled(true);
        // Traced through the assertions below: "a", type 3 with yesSelected, becomes
        // filters_selected_for_yes[]. "b", type 3 without it, becomes filters_selected_for_no[].
        // "c", type 2, becomes cuisine_filter[]. "d", type 1, becomes sub_category_filter with no
        // brackets. The type 4 key "new" sets show_new_offers=true.
        List<ModelFilterOptionsItem> filters = new Gson().fromJson("[{\"selection_type\":3,\"key\":\"a\",\"yesSelected\":true},"
                + "{\"selection_type\":3,\"key\":\"b\"},{\"selection_type\":2,\"key\":\"c\"},{\"selection_type\":1,\"key\":\"d\"},"
                + "{\"selection_type\":4,\"key\":\"new\"},{\"selection_type\":4,\"key\":\"old\"}]",
                new TypeToken<List<ModelFilterOptionsItem>>() { }.getType());
        ApisRequestManager.hitSearchOutletsApi(context, "search", false, true, filters, "Eat", "pizza", "10", "0", listener);
        TestServer.await(() -> !listener.completed.isEmpty());
        TestServer.Req r = server.only();
        // With location on, sort is "default" and lat and lng are both sent.
        assertEquals(Arrays.asList("default"), r.query.get("sort"));
        assertTrue(r.query.containsKey("lat") && r.query.containsKey("lng"));
        assertEquals(Arrays.asList("a"), r.query.get("filters_selected_for_yes[]"));
        assertEquals(Arrays.asList("b"), r.query.get("filters_selected_for_no[]"));
        assertEquals(Arrays.asList("c"), r.query.get("cuisine_filter[]"));
        assertEquals(Arrays.asList("d"), r.query.get("sub_category_filter"));
        assertEquals(Arrays.asList("true"), r.query.get("show_new_offers"));
        assertEquals("pizza", r.q("query"));
    }

    @Test
    public void sharedOfferIdsAreRepeatedPerSelectedCount() throws Exception {
        // Each offer id is repeated by its count: 5 twice and 9 once give offer_id[0]=5, [1]=5 and
        // [2]=9. Offer 11 with count 0 adds nothing, so there is no [3].
        HashMap<Long, Integer> offers = new HashMap<>();
        offers.put(5L, 2);
        offers.put(9L, 1);
        offers.put(11L, 0);
        // customer_id in the request comes from this stored user id.
        AppPreferences.setValueForKey(context, EntertainerConstants.LOGIN_USER_ID_KEY, "7");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApisRequestManager.makeShareOffersRequest(activity, "x@y.z", offers, listener);
        TestServer.await(() -> !listener.completed.isEmpty());
        TestServer.Req r = server.only();
        assertEquals("POST /sharing/send", r.method + " " + r.path);
        assertEquals("5", r.f("offer_id[0]"));
        assertEquals("5", r.f("offer_id[1]"));
        assertEquals("9", r.f("offer_id[2]"));
        assertFalse(r.form.containsKey("offer_id[3]"));
        assertEquals("x@y.z", r.f("email"));
        assertEquals("7", r.f("customer_id"));
    }

    @Test
    public void nearbyQueryIsEscapedByHandAndAppended() throws Exception {
        // The query "  a b&c " is trimmed, with spaces escaped to %20 and & to %26, and appended
        // to the end of the raw query.
        ApisRequestManager.hitSearchAllOffersOutletsApi(false, false, "Eat", 10, 0, "MoreSAOffers", "  a b&c ", listener);
        TestServer.await(() -> !listener.completed.isEmpty());
        TestServer.Req r = server.only();
        // The raw query is checked because the parsed map would decode it; the message shows the
        // full query on failure.
        assertTrue(r.rawQuery, r.rawQuery.endsWith("&a%20b%26c"));
        // Passing "MoreSAOffers" as the source adds is_more_sa=true.
        assertEquals("true", r.q("is_more_sa"));
    }
}
