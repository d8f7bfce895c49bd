/*
 * Listener that sets the owning Weapon's putDownDone flag to true when the animation it observes
 * ends.
 */
package app.weapon;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

class PutDownEndMarker implements AnimationController.AnimationListener {
	final Weapon weapon;
	PutDownEndMarker(final Weapon owner) { weapon = owner; }
	/**
	 * Only sets the flag; nothing here clears it.
	 */
	@Override public void onEnd( AnimationController.AnimationDesc animation) { weapon.putDownDone = true; }
	@Override public void onLoop(AnimationController.AnimationDesc animation) {}
}
