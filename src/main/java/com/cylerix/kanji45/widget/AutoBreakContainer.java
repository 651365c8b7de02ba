package com.cylerix.kanji45.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its children left to right in rows and starts a new row when the next child does not fit.
 * Children's margins are kept, so every child gets MarginLayoutParams.
 */
public class AutoBreakContainer extends ViewGroup {

    public AutoBreakContainer(Context context) {
        super(context);
    }

    public AutoBreakContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds view at the end; with null params it keeps the view's own, else wrap_content.
     */
    public void add(View view, ViewGroup.LayoutParams params) {
        if (params == null) {
            addView(view);
        } else {
            addView(view, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        Point size = place(maxWidth, false);
        setMeasuredDimension(
                resolveSize(size.x + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size.y + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Puts the measured children in rows no wider than maxWidth, a new row when one is full, and
     * lays them out when layout is set. Returns the widest row and the height of all rows.
     */
    private Point place(int maxWidth, boolean layout) {
        int x = 0;
        int y = 0;
        int width = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            if (x > 0 && x + childWidth > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x + params.leftMargin;
                int top = getPaddingTop() + y + params.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += childWidth;
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, childHeight);
        }
        return new Point(width, y + rowHeight);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }
}
