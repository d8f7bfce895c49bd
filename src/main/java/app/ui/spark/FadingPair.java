/*
 * Cross-fades two stacked images for ever. The primary's alpha cycles between 1 and 0 through
 * repeating actions, and each act sets the secondary's alpha to the complement, so the two alphas
 * always add up to 1.
 */
package app.ui.spark;

import app.input.touch.ScalableGroup;
import app.ui.button.PulsingImage;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FadingPair extends ScalableGroup {
	private PulsingImage primary, secondary;

	public FadingPair() {
		primary = new PulsingImage();
		this.addActor(primary);

		secondary = new PulsingImage();
		this.addActor(secondary);

		restartFade();
	}

	public void setRegions(TextureAtlas.AtlasRegion primary, TextureAtlas.AtlasRegion secondary) {
		this.primary.setRegion(primary);
		this.primary.centerOrigin();
		this.primary.setScale(2f);

		this.secondary.setRegion(secondary);
		this.secondary.centerOrigin();
		this.secondary.setScale(2f);
	}

	@Override
	public void act(float deltaTime) {
		super.act(deltaTime);

		this.secondary.getColor().a = 1f - this.primary.getColor().a;
	}

	public void restartFade() {
		// Each half-cycle lasts between 0.4 and 0.6 s, chosen at random per call, so separate
		// pairs pulse out of step.
		float duration = 0.5f + MathUtils.random(-.1f, .1f);

		primary.clearActions();
		primary.getColor().a = 1;
		primary.addAction(Actions.forever(Actions.sequence(Actions.alpha(0f, duration), Actions.alpha(1f, duration))));

		// The secondary has no actions of its own; act drives its alpha.
		secondary.clearActions();
	}

	public void place(float x, float y) {
		// Offsetting by half the image size makes (x, y) the centre of the pair; scaling about the
		// centred origin keeps that centre in place.
		this.setPosition(x - primary.getWidth() / 2f, y - secondary.getHeight() / 2f);
	}
}
