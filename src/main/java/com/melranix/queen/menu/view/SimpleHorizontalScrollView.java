/*
 * Horizontal scroller that fills its first child container with one view per item of a plain
 * Adapter. A DataSetObserver created in the constructor rebuilds the container when the data
 * changes and empties it when the data is invalidated. setAdapter moves the observer registration
 * to the new adapter and fills the container at once.
 */
package com.melranix.queen.menu.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public class SimpleHorizontalScrollView extends HorizontalScrollView {

    public Adapter adapter;
    public DataSetObserver dataObserver;

    public SimpleHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initObserver();
    }

    public void initObserver() {
        dataObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                populateChildren();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                // The first child must be a ViewGroup, because all adapter views live in it.
                ViewGroup container = (ViewGroup) getChildAt(0);
                container.removeAllViews();
            }
        };
    }

    // Rebuilds the children of the first child container from the adapter.
    public final void populateChildren() {
        ViewGroup container = (ViewGroup) getChildAt(0);
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); ++i) {
            // No recycled view is offered, so each rebuild asks the adapter for every item from
            // scratch.
            View child = adapter.getView(i, null, container);
            container.addView(child);
        }
    }

    public void setClicked(int index) {
        ViewGroup container = (ViewGroup) getChildAt(0);
        View child = container.getChildAt(index);
        // index must be below the container's child count, and the click runs that child's own
        // listener.
        child.performClick();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        // adapter must be non-null here.
        adapter.registerDataSetObserver(dataObserver);
        populateChildren();
    }
}
