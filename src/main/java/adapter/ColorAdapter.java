/*
 * Backs a grid with an int array of colours. The count is the array's length, each item is the
 * colour boxed as an Integer, the id is the position, and each cell's background is painted with
 * its colour.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

/**
 * Grid adapter over colour values: each cell is a swatch filled with its colour (the text
 * sticker's background colour grid).
 */
public class ColorAdapter extends BaseAdapter {
    Context context;
    int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return this.colors.length;
    }

    @Override
    public Object getItem(int position) {
        return this.colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates a new cell; a recycled cell is reused as is and simply
        // painted again with the colour for this position.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sticker_item_color, parent, false);
        }
        convertView.setBackgroundColor(this.colors[position]);
        return convertView;
    }
}
