/*
 * Parses the "moreapp" JSON array of a network response into MoreAppItem objects and appends them
 * to the static list LetsGoActivity.items. It then shuffles the list and binds it to the
 * activity's RecyclerView through a new AppListAdapter. A missing key or bad JSON jumps to the
 * catch, so items parsed so far stay in the list but no adapter is set.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import com.android.volley.Response;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

class MoreAppsCallback implements Response.Listener<String> {
    final LetsGoActivity activity;

    MoreAppsCallback(LetsGoActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String data) {
        // A null body does nothing, so the list is neither shuffled nor shown.
        if(data != null) {
            try {
                JSONArray apps = (new JSONObject(data)).getJSONArray("moreapp");

                for(int i = 0; i < apps.length(); ++i) {
                    JSONObject app = apps.getJSONObject(i);
                    String appName = app.getString("appname");
                    String appImage = app.getString("appimage");
                    String appLink = app.getString("applink");
                    MoreAppItem item = new MoreAppItem();
                    item.setAppName(appName);
                    item.setAppImage(appImage);
                    item.setAppLink(appLink);
                    LetsGoActivity.items.add(item);
                    // the app's own store entry is not listed
                    if(("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()).equalsIgnoreCase(appLink)) {
                        LetsGoActivity.items.remove(item);
                    }
                }

                // The list is shuffled in place after filtering, so each response shows the apps
                // in a new random order.
                Collections.shuffle(LetsGoActivity.items);
                this.activity.adapter = new AppListAdapter(this.activity, LetsGoActivity.items);
                this.activity.recyclerView.setLayoutManager(this.activity.layoutManager);
                this.activity.recyclerView.setAdapter(this.activity.adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
