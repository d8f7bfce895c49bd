/*
 * Reports completion to the owning Weapon by setting aimedFireDone when the watched animation
 * ends.
 */
package app.weapon;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

class AimedFireEndMarker implements AnimationController.AnimationListener {
	final Weapon weapon;
	AimedFireEndMarker(final Weapon owner) { weapon = owner; }
	@Override public void onEnd( AnimationController.AnimationDesc animation) { weapon.aimedFireDone = true; }
	/**
	 * Loop repeats are ignored, so only the final end sets the flag.
	 */
	@Override public void onLoop(AnimationController.AnimationDesc animation) {}
}
