/*
 * Clears LetsGoActivity's backPressedOnce flag whenever it is run.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

class ResetFlagTask implements Runnable {
    final LetsGoActivity activity;

    ResetFlagTask(LetsGoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.backPressedOnce = false;
    }
}
