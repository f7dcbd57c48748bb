package com.zalmefen.connect.customlibs.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a RecyclerView whose header can be pulled: while the list is at its top, pulling down
 * stretches the zoom view by half the pull, and letting go brings it back to the header height.
 */
public class PullZoomRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private View zoomView;
    private View headerContainer;
    private int headerHeight;
    private float pullStartY;

    public PullZoomRecyclerView(Context context) {
        this(context, null);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // The list fills the frame. Header and zoom views are given later through the setters.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setHeaderContainer(View headerContainer) {
        this.headerContainer = headerContainer;
    }

    /**
     * Sizes the header container; the zoom view returns to this height after a pull.
     */
    public void setHeaderHeight(int height) {
        headerHeight = height;
        // Only the header container is resized now; the zoom view changes size only during and
        // after a pull.
        setViewHeight(headerContainer, height);
    }

    private static void setViewHeight(View view, int height) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The view must already have layout params, that is, it must already be added to a
            // parent.
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            if (headerHeight <= 0) {
                // Until a height is set, the zoom view's laid-out height is the rest height. It is
                // read again while it is still 0 before layout.
                headerHeight = zoomView.getHeight();
            }
            int action = ev.getActionMasked();
            // While the list can still scroll up, the start point follows the finger, so the
            // stretch begins at the top.
            if (action == MotionEvent.ACTION_DOWN || recyclerView.canScrollVertically(-1)) {
                // The pull counts from where the list reached its top.
                pullStartY = ev.getY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Cast before halving, and never below the rest height. A 301.7 px pull gives 301
                // / 2 = 150 px extra; an upward pull gives 0.
                setViewHeight(zoomView, headerHeight + Math.max(0, (int) (ev.getY() - pullStartY) / 2));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setViewHeight(zoomView, headerHeight);
            }
        }
        // Always passed on, so the list still receives every touch and scrolls.
        return super.dispatchTouchEvent(ev);
    }
}
