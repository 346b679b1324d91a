/*
 * Asks for a line of text and, on done, draws it in black at size 48 into a bitmap sized to the
 * text. It stores that bitmap in the static finalBitmapText and returns RESULT_OK. The caller must
 * read the bitmap from that field, because the result carries no data intent.
 */
package selvedor.tajmahelphotoframe.Text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import selvedor.tajmahelphotoframe.R;

/**
 * Asks for a line of text; done hands it back drawn into finalBitmapText, a bitmap just big
 * enough for it. Back cancels.
 */
public class TextActivity extends AppCompatActivity {
    public static Bitmap finalBitmapText;
    EditText edttext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        edttext = findViewById(R.id.edttext);
        findViewById(R.id.btndone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edttext.getText().toString();
                // Blank or whitespace-only input keeps the screen open with an error, so a
                // zero-width bitmap, which createBitmap rejects, is never requested.
                if (text.trim().isEmpty()) {
                    edttext.setError(getString(R.string.empty_text));
                    return;
                }
                finalBitmapText = drawText(text);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private static Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        paint.setColor(Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Width is the measured advance and height is descent minus the negative ascent, both
        // rounded up: ascent -44.5 and descent 11.7 give a height of 57.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                (int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
        // Putting the baseline at -ascent places the tallest glyph tops at y 0 and the descenders
        // at the bottom edge.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
