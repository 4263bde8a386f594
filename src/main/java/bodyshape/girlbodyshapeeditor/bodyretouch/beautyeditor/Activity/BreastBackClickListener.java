/*
 * Routes a click to the breast editor's onBackPressed, so the button acts like the system back
 * key.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class BreastBackClickListener implements View.OnClickListener {
    final BreastEditActivity activity;

    BreastBackClickListener(BreastEditActivity breastEditActivity) {
        this.activity = breastEditActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
