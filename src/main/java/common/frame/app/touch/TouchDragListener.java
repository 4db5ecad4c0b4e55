/*
 * Turns touches on one view into changes of its translation, scale and rotation. Each event is
 * copied, mapped into parent coordinates, and compared with the position and finger line saved
 * from the previous event. Those saved values are then refreshed, so each move applies only the
 * change since the last event. attach must be called before the first touch, because onTouch reads
 * view.
 */
package common.frame.app.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.jalmevio.superphotoframer.collage.Vector2D;

/**
 * Moves the view it is attached to: one finger drags it, two fingers scale and rotate it.
 */
public class TouchDragListener implements View.OnTouchListener {
    public View view;
    public float lastX, lastY;
    /**
     * Vector from finger 0 to finger 1 at the previous event; null if fewer than two fingers were
     * down or a finger was lifting.
     */
    public Vector2D lastLine;

    public void attach(View view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The points are taken in the parent's frame, so that the view's own moves do not feed back.
        MotionEvent ev = MotionEvent.obtain(event);
        ev.transform(view.getMatrix());
        ev.offsetLocation(view.getLeft(), view.getTop());
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // lastLine is null after any pointer-up, so the first two-finger move after a lift
            // only drags; turning and scaling resume from the next event.
            if (ev.getPointerCount() == 1 || lastLine == null) {
                view.setTranslationX(view.getTranslationX() + ev.getX(0) - lastX);
                view.setTranslationY(view.getTranslationY() + ev.getY(0) - lastY);
            } else {
                Vector2D line = lineOf(ev);
                float span = line.length();
                float lastSpan = lastLine.length();
                // A zero-length line would divide by zero, so fingers on the same spot skip this
                // step.
                if (lastSpan > 0 && span > 0) {
                    // Both axes scale by the same ratio; for example, a finger gap growing from
                    // 100 to 200 doubles the scale.
                    view.setScaleX(view.getScaleX() * span / lastSpan);
                    view.setScaleY(view.getScaleY() * span / lastSpan);
                    view.setRotation(view.getRotation() + Vector2D.angleBetween(lastLine, line));
                }
            }
        }
        // When the first finger lifts, the second one leads.
        boolean lifting = action == MotionEvent.ACTION_POINTER_UP;
        int lead = lifting && ev.getActionIndex() == 0 ? 1 : 0;
        lastX = ev.getX(lead);
        lastY = ev.getY(lead);
        // For a single finger or a lift, no line is kept.
        lastLine = !lifting && ev.getPointerCount() >= 2 ? lineOf(ev) : null;
        // Only the copy is recycled; the caller's event is left untouched.
        ev.recycle();
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    /** The line from the first finger to the second. */
    public static Vector2D lineOf(MotionEvent ev) {
        Vector2D line = new Vector2D();
        line.set(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
        return line;
    }
}
