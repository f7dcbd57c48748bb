package com.zalmefen.connect.utils;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that an item lines up with the start edge (Gravity.START); other
 * gravities and vertical lists snap to the centre as LinearSnapHelper does.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    private final int gravity;
    /**
     * Cached across calls and rebuilt in getHelper when the list's layout manager changes.
     */
    private OrientationHelper helper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Gravity.LEFT is a different value from Gravity.START, so LEFT falls back to centre snapping
     * like any other gravity.
     */
    private boolean snapsToStart(RecyclerView.LayoutManager layoutManager) {
        return gravity == Gravity.START && layoutManager instanceof LinearLayoutManager && layoutManager.canScrollHorizontally();
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            // A horizontal helper suffices, since start snapping only applies to horizontal lists.
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (!snapsToStart(layoutManager)) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        OrientationHelper orientationHelper = getHelper(layoutManager);
        // Scrolls the target's start onto the padded start edge: an item starting at 40 with 16
        // padding gives {24, 0}; a negative value scrolls back.
        return new int[]{orientationHelper.getDecoratedStart(targetView) - orientationHelper.getStartAfterPadding(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!snapsToStart(layoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        // Once the last item shows whole, the list stays where it is instead of snapping back.
        if (first == RecyclerView.NO_POSITION || linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            // Null means no view to snap to, so the list stays put.
            return null;
        }
        View firstView = layoutManager.findViewByPosition(first);
        OrientationHelper orientationHelper = getHelper(layoutManager);
        // The first item wins while at least half of it is in view, else the one after it.
        if (orientationHelper.getDecoratedEnd(firstView) - orientationHelper.getStartAfterPadding() >= orientationHelper.getDecoratedMeasurement(firstView) / 2) {
            return firstView;
        }
        // Null if the next item is not laid out, which also means no snap.
        return layoutManager.findViewByPosition(first + 1);
    }
}
