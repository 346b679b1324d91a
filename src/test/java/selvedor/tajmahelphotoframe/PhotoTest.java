/*
 * Runs the photo path end to end: picking from the gallery, cropping, turning, and returning the
 * square to the edit screen. It also covers the cancel and back paths, and the drag, scale and
 * rotate gestures on the photo. Sizes and pixel colours are asserted, so the crop's geometry is
 * pinned exactly.
 */
package selvedor.tajmahelphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import selvedor.tajmahelphotoframe.Activity.CropImgActivity;
import selvedor.tajmahelphotoframe.Activity.EditActivity;
import selvedor.tajmahelphotoframe.Splashexit10.Activity.Splash2Activity;

public class PhotoTest extends AppTest {

    @Test
    public void pickedPhotoIsTurnedAndCroppedToItsCentredSquareUnderTheFrame() throws Exception {
        EditActivity edit = editScreen();
        edit.findViewById(R.id.imgload).performClick();
        Intent pick = next(edit);
        // The load button must ask for a picture with ACTION_PICK; the gallery's answer is faked
        // below.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // 60x40, its centred 40x40 square green on the left and blue on the right, red beside it.
        int[] pixels = new int[60 * 40];
        for (int i = 0; i < pixels.length; i++) {
            // The column i % 60 picks the colour: 0 to 9 and 50 to 59 are red, 10 to 29 green, 30
            // to 49 blue, so the centred 40-wide square is split green then blue.
            pixels[i] = i % 60 < 10 || i % 60 >= 50 ? Color.RED : i % 60 < 30 ? Color.GREEN : Color.BLUE;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Robolectric serves the PNG bytes for this content Uri, and receiveResult delivers the
        // pick as if the gallery had replied.
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // The intent that the edit screen started after the pick is replayed here to open the crop
        // screen.
        CropImgActivity crop = start(CropImgActivity.class, next(edit));
        ImageView cropView = crop.findViewById(R.id.mCropImageView);
        // The crop image appears asynchronously, so this loop polls up to 500 times, 10 ms apart,
        // about five seconds, until a drawable is set.
        for (int i = 0; i < 500 && cropView.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // Five quarter turns leave the picture turned once, clockwise: its left half on top.
        for (int i = 0; i < 5; i++) {
            crop.findViewById(R.id.imgrotate).performClick();
        }
        crop.findViewById(R.id.imgdone).performClick();
        Bitmap photo = shown(start(EditActivity.class, next(crop)).findViewById(R.id.imgglry));
        // Cropping the 60x40 picture must leave its 40x40 square.
        assertEquals(40, photo.getWidth());
        assertEquals(40, photo.getHeight());
        // Turned clockwise, the green left half lies on top and the blue right half below, so the
        // top-right pixel is green and the bottom-left pixel is blue.
        assertEquals(Color.GREEN, photo.getPixel(39, 0));
        assertEquals(Color.BLUE, photo.getPixel(0, 39));
    }

    @Test
    public void cancelledPickOpensNothing() throws Exception {
        EditActivity edit = editScreen();
        edit.findViewById(R.id.imgload).performClick();
        shadowOf(edit).receiveResult(next(edit), Activity.RESULT_CANCELED, null);
        // A cancelled pick must start no crop screen.
        assertNull(next(edit));
    }

    @Test
    public void backOnTheCropScreenGoesHome() {
        CropImgActivity crop = start(CropImgActivity.class, null);
        crop.findViewById(R.id.imgback).performClick();
        // Back on the crop screen must start the home screen.
        assertEquals(Splash2Activity.class.getName(), next(crop).getComponent().getClassName());
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoScaleAndRotateIt() throws Exception {
        View photo = editScreen().findViewById(R.id.imgglry);
        // Down at (50, 50) and a move to (80, 90) shift the photo by 30 and 40. Lifting back at
        // (50, 50) must not pull it back, so only the move counts.
        touch(photo, 50, 50, 80, 90, 50, 50);
        assertEquals(30, photo.getTranslationX(), 0.5);
        assertEquals(40, photo.getTranslationY(), 0.5);

        // Two fingers 40 px apart side by side end 80 px apart one above the other.
        fingers(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // The pointer index 1 is packed into the action with ACTION_POINTER_INDEX_SHIFT, marking
        // the second finger as the one going down.
        fingers(photo, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 140, 100);
        fingers(photo, MotionEvent.ACTION_MOVE, 100, 100, 100, 180);
        // The span growing from 40 to 80 gives scale 2, and the line from finger 0 to finger 1
        // turning from 0 to 90 degrees gives rotation 90.
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.5);
    }

    /**
     * Builds one event with a pointer for each x, y pair, ids numbered from 0, times 0, and
     * pressure and size 1.
     */
    private static void fingers(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
