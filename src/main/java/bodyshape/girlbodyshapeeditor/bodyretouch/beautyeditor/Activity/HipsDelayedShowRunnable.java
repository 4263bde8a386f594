package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

class HipsDelayedShowRunnable implements Runnable {
    final HipsAutoAdjustClickListener listener;

    HipsDelayedShowRunnable(HipsAutoAdjustClickListener hipsAutoAdjustClickListener) {
        this.listener = hipsAutoAdjustClickListener;
    }

    @Override
    public void run() {
        // Starts a new ProcessTask with no arguments on every run.
        this.listener.activity.new ProcessTask().execute(new String[0]);
    }
}
