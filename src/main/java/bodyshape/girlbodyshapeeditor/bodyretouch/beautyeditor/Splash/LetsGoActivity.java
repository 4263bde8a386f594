/*
 * Start screen that shows a title from AppConfig, a button leading to MainActivity and, when
 * enabled, a three-column grid of other apps. The app list lives in a static field, so onCreate
 * either fetches it with a Volley GET through AppController or, when it is already filled,
 * shuffles it and shows it directly. A static launch counter forces a refetch on every twentieth
 * creation. It also asks for storage and location permissions at start, asks again after a denial
 * the system will still show, and needs two back presses within two seconds to leave.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Collections;

public class LetsGoActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and kept for the life of the process; the shuffle
     * reorders it in place.
     */
    public static ArrayList<MoreAppItem> items = new ArrayList<>();
    /**
     * Bumped on every onCreate, including recreation after a configuration change.
     */
    public static int launchCount = 0;
    GridLayoutManager layoutManager;
    public String requestTag = "string_req";
    public TextView titleView;
    private ImageView startButton;
    AppListAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Set by the first back press; a ResetFlagTask holding this activity is posted to run 2000 ms
     * later.
     */
    boolean backPressedOnce;

    private void loadItems() {
        // The response goes to MoreAppsCallback and failures go to MoreAppsErrorListener, both
        // given this activity; requestTag lets the queue cancel these requests as a group.
        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, AppConfig.moreAppsUrl, new MoreAppsCallback(this), new MoreAppsErrorListener(this)), this.requestTag);
    }

    /**
     * Request code 1 is the one onRequestPermissionsResult checks, and the array order fixes the
     * grantResults indexes: 0 write, 1 read, 2 fine location, 3 coarse location.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1);
    }

    /**
     * True only when all four are granted; a single missing grant makes onCreate request the whole
     * set again.
     */
    public boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        // A second press while the flag is still set goes to the default back handling, which
        // finishes the activity.
        if (this.backPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "click back again to exit", Toast.LENGTH_SHORT).show();
        // The no-argument Handler binds to the current thread's looper, the main one here, so the
        // task runs on the UI thread.
        new Handler().postDelayed(new ResetFlagTask(this), 2000);
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lets_go);
        this.titleView = findViewById(R.id.txtLetsGo);
        this.recyclerView = findViewById(R.id.recyclerMoreApps);
        this.recyclerView.setFocusable(false);
        // Three spans, vertical, not reversed.
        this.layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        this.startButton = findViewById(R.id.btnLetsGo);
        this.titleView.setText(AppConfig.titleText);
        this.startButton.setOnClickListener(new LetsGoToMainListener(this));
        // Incremented before the check below, so the first launch gives 1; at launch 20, 20 % 20
        // == 0 and the list is fetched again even when it is filled.
        launchCount++;
        // Checked on every creation while any of the four permissions is missing.
        if (!hasPermissions()) {
            requestPermissions();
        }
        if (AppConfig.showMoreApps) {
            // reload the list when it is empty and on every 20th launch
            if (items.size() == 0 || launchCount % 20 == 0) {
                loadItems();
            } else {
                // Shuffled in place each time, so the grid order changes between visits.
                Collections.shuffle(items);
                this.adapter = new AppListAdapter(this, items);
                // onCreate attaches the layout manager and adapter only on this branch.
                this.recyclerView.setLayoutManager(this.layoutManager);
                this.recyclerView.setAdapter(this.adapter);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array, which the platform sends when the request is interrupted, is
            // ignored.
            if (grantResults.length > 0) {
                // each flag reads its permission's result, in the order requestPermissions asks
                boolean writeGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean readGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean fineLocationGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                boolean coarseLocationGranted = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                boolean storageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean locationGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                if (writeGranted && readGranted && fineLocationGranted && coarseLocationGranted && storageGranted && locationGranted) {
                    return;
                }
                // A denial asks again right away, unless the system no longer shows the request
                // (never ask again), which would answer at once and loop.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        requestPermissions();
                        // Returns after the first re-request, so one pass over the results shows
                        // at most one new prompt.
                        return;
                    }
                }
            }
        }
    }
}
