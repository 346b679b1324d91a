/*
 * Adds two stickers from the edit screen's list, then checks which picture was placed, that a tap
 * shows only the touched sticker's controls, that a drag moves a sticker and that its delete
 * control removes it.
 */
package selvedor.tajmahelphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

import selvedor.tajmahelphotoframe.Activity.EditActivity;
import selvedor.tajmahelphotoframe.Adapter.StickerImageView;

public class StickerTest extends AppTest {

    @Test
    public void stickersArePlacedMovedShownAndDeleted() throws Exception {
        EditActivity edit = editScreen();
        edit.findViewById(R.id.imgstick).performClick();
        idle();
        View list = edit.findViewById(R.id.hlstick);
        assertEquals(View.VISIBLE, list.getVisibility());
        ViewGroup mainframe = edit.findViewById(R.id.mainframe);
        tapItem(list, 2);
        tapItem(list, 0);
        // The frame holds two children before any sticker, so the stickers land at indexes 2 and 3
        // in the order tapped; list item 2 is the one expected to show sticker_6.
        StickerImageView first = (StickerImageView) mainframe.getChildAt(2);
        StickerImageView second = (StickerImageView) mainframe.getChildAt(3);
        assertEquals(R.drawable.sticker_6, shadowOf(((ImageView) first.getChildAt(0)).getDrawable()).getCreatedFromResId());

        // A touch on the first hides every sticker's controls; as a tap it shows the first's again.
        touch(first, 30, 30, 30, 30);
        View firstDelete = first.getChildAt(1);
        assertEquals(View.VISIBLE, firstDelete.getVisibility());
        assertEquals(View.GONE, second.getChildAt(1).getVisibility());

        touch(second, 30, 30, 60, 50, 30, 30);
        // The expected 30 and 20 are the steps from the first touch point (30,30) to the second
        // (60,50).
        assertEquals(30, second.getTranslationX(), 0.5);
        assertEquals(20, second.getTranslationY(), 0.5);

        firstDelete.performClick();
        assertNull(first.getParent());
        // Four children less the deleted sticker leaves the two base views and the second sticker.
        assertEquals(3, mainframe.getChildCount());
    }
}
