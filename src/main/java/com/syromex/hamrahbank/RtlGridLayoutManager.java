/*
 * Grid layout manager that always reports a right-to-left layout, so items are placed from the
 * right whatever the device's layout direction.
 */
package com.syromex.hamrahbank;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

// For supporting RTL Views
class RtlGridLayoutManager extends GridLayoutManager {
    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning true unconditionally overrides the direction the view would otherwise report.
     */
    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
