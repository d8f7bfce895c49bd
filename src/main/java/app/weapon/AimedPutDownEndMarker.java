/*
 * Listener that flips the owning Weapon's aimedPutDownDone flag to true once the animation it
 * watches ends.
 */
package app.weapon;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

class AimedPutDownEndMarker implements AnimationController.AnimationListener {
	final Weapon weapon;
	AimedPutDownEndMarker(final Weapon owner) { weapon = owner; }
	/**
	 * Sets only; the flag is never cleared here.
	 */
	@Override public void onEnd( AnimationController.AnimationDesc animation) { weapon.aimedPutDownDone = true; }
	@Override public void onLoop(AnimationController.AnimationDesc animation) {}
}
