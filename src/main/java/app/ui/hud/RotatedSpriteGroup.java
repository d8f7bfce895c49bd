/*
 * Shows up to five pairs of images rotated about one shared pivot. setRegions places both image
 * sets once. Each showSprites call detaches every child and re-adds as many pairs as angles has
 * entries, capped at the array length.
 */
package app.ui.hud;

import app.input.touch.ScalableGroup;
import app.ui.button.FadingImage;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.FloatArray;

public class RotatedSpriteGroup extends ScalableGroup {
	private FadingImage[] leftSprites;
	private FadingImage[] rightSprites;

	public RotatedSpriteGroup () {
		leftSprites = new FadingImage[5];
		for (int i = 0; i < leftSprites.length; i++) {
			leftSprites[i] = new FadingImage();
		}

		rightSprites = new FadingImage[5];
		for (int i = 0; i < rightSprites.length; i++) {
			rightSprites[i] = new FadingImage();
		}
	}

	public void setRegions (TextureRegion leftRegion, TextureRegion rightRegion) {
		for (int i = 0; i < leftSprites.length; i++) {
			leftSprites[i].setRegion(leftRegion);
			leftSprites[i].setOrigin(leftRegion.getRegionWidth() / 2, -80);
			// Origin (w/2, -80) at position (400 - w/2, 320) puts the pivot at (400, 240), 80 px
			// below the image's bottom.
			leftSprites[i].setPosition(400 - leftRegion.getRegionWidth() / 2, 320);
		}

		for (int i = 0; i < rightSprites.length; i++) {
			rightSprites[i].setRegion(rightRegion);
			rightSprites[i].setOrigin(rightRegion.getRegionWidth() / 2, rightRegion.getRegionHeight() - 80);
			// Origin (w/2, h - 80) at (400 - w/2, 320 - h) gives the same pivot (400, 240), 80 px
			// below this image's top.
			rightSprites[i].setPosition(400 - rightRegion.getRegionWidth() / 2, 320
					- rightRegion.getRegionHeight());
		}
	}

	public void clearSprites () {
		setVisible(false);
		// The images stay in their arrays, so a later showSprites can reuse them.
		clearChildren();
	}

	public void showSprites (FloatArray angles, FloatArray alphas) {
		setVisible(true);
		clearChildren();

		int max = angles.size;

		if (max > 0) {
			if (max > leftSprites.length) {
				max = leftSprites.length;
			}
			for (int i = 0; i < max; i++) {
				float rotation = angles.get(i);

				leftSprites[i].setRotation(rotation);
				// alphas needs at least as many entries as the angles used; only the left image
				// takes an alpha.
				leftSprites[i].getColor().a = alphas.get(i);
				addActor(leftSprites[i]);

				rightSprites[i].setRotation(rotation);
				addActor(rightSprites[i]);
			}
		}
	}
}
