/*
 * Home screen whose start button opens FrameActivity. It is not finished, so back from the frame
 * list returns here.
 */
package selvedor.tajmahelphotoframe.Splashexit10.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import selvedor.tajmahelphotoframe.Activity.FrameActivity;
import selvedor.tajmahelphotoframe.R;

/**
 * Home screen: Start opens the list of frames.
 */
public class Splash2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        findViewById(R.id.btnstart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent with no extras and no flags.
                startActivity(new Intent(Splash2Activity.this, FrameActivity.class));
            }
        });
    }
}
