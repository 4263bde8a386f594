/*
 * A Runnable that calls goToLetsGo on the splash activity it was built with, so that step can be
 * posted or delayed like any other task.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

class SplashStartTask implements Runnable {
    final SplashScreenActivity activity;

    SplashStartTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing but call goToLetsGo() on SplashScreenActivity.
     */
    public void run() {
        this.activity.goToLetsGo();
    }
}
