/*
 * Click handler on the main editor that launches the height editing screen for a result, reusing
 * the main activity's request code so the reply returns to it.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.Intent;
import android.view.View;

class MainToTallEditListener implements View.OnClickListener {
    final MainEditImageActivity activity;

    MainToTallEditListener(MainEditImageActivity mainEditImageActivity) {
        this.activity = mainEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivityForResult(new Intent(this.activity, TallEditImageActivity.class), this.activity.requestCode);
    }
}
