package selvedor.tajmahelphotoframe;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows each asset path of the list as an image; an asset that cannot be read shows empty.
 */
public class FrameAdapter extends ArrayAdapter<String> {

    public FrameAdapter(ArrayList<String> assetPaths, Context context) {
        super(context, 0, assetPaths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = new ImageView(getContext());
        try (InputStream in = getContext().getAssets().open(getItem(position))) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
}
