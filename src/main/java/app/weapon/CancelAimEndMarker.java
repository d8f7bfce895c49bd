/*
 * Listener that marks completion on the owning Weapon by setting cancelAimDone to true when its
 * animation ends.
 */
package app.weapon;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

class CancelAimEndMarker implements AnimationController.AnimationListener {
	/**
	 * Weapon whose flag is set, fixed at construction.
	 */
	final Weapon weapon;
	CancelAimEndMarker(final Weapon owner) { weapon = owner; }
	@Override public void onEnd( AnimationController.AnimationDesc animation) { weapon.cancelAimDone = true; }
	@Override public void onLoop(AnimationController.AnimationDesc animation) {}
}
