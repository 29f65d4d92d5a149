/*
 * LinearLayout that records its latest measure specs and, on every layout request, immediately
 * re-measures and lays itself out again with them instead of waiting for the next pass.
 */
package com.melranix.queen.menu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    public int lastWidthSpec;
    public int lastHeightSpec;

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    // Re-measures with the last specs and lays out again right away.
    public void relayoutToMeasured() {
        // A zero size means no layout has happened yet, so there are no recorded specs worth
        // reusing.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        measure(lastWidthSpec, lastHeightSpec);
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        lastWidthSpec = widthMeasureSpec;
        lastHeightSpec = heightMeasureSpec;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        relayoutToMeasured();
    }
}
