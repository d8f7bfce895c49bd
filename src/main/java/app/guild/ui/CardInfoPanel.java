/*
 * Draws a fixed 210 by 135 card made of a nine-patch frame, a centred portrait, decorative images
 * and three text labels. bind sets the size and the fixed layout from the asset set, so it must
 * run before setSlot, which positions the icon and portrait against that size and the title image.
 * setSlot also stores the card's index, which the click listener uses to pick the product to buy.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import app.city.GameConfig;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.PulsingImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class CardInfoPanel extends ScalableGroup {

	private PulsingImage portrait;
	private FadingImage titleImage;
	private FadingImage iconImage;
	private PulsingImage footerImage;
	private PulsingImage cornerImage;
	private TextLabel descriptionLabel;
	private TextLabel levelLabel;
	private TextLabel valueLabel;
	/**
	 * The frame is added first so it is drawn behind every other child.
	 */
	private FadePatchActor frame = new FadePatchActor();
	/**
	 * Read by ThemeSelectListener as an index into BillingManager.productIds.
	 */
	int index;

	public CardInfoPanel() {
		addActor(frame);
		portrait = new PulsingImage();
		addActor(portrait);
		titleImage = new FadingImage();
		addActor(titleImage);
		iconImage = new FadingImage();
		addActor(iconImage);
		footerImage = new PulsingImage();
		addActor(footerImage);
		cornerImage = new PulsingImage();
		addActor(cornerImage);
		descriptionLabel = new TextLabel();
		addActor(descriptionLabel);
		levelLabel = new TextLabel();
		addActor(levelLabel);
		valueLabel = new TextLabel();
		addActor(valueLabel);
		// One listener gives touch scaling feedback; the other starts a purchase for this card's
		// index.
		addListener(new ScaleOnTouchListener(this));
		addListener(new ThemeSelectListener(this));
	}

	public void bind(CastleAssets assets) {
		setSize(210, 135);
		// A centred origin makes scaling act about the middle of the card.
		setOrigin(getWidth() / 2, getHeight() / 2);
		this.frame.setPatch(new NinePatch(assets.cardBackground));
		this.frame.setBounds(0, 0, 210, 135);
		this.titleImage.setRegion(assets.cardTitleIcon);
		// The title image sits 5 units from the left and 13 units below the top edge.
		this.titleImage.setPosition(5, 135 - this.titleImage.getHeight() - 13);
		this.footerImage.setRegion(assets.cardFooterIcon);
		this.footerImage.setPosition((getWidth() - this.footerImage.getWidth()) / 2, 15);
		this.cornerImage.setRegion(assets.cardCornerIcon);
		// The corner image sits flush right and 1 unit below the top edge.
		this.cornerImage.setPosition(getWidth() - this.cornerImage.getWidth(),
				getHeight() - this.cornerImage.getHeight() - 1);
		this.descriptionLabel.setStyle(new Label.LabelStyle(assets.mainFont, Color.WHITE));
		this.descriptionLabel.setAlignment(Align.center);
		this.descriptionLabel.setFontScale(0.5f);
		this.descriptionLabel.setBounds(0, getHeight() - 38, getWidth(), 38);
		this.levelLabel.setStyle(new Label.LabelStyle(assets.mainFont, GameConfig.COLOR_GRASS_GREEN));
		this.levelLabel.setAlignment(Align.center);
		this.levelLabel.setFontScale(0.6f);
		this.levelLabel.setBounds(0, 42, getWidth(), 20);
		this.valueLabel.setStyle(new Label.LabelStyle(assets.mainFont, Color.WHITE));
		this.valueLabel.setAlignment(Align.right);
		this.valueLabel.setFontScale(0.8f);
		this.valueLabel.setBounds(0, 8, getWidth() - 5, 20);
	}

	public void setSlot(int index, TextureAtlas.AtlasRegion portraitRegion, int level, CharSequence value,
			TextureAtlas.AtlasRegion icon) {
		this.index = index;
		// The corner image is hidden for slot 0; nothing in this class shows it again, so a panel
		// reused for another slot keeps it hidden.
		if (this.index == 0) {
			this.cornerImage.setVisible(false);
		}
		this.iconImage.setRegion(icon);
		// The icon sits just right of the title image and 1 unit lower.
		this.iconImage.setPosition(this.titleImage.getRight() + 1, this.titleImage.getY() - 1);
		this.portrait.setRegion(portraitRegion);
		this.portrait.setPosition((getWidth() - this.portrait.getWidth()) / 2,
				(getHeight() - this.portrait.getHeight()) / 2);
		this.levelLabel.setText(TextFormatter.clearedBuilder().append(level));
		// The value is shown with a leading '$' and right-aligned 5 units from the card's edge.
		this.valueLabel.setText(TextFormatter.clearedBuilder().append('$').append(value));
	}

	public void setDescription(CharSequence description) {
		this.descriptionLabel.setText(description);
	}
}
