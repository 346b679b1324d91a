/*
 * Launches the app as the home screen would, saves a picture of its first screen, then presses
 * start and checks that the frames screen comes next.
 */
package selvedor.tajmahelphotoframe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.OutputStream;

import selvedor.tajmahelphotoframe.Activity.FrameActivity;

public class StartTest extends AppTest {

    /** Also the README's start: leaves the home screen's picture in target/start.png. */
    @Test
    public void launcherShowsHomeWhoseStartOpensTheFrames() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Asking the package manager for the launch intent makes the test follow whichever
        // activity the manifest marks as launcher, instead of naming it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        View screen = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect; the path is relative to the
            // working directory, and the stream throws if target is missing.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        home.findViewById(R.id.btnstart).performClick();
        assertEquals(FrameActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
