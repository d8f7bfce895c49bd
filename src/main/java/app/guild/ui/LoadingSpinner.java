/*
 * Shows two stacked ring images, the inner one centred 3 units low inside the outer one, and spins
 * both a full turn each second while shown. setRegions sizes the group to the outer region and
 * should run before setCenter, which centres the group using its current size. hide and stopSpin
 * both make the rings invisible and stop their rotation.
 */
package app.guild.ui;

import app.input.touch.ScalableGroup;
import app.ui.button.FadingImage;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class LoadingSpinner extends ScalableGroup {

	private FadingImage outerRing;
	private FadingImage innerRing;

	public LoadingSpinner() {
		setTouchable(Touchable.disabled);
		// The inner ring is added first so the outer ring is drawn over it.
		this.innerRing = new FadingImage();
		addActor(this.innerRing);
		this.outerRing = new FadingImage();
		addActor(this.outerRing);
	}

	public void setRegions(TextureRegion outerRegion, TextureRegion innerRegion) {
		setSize(outerRegion.getRegionWidth(), outerRegion.getRegionHeight());
		this.outerRing.setRegion(outerRegion);
		this.outerRing.centerOrigin();
		this.outerRing.setPosition(0, 0);
		this.innerRing.setRegion(innerRegion);
		this.innerRing.centerOrigin();
		float offsetX = (this.outerRing.getWidth() - this.innerRing.getWidth()) / 2;
		// With a 100-unit outer ring and a 60-unit inner ring, the inner ring is placed at (20,
		// 17).
		float offsetY = ((this.outerRing.getHeight() - this.innerRing.getHeight()) / 2) - 3;
		this.innerRing.setPosition(offsetX, offsetY);
	}

	public void setSpinScale(float scale) {
		this.outerRing.setScale(scale);
		this.innerRing.setScale(scale);
	}

	public void hide() {
		this.outerRing.setVisible(false);
		this.outerRing.clearActions();
		this.innerRing.setVisible(false);
		this.innerRing.clearActions();
	}

	public void stopSpin() {
		this.outerRing.setVisible(false);
		this.outerRing.clearActions();
		this.innerRing.setVisible(false);
		this.innerRing.clearActions();
	}

	public void show() {
		this.outerRing.setVisible(true);
		this.outerRing.clearActions();
		// Existing actions are cleared before new ones are added, so calling show again does not
		// stack rotations.
		this.outerRing.addAction(Actions.forever(Actions.rotateBy(-360, 1)));
		this.innerRing.setVisible(true);
		this.innerRing.clearActions();
		this.innerRing.addAction(Actions.forever(Actions.rotateBy(-360, 1)));
	}

	public void setCenter(float x, float y) {
		setPosition(x - (getWidth() / 2), y - (getHeight() / 2));
	}
}
