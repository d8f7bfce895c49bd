/*
 * Builds a poolable card group holding a nine-patch frame, a pulsing icon, a badge, an indicator
 * button and two count labels. The constructor creates the children and binds the listeners, but
 * sizes and textures come only from init, which works once per card. Indicator clicks report
 * onSelect(level) and frame clicks report onToggle(level, selected) to the listener given to
 * setListener, and touching the frame also scales the card. setSelected shows a selected card in
 * full colour and dims the others.
 */
package app.guild.ui;

import app.support.DevicePerformance;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import app.castle.assets.CastleAssets;
import app.ui.button.FadePatchActor;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import app.input.touch.ScalableGroup;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.TextLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

public class HeroCard extends ScalableGroup implements Pool.Poolable {
	
	/**
	 * Shared by every card and rewritten by each card's init; they stay 0 until some card has been
	 * initialized.
	 */
	public static float width;
	public static float height;
	
	public HeroCard() {
		
		textBuffer = new StringBuilder();
		frame = new FadePatchActor();
		frame.setTouchable(Touchable.enabled);
		addActor(frame);
		icon = new PulsingImage();
		addActor(icon);
		badge = new FadePatchActor();
		addActor(badge);
		indicator = new TouchButton();
		addActor(indicator);
		levelLabel = new TextLabel();
		addActor(levelLabel);
		valueLabel = new TextLabel();
		addActor(valueLabel);
		bindListeners();
		
		initialized = false;
		
	}
	
	/**
	 * 选中效果
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
		if( this.selected ) {
			frame.setColor(Color.WHITE);
			icon.setColor(Color.WHITE);
		} else {
			frame.setColor(Color.GRAY);
			icon.setColor(Color.GRAY);
		}
	}
	
	public Actor getIndicator() { return indicator; }
	public int getLevel() { return level; }
	
	public void bindListeners() {
		indicator.setClickListener( new OwnerClickListener(this) );
		frame.addListener( new OwnerDoubleClickListener(this) );
		frame.addListener( new ScaleOnTouchListener(this) );
	}
	
	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}
	
	public void setCountText(long count) {
		textBuffer.setLength(0);
		// Writes into the level label, so a count of 5 shows as 5X; the buffer is shared with
		// setValueText.
		textBuffer.append(count).append('X');
		levelLabel.setText(textBuffer);
	}
	
	public void setBadgeVisible(boolean v) {
		badge.setVisible(v);
	}
	
	public void init(CastleAssets res) {
		
		// Later calls return at once, even with other assets, so a pooled card keeps its first
		// layout.
		if( initialized ) return;
		initialized = true;
		
		// Low-performance devices get square 130x130 cards; all other devices get 130x205.
		if( DevicePerformance.isLowPerformance() ) {
			width = 130;
			height = 130;
		} else {
			width = 130;
			height = 205;
		}
		
		setSize(width, height);
		setOrigin(width/2f, height/2f);
		
		frame.setPatch(new NinePatch(res.frameRegion));
		frame.setSize(width, height);
		indicator.setEnabledRegion(res.indicatorRegion);
		levelLabel.setStyle(new Label.LabelStyle(res.labelFont, Color.WHITE));
		levelLabel.setFontScale(0.6f);
		// Both labels hug the top edge: with height 205 the level label spans y 183 to 203 and the
		// value label y 163 to 183, each stopping 6 px short of the right side.
		levelLabel.setBounds(0, height-22, width-6, 20);
		levelLabel.setAlignment(Align.center|Align.right);
		valueLabel.setStyle(new Label.LabelStyle(res.labelFont, Color.RED));
		valueLabel.setFontScale(0.6f);
		valueLabel.setBounds(0, height-42, width-6, 20);
		valueLabel.setAlignment(Align.center|Align.right);
		badge.setPatch(new NinePatch(res.badgeRegion));
		badge.setSize(width, height);
		// Places the indicator 6 px left of the frame, with its top edge 4 px above the frame's
		// top.
		indicator.setPosition(frame.getX()-6, frame.getY()+frame.getHeight()+4-indicator.getHeight());
		
	}
	
	@Override
	public void reset() {
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setValueVisible(boolean v) {
		valueLabel.setVisible(v);
	}
	
	public void setValueText(long value) {
		textBuffer.setLength(0);
		textBuffer.append(value).append('X');
		valueLabel.setText(textBuffer);
	}
	
	public void setIcon(TextureAtlas.AtlasRegion region) {
		icon.setRegion(region);
		// Centres the icon using the card's size, so init must run first; a 130x205 card and an
		// 80x80 icon put the icon at (25, 62.5).
		icon.setPosition( (getWidth()-icon.getWidth())/2, (getHeight()-icon.getHeight())/2 );
	}
	
	public void setIconScaled(TextureAtlas.AtlasRegion region, float scale) {
		icon.setRegion(region);
		icon.setPosition( (getWidth()-icon.getWidth())/2, (getHeight()-icon.getHeight())/2 );
		// The origin is centred before scaling so the icon grows or shrinks about its centre and
		// stays centred.
		icon.centerOrigin();
		icon.setScale(scale);
	}
	
	private FadePatchActor frame;
	private PulsingImage icon;
	private FadePatchActor badge;
	private TouchButton indicator;
	private TextLabel levelLabel;
	private TextLabel valueLabel;
	private boolean initialized;
	private StringBuilder textBuffer;
	/**
	 * Package-private so the click listeners can read level, selected and listener directly.
	 */
	int level;
	boolean selected;
	SelectionListener listener;
	
}
