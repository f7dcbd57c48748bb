/*
 * Reserves size pixels to the right of every item except the last through getItemOffsets, then
 * paints that gap in onDraw as a rectangle spanning the child's height. Both steps use the same
 * isLast test, so the painted gaps match the reserved ones.
 */
package com.zalmefen.connect.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical divider of a given colour and width between the items of a horizontal list (none
 * after the last item). Made through its Builder.
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    private VerticalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares with state.getItemCount(), not the visible children. The test therefore finds
        // the last adapter item even when other items are off screen.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, isLast(view, parent, state) ? 0 : size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent, state)) {
                // Adding translationX keeps the divider attached to an item while it animates
                // sideways.
                int left = child.getRight() + (int) child.getTranslationX();
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        /**
         * Stays 0 unless sizeResId is called, which means no gap and no visible divider.
         */
        private int size;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder sizeResId(int sizeResId) {
            size = context.getResources().getDimensionPixelSize(sizeResId);
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
