/*
 * Start-button handler that opens MainActivity; the start screen is not finished, so it is still
 * on the back stack beneath it.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.content.Intent;
import android.view.View;

class LetsGoToMainListener implements View.OnClickListener {
    final LetsGoActivity activity;

    LetsGoToMainListener(LetsGoActivity letsGoActivity) {
        this.activity = letsGoActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
    }
}
