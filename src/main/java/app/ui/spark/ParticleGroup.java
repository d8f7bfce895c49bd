/*
 * Places two sets of cross-fading gem pairs at fixed spots on the map background. The constructor
 * creates one FadingPair for each x,y pair in each position table. update assigns the gem textures
 * and maps each table entry to world space as the map origin plus four times the table value.
 */
package app.ui.spark;

import app.castle.assets.CastleAssets;
import app.city2.MapBackground;
import app.input.touch.ScalableGroup;

import com.badlogic.gdx.utils.Array;

public class ParticleGroup extends ScalableGroup {
	// @formatter:off
	public static final float[] leftPositions = new float[] { 
			288,103, 428,115,458,138,498,170, 693,300,752,337,806,481, 557, 198, 
			797, 373,798, 458 };

	public static final float[] rightPositions = new float[] { 
			19,277, 103,212,176,168,346,121, 769,568,706,605,611,673, 76, 226, 
			239, 121, 820, 530 };
	// @formatter:on

	private Array<FadingPair> leftGems = new Array<FadingPair>(4);
	private Array<FadingPair> rightGems = new Array<FadingPair>(4);

	public ParticleGroup() {
		FadingPair gem;

		for (int i = 0; i < leftPositions.length; i += 2) {
			gem = new FadingPair();
			addActor(gem);
			leftGems.add(gem);
		}

		for (int i = 0; i < rightPositions.length; i += 2) {
			gem = new FadingPair();
			addActor(gem);
			rightGems.add(gem);
		}
	}

	public void update(CastleAssets castleAssets) {
		FadingPair gem;

		for (int i = 0; i < leftGems.size; i++) {
			gem = leftGems.get(i);
			gem.setRegions(castleAssets.leftGemPrimary, castleAssets.leftGemSecondary);
			// The first left entry (288, 103) lands at (mapLeft + 1152, mapBottom + 412).
			gem.place(
					MapBackground.mapLeft + leftPositions[i * 2] * 4f,
					MapBackground.mapBottom + leftPositions[i * 2 + 1] * 4f);
		}

		for (int i = 0; i < rightGems.size; i++) {
			gem = rightGems.get(i);
			gem.setRegions(castleAssets.rightGemPrimary, castleAssets.rightGemSecondary);
			gem.place(
					MapBackground.mapLeft + rightPositions[i * 2] * 4f,
					MapBackground.mapBottom + rightPositions[i * 2 + 1] * 4f);
		}
	}
}
