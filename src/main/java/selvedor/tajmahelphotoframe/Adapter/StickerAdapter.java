/*
 * Turns a list of drawable resource ids into image views, one per position, for any list widget
 * that takes a ListAdapter.
 */
package selvedor.tajmahelphotoframe.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each drawable id of the list as an image.
 */
public class StickerAdapter extends ArrayAdapter<Integer> {

    public StickerAdapter(Context context, ArrayList<Integer> drawableIds) {
        // Resource 0 is never inflated, because getView below builds each view itself.
        super(context, 0, drawableIds);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call and convertView is ignored, so a reused view
        // never shows another item's picture.
        ImageView image = new ImageView(getContext());
        image.setImageResource(getItem(position));
        return image;
    }
}
