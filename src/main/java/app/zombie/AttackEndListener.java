/*
 * Sets the zombie's attackDone flag when the animation this listener is registered for ends; loop
 * events are ignored.
 */
package app.zombie;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

class AttackEndListener implements AnimationController.AnimationListener {
	final Zombie zombie;

	AttackEndListener(Zombie zombie) {
		this.zombie = zombie;
	}

	@Override
	public void onEnd(AnimationController.AnimationDesc animation) {
		zombie.attackDone = true;
	}

	@Override
	public void onLoop(AnimationController.AnimationDesc animation) {
	}
}
