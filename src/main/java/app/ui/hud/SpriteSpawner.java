/*
 * Runs a five-image pool of short-lived sprites. The static randomizeRange picks a horizontal band
 * and sets a request flag. On its next act the group spawns one image there, with a random region
 * from setRegions, which fades out while sliding 20 px down over one second. act returns images
 * whose actions have ended to the pool, and clearSpawned returns all of them at once.
 */
package app.ui.hud;

import app.input.touch.ScalableGroup;
import app.ui.button.FadingImage;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public class SpriteSpawner extends ScalableGroup {
	private Array<FadingImage> pool;

	private TextureRegion firstRegion;
	private TextureRegion secondRegion;

	/**
	 * Static, so the band and the request are shared by every instance.
	 */
	private static int minX, maxX;

	private static boolean spawnRequested = false;

	public SpriteSpawner () {
		pool = new Array<FadingImage>(4);
		for (int i = 0; i < 5; i++) {
			pool.add(new FadingImage());
		}
	}

	private void animateSpawn (FadingImage image) {
		image.getColor().a = 1;
		// Alpha is reset to 1 first because reused images come back faded.
		image.addAction(Actions.parallel(Actions.alpha(0, 1), Actions.moveBy(0, -20, 1, Interpolation.circleOut)));
	}

	public static void randomizeRange () {
		spawnRequested = true;

		// random(0, 2) is inclusive, giving three equally likely bands: 100 to 300, 300 to 500 or
		// 500 to 700.
		int randomZone = MathUtils.random(0, 2);
		if (randomZone == 0) {
			minX = 100;
			maxX = 300;
		} else if (randomZone == 1) {
			minX = 300;
			maxX = 500;
		} else {
			minX = 500;
			maxX = 700;
		}
	}

	@Override
	public void act (float delta) {
		super.act(delta);

		if (spawnRequested) {
			spawnRequested = false;
			spawnOne();
		}

		Array<Actor> children = getChildren();
		for (int i = 0; i < children.size; i++) {
			FadingImage z = (FadingImage) children.get(i);

			if (z.getActions().size == 0) {
				removeActor(z);
				pool.add(z);
			}
		}
	}

	public void clearSpawned () {
		spawnRequested = false;

		Array<Actor> children = getChildren();
		// Iterating from the end keeps each removal from shifting children not yet visited.
		for (int i = children.size - 1; i >= 0; i--) {
			FadingImage z = (FadingImage) children.get(i);
			z.clearActions();
			removeActor(z);
			pool.add(z);
		}
	}

	public void spawnOne () {
		// With the pool empty the request is dropped, so at most five sprites show at once.
		if (pool.size == 0) {
			return;
		}

		FadingImage z = pool.pop();
		addActor(z);
		if (MathUtils.randomBoolean()) {
			z.setRegion(firstRegion);
		} else {
			z.setRegion(secondRegion);
		}
		// y is drawn from 100 to 380, and x from the band last chosen by randomizeRange.
		z.setPosition(MathUtils.random(minX, maxX), MathUtils.random(100, 380));
		animateSpawn(z);
	}

	public void setRegions (TextureRegion leftRegion, TextureRegion rightRegion) {
		firstRegion = leftRegion;
		secondRegion = rightRegion;
	}
}
