/*
 * Animation listener that sets the owning Weapon's aimDone flag to true when the animation it is
 * registered for ends.
 */
package app.weapon;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

class AimEndMarker implements AnimationController.AnimationListener {
	final Weapon weapon;
	AimEndMarker(final Weapon owner) { weapon = owner; }
	@Override public void onEnd( AnimationController.AnimationDesc animation) { weapon.aimDone = true; }
	@Override public void onLoop(AnimationController.AnimationDesc animation) {}
}
