package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

class SpleshStartTask implements Runnable {
    final SplashScreenActivity activity;

    SpleshStartTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing but call goToLetsGo() on SplashScreenActivity.
     */
    public void run() {
        this.activity.goToLetsGo();
    }
}
