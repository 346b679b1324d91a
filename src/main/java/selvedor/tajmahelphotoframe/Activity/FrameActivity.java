/*
 * Lists the image paths in the asset folders "frame" and "thum", shows the thumbnails in a
 * horizontal strip, and on a tap decodes the frame at the same position into the static bitmap. It
 * then opens EditActivity, which reads that bitmap in Bind. A thumbnail and its frame are matched
 * only by their position in the two lists.
 */
package selvedor.tajmahelphotoframe.Activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import selvedor.tajmahelphotoframe.FrameAdapter;
import selvedor.tajmahelphotoframe.MyTouch.HorizontalListView;
import selvedor.tajmahelphotoframe.R;

public class FrameActivity extends AppCompatActivity {
    HorizontalListView hlframe;
    public static Bitmap bitmap;
    private ArrayList<String> FrameList;
    private ArrayList<String> ThumbList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        listFrame("frame");
        listThumb("thum");
        hlframe = findViewById(R.id.hlframe);
        FrameAdapter adapter = new FrameAdapter(ThumbList, this);
        hlframe.setAdapter(adapter);
        hlframe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AssetManager assetsManager = FrameActivity.this.getAssets();
                try {
                    // The tap position comes from the thumbnail strip but indexes FrameList, so
                    // both folders need the same number of files in the same order; a shorter
                    // frame list throws IndexOutOfBoundsException.
                    InputStream inFrame = assetsManager.open(FrameList.get(position));
                    bitmap = BitmapFactory.decodeStream(inFrame);
                    inFrame.close();
                    Intent intentEdit = new Intent(FrameActivity.this, EditActivity.class);
                    startActivity(intentEdit);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void listThumb(String dir) {
        ThumbList = new ArrayList<String>();
        ThumbList.clear();
        AssetManager am = getResources().getAssets();
        String[] imageList = null;
        try {
            imageList = am.list(dir);
            if (imageList != null) {
                for (int i = 0; i < imageList.length; i++) {
                    ThumbList.add(dir + "/" + imageList[i]);

                }
            }
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }

    private void listFrame(String dir) {
        FrameList = new ArrayList<String>();
        FrameList.clear();
        AssetManager am = getResources().getAssets();
        String[] imageList = null;
        try {
            imageList = am.list(dir);
            if (imageList != null) {
                for (int i = 0; i < imageList.length; i++) {
                    FrameList.add(dir + "/" + imageList[i]);

                }
            }
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }
}
