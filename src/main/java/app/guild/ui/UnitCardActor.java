/*
 * A 210x110 card showing a unit's icon by level, its name, and either a corner badge or a row of
 * up to five slots. The card scales on touch. setUnitData assigns the textures and fixed layout.
 * setPlacedCount decides between badge and slots and lays the slots out, and setText changes only
 * the name.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.level.WeaponStats;
import app.support.DevicePerformance;
import app.ui.button.FadePatchActor;
import app.ui.button.PulsingImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class UnitCardActor extends ScalableGroup {

	/** The child components. */
	private PulsingImage mainIcon, badge, slotIcons[], slotCounts[], slotLevels[];
	private FadePatchActor header;
	private TextLabel name;
	private ScalableGroup extraGroup;
	
	/**
	 * Constructor
	 */
	public UnitCardActor() {
		super();
		
		// framing
		slotIcons = new PulsingImage[5];
		slotCounts = new PulsingImage[5];
		slotLevels = new PulsingImage[5];
		header = new FadePatchActor();
		addActor(header);
		mainIcon = new PulsingImage();
		addActor(mainIcon);
		name = new TextLabel();
		addActor(name);
		badge = new PulsingImage();
		addActor(badge);
		
		// slots
		extraGroup = new ScalableGroup();
		// The slot group takes no touches and is drawn at half size.
		extraGroup.setTouchable(Touchable.disabled);
		extraGroup.setScale(0.5f);
		addActor(extraGroup);
		for(int i = 0; i < slotIcons.length; i++) {
			slotIcons[i] = new PulsingImage();
			extraGroup.addActor(slotIcons[i]);
		}
		for(int i = 0; i < slotCounts.length; i++) {
			slotCounts[i] = new PulsingImage();
			extraGroup.addActor(slotCounts[i]);
		}
		for(int i = 0; i < slotLevels.length; i++) {
			slotLevels[i] = new PulsingImage();
			extraGroup.addActor(slotLevels[i]);
		}
		
		// events
		addListener(new ScaleOnTouchListener(this));
		
		// termination
		float width = 210f;
		// The card's origin is its centre, so touch scaling grows and shrinks it around the
		// middle.
		setSize(width, 110f);
		setOrigin(getWidth() / 2f, getHeight() / 2f);
	}
	
	/**
	 * Configures this component with the unit data.
	 * @param assets the image assets
	 * @param level the unit level
	 */
	public void setUnitData(CastleAssets assets, int level) {
		header.setPatch(assets.fadeBackground);
		header.setBounds(0, 0, 210f, 110f);
		TextureAtlas.AtlasRegion region = WeaponStats.getWeaponIconByLevel(level, assets);
		mainIcon.setRegion(region);
		mainIcon.centerOrigin();
		// On low-performance devices the icon is drawn at full size, otherwise at 0.45.
		if(DevicePerformance.isLowPerformance())
			mainIcon.setScale(1f);
		else
			mainIcon.setScale(0.45f);
		mainIcon.setPosition((getWidth() - mainIcon.getWidth()) / 2f, (getHeight() - mainIcon.getHeight()) / 2f);
		name.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
		name.setAlignment(Align.left);
		name.setFontScale(0.55f);
		name.setBounds(6, getHeight() - 20f, getWidth() - 6f, 20f);
		badge.setRegion(assets.cornerIcon);
		// The badge is anchored at its bottom-right corner, so halving its scale keeps that corner
		// 4 units from the card's right edge and 4 above its bottom.
		badge.setOrigin(badge.getWidth(), 0f);
		badge.setScale(0.5f);
		badge.setPosition(getWidth() - badge.getWidth() - 4f, 4f);
		// All five slots get the same three regions. Visibility and position are handled only in
		// setPlacedCount.
		for(int i = 0; i < slotIcons.length; i++) {
			slotIcons[i].setRegion(assets.primaryRegion);
			slotCounts[i].setRegion(assets.secondaryRegion);
			slotLevels[i].setRegion(assets.tertiaryRegion);
		}
	}

	/**
	 * Shows the slot row for the given value when it has a slot count, otherwise
	 * hides the slots and shows the badge.
	 * @param placedCount the value the slot count is looked up for
	 */
	public void setPlacedCount(int placedCount) {
		// A result of -1 means there is no slot row for this value, and the badge is shown
		// instead.
		int maxCount = WeaponStats.getMaxLevel(placedCount);
		if(maxCount != -1) {
			extraGroup.setVisible(true);
			badge.setVisible(false);
			// Five icon widths plus four 5-unit gaps. With a 40-wide icon that is 220.
			float width = slotIcons[0].getWidth() * 5f + 20f;
			// The group is positioned by its unscaled width, at 210 - 220 - 4 = -14 for a 40-wide
			// icon.
			extraGroup.setBounds(getWidth() - width - 4f, 4f, width, slotIcons[0].getHeight());
			// Scaling around the bottom-right corner pulls the half-size row back inside the card,
			// ending 4 units from its right edge.
			extraGroup.setOrigin(extraGroup.getWidth(), 0);
			float offset = 0f;
			for(int i = 0; i < slotIcons.length; i++) {
				slotIcons[i].setPosition(offset, 0);
				slotCounts[i].setPosition(offset, 0);
				// Each level image starts where its count image ends, while the count image
				// overlays the slot icon.
				slotLevels[i].setPosition(offset + slotCounts[i].getWidth(), 0);
				offset += slotIcons[i].getWidth() + 5f;
			}
			for(int i = 0; i < slotCounts.length; i++) {
				// Only the first maxCount slots show their count and level images. The base icons
				// of all five stay visible.
				if(i < maxCount) {
					slotCounts[i].setVisible(true);
					slotLevels[i].setVisible(true);
				} else {
					slotCounts[i].setVisible(false);
					slotLevels[i].setVisible(false);
				}
			}
		} else {
			// With no slot count, the slot row is hidden and the corner badge shown.
			extraGroup.setVisible(false);
			badge.setVisible(true);
		}
	}
	
	/**
	 * Updates the unit name
	 * @param s the unit name
	 */
	public void setText(CharSequence s) {
		name.setText(s);
	}
}
