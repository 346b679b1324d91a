/*
 * Lays out every item of its adapter in one row of squares, each as wide as the view is high,
 * shifted left by offset, the scroll in pixels. A GestureDetector turns drags into changes of
 * offset, which each layout pass clamps, and turns taps into item clicks. Item views are built
 * only when onLayout finds no children, and setAdapter removes them so that the next layout
 * rebuilds them from the new adapter.
 */
package selvedor.tajmahelphotoframe.MyTouch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A one-row list: its adapter's items stand side by side, each a square as high as the list. A
 * drag scrolls the row sideways and a tap on an item calls the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int offset;
    private final GestureDetector gestures;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is required, otherwise the detector reports none of the
                // later scrolls or taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging left grows offset
                // and brings later items into view.
                offset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // Children are added in adapter order, so the child index i doubles as the
                        // adapter position.
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return false;
            }
        });
        // Each tap picks an item, so quick taps on two items are not taken for a double tap.
        gestures.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int side = bottom - top;
        if (getChildCount() == 0 && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addViewInLayout(adapter.getView(i, null, this), i, new LayoutParams(side, side), true);
            }
        }
        // Offset is held between 0 and the row width minus the visible width: five items of side
        // 100 in a view 300 wide allow 0 to 200. If the row is narrower than the view, the upper
        // bound goes negative and max makes it 0.
        offset = Math.max(0, Math.min(offset, getChildCount() * side - (right - left)));
        int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(spec, spec);
            child.layout(i * side - offset, 0, (i + 1) * side - offset, side);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
