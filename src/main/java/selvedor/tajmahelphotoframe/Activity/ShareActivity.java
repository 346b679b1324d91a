/*
 * Shows the bitmap held in EditActivity.bmpFinalSave and, when the share button is pressed, offers
 * the saved picture to other apps. The screen keeps no state of its own. It reads
 * EditActivity.bmpFinalSave for the preview, and Glob.savedUri or Glob.savedPath for the stream,
 * so the save must set them before this screen opens.
 */
package selvedor.tajmahelphotoframe.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import selvedor.tajmahelphotoframe.Model.Glob;
import selvedor.tajmahelphotoframe.R;

/**
 * Shows the picture just saved; Share sends the saved file.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.imgshare)).setImageBitmap(EditActivity.bmpFinalSave);
        findViewById(R.id.btnshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The media scan's content Uri once it has run, else the saved file itself.
                Uri uri = Glob.savedUri != null ? Glob.savedUri : Uri.fromFile(new File(Glob.savedPath));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Wrapping the send in a chooser makes the user pick a target app each time, under
                // the share string as its title.
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
