/*
 * Sets fireDone on the owning Weapon once the watched animation ends, while loop repeats leave it
 * untouched.
 */
package app.weapon;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

class FireEndMarker implements AnimationController.AnimationListener {
	final Weapon weapon;
	FireEndMarker(final Weapon owner) { weapon = owner; }
	@Override public void onEnd( AnimationController.AnimationDesc animation) { weapon.fireDone = true; }
	@Override public void onLoop(AnimationController.AnimationDesc animation) {}
}
