package com.zalmefen.connect.homecontrolers;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.zalmefen.connect.adaptors.AdaptorHomeRecyclerView;
import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.common.EntertainerStaticMethods;
import com.zalmefen.connect.comunicationutils.ApisRequestManager;
import com.zalmefen.connect.comunicationutils.VolleyRequestListener;
import com.zalmefen.connect.customlibs.recyclerviewpager.PullZoomRecyclerView;
import com.zalmefen.connect.dialoges.DialogGetawaysPrePopup;
import com.zalmefen.connect.interfaces.FragmentHomeListener;
import com.zalmefen.connect.models.ModelHomeScreenInfo;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.hfwentertainer.R;

import org.json.JSONObject;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

/**
 * Home screen: the home sections (cover pages, categories, featured tiles) in a pull-zoom list.
 * The landing opens it with the home info; a featured tile re-opens it with a Branch link in the
 * "branch" extra, and then it loads the home info itself.
 */
public class HomeFragmentActivity extends FragmentActivity implements FragmentHomeListener,
        DialogGetawaysPrePopup.OnGetawaysPrePopupListener, Branch.BranchReferralInitListener {
    /**
     * The extra holds ModelHomeScreenInfo as Gson JSON.
     */
    public static final String EXTRA_HOME_INFO = "home_info";
    /**
     * Entry of the getaways booking, in the link scheme the featured tiles use for it.
     */
    private static final String GETAWAYS_BOOKING_LINK = "travelsdk:hotels";

    private PullZoomRecyclerView recyclerViewHome;
    private ModelHomeScreenInfo homeScreenInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        recyclerViewHome = findViewById(R.id.pull_zoom_home);
        // The layout manager is set here because the adapter may only come later, from the API
        // answer.
        recyclerViewHome.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        String homeInfoJson = getIntent().getStringExtra(EXTRA_HOME_INFO);
        // Without the extra the home info is fetched, and the list stays empty until the answer
        // arrives.
        if (homeInfoJson != null) {
            showHomeInfo(new Gson().fromJson(homeInfoJson, ModelHomeScreenInfo.class));
        } else {
            ApisRequestManager.getHomeInfo(new VolleyRequestListener() {
                @Override
                public void requestCompleted(Object response) {
                    showHomeInfo((ModelHomeScreenInfo) response);
                }
            });
        }
    }

    private void showHomeInfo(ModelHomeScreenInfo info) {
        // Kept even when null, so onCategorySelected then finds no data and does nothing.
        homeScreenInfo = info;
        if (info != null && info.getData() != null) {
            // The adapter reports taps on categories back through this activity as
            // FragmentHomeListener.
            recyclerViewHome.getRecyclerView().setAdapter(new AdaptorHomeRecyclerView(this,
                    info.getData().getHomeSections(), this, recyclerViewHome));
        }
    }

    /**
     * Branch reads the "branch" extra from the intent; a forced new session re-initialises it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The session takes the intent's data URI. reInit runs only when branch_force_new_session
        // is true; otherwise a normal init runs.
        Branch.InitSessionBuilder session = Branch.sessionBuilder(this).withCallback(this).withData(getIntent().getData());
        if (getIntent().getBooleanExtra("branch_force_new_session", false)) {
            session.reInit();
        } else {
            session.init();
        }
    }

    @Override
    public void onInitFinished(JSONObject referringParams, BranchError error) {
        // Stored only on success, so a failed init keeps the earlier BRANCH_IO_JSON value.
        if (error == null && referringParams != null) {
            AppPreferences.setValueForKey(this, EntertainerConstants.BRANCH_IO_JSON, referringParams.toString());
        }
    }

    /**
     * Travel opens the getaways pre-popup when the home data asks for it ("1" or "true"). A
     * category's offer list is not part of this app.
     */
    @Override
    public void onCategorySelected(String apiName) {
        // Home info may still be loading, so a missing value means no data.
        ModelHomeScreenInfo.ModelHomeInfoData data = homeScreenInfo != null ? homeScreenInfo.getData() : null;
        // The popup needs both its content and a set flag. Other categories, or travel without
        // both, do nothing.
        if (EntertainerConstants.TRAVEL_CAT_API_NAME.equals(apiName) && data != null
                && data.getGetawaysPrePopupContent() != null
                && (EntertainerConstants.TRUE_STR.equals(data.getShowGetawaysPrePopup()) || "true".equalsIgnoreCase(data.getShowGetawaysPrePopup()))) {
            DialogGetawaysPrePopup dialog = new DialogGetawaysPrePopup(this, apiName, data.getGetawaysPrePopupContent());
            dialog.setOnGetawaysPrePopupListener(this);
            dialog.show();
        }
    }

    @Override
    public void onStartBookingCalled() {
        EntertainerStaticMethods.openGetaways(this, GETAWAYS_BOOKING_LINK);
    }

    /**
     * Left empty: choosing offers in the pre-popup changes nothing on this screen.
     */
    @Override
    public void onViewOffersCalled(String category) {
    }

    /**
     * Left empty: cancelling the pre-popup changes nothing on this screen.
     */
    @Override
    public void onCanceledCalled() {
    }
}
