/*
 * Checks the frame list. Tapping the second thumbnail must open EditActivity with the second frame
 * in FrameActivity.bitmap and on screen. Listing a missing assets folder must leave the thumbnail
 * list empty.
 */
package selvedor.tajmahelphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import selvedor.tajmahelphotoframe.Activity.EditActivity;
import selvedor.tajmahelphotoframe.Activity.FrameActivity;

public class FrameTest extends AppTest {

    @Test
    public void tapOnSecondThumbnailOpensEditWithSecondFrame() {
        FrameActivity frames = start(FrameActivity.class, null);
        tapItem(frames.findViewById(R.id.hlframe), 1);
        Intent edit = next(frames);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // frame/frame1.png is 300x400, frame/frame2.png 400x300.
        assertEquals(400, FrameActivity.bitmap.getWidth());
        // assertSame requires the very same object, so the edit screen must show the shared static
        // bitmap, not a copy of it.
        assertSame(FrameActivity.bitmap, shown(start(EditActivity.class, edit).findViewById(R.id.imgfmr)));
    }

    @Test
    public void missingFolderLeavesTheListEmpty() throws Exception {
        FrameActivity frames = start(FrameActivity.class, null);
        // listThumb and ThumbList are private and are reached by reflection, so renaming either
        // breaks this test only when it runs, not when it compiles.
        Method listThumb = FrameActivity.class.getDeclaredMethod("listThumb", String.class);
        listThumb.setAccessible(true);
        listThumb.invoke(frames, "missing");
        Field thumbs = FrameActivity.class.getDeclaredField("ThumbList");
        thumbs.setAccessible(true);
        assertTrue(((List<?>) thumbs.get(frames)).isEmpty());
    }
}
