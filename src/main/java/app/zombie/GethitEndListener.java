/*
 * Sets the zombie's gethitDone flag when the animation this listener is registered for ends; loop
 * events are ignored.
 */
package app.zombie;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

class GethitEndListener implements AnimationController.AnimationListener {
	final Zombie zombie;

	GethitEndListener(Zombie zombie) {
		this.zombie = zombie;
	}

	@Override
	public void onEnd(AnimationController.AnimationDesc animation) {
		zombie.gethitDone = true;
	}

	@Override
	public void onLoop(AnimationController.AnimationDesc animation) {
	}
}
