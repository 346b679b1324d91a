/*
 * Drives the text screen from the edit screen. An empty entry is refused with an error, typed text
 * comes back as a new sticker, and a cancelled result adds nothing. A tap on the text sticker must
 * still show its own controls after a newer sticker is stacked above it.
 */
package selvedor.tajmahelphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;

import selvedor.tajmahelphotoframe.Activity.EditActivity;
import selvedor.tajmahelphotoframe.Adapter.StickerImageView;
import selvedor.tajmahelphotoframe.Text.TextActivity;

public class TextTest extends AppTest {

    @Test
    public void typedTextBecomesAStickerWhileEmptyOrCancelledTextAddsNone() throws Exception {
        EditActivity edit = editScreen();
        ViewGroup mainframe = edit.findViewById(R.id.mainframe);
        edit.findViewById(R.id.imgtext).performClick();
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        TextActivity text = start(TextActivity.class, request);
        EditText field = text.findViewById(R.id.edttext);
        text.findViewById(R.id.btndone).performClick();
        assertNotNull(field.getError());
        assertFalse(text.isFinishing());

        field.setText("Hello");
        text.findViewById(R.id.btndone).performClick();
        assertTrue(text.isFinishing());
        // The result carries no data, so the text's picture has to reach the edit screen another
        // way; the assertSame below shows it is the very bitmap held in
        // TextActivity.finalBitmapText.
        shadowOf(edit).receiveResult(request, shadowOf(text).getResultCode(), null);
        StickerImageView textSticker = (StickerImageView) mainframe.getChildAt(2);
        Bitmap word = shown(textSticker.getChildAt(0));
        assertSame(TextActivity.finalBitmapText, word);
        // A single short line such as "Hello" is expected to render wider than it is tall.
        assertTrue(word.getWidth() > word.getHeight());

        shadowOf(edit).receiveResult(request, Activity.RESULT_CANCELED, null);
        // Two base views plus the one text sticker: the cancelled result added none.
        assertEquals(3, mainframe.getChildCount());

        // A tap on the text shows its own controls, also after another sticker came on top.
        edit.findViewById(R.id.imgstick).performClick();
        idle();
        tapItem(edit.findViewById(R.id.hlstick), 0);
        touch(textSticker, 10, 10, 10, 10);
        assertEquals(View.VISIBLE, textSticker.getChildAt(1).getVisibility());
        assertEquals(View.GONE, ((StickerImageView) mainframe.getChildAt(3)).getChildAt(1).getVisibility());
    }
}
