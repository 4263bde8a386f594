package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

class SpleshStartTask implements Runnable {
    final SpleshActivity activity;

    SpleshStartTask(SpleshActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing but call proceed() on SpleshActivity.
     */
    public void run() {
        this.activity.proceed();
    }
}
