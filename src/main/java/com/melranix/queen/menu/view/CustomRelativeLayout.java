/*
 * RelativeLayout that stores the specs from each measure pass and, whenever a layout is requested,
 * re-measures and lays itself out at once with those specs.
 */
package com.melranix.queen.menu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {

    public int lastWidthSpec;
    public int lastHeightSpec;

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Re-measures with the last specs and lays out again right away.
    public void relayoutToMeasured() {
        // Skipped until the view has a nonzero size, which also means onMeasure has stored real
        // specs.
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
