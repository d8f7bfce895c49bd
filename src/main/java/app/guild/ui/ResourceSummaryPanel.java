/*
 * Panel with a FlipSprite icon drawn beneath six text labels in one group. applySkin gives every
 * label the same cream style, centered alignment and 0.6 font scale, and updateTexts fills the
 * labels from fixed Messages ids; neither method sets label positions. The show methods toggle
 * which labels are visible, and the size overrides keep the icon as large as the panel.
 */
package app.guild.ui;

import app.city.GameConfig;
import app.castle.assets.CastleAssets;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ResourceSummaryPanel extends ScalableGroup {
	public FlipSprite icon = new FlipSprite();
	public TextLabel firstLabel;
	public TextLabel secondLabel;
	public TextLabel thirdLabel;
	public TextLabel fourthLabel;
	public TextLabel fifthLabel;
	public TextLabel sixthLabel;

	public ResourceSummaryPanel() {
		this.addActor(icon);
		firstLabel = new TextLabel();
		this.addActor(firstLabel);
		secondLabel = new TextLabel();
		this.addActor(secondLabel);
		thirdLabel = new TextLabel();
		this.addActor(thirdLabel);
		fourthLabel = new TextLabel();
		this.addActor(fourthLabel);
		fifthLabel = new TextLabel();
		this.addActor(fifthLabel);
		sixthLabel = new TextLabel();
		this.addActor(sixthLabel);
	}

	public void applySkin(CastleAssets castleAssets) {
		icon.setTextures(castleAssets);

		firstLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_CREAM));
		firstLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
		// Alignment 1 is libGDX Align.center.
		firstLabel.setAlignment(1);
		firstLabel.setFontScale(0.6f);

		secondLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_CREAM));
		secondLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
		secondLabel.setAlignment(1);
		secondLabel.setFontScale(0.6f);

		thirdLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_CREAM));
		thirdLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
		thirdLabel.setAlignment(1);
		thirdLabel.setFontScale(0.6f);

		fourthLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_CREAM));
		fourthLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
		fourthLabel.setAlignment(1);
		fourthLabel.setFontScale(0.6f);

		fifthLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_CREAM));
		fifthLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
		fifthLabel.setAlignment(1);
		fifthLabel.setFontScale(0.6f);

		sixthLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_CREAM));
		sixthLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
		sixthLabel.setAlignment(1);
		sixthLabel.setFontScale(0.6f);
	}

	public void updateTexts() {
		firstLabel.setText(Messages.getMessage(2505));
		secondLabel.setText(Messages.getMessage(2506));
		thirdLabel.setText(Messages.getMessage(2671));
		fourthLabel.setText(Messages.getMessage(1443));
		fifthLabel.setText(Messages.getMessage(2507));
		sixthLabel.setText(Messages.getMessage(2609));
	}

	/**
	 * Turns the icon's badge on and its overlay off; the labels are left as they are.
	 */
	public void showIconPanel() {
		icon.setBadgeVisible(true);
		icon.setOverlayVisible(false);
	}

	/**
	 * Shows labels one, two, three and five and hides four and six; showSecondState applies
	 * exactly the same visibility.
	 */
	public void showFirstState() {
		firstLabel.setVisible(true);
		secondLabel.setVisible(true);
		thirdLabel.setVisible(true);
		fifthLabel.setVisible(true);

		fourthLabel.setVisible(false);
		sixthLabel.setVisible(false);
	}

	public void showSecondState() {
		firstLabel.setVisible(true);
		secondLabel.setVisible(true);
		thirdLabel.setVisible(true);
		fifthLabel.setVisible(true);

		fourthLabel.setVisible(false);
		sixthLabel.setVisible(false);
	}

	/**
	 * Actor.setBounds does not go through setSize, so both overrides are needed to keep the icon
	 * matched to the panel. The icon is resized before the group itself.
	 */
	@Override
	public void setBounds(float x, float y, float width, float height) {
		icon.setSize(width, height);
		super.setBounds(x, y, width, height);
	}

	@Override
	public void setSize(float width, float height) {
		icon.setSize(width, height);
		super.setSize(width, height);
	}
}
