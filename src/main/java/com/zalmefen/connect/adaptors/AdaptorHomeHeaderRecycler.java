/*
 * Adapts the tiles of one home section to cover pages, one page per tile. The background choice,
 * welcome title and arrow visibility are decided at bind time from WLAppConfigurations flags and
 * from the count and listener set on the adapter. Neither setter triggers a redraw, so
 * setHomeSectionCount and setNextArrowClickListener affect only pages bound after the call. The
 * arrow's click handler is set once per holder and forwards to whatever listener is set at tap
 * time.
 */
package com.zalmefen.connect.adaptors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.interfaces.InterfaceNextArrowClickListener;
import com.zalmefen.connect.models.ModelHomeSectionItem;
import com.zalmefen.connect.models.ModelHomeSectionTileItem;
import com.zalmefen.connect.wlutils.WLAppConfigurations;
import com.zalmefen.connect.wlutils.WLCompanyConstants;
import com.zalmefen.hfwentertainer.R;

/**
 * Pages of the home cover, one per tile of the cover section: a background, the welcome title,
 * the tile's text and, when a next-arrow listener is set, an arrow to the next page.
 */
public class AdaptorHomeHeaderRecycler extends RecyclerView.Adapter<AdaptorHomeHeaderRecycler.ViewHolderCoverPage> {
    private FragmentActivity activity;
    private ModelHomeSectionItem homeSectionItem;
    /**
     * Stays 0 until set, and 0 counts as no more than two sections, so pages bound before the call
     * take the tall background.
     */
    private int homeSectionCount;
    private InterfaceNextArrowClickListener nextArrowClickListener;

    public AdaptorHomeHeaderRecycler(FragmentActivity activity, ModelHomeSectionItem homeSectionItem) {
        this.activity = activity;
        this.homeSectionItem = homeSectionItem;
    }

    /**
     * Number of home sections: with no more than the cover and the categories the cover fills the
     * screen and takes the tall background.
     */
    public void setHomeSectionCount(int homeSectionCount) {
        this.homeSectionCount = homeSectionCount;
    }

    public void setNextArrowClickListener(InterfaceNextArrowClickListener nextArrowClickListener) {
        this.nextArrowClickListener = nextArrowClickListener;
    }

    class ViewHolderCoverPage extends RecyclerView.ViewHolder {
        private ImageView ivBackground;
        private TextView tvTitle, tvText;
        private View ivNextArrow;

        ViewHolderCoverPage(View v) {
            super(v);
            ivBackground = v.findViewById(R.id.iv_cover_page_bg);
            tvTitle = v.findViewById(R.id.tv_cover_page_title);
            tvText = v.findViewById(R.id.tv_cover_page_text);
            ivNextArrow = v.findViewById(R.id.iv_cover_page_next);
            ivNextArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nextArrowClickListener != null) {
                        nextArrowClickListener.onNextArrowClicked();
                    }
                }
            });
        }
    }

    @Override
    public ViewHolderCoverPage onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderCoverPage(LayoutInflater.from(activity).inflate(R.layout.item_home_cover_page, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderCoverPage holder, int position) {
        ModelHomeSectionTileItem tile = homeSectionItem.getTiles().get(position);
        // Clearing first keeps a recycled page from showing its previous tile's image.
        holder.ivBackground.setImageDrawable(null);
        if (WLAppConfigurations.IS_STATIC_HOME_BG_ENABLED) {
            // With 2 sections the tall no-tiles background is used, and with 3 or more the small
            // one.
            EntertainerConstants.loadSingleImage(holder.ivBackground, homeSectionCount <= 2 ? WLCompanyConstants.HOME_BG_NO_TILES_TALL : WLCompanyConstants.HOME_BG_WITH_TILES_SMALL);
        } else {
            EntertainerConstants.loadSingleImage(holder.ivBackground, tile.getImage());
        }
        // Passing null clears a title left by the page this holder showed before.
        holder.tvTitle.setText(WLAppConfigurations.IS_HOME_WELCOME_TEXT_ENABLED ? tile.getWelcomeTitle() : null);
        holder.tvText.setText(tile.getForegroundText());
        // With 3 tiles, pages 0 and 1 show the arrow and page 2, the last, hides it. Without a
        // listener no page shows it.
        holder.ivNextArrow.setVisibility(nextArrowClickListener != null && position < getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A missing section or tile list gives no pages, so onBindViewHolder, which reads
        // getTiles() without a check, is never reached for them.
        return (homeSectionItem != null && homeSectionItem.getTiles() != null) ? homeSectionItem.getTiles().size() : 0;
    }
}
