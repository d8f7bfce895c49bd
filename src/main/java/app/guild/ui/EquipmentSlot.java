/*
 * Shows an equipment slot as either a single primary image or a stacked secondary/tertiary pair,
 * with a badge image on top. Clicks on the primary or the secondary image go through their
 * listeners to the window's onEquipmentClicked with this slot's type; the tertiary and badge
 * images get no listener. setEquipment sizes the group from the primary region, and showPair and
 * showPrimaryOnly switch which images are visible.
 */
package app.guild.ui;

import app.ui.button.FadingImage;
import app.ui.window.HeroOverviewWindow;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.syvalia.protobuf.HeroInfo;
import app.input.touch.ScalableGroup;

public class EquipmentSlot extends ScalableGroup {

	public EquipmentSlot(HeroInfo.EquipmentType type, HeroOverviewWindow window) {
		equipType = type;
		handler = window;
		primary = new FadingImage();
		primary.setTouchable(Touchable.enabled);
		primary.addListener( new EquipButtonListener(this) );
		addActor(primary);
		secondary = new FadingImage();
		secondary.setTouchable(Touchable.enabled);
		secondary.addListener( new EquipGroupListener(this) );
		addActor(secondary);
		tertiary = new FadingImage();
		// Children draw in the order they are added, so the tertiary image sits over the secondary
		// one and the badge over everything.
		addActor(tertiary);
		
		badge = new FadingImage();
		addActor(badge);
	}
	
	public void showPrimaryOnly() {
		primary.setVisible(true);
		secondary.setVisible(false);
		tertiary.setVisible(false);
	}
	
	public void setEquipment(TextureRegion primaryRegion, TextureRegion badgeRegion) {
		primary.setRegion(primaryRegion);
		primary.centerOrigin();
		badge.setRegion(badgeRegion);
		badge.centerOrigin();
		badge.setScale(0.75f);
		badge.setPosition(52, 50);
		setSize(primaryRegion.getRegionWidth(), primaryRegion.getRegionHeight());
		// The origin is set to the centre so any scaling of the group happens around its middle.
		setOrigin(getWidth()/2, getHeight()/2);
	}
	
	public void showPair(TextureRegion secondaryRegion, TextureRegion tertiaryRegion) {
		primary.setVisible(false);
		secondary.setVisible(true);
		secondary.setRegion(secondaryRegion);
		secondary.centerOrigin();
		secondary.setPosition(0, 0);
		tertiary.setVisible(true);
		tertiary.setRegion(tertiaryRegion);
		tertiary.centerOrigin();
		// Centres the tertiary image on the secondary one using the sizes they report after
		// setRegion: a 100-wide secondary at x 0 and a 60-wide tertiary give tx = 20.
		float tx = secondary.getX() + (secondary.getWidth() - tertiary.getWidth())/2;
		float ty = secondary.getY() + (secondary.getHeight() - tertiary.getHeight())/2;
		tertiary.setPosition(tx, ty);
	}
	
	public void setBadgeVisible(boolean v) {
		badge.setVisible(v);
	}
	
	FadingImage primary;
	FadingImage secondary;
	FadingImage tertiary;
	HeroInfo.EquipmentType equipType;
	HeroOverviewWindow handler;
	private FadingImage badge;
	
}
