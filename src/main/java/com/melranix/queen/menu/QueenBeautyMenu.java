/*
 * An empty FrameLayout whose protected constructor passes a null context.
 */
package com.melranix.queen.menu;

import android.widget.FrameLayout;

public class QueenBeautyMenu extends FrameLayout {

    protected QueenBeautyMenu() {
        super(null);
    }
}
