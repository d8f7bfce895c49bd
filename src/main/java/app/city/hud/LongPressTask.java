/*
 * Timer task for a long press: passes the adapter's first touch position to its listener's
 * longPress, and sets ignoreInput on the adapter when that returns true.
 */
package app.city.hud;

import com.badlogic.gdx.utils.Timer;

class LongPressTask extends Timer.Task
{
	final GestureInputAdapter touchState;

	LongPressTask(GestureInputAdapter gestureInputAdapter)
	{
		this.touchState = gestureInputAdapter;
	}

	@Override
	public void run()
	{
		if(this.touchState.listener.longPress(this.touchState.firstPosition.x, this.touchState.firstPosition.y)) this.touchState.ignoreInput = true;
	}
}
