/*
 * Reuses ManualVideoCompletionListener's completion step and changes only the preference key it
 * clears, to first_leg.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

/**
 * The leg tutorial has ended (or was skipped): stores first_leg false and hides the video layer.
 */
class LegVideoCompletionListener extends ManualVideoCompletionListener {

    LegVideoCompletionListener(ManualEditImageActivity manualEditImageActivity) {
        super(manualEditImageActivity, "first_leg");
    }
}
