/*
 * TransitionPanel variant with two buttons, the claim image on the left and the hide image on the
 * right. They sit 35 and 225 px right of the portrait and 20 px above its bottom, and each is
 * wired to its own click handler.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.ui.button.LabelButton;

public class ExtraActionsPanel extends TransitionPanel {
	private LabelButton buttonLeft;
	private LabelButton buttonRight;
	Runnable onClaimAction;
	Runnable onCancelAction;

	public ExtraActionsPanel(CastleAssets assets) {
		super(assets);
		buttonLeft = new LabelButton();
		contentGroup.addActor(buttonLeft);
		buttonLeft.setupLabelAndImage(assets.font, assets.claimRegion);
		buttonLeft.setBaseScale(1f);
		buttonLeft.setLabelScale(0.7f);
		buttonLeft.setLabelPosition(0f, 5f);
		buttonLeft.setPosition(portrait.getX() + 35f, portrait.getY() + 20f);
		buttonLeft.addListener(new RunFirstClick(this));

		buttonRight = new LabelButton();
		contentGroup.addActor(buttonRight);
		buttonRight.setupLabelAndImage(assets.font, assets.hideRegion);
		buttonRight.setBaseScale(1f);
		buttonRight.setLabelScale(0.7f);
		buttonRight.setLabelPosition(0f, 5f);
		buttonRight.setPosition(portrait.getX() + 225f, portrait.getY() + 20f);
		buttonRight.addListener(new RunSecondClick(this));

		// tapCatcher is detached from this group. The message label is then inset 20 px left, 65
		// px right, 90 px below and 10 px above, so a 400 x 300 portrait gives a 315 x 200 label.
		this.removeActor(tapCatcher);
		float width = portrait.getWidth() - 20f - 65f;
		float height = portrait.getHeight() - 90f - 10f;
		messageLabel.setBounds(portrait.getX() + 20f, portrait.getY() + 90f, width, height);
	}
}
