/*
 * Single-finger gesture detector fed with stage coordinates. It tracks one pointer from down to
 * up, schedules a long press on a Timer, reports pans once the finger leaves the tap square, and
 * counts taps that come close together in time, place, button and pointer. Results go to a
 * GestureListener; touchDown must precede the drags and the release of the same pointer, and reset
 * drops the pointer without reporting a gesture.
 */
package app.input.touch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;

public class TouchGestureDetector extends InputAdapter
{
	final GestureDetector.GestureListener listener;
	/**
	 * Half the side of the tap square: a point counts as inside when both axis differences are
	 * strictly below this value.
	 */
	private float tapSquareSize;
	private long tapCountInterval;
	private float longPressDelay;

	private boolean tapPossible;
	private long lastTapTime;
	private float lastTapX, lastTapY;
	private int lastButton, lastPointer;
	private int tapCount;

	private boolean panning;
	private float downX, downY;

	private long touchTime;


	boolean longPressed;
	Vector2 touchPoint = new Vector2();

	final private Timer.Task longPressTask = new LongPressTask(this);

	private final VelocityTracker velocityTracker = new VelocityTracker();

	private boolean isWithinTapSquare (float x, float y, float startX, float startY)
	{
		return Math.abs(x - startX) < tapSquareSize && Math.abs(y - startY) < tapSquareSize;
	}

	public TouchGestureDetector (float halfTapSquareSize, float tapCountInterval, float longPressDelay, float maxFlingDelay, final GestureDetector.GestureListener listener)
	{
		this.tapSquareSize = halfTapSquareSize;
		// Seconds are converted to nanoseconds for comparison with TimeUtils.nanoTime, so 0.4
		// becomes 400000000.
		this.tapCountInterval = (long)(tapCountInterval * 1000000000f);
		this.longPressDelay = longPressDelay;
		this.listener = listener;
	}

	/**
	 * The tracked pointer, or -1 while no finger is down.
	 */
	public int pointer = -1;
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		return touchDown((float)screenX, (float)screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		return touchDragged((float)screenX, (float)screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		return touchUp((float)screenX, (float)screenY, pointer, button);
	}
	public boolean touchDown (float x, float y, int pointer, int button)
	{
		//first finger only
		if (this.pointer != -1) return false;
		this.pointer = pointer;

		touchPoint.set(x, y);
		touchTime = Gdx.input.getCurrentEventTime();
		velocityTracker.reset(x, y, touchTime);
		tapPossible = true;
		longPressed = false;
		downX = x;
		downY = y;

		// A long press that is still pending is left as it is rather than scheduled again.
		if (!longPressTask.isScheduled()) Timer.schedule(longPressTask, longPressDelay);

		return listener.touchDown(x, y, pointer, button);
	}

	public boolean touchDragged (float x, float y, int pointer)
	{
		if (this.pointer != pointer) return false;
		if (longPressed) return false;

		touchPoint.set(x, y);
		velocityTracker.addPoint(x, y, Gdx.input.getCurrentEventTime());

		// Leaving the tap square ends both the tap and the long press for this touch; tapPossible
		// stays false until the next touch down.
		if (tapPossible && !isWithinTapSquare(x, y, downX, downY))
		{
			longPressTask.cancel();
			tapPossible = false;
		}

		if (!tapPossible)
		{
			panning = true;
			// The deltas measure movement since the previous drag sample, not since the down
			// point.
			return listener.pan(x, y, velocityTracker.deltaX, velocityTracker.deltaY);
		}
		return false;
	}

	public boolean touchUp (float x, float y, int pointer, int button)
	{
		if (this.pointer != pointer) return false;

		// The pointer is freed first so the next touch down is accepted even when this release
		// reports nothing.
		this.pointer = -1;

		if (tapPossible && !isWithinTapSquare(x, y, downX, downY)) tapPossible = false;

		boolean wasPanning = panning;
		panning = false;

		longPressTask.cancel();

		if (longPressed) return false;

		if (tapPossible)
		{
			// Example: two taps 0.3 seconds apart, inside each other's square and with the same
			// button and pointer, give counts 1 and 2; a third tap 0.5 seconds later starts again
			// at 1.
			if (lastButton != button || lastPointer != pointer || TimeUtils.nanoTime() - lastTapTime > tapCountInterval || !isWithinTapSquare(x, y, lastTapX, lastTapY)) tapCount = 0;
			tapCount++;
			lastTapTime = TimeUtils.nanoTime();
			lastTapX = x;
			lastTapY = y;
			lastButton = button;
			lastPointer = pointer;

			touchTime = 0;
			return listener.tap(x, y, tapCount, button);
		}
		// panning was just cleared, so this reports a pan stop whenever the touch had panned.
		if (wasPanning && !panning) return listener.panStop(x, y, pointer, button);
		return false;
	}

	/**
	 * Forgets the tracked finger without reporting a gesture, as when its touch focus is cancelled.
	 */
	public void reset ()
	{
		// Tap and long-press flags are left as they are; the next touch down sets them again.
		longPressTask.cancel();
		pointer = -1;
		panning = false;
	}

	/**
	 * Stores each drag's movement since the previous sample in a ring of ten slots; the detector
	 * reads only the latest deltaX and deltaY.
	 */
	static class VelocityTracker
	{
		int sampleCount;
		float lastX, lastY;
		float deltaX, deltaY;
		long lastTime;
		int capacity = 10;
		float[] xSamples, ySamples;
		long[] timeSamples;

		VelocityTracker ()
		{
			xSamples = new float[capacity];
			ySamples = new float[capacity];
			timeSamples = new long[capacity];
		}

		public void reset (float x, float y, long timeStamp)
		{
			lastX = x;
			lastY = y;
			deltaX = 0;
			deltaY = 0;
			sampleCount = 0;
			for (int i = 0; i < capacity; i++)
			{
				xSamples[i] = 0;
				ySamples[i] = 0;
				timeSamples[i] = 0;
			}
			lastTime = timeStamp;
		}

		public void addPoint (float x, float y, long timeStamp)
		{
			deltaX = x - lastX;
			deltaY = y - lastY;
			lastX = x;
			lastY = y;
			long deltaTime = timeStamp - lastTime;
			lastTime = timeStamp;
			// The index wraps around, so the eleventh sample, with sampleCount at 10, overwrites
			// slot 0.
			int index = sampleCount % capacity;
			xSamples[index] = deltaX;
			ySamples[index] = deltaY;
			timeSamples[index] = deltaTime;
			sampleCount++;
		}
	}
}
