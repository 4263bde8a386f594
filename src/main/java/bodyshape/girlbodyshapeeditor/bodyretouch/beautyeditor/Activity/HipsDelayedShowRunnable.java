package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

class HipsDelayedShowRunnable implements Runnable {
    final HipsAutoAdjustClickListener listener;

    HipsDelayedShowRunnable(HipsAutoAdjustClickListener hipsAutoAdjustClickListener) {
        this.listener = hipsAutoAdjustClickListener;
    }

    @Override
    public void run() {
        // Starts a new ProcessImageTask with no arguments on every run.
        this.listener.activity.new ProcessImageTask().execute();
    }
}
