/*
 * Timer task that fires the detector's long press once, at the current touch point, unless the
 * touch is already marked as long-pressed.
 */
package app.input.touch;

import com.badlogic.gdx.utils.Timer;

class LongPressTask extends Timer.Task
{
	final TouchGestureDetector owner;

	LongPressTask(TouchGestureDetector owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if (!owner.longPressed)
			owner.longPressed = owner.listener.longPress(owner.touchPoint.x, owner.touchPoint.y);
	}
}
