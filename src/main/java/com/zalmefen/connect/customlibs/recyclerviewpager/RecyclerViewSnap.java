package com.zalmefen.connect.customlibs.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal pager: a fling moves exactly one item, and when scrolling settles on another item
 * the page listeners are told the old and the new position.
 */
public class RecyclerViewSnap extends RecyclerView {
    private final List<OnPageChangedListener> pageChangedListeners = new ArrayList<>();
    private int currentPosition = 0;

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    public RecyclerViewSnap(Context context) {
        super(context);
    }

    public RecyclerViewSnap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        pageChangedListeners.add(listener);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // A slow horizontal fling, even with a fast vertical one, keeps the default fling.
        if (Math.abs(velocityX) < getMinFlingVelocity()) {
            return super.fling(velocityX, velocityY);
        }
        // Needs a LinearLayoutManager and an adapter; any other layout manager throws
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        // Towards the item after the one leaving, or back to the one before the one coming in.
        int target = velocityX > 0 ? layoutManager.findFirstVisibleItemPosition() + 1 : layoutManager.findLastVisibleItemPosition() - 1;
        // Clamped to 0..count-1. With 5 items and the last one first visible, a forward fling
        // targets 5 and is clamped to 4.
        smoothScrollToPosition(Math.max(0, Math.min(target, getAdapter().getItemCount() - 1)));
        // Returning true consumes the fling, so no free scroll follows the one-item jump.
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            // Only a completely visible item counts as the page. NO_POSITION, when none is,
            // reports nothing.
            int position = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (position != NO_POSITION && position != currentPosition) {
                int oldPosition = currentPosition;
                // Updated before the listeners run. Because it starts at 0, first settling on item
                // 0 is never reported.
                currentPosition = position;
                for (OnPageChangedListener listener : pageChangedListeners) {
                    listener.OnPageChanged(oldPosition, position);
                }
            }
        }
    }
}
