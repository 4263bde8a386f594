/*
 * Takes the result of a location lookup and stores its coordinates on MainActivity. It
 * reverse-geocodes them through the activity's geocoder and sets the static AppConfig.isGujarat
 * flag from the first address found. Every path that returns normally writes the flag, so a later
 * reader sees false unless a match was found.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;

class LocationSuccessListener implements OnSuccessListener<Location> {
    final MainActivity activity;

    LocationSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    // Records whether the device's location resolves to the state of Gujarat
    public void onSuccess(Location location) {
        Log.e("location", ":-" + location);
        boolean isGujarat;
        String adminArea;
        // A null location skips geocoding and leaves the coordinates and addresses on the activity
        // as they were.
        if(location != null) {
            this.activity.latitude = location.getLatitude();
            this.activity.longitude = location.getLongitude();

            try {
                // Asks for at most one address; the result also replaces the activity's addresses
                // list.
                this.activity.addresses = this.activity.geocoder.getFromLocation(this.activity.latitude, this.activity.longitude, 1);
                if(this.activity.addresses.size() != 0) {
                    adminArea = this.activity.addresses.get(0).getAdminArea();
                    Log.e("state", ":-" + adminArea);
                    // The match ignores case, so "GUJARAT" and "gujarat" both count; no admin area
                    // does not.
                    if("Gujarat".equalsIgnoreCase(adminArea)) {
                        isGujarat = true;
                    } else {
                        isGujarat = false;
                    }

                    AppConfig.isGujarat = isGujarat;
                    return;
                }

                // An empty result counts as not matching.
                isGujarat = false;
            } catch (IOException e) {
                e.printStackTrace();
                AppConfig.isGujarat = false;
                Log.e("state", ":-" + e.getMessage());
                return;
            }
        } else {
            isGujarat = false;
        }

        AppConfig.isGujarat = isGujarat;
    }
}
