/*
 * Sets uploadDone on the owning Weapon when the watched animation ends, and each loop repeat is
 * ignored.
 */
package app.weapon;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

class UploadEndMarker implements AnimationController.AnimationListener {
	final Weapon weapon;
	UploadEndMarker(final Weapon owner) { weapon = owner; }
	@Override public void onEnd( AnimationController.AnimationDesc animation) { weapon.uploadDone = true; }
	@Override public void onLoop(AnimationController.AnimationDesc animation) {}
}
