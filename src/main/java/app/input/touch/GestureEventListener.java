/*
 * Turns scene2d input events on an actor into gesture callbacks. handle feeds stage coordinates to
 * a single-finger TouchGestureDetector, which reports to a GestureForwarder, which calls this
 * listener's hooks. The listener keeps the latest event and actors so the forwarder can convert
 * points into the listener actor's local space. Subclasses override the empty hooks.
 */
package app.input.touch;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class GestureEventListener implements EventListener
{
	final TouchGestureDetector gestureDetector;

	public GestureEventListener ()
	{
		// Defaults: a tap must stay within 20 units of the down point on each axis, taps less than
		// 0.4 seconds apart chain into one count, and a long press fires after 0.5 seconds.
		this(20, 0.4f, 0.5f, 0.15f);
	}

	public GestureEventListener (float halfTapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay)
	{
		gestureDetector = new TouchGestureDetector(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay, new GestureForwarder(this));
	}

	/**
	 * Static scratch vector shared by every listener and forwarder; each conversion overwrites it,
	 * so its x and y are read right after it is set.
	 */
	static final Vector2 tmpStagePoint = new Vector2();

	InputEvent currentEvent;
	Actor listenerActor, targetActor;

	@Override
	public boolean handle (Event event)
	{
		if (!(event instanceof InputEvent))
			return false;

		InputEvent inputEvent = (InputEvent)event;
		switch (inputEvent.getType())
		{
			case touchDown:
			listenerActor = inputEvent.getListenerActor();
			targetActor = inputEvent.getTarget();

			// The detector works in stage coordinates; only the hook below gets local ones.
			gestureDetector.touchDown(inputEvent.getStageX(), inputEvent.getStageY(), inputEvent.getPointer(), inputEvent.getButton());

			listenerActor.stageToLocalCoordinates(tmpStagePoint.set(inputEvent.getStageX(), inputEvent.getStageY()));
			onTouchDown(inputEvent, tmpStagePoint.x, tmpStagePoint.y, inputEvent.getPointer(), inputEvent.getButton());

			// Touch focus makes later drag and up events reach this listener.
			if (inputEvent.getTouchFocus()) inputEvent.getStage().addTouchFocus(this, listenerActor, targetActor, inputEvent.getPointer(), inputEvent.getButton());
			return true;

			case touchUp:
			// A touch-up caused by cancelled touch focus ends the touch with no gesture: the detector
			// is reset so that it lets the next touch down and fires no long press, and onTouchUp is
			// told (at the stage's no-point coordinates) so that a subclass releases what its touch
			// down took.
			if (inputEvent.isTouchFocusCancel())
			{
				gestureDetector.reset();
				onTouchUp(inputEvent, inputEvent.getStageX(), inputEvent.getStageY(), inputEvent.getPointer(), inputEvent.getButton());
				return false;
			}
			// The event is stored before the detector runs, because a tap that it fires hands this
			// event to onTap.
			currentEvent = inputEvent;
			listenerActor = inputEvent.getListenerActor();

			gestureDetector.touchUp(inputEvent.getStageX(), inputEvent.getStageY(), inputEvent.getPointer(), inputEvent.getButton());

			listenerActor.stageToLocalCoordinates(tmpStagePoint.set(inputEvent.getStageX(), inputEvent.getStageY()));
			onTouchUp(inputEvent, tmpStagePoint.x, tmpStagePoint.y, inputEvent.getPointer(), inputEvent.getButton());

			return true;

			// Drags have no hook of their own; they reach subclasses only as onPan, and only after
			// the finger leaves the tap square.
			case touchDragged:
			currentEvent = inputEvent;
			listenerActor = inputEvent.getListenerActor();

			gestureDetector.touchDragged(inputEvent.getStageX(), inputEvent.getStageY(), inputEvent.getPointer());

			return true;
			default:
			return false;
		}
	}

	public void onTouchDown(InputEvent event, float x, float y, int pointer, int button)
	{
	}

	public void onTouchUp(InputEvent event, float x, float y, int pointer, int button)
	{
	}

	//준비된 제스츄어 함수들
	public boolean onLongPress(Actor actor, float x, float y, int pointer)
	{
		// The return value becomes the detector's long-pressed flag, so returning true makes that
		// touch's later drags and its release report no pan, tap or pan stop.
		return false;
	}

	public void onFling(InputEvent event, float velocityX, float velocityY, int button)
	{
	}

	public void onTap(InputEvent event, float x, float y, int count, int button)
	{
	}

	/**
	 * Receives stage coordinates, not local ones, because the forwarder passes them through
	 * unconverted.
	 */
	public void onPanStop(float x, float y, int pointer, int button)
	{
	}

	public void onPan(InputEvent event, float x, float y, float deltaX, float deltaY)
	{
	}

	public void onZoom(InputEvent event, float initialDistance, float distance)
	{
	}

	public void onPinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
	{
	}
}
