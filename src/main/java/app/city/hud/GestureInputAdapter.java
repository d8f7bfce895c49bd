/*
 * Turns raw touch and scroll input into GestureListener callbacks for counted taps, pans, pinches
 * with zoom, and flings, tracking at most two pointers. touchDown, touchDragged and touchUp share
 * the tapPossible, panning and pinching flags, so each later event of a touch is read against what
 * its down event set. Each pointer has a VelocityTracker whose latest deltas drive pan amounts and
 * whose averaged samples give fling velocity on lift. A long-press timer task is scheduled on a
 * single-finger down and cancelled when the touch leaves the tap square, a pinch starts or the
 * finger lifts.
 */
package app.city.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;

public class GestureInputAdapter extends InputAdapter {
	/**
	 * Per-pointer ring buffer of the last capacity (10) moves: addSample writes slot sampleCount %
	 * capacity, so the 13th sample (sampleCount 12) lands in slot 2 and the averages cover at most
	 * the ten most recent moves.
	 */
	static class VelocityTracker {
		int sampleCount;
		float lastX, lastY;
		float deltaX, deltaY;
		long lastTime;
		int capacity = 10;
		float[] xDeltas = new float[capacity];
		float[] yDeltas = new float[capacity];
		long[] timeDeltas = new long[capacity];

		/**
		 * Resets the buffer at touch down so an earlier gesture's moves do not carry into this
		 * pointer's velocity.
		 */
		public void start (float x, float y, long timeStamp) {
			lastX = x;
			lastY = y;
			deltaX = 0;
			deltaY = 0;
			sampleCount = 0;
			for (int i = 0; i < capacity; i++) {
				xDeltas[i] = 0;
				yDeltas[i] = 0;
				timeDeltas[i] = 0;
			}
			lastTime = timeStamp;
		}

		public void addSample (float x, float y, long timeStamp) {
			deltaX = x - lastX;
			deltaY = y - lastY;
			lastX = x;
			lastY = y;
			long deltaTime = timeStamp - lastTime;
			lastTime = timeStamp;
			int index = sampleCount % capacity;
			xDeltas[index] = deltaX;
			yDeltas[index] = deltaY;
			timeDeltas[index] = deltaTime;
			sampleCount++;
		}

		/**
		 * Divides the average move by the average interval in seconds: 5 px per sample at
		 * 16,000,000 ns gives 5 / 0.016 = 312.5 px/s. With no samples the time average is 0, so 0
		 * is returned.
		 */
		public float getXVelocity () {
			float time = average(timeDeltas, sampleCount) / 1000000000.0f;
			if (time == 0) return 0;
			return average(xDeltas, sampleCount) / time;
		}

		public float getYVelocity () {
			float time = average(timeDeltas, sampleCount) / 1000000000.0f;
			if (time == 0) return 0;
			return average(yDeltas, sampleCount) / time;
		}

		private float average (float[] values, int count) {
			float result = 0;
			// Clamping to capacity means only the filled slots are summed while fewer than ten
			// samples exist, and all ten are summed once the buffer wraps.
			count = Math.min(capacity, count);
			for (int i = 0; i < count; i++) {
				result += values[i];
			}
			return result / count;
		}

		private long average (long[] values, int count) {
			long result = 0;
			count = Math.min(capacity, count);
			for (int i = 0; i < count; i++) {
				result += values[i];
			}
			// Returning 0 for zero samples is what lets the velocity getters' time == 0 check
			// cover an empty tracker before the float average is taken.
			return count == 0 ? 0 : result / count;
		}
	}

	private final VelocityTracker firstTracker = new VelocityTracker();
	private final VelocityTracker secondTracker = new VelocityTracker();
	Vector2 firstPosition = new Vector2();
	private final Vector2 secondPosition = new Vector2();
	private final Vector2 pinchFirstStart = new Vector2();
	private final Vector2 pinchSecondStart = new Vector2();

	private float downX, downY;
	private boolean tapPossible, panning, pinching;
	private long touchDownTime;

	private final Timer.Task longPressTask = new LongPressTask(this);

	private float tapSquareSize;
	private float longPressDelay;
	private long maxFlingDelay;
	private long tapCountInterval;

	private int tapCount, lastTapButton, lastTapPointer;
	private long lastTapTime;
	private float lastTapX, lastTapY;

	final GestureDetector.GestureListener listener;


	/**
	 * The tap interval and fling delay arrive in seconds and are stored as nanoseconds (0.4 s
	 * becomes 400,000,000 ns) to compare with event times; longPressDuration stays in seconds
	 * because Timer.schedule takes seconds.
	 */
	public GestureInputAdapter (float tapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay,
			GestureDetector.GestureListener listener) {
		this.tapSquareSize = tapSquareSize;
		this.tapCountInterval = (long)(tapCountInterval * 1000000000l);
		this.longPressDelay = longPressDuration;
		this.maxFlingDelay = (long)(maxFlingDelay * 1000000000l);
		this.listener = listener;
	}

	/**
	 * Strict per-axis check around a centre: with tapSquareSize 20, a move of 19 px stays a tap
	 * and a move of 20 px does not.
	 */
	private boolean isWithinTapSquare (float x, float y, float centerX, float centerY) {
		return Math.abs(x - centerX) < tapSquareSize && Math.abs(y - centerY) < tapSquareSize;
	}

	/**
	 * When set, drags are dropped and touchUp returns before any tap, fling or panStop; only a
	 * single-finger touch down clears it.
	 */
	boolean ignoreInput;
	float zoom = 1.0f;
	/**
	 * Each scroll step moves zoom by amount / 10 (one notch takes it from 1.0 to 1.1) and reports
	 * it as zoom(1, zoom); a value left outside 0..2 is reset to 1 only after it has been
	 * reported.
	 */
	@Override
	public boolean scrolled(float amountX, float amount) 
	{
		zoom += amount / 10.0f;
		listener.zoom(1.0f, zoom);
		if (zoom < 0.0f || zoom > 2.0f)
			zoom = 1.0f;
		return super.scrolled(amountX, amount);
	}

	@Override
	public boolean touchDown (int screenX, int screenY, int pointer, int button) {
		return touchDown((float)screenX, (float)screenY, pointer, button);
	}

	@Override
	public boolean touchDragged (int screenX, int screenY, int pointer) {
		return touchDragged((float)screenX, (float)screenY, pointer);
	}

	@Override
	public boolean touchUp (int screenX, int screenY, int pointer, int button) {
		return touchUp((float)screenX, (float)screenY, pointer, button);
	}

	/**
	 * Only pointers 0 and 1 take part; a third finger returns false and is not forwarded to the
	 * listener.
	 */
	public boolean touchDown (float x, float y, int pointer, int button) {
		if (pointer > 1) return false;

		if (pointer == 0) {
			firstPosition.set(x, y);
			touchDownTime = Gdx.input.getCurrentEventTime();
			// If pointer 1 is already down when pointer 0 lands, the two fingers form a pinch from
			// their current positions instead of a tap.
			if (Gdx.input.isTouched(1)) {
				// Start pinch.
				tapPossible = false;
				pinching = true;
				pinchFirstStart.set(firstPosition);
				pinchSecondStart.set(secondPosition);
				longPressTask.cancel();
			} else {
				// Normal touch down.
				tapPossible = true;
				pinching = false;
				ignoreInput = false;
				downX = x;
				downY = y;
				// Scheduled only if not already pending, so a quick repeat touch does not queue a
				// second long press.
				if (!longPressTask.isScheduled()) Timer.schedule(longPressTask, longPressDelay);
			}
			firstTracker.start(firstPosition.x, firstPosition.y, touchDownTime);
		} else {
			// Start pinch.
			secondPosition.set(x, y);
			tapPossible = false;
			pinching = true;
			pinchFirstStart.set(firstPosition);
			pinchSecondStart.set(secondPosition);
			longPressTask.cancel();

			secondTracker.start(secondPosition.x, secondPosition.y, Gdx.input.getCurrentEventTime());
		}
		return listener.touchDown(x, y, pointer, button);
	}

	public boolean touchDragged (float x, float y, int pointer) {
		if (pointer > 1) return false;
		
		if(ignoreInput == true)
		{
			return false;
		}

		if (pointer == 0)
			firstPosition.set(x, y);
		else
			secondPosition.set(x, y);

		// During a pinch, pinch receives the start pair and the current pair, and zoom receives
		// the start distance and the current distance, for example 100 px apart growing to 150 px.
		if (pinching) {
			if (pointer == 0)
				firstPosition.set(x, y);
			else
				secondPosition.set(x, y);
			if (listener != null) {
				listener.pinch(pinchFirstStart, pinchSecondStart, firstPosition, secondPosition);
				listener.zoom(pinchFirstStart.dst(pinchSecondStart), firstPosition.dst(secondPosition));
			}
		}

		if (pointer == 0)
			firstTracker.addSample(firstPosition.x, firstPosition.y, Gdx.input.getCurrentEventTime());
		else
			secondTracker.addSample(secondPosition.x, secondPosition.y, Gdx.input.getCurrentEventTime());

		// Leaving the tap square cancels the long press and turns the rest of this touch into a
		// pan; once cleared, tapPossible stays false until the next touch down.
		if (tapPossible && !isWithinTapSquare(x, y, downX, downY)) {
			longPressTask.cancel();
			tapPossible = false;
		}
		if (!tapPossible) {
			panning = true;
			
			// With both fingers down, each finger's move is reported on its own at half that
			// finger's tracker delta; with one finger the full delta is used.
			if (Gdx.input.isTouched(0) == true && Gdx.input.isTouched(1) == true) 
			{
				if(pointer == 0)
				{
					return listener.pan(x, y, firstTracker.deltaX / 2.0f, firstTracker.deltaY / 2.0f);
				}
				else if(pointer == 1)
				{
					return listener.pan(x, y, secondTracker.deltaX / 2.0f, secondTracker.deltaY / 2.0f);
				}
			}
			else
			{
				if(Gdx.input.isTouched(0) == true)
				{
					return listener.pan(x, y, firstTracker.deltaX, firstTracker.deltaY);
				}
				else if(Gdx.input.isTouched(1) == true)
				{
					return listener.pan(x, y, secondTracker.deltaX, secondTracker.deltaY);
				}
			}
		}


		return false;
	}

	public boolean touchUp (float x, float y, int pointer, int button) {
		if (pointer > 1) return false;

		if (pointer == 0)
			firstPosition.set(x, y);
		else
			secondPosition.set(x, y);

		if (tapPossible && !isWithinTapSquare(x, y, downX, downY)) tapPossible = false;
		// The long press is cancelled and panning is captured and cleared before the ignoreInput
		// return, so this state resets even for ignored touches.
		longPressTask.cancel();
		boolean wasPanning = panning;
		panning = false;

		if(ignoreInput == true)
		{
			return false;
		}

		if (tapPossible) {
			// The tap count restarts unless this tap uses the same button and pointer as the last
			// one, follows it within tapCountInterval, and lands inside its tap square; for
			// example, a second tap 0.3 s later with a 0.4 s interval reports count 2.
			if (lastTapButton != button || lastTapPointer != pointer || TimeUtils.nanoTime() - lastTapTime > tapCountInterval
				|| !isWithinTapSquare(x, y, lastTapX, lastTapY)) tapCount = 0;
			tapCount++;
			lastTapTime = TimeUtils.nanoTime();
			lastTapX = x;
			lastTapY = y;
			lastTapButton = button;
			lastTapPointer = pointer;
			touchDownTime = 0;
			return listener.tap(x, y, tapCount, button);
		}

		// Lifting one pinch finger adds a sample to that finger's tracker and marks the gesture as
		// panning, so the remaining finger continues as a pan.
		if (pinching) {
			// Set tracker so panning restarts.
			pinching = false;
			panning = true;
			if (pointer == 0)
				firstTracker.addSample(firstPosition.x, firstPosition.y, Gdx.input.getCurrentEventTime());
			else
				secondTracker.addSample(secondPosition.x, secondPosition.y, Gdx.input.getCurrentEventTime());
		} else {
			touchDownTime = 0;
			// A fling fires only for trackers sampled within maxFlingDelay of the lift, and if
			// both qualify their velocities are averaged. A fling returns at once, so panStop is
			// not sent for that touch.
			if (Gdx.input.getCurrentEventTime() - firstTracker.lastTime < maxFlingDelay) {
				if (Gdx.input.getCurrentEventTime() - secondTracker.lastTime < maxFlingDelay)
					return listener.fling((firstTracker.getXVelocity() + secondTracker.getXVelocity()) / 2,
						(firstTracker.getYVelocity() + secondTracker.getYVelocity()) / 2, button);
				else
					return listener.fling(firstTracker.getXVelocity(), firstTracker.getYVelocity(), button);
			} else {
				if (Gdx.input.getCurrentEventTime() - secondTracker.lastTime < maxFlingDelay)
					return listener.fling(secondTracker.getXVelocity(), secondTracker.getYVelocity(), button);
			}
		}

		// Reached after a pinch ends or when no recent sample allows a fling; panStop is sent only
		// if a pan was in progress when the finger lifted.
		if (wasPanning && !pinching) listener.panStop(x, y, pointer, button);

		return false;
	}
}
