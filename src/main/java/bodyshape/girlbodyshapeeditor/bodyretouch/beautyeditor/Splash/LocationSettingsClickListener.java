/*
 * Dialog button handler that sends the user from MainActivity to the system location settings
 * screen with the LOCATION_SOURCE_SETTINGS action; which button was pressed is not checked.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LocationSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
