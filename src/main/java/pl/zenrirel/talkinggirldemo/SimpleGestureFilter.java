/*
 * Wraps a GestureDetector that reports back to this object, and turns its flings into direction
 * codes and its double taps into calls on the listener. The owning activity must pass its touch
 * events to onTouchEvent, or nothing is detected.
 */
package pl.zenrirel.talkinggirldemo;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

// rozpoznawanie gestow: przesuniecie palcem w czterech kierunkach i podwojne dotkniecie
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

	public interface SimpleGestureListener {
		void onSwipe(int direction); // 1: gora, 2: dol, 3: lewo, 4: prawo
		void onDoubleTap();
	}

	private static final int SWIPE_MIN_DISTANCE = 100; // najkrotsze przesuniecie w pikselach

	private final GestureDetector detector;
	private final SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener listener) {
		this.detector = new GestureDetector(context, this);
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling without its down event is not consumed, so there is nothing to measure.
		if (e1 == null) return false;
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();

		// The longer axis wins, with vertical winning a tie. A fling of dx 120, dy -150 gives 1
		// (up). A fling of dx 50, dy 60 is under 100 on both axes and returns false.
		if (Math.abs(dy) >= Math.abs(dx) && Math.abs(dy) >= SWIPE_MIN_DISTANCE)
			listener.onSwipe(dy < 0 ? 1 : 2);
		else if (Math.abs(dx) >= SWIPE_MIN_DISTANCE)
			listener.onSwipe(dx < 0 ? 3 : 4);
		else
			return false;
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		listener.onDoubleTap();
		return true;
	}
}
