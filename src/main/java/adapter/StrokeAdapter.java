/*
 * Reuses ColorAdapter's colour array, count and items, but inflates a text cell and colours its
 * text instead of its background.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

/**
 * Grid adapter over colour values for the text colour grid: each cell is a letter drawn in its
 * colour.
 */
public class StrokeAdapter extends ColorAdapter {

    public StrokeAdapter(Context context, int[] colors) {
        super(context, colors);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root is cast to TextView below, so the root view of
            // sticker_item_text_color must be a TextView.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sticker_item_text_color, parent, false);
        }
        ((TextView) convertView).setTextColor(this.colors[position]);
        return convertView;
    }
}
