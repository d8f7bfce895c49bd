/*
 * Timer task reporting a long press at pointer 0's position; an accepted press sets the detector's
 * longPressed flag.
 */
package app.input.touch;

import com.badlogic.gdx.utils.Timer.Task;

class LongPressTask2 extends Task {
	final TouchGestures detector;

	LongPressTask2(TouchGestures detector) {
		this.detector = detector;
	}

	@Override
	public void run() {
		if (detector.listener.longPress(detector.pointer0.x, detector.pointer0.y)) detector.longPressed = true;
	}
}
