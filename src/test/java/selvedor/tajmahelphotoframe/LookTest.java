/*
 * Checks the edit screen's brightness bar and filter strip on the views that editScreen sets up.
 */
package selvedor.tajmahelphotoframe;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import selvedor.tajmahelphotoframe.Activity.EditActivity;

public class LookTest extends AppTest {

    @Test
    public void brightBarLightensAndDarkensTheFrame() throws Exception {
        EditActivity edit = editScreen();
        edit.findViewById(R.id.imgbrigh).performClick();
        SeekBar bar = edit.findViewById(R.id.seekbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ImageView frame = edit.findViewById(R.id.imgfmr);
        // Progress 150 must give a white overlay of alpha 127 drawn over the frame, and 40 a black
        // one of alpha 153 drawn only onto its pixels; these pinned filters fix how progress maps
        // to colour and mode.
        bar.setProgress(150);
        assertEquals(new PorterDuffColorFilter(Color.argb(127, 255, 255, 255), PorterDuff.Mode.SRC_OVER), frame.getColorFilter());
        bar.setProgress(40);
        assertEquals(new PorterDuffColorFilter(Color.argb(153, 0, 0, 0), PorterDuff.Mode.SRC_ATOP), frame.getColorFilter());
    }

    @Test
    public void eachThumbnailGivesThePhotoTheFilterItShows() throws Exception {
        EditActivity edit = editScreen();
        edit.findViewById(R.id.imgfil).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.hleffect).getVisibility());
        ImageView photo = edit.findViewById(R.id.imgglry);
        Set<String> filters = new HashSet<>();
        // effect1, "No Effects", comes last so that it has a filter to clear.
        for (int n = 12; n >= 1; n--) {
            // Thumbnails are found by the id names effect1 to effect12. A renamed id yields id 0,
            // finds no view, and fails the test.
            ImageView thumbnail = edit.findViewById(edit.getResources().getIdentifier("effect" + n, "id", edit.getPackageName()));
            thumbnail.performClick();
            // Each thumbnail must carry the very filter it applies, so the strip previews each
            // effect as it will look.
            assertEquals(filter(thumbnail), filter(photo));
            filters.add(filter(photo));
        }
        // Twelve distinct strings show that no two thumbnails share a filter, with "none" counted
        // as one of them.
        assertEquals(12, filters.size());
        assertEquals("none", filter(photo));
    }

    /**
     * Reduces a view's filter to the text of its 20 matrix entries, or to "none" when it has no
     * filter, so that filters compare by value.
     */
    private static String filter(ImageView view) {
        if (view.getColorFilter() == null) {
            return "none";
        }
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return Arrays.toString(matrix.getArray());
    }
}
