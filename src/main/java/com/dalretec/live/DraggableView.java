/*
 * Frame layout that inflates the lyric view layout into itself and can be dragged: each move
 * shifts the view's layout by the raw finger delta since the previous event. The latest top-left
 * position is stored in the static lastX and lastY, which every instance shares.
 */
package com.dalretec.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalretec.R;

import me.wcy.lrcview.LrcView;

public class DraggableView extends FrameLayout implements View.OnTouchListener {

    public LrcView lrcView;

    public int touchDownX, touchDownY;

    public static int lastX = 0;
    public static int lastY = 0;

    public DraggableView(Context context) {
        super(context);

        init();
    }

    public final void init() {
        setOnTouchListener(this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_lrc_view, this, true);
        lrcView = findViewById(R.id.lrc_view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves; view-relative coordinates
        // would shift after each layout call.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = rawX;
                touchDownY = rawY;

                break;

            case MotionEvent.ACTION_MOVE:
                final int x = rawX - touchDownX;
                final int y = rawY - touchDownY;
                int l = v.getLeft() + x;
                int t = v.getTop() + y;
                int r = l + v.getWidth();
                int b = t + v.getHeight();
                v.layout(l, t, r, b);
                // Moving the anchor makes each move apply only the new delta: a finger at x 100
                // then 130 shifts the view 30 px once.
                touchDownX = rawX;
                touchDownY = rawY;

                lastX = l;
                lastY = t;

                break;

            case MotionEvent.ACTION_UP:
                break;
        }

        // Returning true for every event keeps the following move and up events coming to this
        // listener.
        return true;
    }

}
