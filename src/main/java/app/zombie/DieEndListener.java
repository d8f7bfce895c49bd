/*
 * Sets the zombie's dieDone flag when the animation this listener is registered for ends; loop
 * events are ignored.
 */
package app.zombie;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

class DieEndListener implements AnimationController.AnimationListener {
	final Zombie zombie;

	DieEndListener(Zombie zombie) {
		this.zombie = zombie;
	}

	@Override
	public void onEnd(AnimationController.AnimationDesc animation) {
		zombie.dieDone = true;
	}

	@Override
	public void onLoop(AnimationController.AnimationDesc animation) {
	}
}
