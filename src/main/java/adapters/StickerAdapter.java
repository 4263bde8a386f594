/*
 * Backs an adapter view with a list of drawable resource ids. The count is the list's size, each
 * item is the id, the item id is the position, and each cell is an ImageView that shows that
 * drawable.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

/**
 * The photo editor's sticker row: one picture per drawable id, in the list's order.
 */
public class StickerAdapter extends BaseAdapter {
    final Context context;
    /**
     * The list is held by reference, not copied, so changes to it show only after the adapter is
     * notified.
     */
    final ArrayList<Integer> drawableIds;

    public StickerAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.size();
    }

    @Override
    public Object getItem(int position) {
        return drawableIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused. The root of photo_list_item must be an ImageView, or these
        // casts throw.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = (ImageView) LayoutInflater.from(context).inflate(R.layout.photo_list_item, parent, false);
        }
        view.setImageResource(drawableIds.get(position));
        return view;
    }
}
