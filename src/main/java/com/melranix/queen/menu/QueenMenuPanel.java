/*
 * Abstract FrameLayout base, built with a null context, whose listener setter does nothing with
 * its argument unless a subclass overrides it.
 */
package com.melranix.queen.menu;

import android.widget.FrameLayout;

import beauty.queen.menu.params.OnParamChangeListener;

public abstract class QueenMenuPanel extends FrameLayout {
    protected QueenMenuPanel() {
        super(null);
    }

    public void setParamChangeListener(OnParamChangeListener paramChangeListener) {

    }
}
