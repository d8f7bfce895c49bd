/*
 * Sets the owning Weapon's aimedUploadDone flag when the animation this listener is attached to
 * reaches its end.
 */
package app.weapon;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

class AimedUploadEndMarker implements AnimationController.AnimationListener {
	final Weapon weapon;
	AimedUploadEndMarker(final Weapon owner) { weapon = owner; }
	@Override public void onEnd( AnimationController.AnimationDesc animation) { weapon.aimedUploadDone = true; }
	/**
	 * Loop passes do nothing.
	 */
	@Override public void onLoop(AnimationController.AnimationDesc animation) {}
}
