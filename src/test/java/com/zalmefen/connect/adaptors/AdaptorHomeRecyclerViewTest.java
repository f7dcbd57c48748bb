/*
 * Robolectric tests that put a PullZoomRecyclerView into a plain FragmentActivity and fill it with
 * the sections parsed from HOME. The tests check how each section binds and how taps are handled.
 * item scrolls any list, whether the outer list or a nested cover, category or tile list, to a
 * position and idles the main looper before taking the bound view. Category taps are collected in
 * categories through the listener handed to the adapter, and link taps are checked through the
 * dialogs and activities they start.
 */
package com.zalmefen.connect.adaptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalmefen.connect.customlibs.recyclerviewpager.PullZoomRecyclerView;
import com.zalmefen.connect.dialoges.WebViewDialogForCookies;
import com.zalmefen.connect.models.ModelHomeScreenInfo;
import com.zalmefen.connect.models.ModelHomeSectionItem;
import com.zalmefen.connect.wlutils.WLCompanyConstants;
import com.zalmefen.hfwentertainer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home sections as AdaptorHomeRecyclerView shows them in a PullZoomRecyclerView. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h1200dp")
public class AdaptorHomeRecyclerViewTest {
    /**
     * Gson accepts this single-quoted JSON. Sections in order: a cover with two pages; four
     * categories; a featured section with a title, a title colour #FF0000 and a background 00FF00
     * written without '#'; and an untitled more_to_enjoy section. In the featured section, w1 is
     * an internal deep link, x2 is a deep link without is_external_link, and t3 is not a deep link
     * but carries a travelsdk link.
     */
    private static final String HOME = "{'data':{'home_sections':["
            + "{'identifier':'cover','tiles':[{'welcome_title':'Welcome'},{'welcome_title':'Hello'}]},"
            + "{'identifier':'categories','tiles':[{'api_name':'Body'},{'api_name':'Leisure'},{'api_name':'Retail'},{'api_name':'Travel'}]},"
            + "{'identifier':'featured','section_identifier':'featured','title':'Featured','section_title_color':'#FF0000','section_bg_color':'00FF00','tiles':["
            + "{'tile_id':'w1','is_deep_link':true,'is_external_link':false,'deep_link':'https://web.example/a'},"
            + "{'tile_id':'x2','is_deep_link':true,'deep_link':'https://out.example/b'},"
            + "{'tile_id':'t3','is_deep_link':false,'deep_link':'travelsdk:hotels'}]},"
            + "{'identifier':'featured','section_identifier':'more_to_enjoy','tiles':[{'tile_id':'m1','is_deep_link':false}]}]}}";

    private FragmentActivity activity;
    private RecyclerView home;
    /**
     * Receives each tapped category's api_name through the method reference given to the adapter.
     */
    private final List<String> categories = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PullZoomRecyclerView pullZoom = new PullZoomRecyclerView(activity);
        activity.setContentView(pullZoom);
        // Items come from the inner RecyclerView of the PullZoomRecyclerView, which gets a
        // vertical LinearLayoutManager here.
        home = pullZoom.getRecyclerView();
        home.setLayoutManager(new LinearLayoutManager(activity));
        ModelHomeScreenInfo info = new Gson().fromJson(HOME, ModelHomeScreenInfo.class);
        home.setAdapter(new AdaptorHomeRecyclerView(activity, info.getData().getHomeSections(), categories::add, pullZoom));
        // Runs the posted layout and binding before any test reads views.
        idle();
    }

    private static void idle() {
        // Advancing two seconds also runs tasks that were posted with delays up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // The holder is null when the position was not laid out after the scroll, so this line
        // fails at once with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void sectionsBindCoverPagesCategoriesAndFeaturedTitles() {
        View cover = item(home, 0);
        RecyclerView pages = cover.findViewById(R.id.recycler_home_cover);
        View next = cover.findViewById(R.id.iv_next_arrow_header_home);
        View back = cover.findViewById(R.id.iv_back_arrow_header_home);
        // The cover's pages are a nested list read the same way; page 0 shows the first tile's
        // welcome_title.
        assertEquals("Welcome", ((TextView) item(pages, 0).findViewById(R.id.tv_cover_page_title)).getText().toString());
        // On the first of two pages only the next arrow shows. After next is tapped the second,
        // last page is reached, and the arrows swap.
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        next.performClick();
        idle();
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());

        RecyclerView strip = item(home, 1).findViewById(R.id.recycler_home_categories);
        // Four category tiles share the screen width, so the fourth one measures widthPixels / 4
        // with integer division.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 4, item(strip, 3).getWidth());

        TextView title = item(home, 2).findViewById(R.id.tv_section_title);
        assertEquals("Featured", title.getText().toString());
        // #FF0000 gives Color.RED. The background 00FF00 has no '#' yet becomes Color.GREEN, which
        // shows the adapter accepts a colour written without it.
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) title.getBackground()).getColor());
        // Item 3 is the untitled more_to_enjoy section, so its title view is gone.
        assertEquals(View.GONE, item(home, 3).findViewById(R.id.tv_section_title).getVisibility());
    }

    @Test
    public void recycledCategoryHolderHidesTheBannerOfTheEarlierTile() {
        // Tile 0 has a banner and tile 1 has none. Binding both into one holder checks that a
        // reused holder hides the earlier banner.
        ModelHomeSectionItem section = new Gson().fromJson("{'identifier':'categories','tiles':["
                + "{'api_name':'Body','banner_image':'https://img.example/new.png'},{'api_name':'Leisure'}]}", ModelHomeSectionItem.class);
        AdaptorHomeScreenSections adaptor = new AdaptorHomeScreenSections(activity, section, null);
        // The holder is created and bound straight through the adapter with no layout pass; home
        // only serves as its parent.
        RecyclerView.ViewHolder holder = adaptor.onCreateViewHolder(home, adaptor.getItemViewType(0));
        View banner = holder.itemView.findViewById(R.id.iv_home_category_banner);
        adaptor.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        adaptor.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void categoryTapReportsItsApiName() {
        RecyclerView strip = item(home, 1).findViewById(R.id.recycler_home_categories);
        // Position 1 is Leisure, so exactly that one name is reported.
        item(strip, 1).findViewById(R.id.iv_home_category).performClick();
        assertEquals(Collections.singletonList("Leisure"), categories);
    }

    @Test
    public void featuredTapRoutesItsLinkAndLogsTheClick() {
        // Registers a viewer activity for ACTION_VIEW on the https and travelsdk schemes, so that
        // the link intents below resolve.
        ComponentName viewer = new ComponentName("viewer.app", "viewer.app.Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("travelsdk");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        RecyclerView tiles = item(home, 2).findViewById(R.id.recycler_home_extras);

        item(tiles, 0).performClick();
        // w1 is an internal deep link and opens the in-app WebViewDialogForCookies instead of
        // starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebViewDialogForCookies);
        item(tiles, 1).performClick();
        // x2 lacks is_external_link, yet its URL leaves the app as the data of the next started
        // activity.
        assertEquals("https://out.example/b", shadowOf(activity).getNextStartedActivity().getDataString());
        item(tiles, 2).performClick();
        // t3 is not a deep link, but its travelsdk link still starts an activity.
        assertEquals("travelsdk:hotels", shadowOf(activity).getNextStartedActivity().getDataString());
        // The analytics database holds exactly one event whose text has click_featured followed
        // later by the tile id t3.
        assertEquals(1, DatabaseUtils.queryNumEntries(activity.openOrCreateDatabase(WLCompanyConstants.MONGO_ANLYTICS_DATABASE_NAME, 0, null),
                "events", "event LIKE ?", new String[]{"%click_featured%t3%"}));
    }
}
