/*
 * FrameLayout that hands a parameter-change listener straight to its public scenes controller.
 */
package com.melranix.queen.menu;

import android.widget.FrameLayout;

import beauty.queen.menu.params.OnParamChangeListener;
import beauty.queen.menu.params.scenes.ScenesParamController;

public class ScenesMenuPanel extends FrameLayout {

    public ScenesParamController paramController;
    protected ScenesMenuPanel() {
        super(null);
    }

    /**
     * paramController must be assigned before this call, because nothing in this class sets it.
     */
    public void setParamChangeListener(OnParamChangeListener listener) {
        paramController.setParamChangeListener(listener);
    }
}
