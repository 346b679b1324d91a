/*
 * Checks saving from the edit screen. It adds two stickers from the sticker strip and deletes one.
 * The save must then hide the sticker controls, write a JPEG the size of mainframe into the app's
 * folder, and open ShareActivity, whose button sends that file. When the folder cannot be made,
 * the save must start nothing.
 */
package selvedor.tajmahelphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;

import selvedor.tajmahelphotoframe.Activity.EditActivity;
import selvedor.tajmahelphotoframe.Activity.ShareActivity;
import selvedor.tajmahelphotoframe.Adapter.StickerImageView;
import selvedor.tajmahelphotoframe.Model.Glob;

public class SaveTest extends AppTest {

    @Test
    public void saveWritesTheJpegWithoutStickerControlsAndShareSendsIt() throws Exception {
        // savedUri is static and may still hold a value from another test; clearing it makes the
        // share fall back to the file Uri checked at the end.
        Glob.savedUri = null;
        EditActivity edit = editScreen();
        edit.findViewById(R.id.imgstick).performClick();
        idle();
        tapItem(edit.findViewById(R.id.hlstick), 0);
        tapItem(edit.findViewById(R.id.hlstick), 1);
        ViewGroup mainframe = edit.findViewById(R.id.mainframe);
        // The test relies on mainframe holding two children before the stickers, which puts the
        // two new stickers at indices 2 and 3.
        StickerImageView kept = (StickerImageView) mainframe.getChildAt(3);
        // A deleted sticker's id stays listed; the save must pass over it.
        ((ViewGroup) mainframe.getChildAt(2)).getChildAt(1).performClick();

        edit.findViewById(R.id.imgsave).performClick();
        // Child 1 of a sticker is its delete control, added second, and the save must leave it
        // hidden.
        assertEquals(View.GONE, kept.getChildAt(1).getVisibility());
        File saved = new File(Glob.savedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), saved.getParentFile());
        // The name must be eight digits, an underscore, six digits, then .jpeg.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        Bitmap jpeg = BitmapFactory.decodeStream(new FileInputStream(saved));
        assertEquals(mainframe.getWidth(), jpeg.getWidth());
        assertEquals(mainframe.getHeight(), jpeg.getHeight());

        Intent shareScreen = next(edit);
        assertEquals(ShareActivity.class.getName(), shareScreen.getComponent().getClassName());
        ShareActivity share = start(ShareActivity.class, shareScreen);
        assertSame(EditActivity.bmpFinalSave, shown(share.findViewById(R.id.imgshare)));
        share.findViewById(R.id.btnshare).performClick();
        Intent send = next(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // With savedUri cleared, the stream must be the plain file Uri of the saved picture.
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aSaveThatCannotWriteOpensNoShareScreen() throws Exception {
        // A file where the folder should be: the picture cannot be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name).createNewFile());
        EditActivity edit = editScreen();
        edit.findViewById(R.id.imgsave).performClick();
        // A failed write must not open the share screen.
        assertNull(next(edit));
    }
}
