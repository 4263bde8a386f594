/*
 * Shows each font path in the array as the same sample string set in that font. ArrayAdapter
 * creates or recycles the TextView, and this class only replaces its text and typeface.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

/**
 * Grid adapter over font asset paths: each cell is a sample text drawn in its font.
 */
public class FontAdapter extends ArrayAdapter<String> {

    public FontAdapter(Context context, String[] fonts) {
        super(context, R.layout.sticker_item_font, fonts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(R.string.sticker_font_sample);
        // A Typeface is loaded from the assets on every bind, so each path must name a font file
        // inside the app's assets.
        view.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getItem(position)));
        return view;
    }
}
