/*
 * Turns one home-screen section's tiles into RecyclerView items, using a category layout or a
 * featured-card layout depending on the section's identifier. The constructor reads the screen
 * width and three dimension resources once, and onBindViewHolder uses them to spread up to six
 * category tiles across the screen. Each bind stores the item's position as a view tag, and the
 * holders' click listeners read that tag back to index into the same tile list. Category clicks
 * pass the tile's API name to the FragmentHomeListener; feature clicks route the tile's deep link
 * to the getaways SDK, another activity or a web view dialog, then log an analytics event.
 */
package com.zalmefen.connect.adaptors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.engagement.R;
import com.zalmefen.connect.analyticshandlers.AnalyticsEventJsonHandler;
import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.common.EntertainerStaticMethods;
import com.zalmefen.connect.dialoges.WebViewDialogForCookies;
import com.zalmefen.connect.homecontrolers.HomeFragmentActivity;
import com.zalmefen.connect.interfaces.FragmentHomeListener;
import com.zalmefen.connect.models.EnumHomeScreenConstants;
import com.zalmefen.connect.models.ModelHomeSectionItem;

import java.util.Locale;

/**
 * One adapter instance serves one section, and the view type depends only on homeSectionItem's
 * identifier, so every item in it uses the same view type.
 */
class AdaptorHomeScreenSections extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ModelHomeSectionItem homeSectionItem;
    private Activity activity;
    private FragmentHomeListener fragmentHomeListener;
    /**
     * Screen width in pixels; 0 means it could not be read, and category items then keep the
     * default width.
     */
    private int deviceWidth = 0;
    /**
     * Pixel sizes filled in by setProperties; the item size is the category width used when there
     * are more than six tiles, and the image size is both the default logo width and the threshold
     * below which logos shrink.
     */
    private int defaultCategoryItemSize = 0;
    private int minimumCategoryItemSize = 0;
    private int defaultCategoryImageSize = 0;

    /**
     * Needs activity already set. If reading the display metrics throws, the width falls back to 0
     * instead of failing construction; the dimension lookups below are not inside the try.
     */
    private void setProperties() {
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            deviceWidth = displaymetrics.widthPixels;
        } catch (Exception e) {
            deviceWidth = 0;
        }
        defaultCategoryItemSize = activity.getResources().getDimensionPixelOffset(R.dimen.d_70);
        minimumCategoryItemSize = activity.getResources().getDimensionPixelOffset(R.dimen.d_50);
        defaultCategoryImageSize = activity.getResources().getDimensionPixelOffset(R.dimen.d_55);
    }

    AdaptorHomeScreenSections(Activity activity, ModelHomeSectionItem homeSectionItem, FragmentHomeListener fragmentHomeListener) {
        this.homeSectionItem = homeSectionItem;
        this.activity = activity;
        this.fragmentHomeListener = fragmentHomeListener;
        // Must come after the fields are assigned, since setProperties reads activity.
        setProperties();
    }

    @Override
    public int getItemCount() {
        // A null section or null tile list gives an empty list instead of an exception.
        return (homeSectionItem != null && homeSectionItem.getTiles() != null) ? homeSectionItem.getTiles().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The identifier must be non-null because equals is called on it. Any identifier other
        // than the two known ones gives 0, which onCreateViewHolder turns into a feature holder
        // while onBindViewHolder binds nothing for it.
        if (homeSectionItem != null && homeSectionItem.getIdentifier().equals(EnumHomeScreenConstants.CATEGORIES.toString())) {
            return EnumHomeScreenConstants.CATEGORIES.toInteger();
        } else if (homeSectionItem != null && homeSectionItem.getIdentifier().equals(EnumHomeScreenConstants.FEATURED.toString())) {
            return EnumHomeScreenConstants.FEATURED.toInteger();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses the same branch as getItemViewType, so the holder cast below matches the layout
        // onCreateViewHolder inflated.
        if (homeSectionItem.getIdentifier().equals(EnumHomeScreenConstants.CATEGORIES.toString())) {
            ViewHolderCategoryItem viewHolder = (AdaptorHomeScreenSections.ViewHolderCategoryItem) holder;
            // Widths are reset to the defaults on every bind because a recycled holder keeps the
            // width from its constructor or an earlier bind.
            viewHolder.parentView.getLayoutParams().width = defaultCategoryItemSize;
            viewHolder.ivCategoryLogo.getLayoutParams().width = defaultCategoryImageSize;
            // Clearing first keeps a recycled view from showing the previous tile's image while
            // the new one loads.
            viewHolder.ivCategoryLogo.setImageDrawable(null);
            EntertainerConstants.loadSingleImage(viewHolder.ivCategoryLogo, homeSectionItem.getTiles().get(position).getImage());
            if (homeSectionItem.getTiles().get(position).getDisplayName() != null) {
                viewHolder.tvCategoryName.setText(homeSectionItem.getTiles().get(position).getDisplayName());
            } else {
                viewHolder.tvCategoryName.setText("");
            }
            if (homeSectionItem.getTiles().get(position).getBannerImage() != null) {
                viewHolder.ivCategoryLogoBanner.setVisibility(View.VISIBLE);
                EntertainerConstants.loadSingleImage(viewHolder.ivCategoryLogoBanner, homeSectionItem.getTiles().get(position).getBannerImage());
            } else {
                // A recycled holder may still show the banner of an earlier tile.
                viewHolder.ivCategoryLogoBanner.setVisibility(View.GONE);
            }
            // The click listener set in ViewHolderCategoryItem reads this tag to find the tile.
            viewHolder.ivCategoryLogo.setTag(position);
            int finalDimen = 0;
            // For 1 to 6 tiles each item gets an equal share of the screen: 1080 px over 4 tiles
            // gives 270 px each. Only when that share is smaller than the default image size is
            // the logo made square at the share minus the d_5 dimension; with 7 or more tiles the
            // default item width set above stays.
            if (homeSectionItem.getTiles().size() > 0 && homeSectionItem.getTiles().size() <= 6) {
                if (deviceWidth != 0) {
                    finalDimen = deviceWidth / homeSectionItem.getTiles().size();
                    viewHolder.parentView.getLayoutParams().width = finalDimen;
                    if (finalDimen < defaultCategoryImageSize) {
                        viewHolder.ivCategoryLogo.getLayoutParams().width = finalDimen - activity.getResources().getDimensionPixelSize(R.dimen.d_5);
                        viewHolder.ivCategoryLogo.getLayoutParams().height = finalDimen - activity.getResources().getDimensionPixelSize(R.dimen.d_5);
                    }
                }
            }
        } else if (homeSectionItem.getIdentifier().equals(EnumHomeScreenConstants.FEATURED.toString())) {
            ViewHolderFeatureItem viewHolder = (AdaptorHomeScreenSections.ViewHolderFeatureItem) holder;
            // Images are cleared and the logo and detail views made visible again, since a
            // recycled holder may have had them hidden by an earlier tile.
            viewHolder.ivFeatureImage.setImageDrawable(null);
            viewHolder.ivFeatureLogo.setImageDrawable(null);
            viewHolder.ivFeatureLogo.setVisibility(View.VISIBLE);
            viewHolder.tvFeatureDetail.setVisibility(View.VISIBLE);
            EntertainerConstants.loadSingleImage(viewHolder.ivFeatureImage, homeSectionItem.getTiles().get(position).getImage());
            // A null or empty logo string hides the logo view instead of loading nothing into it.
            if (homeSectionItem.getTiles().get(position).getLogo() != null && !homeSectionItem.getTiles().get(position).getLogo().equals("")) {
                EntertainerConstants.loadSingleImage(viewHolder.ivFeatureLogo, homeSectionItem.getTiles().get(position).getLogo());
            } else {
                viewHolder.ivFeatureLogo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(homeSectionItem.getTiles().get(position).getMessage())) {
                viewHolder.tvFeatureDetail.setText(homeSectionItem.getTiles().get(position).getMessage());
            } else {
                viewHolder.tvFeatureDetail.setVisibility(View.GONE);
            }

            // Read back by the feature click listener as the tile index.
            viewHolder.parentView.setTag(position);

            // A lone feature card fills the width instead of the shortened width set in the
            // ViewHolderFeatureItem constructor.
            if (homeSectionItem.getTiles().size() == 1) {
                viewHolder.parentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only the categories type gets the category layout; every other type, including 0, gets
        // the feature layout.
        if (viewType == EnumHomeScreenConstants.CATEGORIES.toInteger()) {
            View rowItemView = LayoutInflater.from(parent.getContext()).inflate(com.zalmefen.hfwentertainer.R.layout.item_home_category, parent, false);
            viewHolder = new ViewHolderCategoryItem(rowItemView);
        } else {
            View rowItemView = LayoutInflater.from(parent.getContext()).inflate(com.zalmefen.hfwentertainer.R.layout.item_home_feature, parent, false);
            viewHolder = new ViewHolderFeatureItem(rowItemView);
        }
        return viewHolder;
    }

    /**
     * this class is for categories layout on homescreen
     */
    private class ViewHolderCategoryItem extends RecyclerView.ViewHolder {
        private View parentView;
        private TextView tvCategoryName;
        private ImageView ivCategoryLogo, ivCategoryLogoBanner;

        /**
         * For 1 to 5 tiles the width is set at creation to screen width divided by tile count, and
         * the next onBindViewHolder replaces it with its own calculation.
         */
        ViewHolderCategoryItem(View itemView) {
            super(itemView);
            parentView = itemView;
            tvCategoryName = itemView.findViewById(com.zalmefen.hfwentertainer.R.id.tv_category_name);
            ivCategoryLogo = itemView.findViewById(com.zalmefen.hfwentertainer.R.id.iv_home_category);
            ivCategoryLogoBanner = itemView.findViewById(com.zalmefen.hfwentertainer.R.id.iv_home_category_banner);
            if (homeSectionItem != null && homeSectionItem.getTiles() != null && homeSectionItem.getTiles().size() > 0 && homeSectionItem.getTiles().size() <= 5) {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int itemWidth = displaymetrics.widthPixels / homeSectionItem.getTiles().size();
                if (itemWidth > 0) {
                    itemView.getLayoutParams().width = itemWidth;
                }
            }
            // The listener is on the logo image, not the whole item, so only taps on the logo
            // select a category.
            ivCategoryLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is null until the holder has been bound; a tag that is not an
                    // integer is printed and ignored.
                    if (fragmentHomeListener != null && v.getTag() != null) {
                        try {
                            int val = Integer.valueOf(v.getTag().toString());
                            fragmentHomeListener.onCategorySelected(homeSectionItem.getTiles().get(val).getApiName());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        }
    }

    /**
     * this class is for featured layout on homescreen
     */
    private class ViewHolderFeatureItem extends RecyclerView.ViewHolder {
        private View parentView;
        private ImageView ivFeatureImage, ivFeatureLogo;
        private TextView tvFeatureDetail;

        ViewHolderFeatureItem(View itemView) {
            super(itemView);
            // Each feature card is the display width minus one seventh of it: 1080 px gives
            // keepable 154 and a card width of 926 px. The params come from the RecyclerView
            // parent passed to inflate, hence the cast to RecyclerView.LayoutParams.
            WindowManager wm = activity.getWindowManager();
            Display sizingDisplay = wm.getDefaultDisplay();
            Point size = new Point();
            sizingDisplay.getSize(size);
            int displayWidth = size.x;
            if (displayWidth > 0) {
                RecyclerView.LayoutParams viewParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                int keepable = displayWidth / 7;
                viewParams.width = (displayWidth - keepable);
                itemView.setLayoutParams(viewParams);
            }
            parentView = itemView;
            ivFeatureLogo = itemView.findViewById(com.zalmefen.hfwentertainer.R.id.iv_feature_logo);
            ivFeatureImage = itemView.findViewById(com.zalmefen.hfwentertainer.R.id.iv_feature_image);
            tvFeatureDetail = itemView.findViewById(com.zalmefen.hfwentertainer.R.id.tv_feature_detail);
            parentView.setOnClickListener(new View.OnClickListener() {
                // Title and close message are applied only when non-empty, so the dialog keeps its
                // own values otherwise; the back flag and page are always set before show.
                private void openDeeplinkIntoWebView(int pos) {
                    WebViewDialogForCookies dialog = new WebViewDialogForCookies(activity);
                    if (!TextUtils.isEmpty(homeSectionItem.getTiles().get(pos).getInternalWebviewTitle())) {
                        dialog.setTitle(homeSectionItem.getTiles().get(pos).getInternalWebviewTitle());
                    }
                    if (!TextUtils.isEmpty(homeSectionItem.getTiles().get(pos).getOnCloseWebviewMsg())) {
                        dialog.setOnCloseMessage(homeSectionItem.getTiles().get(pos).getOnCloseWebviewMsg());
                    }
                    dialog.setIsWebBackEnabled(homeSectionItem.getTiles().get(pos).isInternalWebBackEnabled());
                    dialog.loadPage(homeSectionItem.getTiles().get(pos).getDeepLink());
                    dialog.show();
                }

                @Override
                public void onClick(View view) {
                    try {
                        // Any failure in this handler, such as a missing tag, an out-of-range
                        // index or a null deep link, is swallowed by the catch below, and the
                        // analytics event is then not logged either.
                        int pos = Integer.valueOf(view.getTag().toString());
                        // Routing order for deep-link tiles: a getaways SDK link wins; otherwise
                        // external tiles go to an activity intent and internal ones to the
                        // travelsdk or web view path. Tiles not flagged as deep links still open
                        // their deep link if one is present.
                        if (pos < homeSectionItem.getTiles().size() && homeSectionItem.getTiles().get(pos).getIsDeepLink()) {
                            if (pos < homeSectionItem.getTiles().size() && !TextUtils.isEmpty(homeSectionItem.getTiles().get(pos).getGetAwaySdkDeepLink())) {
                                EntertainerStaticMethods.openGetaways(activity, homeSectionItem.getTiles().get(pos).getGetAwaySdkDeepLink());
                            } else {
                                if (homeSectionItem.getTiles().get(pos).getIs_external_link()) {
                                    Intent intent;
                                    // Links containing either branch scheme string reopen
                                    // HomeFragmentActivity with the trimmed link and a flag to
                                    // force a new branch session; any other external link is
                                    // handed to the system as an ACTION_VIEW intent.
                                    if (!TextUtils.isEmpty(homeSectionItem.getTiles().get(pos).getDeepLink()) && (homeSectionItem.getTiles().get(pos).getDeepLink().contains(activity.getString(com.zalmefen.hfwentertainer.R.string.app_scheme_branch_test)) ||
                                            homeSectionItem.getTiles().get(pos).getDeepLink().contains(activity.getString(com.zalmefen.hfwentertainer.R.string.app_scheme_branch_live)))) {
                                        intent = new Intent(activity, HomeFragmentActivity.class);
                                        intent.putExtra("branch", homeSectionItem.getTiles().get(pos).getDeepLink().trim());
                                        intent.putExtra("branch_force_new_session", true);
                                    } else {
                                        intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(homeSectionItem.getTiles().get(pos).getDeepLink().trim()));
                                    }
                                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                        //only start when some app can handle the intent
                                        activity.startActivity(intent);
                                    }
                                } else if (!TextUtils.isEmpty(homeSectionItem.getTiles().get(pos).getDeepLink())) {
                                    // A "travelsdk:" prefix marks a link for the getaways SDK;
                                    // everything else opens inside the app's web view dialog.
                                    if (homeSectionItem.getTiles().get(pos).getDeepLink().startsWith("travelsdk:")) {
                                        EntertainerStaticMethods.openGetaways(activity, homeSectionItem.getTiles().get(pos).getDeepLink());
                                    } else {
                                        openDeeplinkIntoWebView(pos);
                                    }
                                }
                            }
                        } else if (pos < homeSectionItem.getTiles().size() && !TextUtils.isEmpty(homeSectionItem.getTiles().get(pos).getDeepLink())) {
                            if (homeSectionItem.getTiles().get(pos).getDeepLink().startsWith("travelsdk:")) {
                                EntertainerStaticMethods.openGetaways(activity, homeSectionItem.getTiles().get(pos).getDeepLink());
                            } else {
                                openDeeplinkIntoWebView(pos);
                            }
                        }

                        // The event name is "click_" plus the section identifier; only the
                        // more_to_enjoy section uses the enjoy_more_id key, and every other
                        // section, featured included, sends entity_id. The event is logged whether
                        // or not any branch above navigated.
                        if (homeSectionItem.getSection_identifier() != null && homeSectionItem.getSection_identifier().equals("featured")) {
                            AnalyticsEventJsonHandler.logEvent(activity, "Home", String.format(Locale.ENGLISH, "click_%s", homeSectionItem.getSection_identifier()), "{\"entity_id\":\"" + homeSectionItem.getTiles().get(pos).getTileId() + "\"}", true);
                        } else if (homeSectionItem.getSection_identifier() != null && homeSectionItem.getSection_identifier().equals("more_to_enjoy")) {
                            AnalyticsEventJsonHandler.logEvent(activity, "Home", String.format(Locale.ENGLISH, "click_%s", homeSectionItem.getSection_identifier()), "{\"enjoy_more_id\":\"" + homeSectionItem.getTiles().get(pos).getTileId() + "\"}", true);
                        } else {
                            AnalyticsEventJsonHandler.logEvent(activity, "Home", String.format(Locale.ENGLISH, "click_%s", homeSectionItem.getSection_identifier()), "{\"entity_id\":\"" + homeSectionItem.getTiles().get(pos).getTileId() + "\"}", true);
                        }
                    } catch (Exception e) {
                        //ignore exception
                    }
                }
            });
        }
    }
}
