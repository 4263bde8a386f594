/*
 * Routes the hub's home button to the activity's onBackPressed, so the button does whatever back
 * does there, including any override.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

/**
 * The editing hub's home button: goes back the same way as the system back key.
 */
class HomeClickListener implements View.OnClickListener {
    final MainEditImageActivity activity;

    HomeClickListener(MainEditImageActivity mainEditImageActivity) {
        this.activity = mainEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
