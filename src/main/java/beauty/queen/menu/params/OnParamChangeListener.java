/*
 * Listener for beauty parameter changes, handed to the menu panels and their controllers.
 */
package beauty.queen.menu.params;

public interface OnParamChangeListener {
}
