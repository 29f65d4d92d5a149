/*
 * Controller of the scenes menu's parameters; holds the listener the panel hands it.
 */
package beauty.queen.menu.params.scenes;

import beauty.queen.menu.params.OnParamChangeListener;

public class ScenesParamController {

    public OnParamChangeListener paramChangeListener;

    public void setParamChangeListener(OnParamChangeListener listener) {
        this.paramChangeListener = listener;
    }
}
