/*
 * Drives a full-screen red warning flash from four copies of one texture, mirrored into the
 * quadrants of an 800 by 480 area. Other code sets the static fireRequested and holdRequested
 * flags, and act turns them into a three-phase state machine that starts actions on mainEffect.
 * draw copies mainEffect's alpha to the other three images, so only one image is ever animated.
 */
package app.ui.hud;

import app.fps.FpsResources;
import app.input.touch.ScalableGroup;
import app.ui.button.FadingImage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FlashOverlay extends ScalableGroup {

	private FadingImage mainEffect;
	private FadingImage effectB;
	private FadingImage effectC;
	private FadingImage effectD;

	/**
	 * 1 is idle, 2 runs the endless pulse while a hold is requested, and 3 waits for a single
	 * flash to finish.
	 */
	private int phase = 1;

	public static boolean fireRequested = false;
	public static boolean holdRequested = false;

	public FlashOverlay () {
		mainEffect = new FadingImage();
		addActor(mainEffect);

		effectB = new FadingImage();
		addActor(effectB);

		effectC = new FadingImage();
		addActor(effectC);

		effectD = new FadingImage();
		addActor(effectD);
	}

	public void setAssets (FpsResources assets) {
		mainEffect.setRegion(assets.screenRedWarn);
		mainEffect.setBounds(0, 0, 400, 240);

		effectB.setRegion(assets.screenRedWarnFlipV);
		effectB.setBounds(0, 240, 400, 240);

		effectC.setRegion(assets.screenRedWarnFlipH);
		effectC.setBounds(400, 0, 400, 240);

		effectD.setRegion(assets.screenRedWarnFlipHV);
		effectD.setBounds(400, 240, 400, 240);
	}

	@Override
	public void act (float delta) {
		super.act(delta);

		switch (phase) {
		case 1:
			if (fireRequested) {
				fireRequested = false;

				phase = 3;
				playFlash();
			} else if (holdRequested) {
				phase = 2;
				playLoop();
			} else {
				mainEffect.getColor().a = 0;
			}
			break;

		case 2:
			if (fireRequested) {
				fireRequested = false;

				phase = 3;
				playFlash();
			}
			break;
		case 3:
			// Fire requests made during a flash are discarded rather than queued.
			fireRequested = false;

			if (mainEffect.getActions().size == 0) {
				phase = 1;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		float alpha = mainEffect.getColor().a;

		effectB.getColor().a = alpha;
		effectC.getColor().a = alpha;
		effectD.getColor().a = alpha;

		super.draw(batch, parentAlpha);
	}

	public void reset () {
		phase = 1;
		fireRequested = false;
		holdRequested = false;
		mainEffect.clearActions();
		mainEffect.getColor().a = 0;
	}

	public void playFlash () {
		mainEffect.clearActions();
		mainEffect.getColor().a = 0.3f;
		// Alpha jumps to 0.3, rises to 1 in 0.2 s and falls to 0 in 0.2 s, so phase 3 lasts about
		// 0.4 s.
		mainEffect.addAction(Actions.sequence(Actions.alpha(1, 0.2f), Actions.alpha(0, 0.2f)));
	}

	public void playLoop () {
		mainEffect.clearActions();
		mainEffect.getColor().a = 0;
		// Ramps from 0 to 0.6 in 1 s, then swings between 0.3 and 0.6 each second; it never ends,
		// so in act only a fire request leaves phase 2.
		mainEffect.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.6f, 1f), Actions.alpha(0.3f, 1f))));
	}
}
