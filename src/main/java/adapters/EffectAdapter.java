/*
 * Adds one selected position to StickerAdapter's thumbnails. Each bound view gets the selected
 * state only when its position equals that value.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The photo editor's effects row: the thumbnails of StickerAdapter, with the chosen effect marked.
 */
public class EffectAdapter extends StickerAdapter {
    /**
     * -1 matches no position, so nothing is marked at first. setSelectedPosition does not rebind,
     * so a change shows only on the next getView.
     */
    private int selectedPosition = -1;

    public EffectAdapter(Context context, ArrayList<Integer> thumbnailIds) {
        super(context, thumbnailIds);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setSelected(position == selectedPosition);
        return view;
    }
}
