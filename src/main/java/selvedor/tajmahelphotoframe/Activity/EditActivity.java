/*
 * Lets the user compose a picture on mainframe: the frame from FrameActivity sits in imgfmr, the
 * cropped photo from CropImgActivity sits in imgglry and can be dragged with multi-touch, and
 * stickers or rendered text are added on top as StickerImageViews. Toolbar taps go through
 * onClick, which shows at most one of three panels (brightness seekbar, filter strip, sticker
 * strip) or starts the gallery, crop or text screens, whose results come back in onActivityResult.
 * Saving hides sticker controls, draws mainframe into a bitmap, writes it as a JPEG and, if that
 * worked, opens ShareActivity. stickerviewId records the id of every added sticker so that
 * removeBorder can find them all again.
 */
package selvedor.tajmahelphotoframe.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import selvedor.tajmahelphotoframe.Adapter.DemoStickerView;
import selvedor.tajmahelphotoframe.Adapter.StickerAdapter;
import selvedor.tajmahelphotoframe.Adapter.StickerImageView;
import selvedor.tajmahelphotoframe.Model.Effects;
import selvedor.tajmahelphotoframe.Model.Glob;
import selvedor.tajmahelphotoframe.MyTouch.HorizontalListView;
import selvedor.tajmahelphotoframe.MyTouch.MultiTouchListener;
import selvedor.tajmahelphotoframe.R;
import selvedor.tajmahelphotoframe.Text.TextActivity;

public class EditActivity extends AppCompatActivity implements View.OnClickListener {
    FrameLayout mainframe;
    HorizontalScrollView hleffect;
    ImageView imgfmr, imgload, imgsave, imgtext, imgcrop, imgbrigh, imgfil, imgstick, imgglry;
    ImageView effect1, effect2, effect3, effect4, effect5, effect6, effect7, effect8, effect9, effect10, effect11, effect12;
    /**
     * Set from the gallery pick in onActivityResult, together with photo.
     */
    public static Uri myURI;
    /**
     * Request codes passed to startActivityForResult; onActivityResult acts on PICK_IMAGE and
     * REQ_TEXT.
     */
    private static final int PICK_IMAGE = 1;
    private static final int REQ_TEXT = 2;
    HorizontalListView hlstick;
    /**
     * Holds only the sticker created last; earlier ones stay in mainframe and are reached through
     * their ids in stickerviewId.
     */
    private StickerImageView sticker;
    private int stickerid;
    /**
     * Drawable ids in strip order; the position of a tap on hlstick indexes into this list.
     */
    ArrayList<Integer> sticker1 = new ArrayList<>();
    /**
     * Ids of every sticker and text view added to mainframe, in the order they were added.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    private int view_id;
    private static final int REQ_CROP = 7;
    private static final int DOUBLE_PRESS_INTERVAL = 7;
    /**
     * Full-size bitmap decoded from the picked gallery image.
     */
    public static Bitmap photo;
    /**
     * Capture of mainframe taken at save time.
     */
    public static Bitmap bmpFinalSave;
    /**
     * Built in onCreate and loaded there; reloaded each time the ad is closed.
     */
    private InterstitialAd mInterstitialAdMob;
    SeekBar seekbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bind();
        SetSticker();

        // The assignment must come before loadAdmobAd, which calls loadAd on this field and would
        // fail on null.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();
    }

    /**
     * Adding an entry here adds a tile to the sticker strip at that position.
     */
    private void SetSticker() {

        sticker1.add(R.drawable.sticker_5);
        sticker1.add(R.drawable.sticker_6);
        sticker1.add(R.drawable.sticker_6);
        sticker1.add(R.drawable.sticker_11);
        sticker1.add(R.drawable.sticker_12);
        sticker1.add(R.drawable.sticker_13);
        sticker1.add(R.drawable.sticker_14);
        sticker1.add(R.drawable.sticker_15);
        sticker1.add(R.drawable.sticker_47);
        sticker1.add(R.drawable.sticker_51);
        sticker1.add(R.drawable.sticker_54);
        sticker1.add(R.drawable.sticker_52);
        sticker1.add(R.drawable.sticker_53);
        sticker1.add(R.drawable.sticker_55);
        sticker1.add(R.drawable.sticker_57);
        sticker1.add(R.drawable.sticker_58);
        sticker1.add(R.drawable.sticker_59);
        sticker1.add(R.drawable.sticker_60);
    }

    private void Bind() {
        mainframe = findViewById(R.id.mainframe);
        imgfmr = findViewById(R.id.imgfmr);
        // FrameActivity fills this static bitmap with the decoded frame before it starts this
        // screen.
        imgfmr.setImageBitmap(FrameActivity.bitmap);

        imgload = findViewById(R.id.imgload);
        imgload.setOnClickListener(this);

        imgsave = findViewById(R.id.imgsave);
        imgsave.setOnClickListener(this);

        imgtext = findViewById(R.id.imgtext);
        imgtext.setOnClickListener(this);

        imgbrigh = findViewById(R.id.imgbrigh);
        imgbrigh.setOnClickListener(this);


        imgglry = findViewById(R.id.imgglry);
        // The photo gets a touch listener for moving it, not this activity's click listener.
        imgglry.setOnTouchListener(new MultiTouchListener());
        imgglry.setImageBitmap(CropImgActivity.cropped);
        imgcrop = findViewById(R.id.imgcrop);
        imgcrop.setOnClickListener(this);
        imgfil = findViewById(R.id.imgfil);
        imgfil.setOnClickListener(this);
        imgstick = findViewById(R.id.imgstick);
        imgstick.setOnClickListener(this);

        hleffect = findViewById(R.id.hleffect);
        hlstick = findViewById(R.id.hlstick);

        effect1 = findViewById(R.id.effect1);
        effect1.setOnClickListener(this);
        effect2 = findViewById(R.id.effect2);
        effect2.setOnClickListener(this);
        effect3 = findViewById(R.id.effect3);
        effect3.setOnClickListener(this);
        effect4 = findViewById(R.id.effect4);
        effect4.setOnClickListener(this);
        effect5 = findViewById(R.id.effect5);
        effect5.setOnClickListener(this);
        effect6 = findViewById(R.id.effect6);
        effect6.setOnClickListener(this);
        effect7 = findViewById(R.id.effect7);
        effect7.setOnClickListener(this);
        effect8 = findViewById(R.id.effect8);
        effect8.setOnClickListener(this);
        effect9 = findViewById(R.id.effect9);
        effect9.setOnClickListener(this);
        effect10 = findViewById(R.id.effect10);
        effect10.setOnClickListener(this);
        effect11 = findViewById(R.id.effect11);
        effect11.setOnClickListener(this);
        effect12 = findViewById(R.id.effect12);
        effect12.setOnClickListener(this);
        // Each thumbnail shows its filter on its own image. Clicks in onClick apply the same filter
        // to imgglry.
        Effects.applyEffectNone(effect1); // No Effects
        Effects.applyEffect1(effect2);
        Effects.applyEffect2(effect3);
        Effects.applyEffect3(effect4);
        Effects.applyEffect6(effect5);
        Effects.applyEffect7(effect6);
        Effects.applyEffect8(effect7);
        Effects.applyEffect9(effect8);
        Effects.applyEffect10(effect9);
        Effects.applyEffect11(effect10);
        Effects.applyEffect14(effect11);
        Effects.applyEffect15(effect12);


        // Brightness acts on the frame image imgfmr, not on the photo; setBrightness turns the
        // progress into a colour filter.
        seekbar = findViewById(R.id.seekbar);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                imgfmr.setColorFilter(setBrightness(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        StickerAdapter sadapter = new StickerAdapter(EditActivity.this, sticker1);
        hlstick.setAdapter(sadapter);

        hlstick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap creates a new view, so one sticker can be added many times.
                sticker = new StickerImageView(EditActivity.this, onTouchSticker);
                stickerid = sticker1.get(position);
                sticker.setImageResource(stickerid);
                // Negating turns a negative draw positive, e.g. -42 becomes 42; Integer.MIN_VALUE
                // has no positive counterpart and stays negative.
                Random r = new Random();
                view_id = r.nextInt();
                if (view_id < 0) {
                    view_id = -view_id;
                }
                sticker.setId(view_id);

                // Recording the id lets removeBorder find this view later.
                stickerviewId.add(view_id);

                // Tapping a sticker shows its own controls again.
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((StickerImageView) v).setControlItemsHidden(false);
                    }
                });
                mainframe.addView(sticker);
            }
        });

    }

    /**
     * Progress 100 is neutral (alpha 0). Above it, white is laid over the image, e.g. 150 gives
     * (50*255)/100 = 127. Below it, black is laid on, e.g. 40 gives (60*255)/100 = 153. SRC_OVER
     * also tints transparent pixels. SRC_ATOP keeps the image's own alpha, so darkening touches
     * only pixels that are already drawn. At 0 or 200 the alpha reaches 255.
     */
    public static PorterDuffColorFilter setBrightness(int progress) {
        if (progress >= 100) {
            int value = (progress - 100) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {
            int value = (100 - progress) * 255 / 100;

            return new PorterDuffColorFilter(Color.argb(value, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }

    }


    /**
     * Handed to every StickerImageView made here; when it fires, the controls of all recorded
     * stickers are hidden.
     */
    private DemoStickerView.OnTouchSticker onTouchSticker = new DemoStickerView.OnTouchSticker() {
        @Override
        public void onTouchedSticker() {
            removeBorder();

        }
    };

    @Override
    public void onClick(View view) {
        // Each toolbar case sets all three panels, so at most one panel is visible afterwards.
        switch (view.getId()) {

            case R.id.imgload:
                seekbar.setVisibility(View.GONE);
                hlstick.setVisibility(View.GONE);
                hleffect.setVisibility(View.GONE);
                LoadGallery();

                break;
            case R.id.imgsave:
                // Hiding the controls first keeps sticker borders and buttons out of the captured
                // picture.
                removeBorder();

                seekbar.setVisibility(View.GONE);
                hleffect.setVisibility(View.GONE);
                hlstick.setVisibility(View.GONE);
                bmpFinalSave = getbitmap(mainframe);
                // The share screen opens only when the picture was written.
                if (saveImage(bmpFinalSave)) {
                    startActivity(new Intent(EditActivity.this, ShareActivity.class));
                }
                // Shows the ad only if one has already loaded; otherwise only the share screen
                // opens, if the save worked.
                showAdmobInterstitial();
                break;
            case R.id.imgglry:

                seekbar.setVisibility(View.GONE);
                hleffect.setVisibility(View.GONE);
                hlstick.setVisibility(View.GONE);
                break;
            case R.id.imgtext:

                removeBorder();
                seekbar.setVisibility(View.GONE);
                hleffect.setVisibility(View.GONE);
                hlstick.setVisibility(View.GONE);
                Intent intenttext = new Intent(EditActivity.this, TextActivity.class);
                // On RESULT_OK, onActivityResult turns the rendered text into a sticker.
                startActivityForResult(intenttext, REQ_TEXT);
                break;
            case R.id.imgbrigh:

                seekbar.setVisibility(View.VISIBLE);
                hleffect.setVisibility(View.GONE);
                hlstick.setVisibility(View.GONE);
                break;
            case R.id.imgcrop:
                seekbar.setVisibility(View.GONE);
                hleffect.setVisibility(View.GONE);
                hlstick.setVisibility(View.GONE);
                Intent intent = new Intent(EditActivity.this, CropImgActivity.class);
                startActivityForResult(intent, REQ_CROP);
                break;
            case R.id.imgfil:
                seekbar.setVisibility(View.GONE);
                hleffect.setVisibility(View.VISIBLE);
                hlstick.setVisibility(View.GONE);
                break;
            case R.id.imgstick:
                seekbar.setVisibility(View.GONE);
                hleffect.setVisibility(View.GONE);
                hlstick.setVisibility(View.VISIBLE);
                break;
            // Same mapping as the previews in Bind: effect1 clears the filter, and later
            // thumbnails use the Effects method with the matching number in that list, e.g.
            // effect5 uses applyEffect6.
            case R.id.effect1:
                Effects.applyEffectNone(imgglry);
                break;
            case R.id.effect2:
                Effects.applyEffect1(imgglry);
                break;
            case R.id.effect3:
                Effects.applyEffect2(imgglry);
                break;
            case R.id.effect4:
                Effects.applyEffect3(imgglry);
                break;
            case R.id.effect5:
                Effects.applyEffect6(imgglry);
                break;
            case R.id.effect6:
                Effects.applyEffect7(imgglry);
                break;
            case R.id.effect7:
                Effects.applyEffect8(imgglry);
                break;
            case R.id.effect8:
                Effects.applyEffect9(imgglry);
                break;
            case R.id.effect9:
                Effects.applyEffect10(imgglry);
                break;
            case R.id.effect10:
                Effects.applyEffect11(imgglry);
                break;
            case R.id.effect11:
                Effects.applyEffect14(imgglry);
                break;
            case R.id.effect12:
                Effects.applyEffect15(imgglry);
                break;
        }
    }

    /**
     * Draws the view and all its children into a new ARGB_8888 bitmap of the view's current size.
     * Before layout the size is 0, and Bitmap.createBitmap throws for a zero width or height.
     */
    private Bitmap getbitmap(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        v.draw(canvas);
        return returnedBitmap;
    }


    /**
     * Writes a full-quality JPEG named yyyyMMdd_HHmmss.jpeg. Two saves within the same second
     * write to the same file. Any failure is printed and returns false.
     */
    private boolean saveImage(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        // The folder named by Glob.Edit_Folder_name is created under the external storage root;
        // mkdirs does nothing if it already exists.
        File file = Environment.getExternalStorageDirectory();
        File dir = new File(file.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
        dir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String format = ".jpeg";
        String date = fileName + format;
        File outFile = new File(dir, date);
        outFile.renameTo(outFile);
        String image_uri = "file://" + file.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + date;
        // Glob.savedPath points at the file even if the write below fails. After the scan it is
        // replaced by the scanned path.
        Glob.savedPath = file.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + date;
        Log.d("cache uri=", image_uri);
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(outFile);
            // JPEG has no alpha channel, so any transparent areas of mainframe lose their
            // transparency in the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));

            // The scan runs asynchronously; its callback may update Glob.savedPath and
            // Glob.savedUri after this method has returned and after ShareActivity has started.
            MediaScannerConnection.scanFile(EditActivity.this, new String[]{Glob.savedPath}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {

                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Glob.savedPath = path;
                    Glob.savedUri = uri;
                }


            });
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Ids whose view is no longer in mainframe, or is not a StickerImageView, are skipped.
     */
    private void removeBorder() {
        for (int i = 0; i < stickerviewId.size(); i++) {
            View view = mainframe.findViewById(stickerviewId.get(i));
            if (view instanceof StickerImageView) {
                ((StickerImageView) view).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Asks any gallery app for an image from external media; the chosen item comes back under
     * PICK_IMAGE.
     */
    private void LoadGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        intent.setData(uri);
        startActivityForResult(intent, PICK_IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception, e.g. from decoding the picked image, is swallowed and the screen stays as
        // it was.
        try {

            // A cancelled pick or a null intent does nothing; a good pick is decoded into photo
            // and CropImgActivity is opened.
            if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && null != data) {
                myURI = data.getData();
                photo = MediaStore.Images.Media.getBitmap(getContentResolver(), myURI);
                startActivity(new Intent(EditActivity.this, CropImgActivity.class));
            }
            // Only a finished text screen adds its text; a cancelled one adds nothing.
            if (requestCode == REQ_TEXT && resultCode == RESULT_OK) {
                addtext();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Works like a sticker-strip tap, but uses the bitmap that TextActivity left in
     * finalBitmapText.
     */
    private void addtext() {

        sticker = new StickerImageView(this, onTouchSticker);
        sticker.setImageBitmap(TextActivity.finalBitmapText);
        Random r = new Random();
        view_id = r.nextInt();
        if (view_id < 0) {
            view_id = -view_id;
        }
        sticker.setId(view_id);
        stickerviewId.add(view_id);
        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StickerImageView) v).setControlItemsHidden(false);
            }
        });
        mainframe.addView(sticker);
    }

    /**
     * Only builds the ad and its listener; loading is done separately. Reloading in onAdClosed
     * gives the next save a fresh ad.
     */
    private InterstitialAd showAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    private void showAdmobInterstitial() {
        // If no ad has finished loading yet, nothing is shown.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}
