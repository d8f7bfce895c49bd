/*
 * Draws a 60 by 60 touchable button whose inner content group holds a queue icon, an active icon
 * and a count badge. Every half second act rereads the player's VIP title, then swaps the queue
 * icon to the frame for that title's rank and sets the badge to the number of ready rewards.
 * startPulse and stopPulse run or cancel an endless bounce on the content group. init must run
 * before the first refresh, because refresh indexes into the frames it supplies.
 */
package app.guild.ui;

import app.city.GameSync;
import app.config.table.VipTitleRecord;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.ScalableGroup;
import app.ui.button.PulsingImage;
import game.data.VipTitleCache;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Array;

public class ConstructionIndicator extends ScalableGroup {

	private ScalableGroup content;
	private PulsingImage queueIcon;
	private PulsingImage activeIcon;
	private ResourceCountBadge badge;
	/**
	 * One region per title rank, indexed by rank - 1.
	 */
	private Array<TextureAtlas.AtlasRegion> frames;
	private float pulseTime;
	/**
	 * Non-null only while the pulse runs; the null check in startPulse depends on stopPulse
	 * clearing it.
	 */
	private Action pulseAction;

	public ConstructionIndicator() {
		this.pulseTime = 0f;
		setTouchable(Touchable.enabled);
		this.content = new ScalableGroup();
		// Content ignores touches, so hits land on this group and its scale-on-touch listener.
		this.content.setTouchable(Touchable.disabled);
		addActor(this.content);
		this.activeIcon = new PulsingImage();
		this.content.addActor(this.activeIcon);
		this.queueIcon = new PulsingImage();
		this.content.addActor(this.queueIcon);
		this.badge = new ResourceCountBadge();
		this.content.addActor(this.badge);
		addListener(new ScaleOnTouchListener(this));
	}

	private void updateBadge(VipTitleRecord title) {
		int notifications;
		notifications = 0;
		// The badge counts up to 2: one for a ready prize when the title has bonus ids, and one
		// for ready training when the title has power.
		if (title.getBonusIds().size > 0 && GameSync.vipState.isPrizeReady()) {
			notifications++;
		}
		if (title.getPower() > 0 && GameSync.vipState.isTrainReady()) {
			notifications += 1;
		}
		badge.setCount(notifications);
	}

	private void updateQueueIcon(VipTitleRecord title) {
		// Rank 1 maps to frames[0]; the rank must lie between 1 and frames.size.
		int titleIndex = title.getRank() - 1;
		queueIcon.setRegion(this.frames.get(titleIndex));
		// The icon is centred within this group's own 60 by 60 bounds, not within the icon.
		queueIcon.setOrigin(getWidth() / 2, getHeight() / 2);
		queueIcon.setPosition((getWidth() - queueIcon.getWidth()) / 2, (getHeight() - queueIcon.getHeight()) / 2);
	}

	private RepeatAction createPulseAction() {
		// Each 0.8 s cycle snaps to (0, 0) over 0.2 s, squashes to 90% height over 0.3 s, then
		// rises 10 units while restoring full scale over 0.3 s.
		return Actions.forever(Actions.sequence(
				Actions.moveTo(0, 0, 0.2f),
				Actions.scaleTo(1, 0.9f, 0.3f),
				Actions.parallel(Actions.moveTo(0, 10, 0.3f), Actions.scaleTo(1, 1, 0.3f))));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (tickPulse(delta)) {
			refresh();
		}
	}

	public void startPulse() {
		// The guard stops repeated calls from stacking several pulse actions.
		if (this.pulseAction == null) {
			this.pulseAction = createPulseAction();
			this.content.addAction(pulseAction);
		}
	}

	public void stopPulse() {
		// Removing the action can stop it mid-cycle, so position and scale are reset to rest.
		this.content.removeAction(pulseAction);
		this.pulseAction = null;
		this.content.setPosition(0, 0);
		this.content.setScale(1f);
	}

	public void refresh() {
		VipTitleRecord titleTip = VipTitleCache.getItem(GameSync.vipState.getVipTitle());
		updateQueueIcon(titleTip);
		updateBadge(titleTip);
	}

	// Returns true once every half second.
	private boolean tickPulse(float delta) {
		// The excess is carried over, not cleared. A 0.7 s frame returns true and leaves 0.2; a
		// 1.2 s frame leaves 0.7, so the next frame also returns true.
		this.pulseTime += delta;
		if (this.pulseTime >= 0.5f) {
			this.pulseTime -= 0.5f;
			return true;
		}
		return false;
	}

	public void init(Array<TextureAtlas.AtlasRegion> frames, TextureRegion bgRegion, BitmapFont font) {
		this.frames = frames;
		// The size is set before the badge is centred at (45, 45), its top-right quarter.
		setSize(60, 60);
		setOrigin(getWidth() / 2, getHeight() / 2);
		this.content.setBounds(0, 0, getWidth(), getHeight());
		badge.initialize(bgRegion, font);
		badge.setCenter(45, 45);
	}
}
