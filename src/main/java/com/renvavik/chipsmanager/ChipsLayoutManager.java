package com.renvavik.chipsmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renvavik.chipsmanager.gravity.IChildGravityResolver;
import com.renvavik.chipsmanager.layouter.breaker.IRowBreaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out as chips: left to right in rows, with the rows stacked top to bottom. A row ends
 * when the next item would not fit the width, when it holds maxViewsInRow items, or after a
 * position the row breaker names. Every item is laid out on each pass, which suits short lists
 * such as a seed phrase. The rows scroll vertically when they are taller than the view.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager
        implements IChipsLayoutManagerContract {

    /**
     * Items run horizontally in rows and the rows stack and scroll vertically. The only
     * orientation supported; its value equals RecyclerView.VERTICAL.
     */
    public static final int HORIZONTAL = 1;

    /** Each row starts at the left padding. */
    public static final int STRATEGY_DEFAULT = 1;

    /** Each row's items are packed side by side and the row is centred horizontally. */
    public static final int STRATEGY_CENTER_DENSE = 6;

    private static final IRowBreaker NO_BREAKS = position -> false;

    private final int orientation;
    private final int rowStrategy;
    private final boolean strategyForLastRow;
    private final int childGravity;
    @Nullable
    private final IChildGravityResolver gravityResolver;
    @NonNull
    private final IRowBreaker rowBreaker;
    @Nullable
    private Integer maxViewsInRow;
    private boolean scrollingEnabled = true;
    private boolean smoothScrollbarEnabled = true;

    /** Pixels scrolled down from the first row. */
    private int scrollOffset;
    /** Height of all rows, from the last layout. */
    private int contentHeight;

    private ChipsLayoutManager(Builder builder) {
        orientation = builder.orientation;
        rowStrategy = builder.rowStrategy;
        strategyForLastRow = builder.strategyForLastRow;
        childGravity = builder.childGravity;
        gravityResolver = builder.gravityResolver;
        rowBreaker = builder.rowBreaker != null ? builder.rowBreaker : NO_BREAKS;
        maxViewsInRow = builder.maxViewsInRow;
    }

    /**
     * The layout reads no resources, so the context is only checked.
     */
    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return new Builder();
    }

    public static final class Builder {
        private int orientation = HORIZONTAL;
        private int rowStrategy = STRATEGY_DEFAULT;
        private boolean strategyForLastRow;
        private int childGravity = Gravity.TOP;
        @Nullable
        private IChildGravityResolver gravityResolver;
        @Nullable
        private IRowBreaker rowBreaker;
        @Nullable
        private Integer maxViewsInRow;

        private Builder() {
        }

        /**
         * Gravity of every item inside its row (only the vertical part is used), unless a gravity
         * resolver is set.
         */
        @NonNull
        public Builder setChildGravity(@SpanLayoutChildGravity int gravity) {
            childGravity = gravity;
            return this;
        }

        /** Gravity by position; takes precedence over {@link #setChildGravity(int)}. */
        @NonNull
        public Builder setGravityResolver(@NonNull IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        @NonNull
        public Builder setMaxViewsInRow(int max) {
            checkMaxViewsInRow(max);
            maxViewsInRow = max;
            return this;
        }

        @NonNull
        public Builder setRowBreaker(@NonNull IRowBreaker breaker) {
            rowBreaker = breaker;
            return this;
        }

        /** Only {@link #HORIZONTAL} is supported. */
        @NonNull
        public Builder setOrientation(@Orientation int value) {
            if (value != HORIZONTAL) {
                throw new IllegalArgumentException("unsupported orientation " + value);
            }
            orientation = value;
            return this;
        }

        /** {@link #STRATEGY_DEFAULT} or {@link #STRATEGY_CENTER_DENSE}. */
        @NonNull
        public Builder setRowStrategy(@RowStrategy int strategy) {
            if (strategy != STRATEGY_DEFAULT && strategy != STRATEGY_CENTER_DENSE) {
                throw new IllegalArgumentException("unsupported row strategy " + strategy);
            }
            rowStrategy = strategy;
            return this;
        }

        /**
         * Whether the row strategy also applies to the last row; if not, the last row starts at
         * the left padding.
         */
        @NonNull
        public Builder withLastRow(boolean withLastRow) {
            strategyForLastRow = withLastRow;
            return this;
        }

        @NonNull
        public ChipsLayoutManager build() {
            return new ChipsLayoutManager(this);
        }
    }

    private static void checkMaxViewsInRow(int max) {
        if (max < 1) {
            throw new IllegalArgumentException("maxViewsInRow must be at least 1, was " + max);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Lets a wrap_content RecyclerView take the height of its rows. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        int top = getPaddingTop();
        int available = availableWidth();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int position = 0; position < itemCount; position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = widthWithMargins(child);
            // A width of zero or less means the width is not known yet, so it sets no limit.
            if (!row.isEmpty() && available > 0 && rowWidth + width > available) {
                top += layoutRow(row, rowWidth, top, false);
                row.clear();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += width;
            boolean last = position == itemCount - 1;
            if (last || rowBreaker.isItemBreakRow(position)
                    || (maxViewsInRow != null && row.size() >= maxViewsInRow)) {
                top += layoutRow(row, rowWidth, top, last);
                row.clear();
                rowWidth = 0;
            }
        }
        contentHeight = top - getPaddingTop();
        scrollOffset = scrollingEnabled ? Math.min(scrollOffset, maxScrollOffset()) : 0;
        offsetChildrenVertical(-scrollOffset);
    }

    /**
     * Places one row with its top at {@code top} and returns the row's height, the tallest item's.
     */
    private int layoutRow(List<View> row, int rowWidth, int top, boolean lastRow) {
        int rowHeight = 0;
        for (View child : row) {
            rowHeight = Math.max(rowHeight, heightWithMargins(child));
        }
        int left = getPaddingLeft();
        if (rowStrategy == STRATEGY_CENTER_DENSE && (!lastRow || strategyForLastRow)) {
            left += Math.max(0, (availableWidth() - rowWidth) / 2);
        }
        for (View child : row) {
            int width = widthWithMargins(child);
            int height = heightWithMargins(child);
            int position = getPosition(child);
            int gravity = gravityResolver != null
                    ? gravityResolver.getItemGravity(position) : childGravity;
            int childTop = top;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    childTop += (rowHeight - height) / 2;
                    break;
                case Gravity.BOTTOM:
                    childTop += rowHeight - height;
                    break;
                default:
                    break;
            }
            layoutDecoratedWithMargins(child, left, childTop, left + width, childTop + height);
            left += width;
        }
        return rowHeight;
    }

    private int widthWithMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int heightWithMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    private int availableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxScrollOffset() {
        return Math.max(0, contentHeight - visibleHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,
            RecyclerView.State state) {
        if (!scrollingEnabled || getChildCount() == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(maxScrollOffset(), scrollOffset + dy));
        int consumed = target - scrollOffset;
        offsetChildrenVertical(-consumed);
        scrollOffset = target;
        return consumed;
    }

    /** In pixels when the smooth scrollbar is enabled, otherwise in items. */
    @Override
    public int computeVerticalScrollOffset(@NonNull RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        return smoothScrollbarEnabled ? scrollOffset : Math.max(0, findFirstVisibleItemPosition());
    }

    @Override
    public int computeVerticalScrollExtent(@NonNull RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        if (smoothScrollbarEnabled) {
            return Math.min(visibleHeight(), contentHeight);
        }
        int first = findFirstVisibleItemPosition();
        return first == RecyclerView.NO_POSITION ? 0 : findLastVisibleItemPosition() - first + 1;
    }

    @Override
    public int computeVerticalScrollRange(@NonNull RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        return smoothScrollbarEnabled ? contentHeight : state.getItemCount();
    }

    /**
     * The lowest or highest adapter position among the attached items that are inside the padded
     * area, partly or completely; NO_POSITION if there is none.
     */
    private int findVisible(boolean lowest, boolean completely) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int result = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childLeft = getDecoratedLeft(child);
            int childRight = getDecoratedRight(child);
            int childTop = getDecoratedTop(child);
            int childBottom = getDecoratedBottom(child);
            boolean visible = completely
                    ? childLeft >= left && childRight <= right
                            && childTop >= top && childBottom <= bottom
                    : childLeft < right && childRight > left
                            && childTop < bottom && childBottom > top;
            if (!visible) {
                continue;
            }
            int position = getPosition(child);
            if (result == RecyclerView.NO_POSITION
                    || (lowest ? position < result : position > result)) {
                result = position;
            }
        }
        return result;
    }

    @Override
    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    @Override
    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    @Override
    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }

    @Override
    public int layoutOrientation() {
        return orientation;
    }

    @Override
    public int getRowStrategyType() {
        return rowStrategy;
    }

    /** The breaker given to the builder, or one that never breaks if none was. */
    @Override
    public IRowBreaker getRowBreaker() {
        return rowBreaker;
    }

    @Override
    public boolean isScrollingEnabledContract() {
        return scrollingEnabled;
    }

    /** When disabled the rows go back to the top and stay there. */
    @Override
    public void setScrollingEnabledContract(boolean canScroll) {
        scrollingEnabled = canScroll;
        requestLayout();
    }

    @Override
    public void setSmoothScrollbarEnabled(boolean enabled) {
        smoothScrollbarEnabled = enabled;
    }

    @Override
    public boolean isSmoothScrollbarEnabled() {
        return smoothScrollbarEnabled;
    }

    /** Null when rows are limited only by width and the row breaker. */
    @Override
    @Nullable
    public Integer getMaxViewsInRow() {
        return maxViewsInRow;
    }

    /** Null removes the limit; otherwise at least 1. */
    @Override
    public void setMaxViewsInRow(@Nullable Integer maxViewsInRow) {
        if (maxViewsInRow != null) {
            checkMaxViewsInRow(maxViewsInRow);
        }
        this.maxViewsInRow = maxViewsInRow;
        requestLayout();
    }
}
