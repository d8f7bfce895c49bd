/*
 * Signals the owning Weapon by setting raiseDone to true when the animation this listener watches
 * finishes.
 */
package app.weapon;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

class RaiseEndMarker implements AnimationController.AnimationListener {
	/**
	 * Weapon whose flag is set, fixed at construction.
	 */
	final Weapon weapon;
	RaiseEndMarker(final Weapon owner) { weapon = owner; }
	@Override public void onEnd( AnimationController.AnimationDesc animation) { weapon.raiseDone = true; }
	@Override public void onLoop(AnimationController.AnimationDesc animation) {}
}
