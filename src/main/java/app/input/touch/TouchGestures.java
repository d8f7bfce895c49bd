/*
 * Turns touch events from the first two pointers into GestureListener calls: taps with multi-tap
 * counting, a timed long press, pinch and zoom while two fingers are down, pans from per-pointer
 * movement deltas, and a fling on release. touchDown decides between a possible tap and a pinch,
 * touchDragged turns a tap into a pan once the finger leaves the tap square, and touchUp ends with
 * a tap, the end of a pinch, or a fling. LongPressTask2 reads pointer0, listener and longPressed,
 * which stay package-visible for it. CityStage.isSlotUsed decides which fingers count as down.
 */
package app.input.touch;

import app.city2.CityStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;

public class TouchGestures extends InputAdapter {
	private float tapSquareSize;
	private long tapIntervalNanos;	
	private long flingTimeoutNanos;

	private float longPressSeconds;
	/**
	 * One reusable task, scheduled on a tap-candidate touch down and cancelled on a pinch, on
	 * leaving the tap square, and on every lift.
	 */
	private final Task longPressTask = new LongPressTask2(this);

	/**
	 * The previous tap's position, button, pointer and time decide whether the next tap continues
	 * the count.
	 */
	private float lastTapX, lastTapY;
	private int lastTapButton, lastTapPointer;
	private long lastTapTime;
	private int tapCount;

	private float downX, downY;
	private long touchDownTime;
	private boolean tapCandidate;
	private boolean pinching;
	private boolean panning;

	final Vector2 pointer0 = new Vector2();
	private final Vector2 pointer1 = new Vector2();
	private final Vector2 initialPointer0 = new Vector2();
	private final Vector2 initialPointer1 = new Vector2();

	private final VelocityTracker tracker0 = new VelocityTracker();
	private final VelocityTracker tracker1 = new VelocityTracker();

	final GestureListener listener;
	boolean longPressed;
	
	public TouchGestures(float tapSquareSize, float tapInterval, float longPressDuration, float maxFlingDelay, GestureListener listener) {
		this.tapSquareSize = tapSquareSize;
		// Times are kept in nanoseconds, e.g. 0.4 s becomes 400,000,000.
		this.tapIntervalNanos = (long)(tapInterval * 1000000000);
		this.longPressSeconds = longPressDuration;
		this.flingTimeoutNanos = (long)(maxFlingDelay * 1000000000);
		this.listener = listener;
	}

	private boolean isWithinTapSquare(float x, float y, float pointX, float pointY) {
		// The check is strict on both axes; with size 20, a 19 px move is still a tap and a 20 px
		// move is not.
		return Math.abs(x - pointX) < tapSquareSize && Math.abs(y - pointY) < tapSquareSize;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		return touchDown((float)x, (float)y, pointer, button);
	}

	public boolean touchDragged(int x, int y, int pointer) {
		return touchDragged((float)x, (float)y, pointer);
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		return touchUp((float)x, (float)y, pointer, button);
	}

	public boolean touchDown(float x, float y, final int pointer, int button) {
		// Pointers above 1 are left unhandled.
		if (pointer > 1) return false;

		if (pointer == 0) {
			pointer0.set(x, y);
			touchDownTime = Gdx.input.getCurrentEventTime();
			// With slot 1 in use, pointer 0 joins a two-finger touch and starts a pinch from the
			// current positions.
			if (CityStage.isSlotUsed(1)) {
				tapCandidate = false;
				pinching = true;
				initialPointer0.set(pointer0);
				initialPointer1.set(pointer1);
				longPressTask.cancel();
			} else {
				tapCandidate = true;
				pinching = false;
				longPressed = false;
				this.downX = x;
				this.downY = y;
				// The guard keeps a running countdown from being restarted.
				if (!longPressTask.isScheduled()) Timer.schedule(longPressTask, longPressSeconds);
			}
			tracker0.start(pointer0.x, pointer0.y, touchDownTime);
		} else {
			pointer1.set(x, y);
			tapCandidate =  false;
			pinching = true;
			initialPointer0.set(pointer0);
			initialPointer1.set(pointer1);
			longPressTask.cancel();
			tracker1.start(pointer1.x, pointer1.y, Gdx.input.getCurrentEventTime());
		}

		// The listener sees every handled touch down, whatever gesture is chosen.
		return listener.touchDown(x, y, pointer, button);
	}

	public boolean touchDragged(float x, float y, int pointer)  {
		if (pointer > 1) 
			return false;
		
		if (longPressed)
			// once a long press has fired, drags are ignored
			return false;
		
		if (pointer == 0)
			pointer0.set(x, y);
		else
			pointer1.set(x, y);

		if (pinching) {
			if (pointer == 0)
				pointer0.set(x, y);
			else
				pointer1.set(x, y);
			if (listener != null) {
				listener.pinch(initialPointer0, initialPointer1, pointer0, pointer1);
				// Zoom gets the start and current finger distances, e.g. 100 then 150.
				listener.zoom(initialPointer0.dst(initialPointer1), pointer0.dst(pointer1));
			}
		}

		// Sampled before panning, so the pan below uses this event's delta.
		if (pointer == 0)
			tracker0.addSample(pointer0.x, pointer0.y, Gdx.input.getCurrentEventTime());
		else
			tracker1.addSample(pointer1.x, pointer1.y, Gdx.input.getCurrentEventTime());

		if (tapCandidate && !isWithinTapSquare(x, y, downX, downY)) {
			longPressTask.cancel();
			tapCandidate = false;
		}

		if (!tapCandidate) {
			panning = true;			
			// With both slots in use, each finger pans by half its last delta, e.g. a 10 px move
			// pans 5 px.
			if (CityStage.isSlotUsed(0) && CityStage.isSlotUsed(1)) {
				if (pointer == 0) {
					return listener.pan(x, y, tracker0.deltaX / 2, tracker0.deltaY / 2);
				} else if (pointer == 1) {
					return listener.pan(x, y, tracker1.deltaX / 2, tracker1.deltaY / 2);
				}
			}
			else
			if (CityStage.isSlotUsed(0)) {
				return listener.pan(x, y, tracker0.deltaX, tracker0.deltaY);
			}
			else
			if (CityStage.isSlotUsed(1)) {
				return listener.pan(x, y, tracker1.deltaX, tracker1.deltaY);
			}
		}
		
		return false;
	}

	public boolean touchUp(float x, float y, int pointer, int button) {
		if (pointer > 1) return false;		
		
		if (pointer == 0)
			pointer0.set(x, y);
		else
			pointer1.set(x, y);
		
		// A lift outside the tap square is not a tap even without any drag event.
		if (tapCandidate && !isWithinTapSquare(x, y, downX, downY)) tapCandidate = false;

		longPressTask.cancel();

		// Panning ended when a secondary finger is lifted, too!
		panning = false;

		if (longPressed) return false;

		if (tapCandidate) {
			// The count restarts on a different button or pointer, a gap longer than tapInterval,
			// or a tap outside the previous square; e.g. two taps 0.2 s apart with a 0.4 s
			// interval count 1 then 2.
			if (lastTapButton != button || lastTapPointer != pointer || TimeUtils.nanoTime() - lastTapTime > tapIntervalNanos
				|| !isWithinTapSquare(x, y, lastTapX, lastTapY))
				tapCount = 0;
			tapCount++;
			lastTapTime = TimeUtils.nanoTime();
			lastTapX = x;
			lastTapY = y;
			lastTapButton = button;
			lastTapPointer = pointer;
			touchDownTime = 0;
			return listener.tap(x, y, tapCount, button);
		}

		if (pinching) {
			// Pinch is over; the lifted finger's last position goes into its tracker.
			pinching = false;
			panning = true;
			// Lifting one finger of a pinch switches to panning instead of a fling.
			if (pointer == 0)
				tracker0.addSample(pointer0.x, pointer0.y, Gdx.input.getCurrentEventTime());
			else
				tracker1.addSample(pointer1.x, pointer1.y, Gdx.input.getCurrentEventTime());
		} else {
			touchDownTime = 0;
			// Only trackers sampled within flingTimeout count; two recent ones are averaged, and
			// none gives no fling.
			long currentTime = Gdx.input.getCurrentEventTime();
			if (currentTime - tracker0.lastTime < flingTimeoutNanos) {
				if (currentTime - tracker1.lastTime < flingTimeoutNanos) {
					return listener.fling((tracker0.getXVelocity() + tracker1.getXVelocity()) / 2, (tracker0.getYVelocity() + tracker1.getYVelocity()) / 2, button);
				} else {
					return listener.fling(tracker0.getXVelocity(), tracker0.getYVelocity(), button);
				}
			} else if (currentTime - tracker1.lastTime < flingTimeoutNanos) {
				return listener.fling(tracker1.getXVelocity(), tracker1.getYVelocity(), button);
			}
		}

		return false;
	}

	/** Keeps the last movement deltas of one pointer to estimate its velocity. */
	static class VelocityTracker {
		float lastX;
		float lastY;
		float deltaX;
		float deltaY;
		long lastTime;
		/**
		 * Counts every sample; the arrays form a ring indexed by numSamples modulo sampleSize,
		 * e.g. the 11th sample overwrites slot 0.
		 */
		int numSamples;
		int sampleSize = 10;
		float[] deltasX;
		float[] deltasY;
		long[] deltasTime;

		VelocityTracker() {
			int size = sampleSize;
			deltasX = new float[size];
			deltasY = new float[size];
			deltasTime = new long[size];
		}

		/**
		 * Sets the reference point and time for the first delta and clears the history.
		 */
		public void start(float x, float y, long timeStamp) {
			lastX = x;
			lastY = y;
			deltaX = 0;
			deltaY = 0;
			numSamples = 0;
			for (int i = 0; i < sampleSize; i++) {
				deltasX[i] = 0;
				deltasY[i] = 0;
				deltasTime[i] = 0;
			}
			lastTime = timeStamp;
		}

		public void addSample(float x, float y, long timeStamp) {
			deltaX = x - lastX;
			deltaY = y - lastY;
			lastX = x;
			lastY = y;
			long deltaTime = timeStamp - lastTime;
			lastTime = timeStamp;
			int index = numSamples % sampleSize;
			deltasX[index] = deltaX;
			deltasY[index] = deltaY;
			deltasTime[index] = deltaTime;
			numSamples++;
		}

		public float getXVelocity() {
			// Mean delta over mean interval in seconds, e.g. 5 px per 16 ms gives 312.5 px/s; with
			// no samples the mean time is 0 and the result is 0.
			float meanX = average(deltasX, numSamples);
			float meanSeconds = average(deltasTime, numSamples) / 1e9f;
			if (meanSeconds == 0) return 0;
			return meanX / meanSeconds;
		}

		public float getYVelocity() {
			float meanY = average(deltasY, numSamples);
			float meanSeconds = average(deltasTime, numSamples) / 1e9f;
			if (meanSeconds == 0) return 0;
			return meanY / meanSeconds;
		}

		private float average(float[] values, int count) {
			// Averages only filled slots, up to sampleSize.
			int n = Math.min(sampleSize, count);
			float sum = 0;
			for (int i = 0; i < n; i++)
				sum += values[i];
			return sum / n;
		}

		private long average(long[] values, int count) {
			int n = Math.min(sampleSize, count);
			long sum = 0;
			for (int i = 0; i < n; i++)
				sum += values[i];
			// Integer division truncates the mean to whole nanoseconds.
			if (n == 0) return 0;
			return sum / n;
		}
	}

}
