/*
 * Hosts a crop screen that loads the image named by EditActivity.myURI into a fixed-ratio crop
 * view and builds an interstitial ad that reloads itself after each close. Taps on three image
 * buttons rotate the picture, finish the crop or go back. Finishing stores the cropped bitmap in
 * the static field cropped before starting EditActivity, so that bitmap is set by the time the new
 * activity begins.
 */
package selvedor.tajmahelphotoframe.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImageView;

import selvedor.tajmahelphotoframe.R;
import selvedor.tajmahelphotoframe.Splashexit10.Activity.Splash2Activity;

public class CropImgActivity extends AppCompatActivity implements View.OnClickListener {
    CropImageView mCropImageView;
    public static Bitmap cropped;
    ImageView imgrotate,imgdone,imgback;
    /**
     * Cycles through 1 to 4 to track quarter turns, for example three taps from 1 leave it at 4
     * with the picture turned 270 degrees.
     */
    private int rotateStep = 1;
    private InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_img);
        Bind();

        // The ad must be assigned here before loadAdmobAd runs, because that method calls loadAd
        // on this field.
        mInterstitialAdMob =
                showAdmobFullAd();
        loadAdmobAd();
    }

    private void Bind() {
        mCropImageView = findViewById(R.id.mCropImageView);
        imgrotate = findViewById(R.id.imgrotate);
        imgrotate.setOnClickListener(this);
        imgdone = findViewById(R.id.imgdone);
        imgdone.setOnClickListener(this);
        // The image is decoded in the background, so the view may be empty for a moment after the
        // screen opens.
        mCropImageView.setImageUriAsync(EditActivity.myURI);
        // Locks the crop window to one aspect ratio while the user resizes it.
        mCropImageView.setFixedAspectRatio(true);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgrotate:
                // Turns the picture a quarter turn clockwise, back to the start after four taps
                if (rotateStep == 1) {
                    mCropImageView.rotateImage(90);
                    rotateStep = 2;
                } else if (rotateStep == 2) {
                    mCropImageView.rotateImage(90);
                    rotateStep = 3;
                } else if (rotateStep == 3) {
                    mCropImageView.rotateImage(90);
                    rotateStep = 4;
                } else if (rotateStep == 4) {
                    // The fourth quarter turn returns to the starting orientation.
                    mCropImageView.rotateImage(90);
                    rotateStep = 1;
                }
                break;
            case R.id.imgdone:
                // Set before starting the next activity so the bitmap is already in place when
                // that activity is launched.
                cropped = mCropImageView.getCroppedImage();
                startActivity(new Intent( this, EditActivity.class));

                break;

            case R.id.imgback:
                startActivity(new Intent(this, Splash2Activity.class));
                break;
        }
    }

    private InterstitialAd showAdmobFullAd()
    {
        // Only configures the ad and its listener; nothing is requested until loadAdmobAd is
        // called.
        InterstitialAd admobInterstitialAd = new InterstitialAd(this);
        admobInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        admobInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed()
            {
                // Preload the next ad once this one is dismissed
                loadAdmobAd();
            }

        });
        return admobInterstitialAd;
    }


    private void loadAdmobAd()
    {

        // Each call sends a fresh request, which replaces whatever ad this object held.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }
    private void showAdmobInterstitial()
    {
        // Showing is skipped when the ad is null or still loading, so a tap never waits on the
        // network.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();


        }

    }

}
