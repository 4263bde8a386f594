/*
 * Click handler on the main editor that launches the slim and trim screen for a result, reusing
 * the main activity's request code so the reply returns to it.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.Intent;
import android.view.View;

class MainToSlimTrimListener implements View.OnClickListener {
    final MainEditImageActivity activity;

    MainToSlimTrimListener(MainEditImageActivity mainEditImageActivity) {
        this.activity = mainEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivityForResult(new Intent(this.activity, SlimTrimImageActivity.class), this.activity.requestCode);
    }
}
