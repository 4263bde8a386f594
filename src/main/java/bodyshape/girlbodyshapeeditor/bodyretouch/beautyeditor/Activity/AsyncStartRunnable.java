/*
 * Runnable that starts a new SaveTask on the activity of the BreastApplyClickListener it was built
 * with, at the moment it runs.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

class AsyncStartRunnable implements Runnable {
    final BreastApplyClickListener owner;

    AsyncStartRunnable(BreastApplyClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.activity.new SaveTask().execute();
    }
}
