/*
 * Turns a list of home sections into a vertical list in which each row holds its own horizontal
 * RecyclerView. getItemViewType maps each section's identifier string to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder checks the identifier
 * again to choose a bind method. The cover holder stores its horizontal header list in the
 * adapter-wide field recyclerViewHomeHeader and registers it with the outer PullZoomRecyclerView
 * as zoom view and header. The categories bind and the arrow listeners then work on that shared
 * field. Page changes on the header show or hide the next and back arrows, using fade animations
 * that all rows share.
 */
package com.zalmefen.connect.adaptors;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmefen.connect.common.EntertainerStaticMethods;
import com.zalmefen.connect.customlibs.recyclerviewpager.PullZoomRecyclerView;
import com.zalmefen.connect.customlibs.recyclerviewpager.RecyclerViewSnap;
import com.zalmefen.connect.customviews.VerticalDividerItemDecoration;
import com.zalmefen.connect.interfaces.FragmentHomeListener;
import com.zalmefen.connect.interfaces.InterfaceNextArrowClickListener;
import com.zalmefen.connect.models.EnumHomeScreenConstants;
import com.zalmefen.connect.models.ModelHomeSectionItem;
import com.zalmefen.connect.utils.GravitySnapHelper;
import com.zalmefen.connect.wlutils.WLAppConfigurations;
import com.zalmefen.hfwentertainer.R;

import java.util.List;

public class AdaptorHomeRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FragmentActivity activity;
    private List<ModelHomeSectionItem> itemsList;
    /**
     * Assigned in the ViewHolderCover constructor, so it holds the header list of the most
     * recently created cover holder and stays null until a cover row is created.
     */
    private RecyclerViewSnap recyclerViewHomeHeader;
    private PullZoomRecyclerView recyclerViewHome;
    private FragmentHomeListener fragmentHomeListener;
    /**
     * Set only in setupHeaderRecylerListener when the logo flag is on; otherwise it stays null
     * when setUpHeaderPagerAdaptor hands it to the header adapter.
     */
    private InterfaceNextArrowClickListener interfaceOnArrowClick;
    /**
     * Loaded once in the constructor and reused for every arrow, each with its duration forced to
     * 300 ms.
     */
    private Animation fadeInAnimation, fadeOutAnimation;

    //region To Bind view and invoke view on position basis
    public class ViewHolderCover extends RecyclerView.ViewHolder {
        private View parent;
        private View homeHeaderNextArrow;
        private View homeHeaderBackArrow;

        /**
         * The field recyclerViewHomeHeader must be assigned first, because attachSnapHelper,
         * setupHeaderRecylerListener and the PullZoomRecyclerView calls below all read that field
         * rather than a local.
         */
        public ViewHolderCover(View v) {

            super(v);
            parent = v;
            recyclerViewHomeHeader = v.findViewById(R.id.recycler_home_cover);
            recyclerViewHomeHeader.setNestedScrollingEnabled(false);
            attachSnapHelper(recyclerViewHomeHeader, parent);
            LinearLayoutManager horizontalRecyclerLayoutManager = new LinearLayoutManager(activity);
            horizontalRecyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewHomeHeader.setLayoutManager(horizontalRecyclerLayoutManager);
            homeHeaderNextArrow = parent.findViewById(R.id.iv_next_arrow_header_home);
            homeHeaderBackArrow = parent.findViewById(R.id.iv_back_arrow_header_home);
            setupHeaderRecylerListener(homeHeaderNextArrow, homeHeaderBackArrow);
            // Registers the header with the outer list as both the view that zooms on pull and the
            // header container, so the outer list can resize it.
            recyclerViewHome.setZoomView(recyclerViewHomeHeader);
            recyclerViewHome.setHeaderContainer(recyclerViewHomeHeader);
            if (WLAppConfigurations.IS_HAS_HOME_CATEGORY_WL_LOGO) {
                // With the logo flag on, the layout's header height is replaced by the d_240
                // dimension; bindCategoriesView may later override it again.
                recyclerViewHomeHeader.getLayoutParams().height = activity.getResources().getDimensionPixelOffset(com.engagement.R.dimen.d_240);
            }
        }
    }

    public class ViewHolderCategories extends RecyclerView.ViewHolder {
        private RecyclerView recyclerViewHomeSections;

        ViewHolderCategories(View v) {
            super(v);
            recyclerViewHomeSections = v.findViewById(R.id.recycler_home_categories);
            // The category logo is made visible only under the flag; otherwise the layout's own
            // visibility is kept.
            if (WLAppConfigurations.IS_HAS_HOME_CATEGORY_WL_LOGO) {
                v.findViewById(R.id.iv_wl_category_logo).setVisibility(View.VISIBLE);
            }

            recyclerViewHomeSections.setNestedScrollingEnabled(false);
            LinearLayoutManager horizontalRecyclerLayoutManager = new LinearLayoutManager(v.getContext());
            horizontalRecyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewHomeSections.setLayoutManager(horizontalRecyclerLayoutManager);
        }
    }


    public class ViewHolderExtras extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ColorStateList titleColors;
        private RecyclerView recyclerViewHomeSections;

        ViewHolderExtras(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tv_section_title);
            titleColors = tvTitle.getTextColors();
            recyclerViewHomeSections = v.findViewById(R.id.recycler_home_extras);
            recyclerViewHomeSections.setNestedScrollingEnabled(false);

            /*
             * to add divider/pading between each item underhome section
             * */
            VerticalDividerItemDecoration dividerVertical = new VerticalDividerItemDecoration.Builder(activity).color(Color.TRANSPARENT).sizeResId(com.engagement.R.dimen.d_3).build();
            // A transparent divider of size d_3 acts purely as spacing, and it is added once per
            // holder rather than per bind, so rebinding does not stack extra gaps.
            recyclerViewHomeSections.addItemDecoration(dividerVertical);
            LinearLayoutManager horizontalRecyclerLayoutManager = new LinearLayoutManager(v.getContext());
            horizontalRecyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewHomeSections.setLayoutManager(horizontalRecyclerLayoutManager);

            // Snapping is attached only in left-to-right layouts; see attachSnapHelper.
            attachSnapHelper(recyclerViewHomeSections, v);


        }
    }

    /**
     * Each bind creates a fresh section adapter for this row. When there are exactly two sections
     * and a cover header exists, the header height is recomputed after layout so that the header
     * fills the space the category row leaves.
     */
    private void bindCategoriesView(final RecyclerView.ViewHolder holder, int position) {
        ViewHolderCategories viewHolderCategories = (ViewHolderCategories) holder;
        if (itemsList != null) {
            AdaptorHomeScreenSections adaptorHomeScreenSections = new AdaptorHomeScreenSections(activity, itemsList.get(position), fragmentHomeListener);
            viewHolderCategories.recyclerViewHomeSections.setAdapter(adaptorHomeScreenSections);
            if (itemsList.size() == 2 && recyclerViewHomeHeader != null) {
                // Posted so that it runs after layout, when the outer list and the row at position
                // 1 have measured heights; for example, an outer list 1920 px tall with a 600 px
                // row gives a header of 1320 px.
                viewHolderCategories.recyclerViewHomeSections.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again at run time because the item count can change between
                        // posting and running.
                        if (getItemCount() == 2) {
                            RecyclerView.ViewHolder viewHolder = recyclerViewHome.getRecyclerView().findViewHolderForAdapterPosition(1);
                            RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) recyclerViewHomeHeader.getLayoutParams();
                            // If the row at position 1 is not laid out, the height is left
                            // unchanged, but it is still reapplied and passed to setHeaderHeight.
                            if (viewHolder != null && viewHolder.itemView != null)
                                headerParams.height = recyclerViewHome.getHeight() - viewHolder.itemView.getHeight();
                            recyclerViewHomeHeader.setLayoutParams(headerParams);
                            recyclerViewHome.setHeaderHeight(headerParams.height);
                        }
                    }
                });

            }
        }
    }

    /**
     * A failure while attaching is printed and swallowed, so the list still scrolls, only without
     * start-gravity snapping.
     */
    private void attachSnapHelper(RecyclerView recycler, View v) {
        try {
            if (isLTR()) {
                new GravitySnapHelper(Gravity.START).attachToRecyclerView(recycler);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindFeaturedView(RecyclerView.ViewHolder holder, int position) {
        ViewHolderExtras viewHolderExtras = (ViewHolderExtras) holder;
        // Each bind replaces the row's adapter with a new one built for this section.
        AdaptorHomeScreenSections adaptorHomeScreenSections = new AdaptorHomeScreenSections(activity, itemsList.get(position), fragmentHomeListener);
        viewHolderExtras.recyclerViewHomeSections.setAdapter(adaptorHomeScreenSections);
        // A null or empty title hides the title view entirely. The layout's colors are restored
        // first, so a recycled view does not keep the colors of an earlier bind; the section's text
        // color and background color are applied only when those strings are non-empty.
        if (itemsList.get(position).getTitle() != null && !itemsList.get(position).getTitle().equals("")) {
            viewHolderExtras.tvTitle.setText("");
            viewHolderExtras.tvTitle.setVisibility(View.VISIBLE);
            viewHolderExtras.tvTitle.setText(itemsList.get(position).getTitle());
            viewHolderExtras.tvTitle.setTextColor(viewHolderExtras.titleColors);
            viewHolderExtras.tvTitle.setBackground(null);
            if (itemsList.get(position).getSection_title_color() != null && !itemsList.get(position).getSection_title_color().equals(""))
                viewHolderExtras.tvTitle.setTextColor(EntertainerStaticMethods.getParsedColor(itemsList.get(position).getSection_title_color()));
            if (itemsList.get(position).getSection_bg_color() != null && !itemsList.get(position).getSection_bg_color().equals(""))
                viewHolderExtras.tvTitle.setBackgroundColor(EntertainerStaticMethods.getParsedColor(itemsList.get(position).getSection_bg_color()));
        } else {
            viewHolderExtras.tvTitle.setVisibility(View.GONE);
            viewHolderExtras.tvTitle.setText("");
        }

    }


    /**
     * Returns false below API 17 even for left-to-right locales, because the layout-direction
     * check is only reached on newer versions; snapping is therefore off there.
     */
    public boolean isLTR() {
        Configuration config = activity.getResources().getConfiguration();
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && config.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * The adapter is set on the shared field, not on a view taken from parentHolder; only the
     * arrow visibility uses the holder. The total section count is passed to the header adapter.
     */
    private void setUpHeaderPagerAdaptor(RecyclerView.ViewHolder viewHolder, ModelHomeSectionItem baseModelItem) {
        ViewHolderCover parentHolder = (ViewHolderCover) viewHolder;
        AdaptorHomeHeaderRecycler adaptorHomeHeaderRecycler = new AdaptorHomeHeaderRecycler(activity, baseModelItem);
        if (itemsList != null) {
            adaptorHomeHeaderRecycler.setHomeSectionCount(itemsList.size());
        }
        recyclerViewHomeHeader.setAdapter(adaptorHomeHeaderRecycler);
        adaptorHomeHeaderRecycler.setNextArrowClickListener(interfaceOnArrowClick);
        adaptorHomeHeaderRecycler.notifyDataSetChanged();

        // The next arrow appears only when the logo flag is off and the cover has more than one
        // tile. The back arrow is not touched here and is driven by the page listener.
        if (!WLAppConfigurations.IS_HAS_HOME_CATEGORY_WL_LOGO && baseModelItem.getTiles() != null && baseModelItem.getTiles().size() > 1) {
            parentHolder.homeHeaderNextArrow.setVisibility(View.VISIBLE);
        } else {
            parentHolder.homeHeaderNextArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the categories and featured types get their own layouts; every other view type,
        // including the 0 that getItemViewType returns for unknown identifiers, is inflated as a
        // cover.
        if (viewType == EnumHomeScreenConstants.COVER.CATEGORIES.toInteger()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_categroies, parent, false);
            return new ViewHolderCategories(view);
        } else if (viewType == EnumHomeScreenConstants.COVER.FEATURED.toInteger()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_extras, parent, false);
            return new ViewHolderExtras(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_cover, parent, false);
            return new ViewHolderCover(view);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            // Identifiers are compared against the enum names. An unknown identifier binds
            // nothing, and any exception, such as a null identifier, is printed and leaves the row
            // unbound.
            if (itemsList.get(position).getIdentifier().equals(EnumHomeScreenConstants.COVER.CATEGORIES.toString())) {
                bindCategoriesView(holder, position);
            } else if (position < itemsList.size() && itemsList.get(position).getIdentifier().equals(EnumHomeScreenConstants.COVER.FEATURED.toString())) {
                bindFeaturedView(holder, position);
            } else if (itemsList.get(position).getIdentifier().equals(EnumHomeScreenConstants.COVER.COVER.toString())) {
                setUpHeaderPagerAdaptor(holder, itemsList.get(position));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    //endregion
    private void setupClickListener(ImageView ivNextArrow) {
        // Expects the clicked view to carry two numeric tags: the section index and the tile index
        // within that section.
        ivNextArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentHomeListener != null) {
                    // Integer.valueOf throws if a tag is not numeric, and toString throws if a tag
                    // is missing; neither case is caught here.
                    int parentItemPos = Integer.valueOf(v.getTag(R.id.tag_first_value).toString());
                    int itemPos = Integer.valueOf(v.getTag(R.id.tag_second_value).toString());
                    // The selected tile's API name is passed to the listener; nothing happens when
                    // no listener was given.
                    fragmentHomeListener.onCategorySelected(itemsList.get(parentItemPos).getTiles().get(itemPos).getApiName());

                }
            }
        });
    }

    /**
     * Called from the cover holder's constructor once the header field is set. It wires the page
     * listener, the optional arrow-click interface and both arrow click handlers.
     */
    public void setupHeaderRecylerListener(final View homeHeaderNextArrow, final View homeHeaderBackArrow) {
        recyclerViewHomeHeader.addOnPageChangedListener(new RecyclerViewSnap.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {

                try {
                    // Takes the cover holder from the outer list's first visible child. If that
                    // child is not a cover row, the cast fails and the exception is swallowed, so
                    // the arrows are left as they were.
                    final ViewHolderCover viewHolder = (ViewHolderCover) recyclerViewHome.getRecyclerView().getChildViewHolder(recyclerViewHome.getRecyclerView().getChildAt(0));
                    // With 4 pages, page 0 hides the back arrow, page 3 hides the next arrow, and
                    // pages 1 and 2 show both; page 0 is checked first, so a single-page header
                    // takes this branch.
                    if (newPosition <= 0) {
                        if (WLAppConfigurations.IS_HAS_HOME_CATEGORY_WL_LOGO) {
                            viewHolder.homeHeaderNextArrow.setVisibility(View.GONE);
                        } else {
                            viewHolder.homeHeaderNextArrow.setVisibility(View.VISIBLE);
                            viewHolder.homeHeaderNextArrow.startAnimation(fadeInAnimation);
                        }

                        viewHolder.homeHeaderBackArrow.setVisibility(View.GONE);
                        viewHolder.homeHeaderBackArrow.startAnimation(fadeOutAnimation);
                    } else if (newPosition == recyclerViewHomeHeader.getAdapter().getItemCount() - 1) {
                        viewHolder.homeHeaderNextArrow.setVisibility(View.GONE);
                        viewHolder.homeHeaderBackArrow.setVisibility(View.VISIBLE);

                        viewHolder.homeHeaderBackArrow.startAnimation(fadeInAnimation);
                        viewHolder.homeHeaderNextArrow.startAnimation(fadeOutAnimation);
                    } else if (newPosition < recyclerViewHomeHeader.getAdapter().getItemCount()) {
                        viewHolder.homeHeaderNextArrow.setVisibility(View.VISIBLE);
                        viewHolder.homeHeaderBackArrow.setVisibility(View.VISIBLE);

                        viewHolder.homeHeaderNextArrow.startAnimation(fadeInAnimation);
                        viewHolder.homeHeaderBackArrow.startAnimation(fadeInAnimation);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Created during holder construction, before any bind, so the header adapter receives it
        // in setUpHeaderPagerAdaptor; it scrolls the header one item past the last visible one.
        if (WLAppConfigurations.IS_HAS_HOME_CATEGORY_WL_LOGO) {
            interfaceOnArrowClick = new InterfaceNextArrowClickListener() {
                @Override
                public void onNextArrowClicked() {
                    recyclerViewHomeHeader.smoothScrollToPosition(((LinearLayoutManager) recyclerViewHomeHeader.getLayoutManager()).findLastVisibleItemPosition() + 1);
                }
            };
        }
        homeHeaderNextArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the item after the last fully or partly visible one, which is the next
                // page when pages fill the width.
                recyclerViewHomeHeader.smoothScrollToPosition(((LinearLayoutManager) recyclerViewHomeHeader.getLayoutManager()).findLastVisibleItemPosition() + 1);
            }
        });

        homeHeaderBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the item before the first visible one.
                recyclerViewHomeHeader.smoothScrollToPosition(((LinearLayoutManager) recyclerViewHomeHeader.getLayoutManager()).findFirstVisibleItemPosition() - 1);
            }
        });
    }

    /**
     * Stores the home sections and loads the arrow fade animations.
     */
    public AdaptorHomeRecyclerView(final FragmentActivity activity, List<ModelHomeSectionItem> itemsList, FragmentHomeListener fragmentHomeListener, PullZoomRecyclerView recycler) {
        this.activity = activity;
        this.itemsList = itemsList;
        this.fragmentHomeListener = fragmentHomeListener;
        this.recyclerViewHome = recycler;
        fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_fade_out);
        // These durations override whatever the animation resources declare.
        fadeInAnimation.setDuration(300);
        fadeOutAnimation.setDuration(300);
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty adapter, so no binding method is reached.
        return itemsList != null ? itemsList.size() : 0;
    }

    /**
     * Return enum home screen constants according to item position
     */
    @Override
    public int getItemViewType(int position) {

        // Positions outside the list and unrecognised identifiers fall through and return 0.
        if (itemsList != null && position < itemsList.size()) {
            if (itemsList.get(position).getIdentifier().equals(EnumHomeScreenConstants.COVER.COVER.toString())) {
                return EnumHomeScreenConstants.COVER.COVER.toInteger();
            } else if (itemsList.get(position).getIdentifier().equals(EnumHomeScreenConstants.COVER.CATEGORIES.toString())) {
                return EnumHomeScreenConstants.COVER.CATEGORIES.toInteger();
            } else if (itemsList.get(position).getIdentifier().equals(EnumHomeScreenConstants.COVER.FEATURED.toString())) {
                return EnumHomeScreenConstants.COVER.FEATURED.toInteger();
            }
        }
        return 0;
    }
}
