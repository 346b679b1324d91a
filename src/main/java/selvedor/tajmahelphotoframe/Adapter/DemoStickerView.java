package selvedor.tajmahelphotoframe.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import selvedor.tajmahelphotoframe.MyTouch.MultiTouchListener;
import selvedor.tajmahelphotoframe.R;

/**
 * A sticker: its content inside a border, with a delete control on the corner. Touching it tells
 * its OnTouchSticker and drags it; a tap still reaches its OnClickListener; delete removes it from
 * its parent.
 */
public class DemoStickerView extends FrameLayout {
    public interface OnTouchSticker {
        void onTouchedSticker();
    }

    private final View content;
    private final GradientDrawable border = new GradientDrawable();
    private final ImageView delete;

    protected DemoStickerView(Context context, final OnTouchSticker onTouchSticker, View content) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int control = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(control / 2, control / 2, control / 2, control / 2);
        border.setStroke(2, Color.GRAY, 6, 4);
        content.setBackground(border);
        this.content = content;
        addView(content, contentParams);

        delete = new ImageView(context);
        delete.setImageResource(R.drawable.ic_delete);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(DemoStickerView.this);
            }
        });
        addView(delete, new LayoutParams(control, control, Gravity.TOP | Gravity.END));

        setOnTouchListener(new MultiTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    onTouchSticker.onTouchedSticker();
                }
                super.onTouch(view, event);
                // Not consumed here, so the view's own handling still turns a tap into a click.
                return false;
            }
        });
        setClickable(true);
    }

    public void setControlItemsHidden(boolean hidden) {
        content.setBackground(hidden ? null : border);
        delete.setVisibility(hidden ? GONE : VISIBLE);
    }
}
