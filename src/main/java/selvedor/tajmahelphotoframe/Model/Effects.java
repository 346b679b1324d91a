/*
 * Provides static photo filters for an ImageView. Each public method either clears the colour
 * filter or builds a ColorMatrix and sets it through apply, so each call replaces whatever filter
 * was set before. Plain per-channel tints go through scale, which multiplies red, green and blue
 * and leaves alpha untouched. The filters change only how the view draws; its bitmap stays as it
 * was.
 */
package selvedor.tajmahelphotoframe.Model;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Photo filters: each sets one colour filter on the view, replacing the previous one.
 */
public class Effects {

    public static void applyEffectNone(ImageView view) {
        view.clearColorFilter();
    }

    /** Greyscale. */
    public static void applyEffect1(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 collapses each pixel to a weighted luminance, so pure red (255, 0, 0)
        // becomes a dark grey of about 54.
        matrix.setSaturation(0);
        apply(view, matrix);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        apply(view, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Negative. */
    public static void applyEffect3(ImageView view) {
        // Each colour channel becomes 255 minus itself, so red 200 turns to 55, while alpha passes
        // through unchanged.
        apply(view, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    /** Vivid: doubled saturation. */
    public static void applyEffect6(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 2 pushes each colour twice as far from its grey, and any channel pushed past
        // 255 is clamped.
        matrix.setSaturation(2);
        apply(view, matrix);
    }

    /** Red tint. */
    public static void applyEffect7(ImageView view) {
        scale(view, 1.4f, 0.8f, 0.8f);
    }

    /** Green tint. */
    public static void applyEffect8(ImageView view) {
        scale(view, 0.8f, 1.4f, 0.8f);
    }

    /** Blue tint. */
    public static void applyEffect9(ImageView view) {
        scale(view, 0.8f, 0.8f, 1.4f);
    }

    /** Warm: more red and green, less blue. */
    public static void applyEffect10(ImageView view) {
        scale(view, 1.2f, 1.1f, 0.7f);
    }

    /** Dim. */
    public static void applyEffect11(ImageView view) {
        scale(view, 0.6f, 0.6f, 0.6f);
    }

    /** High contrast. */
    public static void applyEffect14(ImageView view) {
        // Each channel is multiplied by 1.5 and lowered by 64, so 128 stays at 128, 200 rises to
        // 236, and 40 gives -4, which clamps to 0.
        apply(view, new ColorMatrix(new float[]{
                1.5f, 0, 0, 0, -64,
                0, 1.5f, 0, 0, -64,
                0, 0, 1.5f, 0, -64,
                0, 0, 0, 1, 0}));
    }

    /** Red and blue channels swapped. */
    public static void applyEffect15(ImageView view) {
        apply(view, new ColorMatrix(new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    private static void scale(ImageView view, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        // An alpha scale of 1 keeps transparency as it was.
        matrix.setScale(red, green, blue, 1);
        apply(view, matrix);
    }

    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
