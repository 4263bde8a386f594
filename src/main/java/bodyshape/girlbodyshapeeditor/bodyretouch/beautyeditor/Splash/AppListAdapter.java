/*
 * RecyclerView adapter that shows more-app items as rows with a title and an icon loaded through
 * Glide. Each bind sets the title, starts the icon load with a placeholder and attaches a click
 * listener that carries the row position back into this adapter's context and list. The list is
 * held by reference, so a change to it shows only after the owner notifies or replaces the
 * adapter.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    View rowView;
    Context context;
    /**
     * Read directly by AppLinkClickListener through this field when a row is clicked.
     */
    ArrayList<MoreAppItem> items;
    private LayoutInflater inflater;

    public AppListAdapter(FragmentActivity context, ArrayList<MoreAppItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The position serves as the id; hasStableIds is not turned on here, so RecyclerView does not
     * rely on it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(AppViewHolder appViewHolder, int position) {
        appViewHolder.title.setText(this.items.get(position).getAppName());
        RequestBuilder<Drawable> builder = Glide.with(this.context).load(this.items.get(position).getAppImage());
        // R.drawable.ic_more is the placeholder.
        builder.apply(new RequestOptions().placeholder(R.drawable.ic_more));
        builder.into(appViewHolder.icon);
        // A new listener is made on each bind, fixing the position at that moment; a recycled row
        // gets a fresh listener with its new position.
        appViewHolder.container.setOnClickListener(new AppLinkClickListener(this, position));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; rowView
        // keeps only the most recently created row.
        this.rowView = this.inflater.inflate(R.layout.item_app, viewGroup, false);
        return new AppViewHolder(this.rowView);
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        ImageView icon;
        TextView title;

        public AppViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.appItemTitle);
            // The selected state lets the title scroll as a marquee when the layout sets marquee
            // ellipsizing.
            this.title.setSelected(true);
            this.icon = view.findViewById(R.id.appItemIcon);
            this.container = view.findViewById(R.id.appItemContainer);
        }
    }
}
