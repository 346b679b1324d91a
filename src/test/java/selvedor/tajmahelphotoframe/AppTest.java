package selvedor.tajmahelphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import selvedor.tajmahelphotoframe.Activity.CropImgActivity;
import selvedor.tajmahelphotoframe.Activity.EditActivity;
import selvedor.tajmahelphotoframe.Activity.FrameActivity;

/** Runs the app's screens under Robolectric with real drawing, and touches them as a finger would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due, layout passes included, as the next frames would. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The edit screen as the frame list opens it: the second frame, and a cropped photo. */
    protected static EditActivity editScreen() throws Exception {
        FrameActivity.bitmap = BitmapFactory.decodeStream(
                RuntimeEnvironment.getApplication().getAssets().open("frame/frame2.png"));
        CropImgActivity.cropped = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        CropImgActivity.cropped.eraseColor(0xFF00FF00);
        return start(EditActivity.class, null);
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A finger that goes down at one point, moves through the others and lifts at the last. */
    protected static void touch(View view, float... xy) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** A tap on an item of a one-row list, whose items are squares as high as the list. */
    protected static void tapItem(View list, int position) {
        float side = list.getHeight(), x = (position + 0.5f) * side;
        touch(list, x, side / 2, x, side / 2);
    }

    protected static Bitmap shown(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }
}
