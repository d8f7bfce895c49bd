/*
 * Adapts the detector's GestureListener callbacks to a GestureEventListener's hooks. It converts
 * stage points into the listener actor's local space and pairs them with the listener's latest
 * input event. It relies on handle having set listenerActor before any gesture fires.
 */
package app.input.touch;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

class GestureForwarder extends GestureDetector.GestureAdapter
{
	final GestureEventListener listener;
	/**
	 * Four separate vectors are needed because all four pinch points must stay converted until
	 * onPinch runs; the shared tmpStagePoint would keep only the last one.
	 */
	private final Vector2 pinchPoint0 = new Vector2();
	private final Vector2 pinchPoint1 = new Vector2();
	private final Vector2 pinchPoint2 = new Vector2();
	private final Vector2 pinchPoint3 = new Vector2();

	GestureForwarder(GestureEventListener listener)
	{
		this.listener = listener;
	}

	@Override
	public boolean fling (float velocityX, float velocityY, int button)
	{
		// Velocities are passed on without any conversion.
		listener.onFling(listener.currentEvent, velocityX, velocityY, button);
		return true;
	}

	@Override
	public boolean longPress(float x, float y)
	{
		listener.listenerActor.stageToLocalCoordinates(GestureEventListener.tmpStagePoint.set(x, y));
		// Hands over the listener actor instead of an event, because this runs from the timer
		// rather than from an input event, and takes the pointer from the detector. The result
		// becomes the detector's longPressed flag.
		return listener.onLongPress(listener.listenerActor, GestureEventListener.tmpStagePoint.x, GestureEventListener.tmpStagePoint.y, listener.gestureDetector.pointer);
	}

	@Override
	public boolean pan (float x, float y, float deltaX, float deltaY)
	{
		listener.listenerActor.stageToLocalCoordinates(GestureEventListener.tmpStagePoint.set(x, y));
		listener.onPan(listener.currentEvent, GestureEventListener.tmpStagePoint.x, GestureEventListener.tmpStagePoint.y, deltaX, deltaY);
		return true;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button)
	{
		// Coordinates are passed on in stage space.
		listener.onPanStop(x, y, pointer, button);
		return true;
	}

	@Override
	public boolean pinch (Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
	{
		listener.listenerActor.stageToLocalCoordinates(pinchPoint0.set(initialPointer1));
		listener.listenerActor.stageToLocalCoordinates(pinchPoint1.set(initialPointer2));
		listener.listenerActor.stageToLocalCoordinates(pinchPoint2.set(pointer1));
		listener.listenerActor.stageToLocalCoordinates(pinchPoint3.set(pointer2));
		listener.onPinch(listener.currentEvent, pinchPoint0, pinchPoint1, pinchPoint2, pinchPoint3);
		return true;
	}

	@Override
	public boolean tap (float x, float y, int count, int button)
	{
		listener.listenerActor.stageToLocalCoordinates(GestureEventListener.tmpStagePoint.set(x, y));
		listener.onTap(listener.currentEvent, GestureEventListener.tmpStagePoint.x, GestureEventListener.tmpStagePoint.y, count, button);
		return true;
	}

	@Override
	public boolean zoom (float initialDistance, float distance)
	{
		listener.onZoom(listener.currentEvent, initialDistance, distance);
		return true;
	}
}
