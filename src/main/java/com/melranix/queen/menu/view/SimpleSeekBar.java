/*
 * The seek bar of the beauty seek panel.
 */
package com.melranix.queen.menu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SimpleSeekBar extends SeekBar {

    public SimpleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
