/*
 * Bottom sub-panel that inflates its own layout and shows a title, a horizontally scrolling
 * RecyclerView and a back label. Adapter, title and text-colour calls delegate to those child
 * views, and taps on the back label are passed to a single registered listener.
 */
package com.melranix.queen.menu.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.queen.menu.R;

public class NewBeautyScrollMenuSubPanel extends FrameLayout {


    public TextView titleView;
    public RecyclerView recyclerView;
    public TextView backView;

    public OnSubPanelClickListener clickListener;

    public NewBeautyScrollMenuSubPanel(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.beauty_menu_panel_layout_subpanel_new, this);
        // The panel sets its own params at construction: full parent width, content height, pinned
        // to the bottom. The gravity applies when the parent is a FrameLayout, and a parent that
        // adds the view with other params replaces these.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        setLayoutParams(lp);

        titleView = findViewById(R.id.beauty_subpanel_bar_title);

        recyclerView = findViewById(R.id.recyclerview);
        // Items run left to right in a single non-reversed row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        backView = findViewById(R.id.beauty_subpanel_bar_back);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are dropped.
                if (clickListener != null) {
                    clickListener.onBackClick();
                }
            }
        });
    }

    /**
     * Returns null until setAdapter has been called.
     */
    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnSubPanelClickListener(OnSubPanelClickListener listener) {
        this.clickListener = listener;
    }

    public void setSubPanelTitle(String title) {
        titleView.setText(title);
    }

    /**
     * One colour is applied to both the title and the back label.
     */
    public void setTextColor(int color) {
        titleView.setTextColor(color);
        backView.setTextColor(color);
    }

    public interface OnSubPanelClickListener {
        void onBackClick();
    }
}
