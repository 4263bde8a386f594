/*
 * Binds a list of image file paths to RecyclerView rows. onCreateViewHolder inflates a row, and
 * the holder looks up its image and four buttons once. onBindViewHolder loads the file into the
 * image with Glide and gives all four buttons one ActionClickListener that holds that position. A
 * tap goes to the listener method that matches the button's id, with the position, so the caller
 * can index its own path list. The adapter keeps the caller's list object rather than a copy, so
 * after the caller changes it, refresh must be called.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * List adapter over the saved image paths of My Creations. Each row shows the picture with preview,
 * share, delete and wallpaper buttons that hand the row's position to the GalleryActionListener.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    Context context;
    GalleryActionListener listener;
    /**
     * This is the list object the caller passed in, and getItemCount reads its size on every call.
     * Paths added or removed there therefore change the rows once refresh rebinds them.
     */
    ArrayList<String> paths;
    private LayoutInflater inflater;

    public interface GalleryActionListener {
        void onPreview(int position);

        void onShare(int position);

        void onDelete(int position);

        void onSetWallpaper(int position);
    }

    public GalleryAdapter(Context context, GalleryActionListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
        this.inflater = LayoutInflater.from(this.context);
    }

    // Rebinds every row after the path list changed.
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        Glide.with(this.context).load(new File(this.paths.get(position))).into(holder.image);
        // The position is fixed when the row is bound. A delete shifts the rows after it, and only
        // a rebind, such as refresh, gives them their new positions.
        ActionClickListener clickListener = new ActionClickListener(position);
        holder.preview.setOnClickListener(clickListener);
        holder.share.setOnClickListener(clickListener);
        holder.delete.setOnClickListener(clickListener);
        holder.wallpaper.setOnClickListener(clickListener);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GalleryViewHolder(this.inflater.inflate(R.layout.gallery_item, viewGroup, false));
    }

    /**
     * Holds the row's views so that findViewById runs once per inflated row instead of on every
     * bind.
     */
    class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        Button preview;
        Button share;
        Button delete;
        Button wallpaper;

        public GalleryViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.gallery_image);
            this.preview = view.findViewById(R.id.gallery_preview);
            this.share = view.findViewById(R.id.gallery_share);
            this.delete = view.findViewById(R.id.gallery_delete);
            this.wallpaper = view.findViewById(R.id.gallery_wallpaper);
        }
    }

    // Sends the bound position to the listener method of the tapped button.
    class ActionClickListener implements View.OnClickListener {
        final int position;

        ActionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.gallery_preview) {
                listener.onPreview(this.position);
            } else if (id == R.id.gallery_share) {
                listener.onShare(this.position);
            } else if (id == R.id.gallery_delete) {
                listener.onDelete(this.position);
            } else if (id == R.id.gallery_wallpaper) {
                listener.onSetWallpaper(this.position);
            }
        }
    }
}
