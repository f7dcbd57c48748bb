/*
 * Builds one row per shared-offer entry when the dialog is made and sends the user's accept or
 * reject answer for a row to the server. A row's tag is its index in listEntries, and that index
 * goes out with the request and comes back as the callback tag. The callback uses it to find and
 * remove the answered row. listEntries is never shrunk, so the indexes stay valid while rows
 * disappear.
 */
package com.zalmefen.connect.dialoges;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.comunicationutils.ApisRequestManager;
import com.zalmefen.connect.comunicationutils.VolleyRequestListener;
import com.zalmefen.connect.models.ModelConfigApiResult;
import com.zalmefen.hfwentertainer.R;

import java.util.List;

/**
 * Lists the offers other users shared with this user, each entry with accept and reject. An
 * answered entry leaves the list; the dialog closes when none is left.
 */
public class DialogSharedOffersDisplay extends Dialog implements View.OnClickListener {

    /**
     * Used only to inflate rows, read strings and pass to the request as its context.
     */
    private final Activity activity;
    /**
     * Indexed by the row tags; entries stay in place after their rows are removed, so a later
     * click still reads the right entry.
     */
    private final List<ModelConfigApiResult.ModelEntryObject> listEntries;
    /**
     * Holds the rows; once its child count reaches zero the dialog is dismissed.
     */
    private final ViewGroup llSharedOffers;

    public DialogSharedOffersDisplay(Activity activity, List<ModelConfigApiResult.ModelEntryObject> listEntries) {
        super(activity, R.style.dialog_style_simple);
        this.activity = activity;
        this.listEntries = listEntries;
        setContentView(R.layout.dialog_shared_offers);
        llSharedOffers = findViewById(R.id.ll_shared_offers);
        for (int i = 0; i < listEntries.size(); i++) {
            ModelConfigApiResult.ModelEntryObject entry = listEntries.get(i);
            // Passing the parent with attachToRoot false gives the row the container's layout
            // params without adding it; addView below adds it.
            View row = LayoutInflater.from(activity).inflate(R.layout.item_shared_offer, llSharedOffers, false);
            // The boxed index set here is what onClick reads back and what findViewWithTag later
            // matches by equals.
            row.setTag(i);
            ((TextView) row.findViewById(R.id.tv_shared_offer_from)).setText(activity.getString(R.string.shared_offers_from, entry.getUserName()));
            StringBuilder offerNames = new StringBuilder();
            if (entry.getOffers() != null) {
                for (ModelConfigApiResult.ModelSharedOffer offer : entry.getOffers()) {
                    // Joins each offer as "name - merchant", one per line; two offers give "A -
                    // M1\nB - M2", and no offers leave the text empty.
                    offerNames.append(offerNames.length() == 0 ? "" : "\n").append(offer.getOffer_name()).append(" - ").append(offer.getMerchant_name());
                }
            }
            ((TextView) row.findViewById(R.id.tv_shared_offer_names)).setText(offerNames);
            row.findViewById(R.id.btn_accept_offer).setOnClickListener(this);
            row.findViewById(R.id.btn_reject_offer).setOnClickListener(this);
            llSharedOffers.addView(row);
        }
    }

    /**
     * Sends the answer for the button's entry; the request's tag is the entry's position.
     */
    @Override
    public void onClick(View v) {
        // The button must sit two levels below the row view; if the row layout nests the buttons
        // differently, this cast reads the wrong view's tag.
        int position = (Integer) ((View) v.getParent().getParent()).getTag();
        String status = v.getId() == R.id.btn_accept_offer ? EntertainerConstants.STATUS_ACCEPT_OFFER : EntertainerConstants.STATUS_REJECT_OFFER;
        // The position goes in as the request tag so the callback can find the row after the
        // response.
        ApisRequestManager.hitAcceptRejectSharedOffereApi(activity, position, status, listEntries.get(position).getEntryId(), new VolleyRequestListener() {
            @Override
            public void requestCompleted(Object responce, Object tag) {
                // The tag handed back is matched against the row tags by equals, so the Integer
                // position finds the same row.
                llSharedOffers.removeView(llSharedOffers.findViewWithTag(tag));
                // Dismisses only when the container holds no views at all.
                if (llSharedOffers.getChildCount() == 0) dismiss();
            }
        });
    }
}
