/*
 * Click handler bound to one row of the more-apps list that opens the row's app link with an
 * ACTION_VIEW intent and shows a toast when nothing can handle it.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class AppLinkClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final int position;

    AppLinkClickListener(AppListAdapter appListAdapter, int position) {
        this.adapter = appListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The item is read at click time from the adapter's list by the stored position, so
            // the list must still hold that index.
            intent.setData(Uri.parse(this.adapter.items.get(this.position).getAppLink()));
            this.adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
