/*
 * Shows a getaways pre-popup with a title, a background image and a list of sections built from
 * the supplied content. Tapping a section whose identifier is exactly travel_category or
 * getaways_category notifies the listener if one is set, logs an analytics event under the Travel
 * category, and cancels the dialog; any other identifier does nothing. The back button reports a
 * cancellation and then closes.
 */
package com.zalmefen.connect.dialoges;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmefen.connect.adaptors.AdapterGetawaysPrePopup;
import com.zalmefen.connect.analyticshandlers.AnalyticsEventJsonHandler;
import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.common.EntertainerStaticMethods;
import com.zalmefen.connect.models.ModelHomeScreenInfo;
import com.zalmefen.hfwentertainer.AppClass;
import com.zalmefen.hfwentertainer.R;

public class DialogGetawaysPrePopup extends Dialog implements View.OnClickListener {

	private AppCompatImageView ivBack;
	private AdapterGetawaysPrePopup adapterGetawaysPrePopup;
	/**
	 * Set after construction through the setter and may stay null, so each call through it is
	 * null-checked.
	 */
	private OnGetawaysPrePopupListener onGetawaysPrePopupListener;
	Activity context;
	private ModelHomeScreenInfo.GetawaysPrePopupContent getawaysPrePopupContent;
	/**
	 * Passed unchanged to onViewOffersCalled.
	 */
	private final String category;

	public interface OnGetawaysPrePopupListener {
		void onStartBookingCalled();
		void onViewOffersCalled(String category);
		void onCanceledCalled();
	}

	/**
	 * getawaysPrePopupContent must be non-null because setScreenViews reads it during
	 * construction.
	 */
	public DialogGetawaysPrePopup(Activity context, String category, ModelHomeScreenInfo.GetawaysPrePopupContent getawaysPrePopupContent) {
		super(context, R.style.dialog_style_animation);
		setContentView(R.layout.dialog_getaways_pre_popup);
		this.context = context;
		this.category = category;
		this.getawaysPrePopupContent = getawaysPrePopupContent;
		setupDialog();
	}

	private void setScreenViews() {

		ivBack = findViewById(R.id.ivBack);
		ivBack.setOnClickListener(this);

		TextView tvTitle = findViewById(R.id.tvTitle);
		// When the title is empty, the layout's default title text is kept.
		if (!TextUtils.isEmpty(getawaysPrePopupContent.getScreen_title())) {
			tvTitle.setText(getawaysPrePopupContent.getScreen_title());
		}
		EntertainerStaticMethods.loadSingleImage(findViewById(R.id.ivRoot), getawaysPrePopupContent.getBackgroundImage());

		RecyclerView recyclerView = findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		adapterGetawaysPrePopup = new AdapterGetawaysPrePopup(context);
		recyclerView.setAdapter(adapterGetawaysPrePopup);
		adapterGetawaysPrePopup.setData(getawaysPrePopupContent.getSections());
		adapterGetawaysPrePopup.setOnListItemClickListener(new AdapterGetawaysPrePopup.OnListItemClickListener() {
			@Override
			public void onItemClick(ModelHomeScreenInfo.Section section) {
				// contentEquals is an exact, case-sensitive match on the section identifier.
				if (section.getSectionIdentifier().contentEquals("travel_category")) {
					if (onGetawaysPrePopupListener != null) {
						onGetawaysPrePopupListener.onViewOffersCalled(category);
					}
					AnalyticsEventJsonHandler.logEvent(AppClass.getContext(), "category", "click_explore_offers", true,
							EntertainerConstants.getAnalyticsCategoryID("Travel"));
					cancel();
				} else if (section.getSectionIdentifier().contentEquals("getaways_category")) {
					if (onGetawaysPrePopupListener != null) {
						onGetawaysPrePopupListener.onStartBookingCalled();
					}
					AnalyticsEventJsonHandler.logEvent(AppClass.getContext(), "category", "click_start_booking", true,
							EntertainerConstants.getAnalyticsCategoryID("Travel"));
					cancel();
				}
			}
		});
	}

	private void setupDialog() {
		// Touching outside cancels without calling onCanceledCalled, unlike the back button.
		setCanceledOnTouchOutside(true);
		setScreenViews();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ivBack) {
			if (onGetawaysPrePopupListener != null) {
				onGetawaysPrePopupListener.onCanceledCalled();
			}
			cancel();
		}
	}

	/**
	 * Until this is called, section taps only log and close, and the back button only closes.
	 */
	public void setOnGetawaysPrePopupListener(OnGetawaysPrePopupListener onGetawaysPrePopupListener) {
		this.onGetawaysPrePopupListener = onGetawaysPrePopupListener;
	}
}
