package com.pelletro.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * stubs/: stand-in for the maker's UI library (com.pelletro.mylibrary), written from this app's
 * calls. Dividers of one colour: width between the columns, height below each row. Rows of
 * the view types given as excludeViewType get none.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mWidth;
    private final int mHeight;
    private final int[] mExcludeViewType;

    public DefaultItemDecoration(int color, int width, int height, int... excludeViewType) {
        mPaint.setColor(color);
        mWidth = width;
        mHeight = height;
        mExcludeViewType = excludeViewType;
    }

    private boolean excluded(View view, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        for (int type : mExcludeViewType) {
            if (holder.getItemViewType() == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (excluded(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spans = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = parent.getChildAdapterPosition(view) % spans;
        // Each column gives up the same share of the gaps, so all cells keep one width.
        outRect.set(column * mWidth / spans, 0, mWidth - (column + 1) * mWidth / spans, mHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (excluded(child, parent)) {
                continue;
            }
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + mWidth, child.getBottom() + mHeight, mPaint);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}
