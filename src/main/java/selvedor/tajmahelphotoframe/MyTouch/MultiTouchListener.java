package selvedor.tajmahelphotoframe.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the view it is set on with one finger, and scales and rotates it about its centre with
 * two. Points are taken in the parent's coordinates, so the view's own movement does not feed back.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastSpan, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        int action = e.getActionMasked();
        boolean two = e.getPointerCount() > 1 && action != MotionEvent.ACTION_POINTER_UP;
        if (action == MotionEvent.ACTION_MOVE) {
            if (!two) {
                view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
                view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
            } else if (lastSpan > 0) {
                float scale = view.getScaleX() * span(e) / lastSpan;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(view.getRotation() + angle(e) - lastAngle);
            }
        }
        // After a finger lifts, the one that stays down is the point to follow.
        int kept = action == MotionEvent.ACTION_POINTER_UP && e.getActionIndex() == 0 ? 1 : 0;
        lastX = e.getX(kept);
        lastY = e.getY(kept);
        lastSpan = two ? span(e) : 0;
        lastAngle = two ? angle(e) : 0;
        e.recycle();
        return true;
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
