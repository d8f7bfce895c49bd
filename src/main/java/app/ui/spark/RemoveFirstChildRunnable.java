/*
 * Removes the oldest effect from the owning SparkEmitter's effects array, detaches it from the
 * emitter and returns it to the pool; does nothing when the array is empty.
 */
package app.ui.spark;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pools;

class RemoveFirstChildRunnable implements Runnable
{
	final SparkEmitter owner;

    RemoveFirstChildRunnable(SparkEmitter sparkleTower)
	{
		owner = sparkleTower;
	}

	@Override
	public void run()
	{
		if(owner.effects.size > 0)
		{
			Actor actor = (Actor) owner.effects.removeIndex(0);
			owner.removeActor(actor);
			Pools.free(actor);
		}
	}
}
