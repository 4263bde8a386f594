/*
 * Closes the gallery screen when its back button is clicked by finishing the activity, which
 * returns to the screen that started it.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MyCreationImageActivity activity;

    FinishClickListener(MyCreationImageActivity myCreationImageActivity) {
        this.activity = myCreationImageActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
