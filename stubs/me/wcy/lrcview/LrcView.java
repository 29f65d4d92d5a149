/*
 * Stand-in for a lyric view library that no registry serves: a plain View.
 */
package me.wcy.lrcview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LrcView extends View {

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
