/*
 * Seek-bar panel that, once inflated, finds its value label and seek bar and attaches a listener
 * to the bar. Each progress change moves the label over the thumb and passes the tab item and new
 * value to the registered listener. The label is shown only while a touch drag is in progress.
 * textBaseSize is read after the views are wired, so it stays zero until onFinishInflate finishes.
 */
package com.melranix.queen.menu.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melranix.queen.menu.R;
import com.melranix.queen.menu.model.bean.TabItemInfo;

public class BeautyMenuSeekPanel extends CustomRelativeLayout {

    public TextView valueText;
    public SimpleSeekBar seekBar;

    public TabItemInfo tabItem;
    public OnProgressChangeListener progressListener;

    public float textBaseSize;

    public BeautyMenuSeekPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void initViews(Context context) {
        valueText = findViewById(R.id.beauty_seekpanel_value);
        seekBar = findViewById(R.id.beauty_seekpanel_seekbar);
        // onProgressChanged runs for both user and programmatic changes, since fromUser is not
        // checked, and forwarding needs both tabItem and progressListener to be set.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                refreshValuePosition();
                if (progressListener != null && tabItem != null) {
                    progressListener.onProgressChange(tabItem, seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                refreshValuePosition();
                valueText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                valueText.setVisibility(View.GONE);
            }
        });
    }

    // Shows the current value and keeps it centered above the seek bar thumb.
    public final void refreshValuePosition() {
        valueText.setText(String.valueOf(seekBar.getProgress()));
        // A value of 0 draws the label two units smaller than any other value.
        float textSize = seekBar.getProgress() > 0 ? textBaseSize : textBaseSize - 2;
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int seekPadding = seekBar.getPaddingStart();
        // The cast requires the seek bar's parent to be a RelativeLayout.
        int margin = ((RelativeLayout.LayoutParams) seekBar.getLayoutParams()).leftMargin;
        Rect thumbBounds = seekBar.getThumb().getBounds();
        // Half the label width uses integer division: margin 16, padding 10, thumb left 50 and
        // label width 21 give textSpot 40 and left 66, which centres the label on the thumb's left
        // bound.
        float textSpot = thumbBounds.left - valueText.getWidth() / 2;
        int left = (int) (margin + seekPadding + textSpot);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) valueText.getLayoutParams();
        param.leftMargin = left;
        valueText.setLayoutParams(param);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews(getContext());
        textBaseSize = getContext().getResources().getDimension(R.dimen.alivc_common_5);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.progressListener = listener;
    }

    public interface OnProgressChangeListener {
        void onProgressChange(TabItemInfo tabItem, int progress);
    }
}
