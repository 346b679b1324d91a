/*
 * Gives a sticker a single ImageView as its content. The public constructor creates that view and
 * passes it through the private one, so the same instance is both the parent's content and the
 * view the setters draw into.
 */
package selvedor.tajmahelphotoframe.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A sticker whose content is a picture.
 */
public class StickerImageView extends DemoStickerView {
    private final ImageView image;

    public StickerImageView(Context context, OnTouchSticker onTouchSticker) {
        this(context, onTouchSticker, new ImageView(context));
    }

    /**
     * Taking the image as a parameter lets it reach super() before this object can store it, so
     * both hold one reference.
     */
    private StickerImageView(Context context, OnTouchSticker onTouchSticker, ImageView image) {
        super(context, onTouchSticker, image);
        this.image = image;
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }
}
