/*
 * Two callbacks that take no arguments and return nothing: reset and onMenuAction.
 */
package ads;

/**
 * What the photo editor calls on a canvas tap (reset) and on each menu button (onMenuAction).
 * EditStateListener is its implementation.
 */
public interface AdHelper {
    void reset();

    void onMenuAction();
}
