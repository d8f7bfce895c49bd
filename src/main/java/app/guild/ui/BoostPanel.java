/*
 * A pooled list row for one timed boost. bind stores the screen, the boost record and a starting
 * active flag, styles the child actors once per instance, and applies either the taller active
 * layout or the shorter inactive one. On every frame, act checks the synced game clock to see
 * whether the boost is still running. While it runs, the countdown and progress bar are refreshed;
 * when the state flips, the layout switches and the screen is told. The action button's listener
 * reads the screen and record fields of this panel directly.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.ItemInfoBase;
import app.config.table.RelicInfo;
import app.config.table.TimedBoostRecord;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadeSprite;
import app.ui.button.FadingImage;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import app.ui.window.BoostScreen;
import game.data.ItemHelper;
import game.data.ItemRegistry;
import game.data.TimedBoostCache;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.TimedBoostInfo;

public class BoostPanel extends ScalableGroup implements Pool.Poolable {
	BoostScreen listener;
	TimedBoostRecord guildHelp;

	/**
	 * Holds the layout last applied. It is compared with the live state each frame so that
	 * relayout happens only on a change.
	 */
	private boolean active;
	/**
	 * Set on the first bind so that a reused pooled panel does not rebuild its label styles.
	 */
	private boolean initialized = false;
	private PulsingImage icon = new PulsingImage();
	private PulsingImage avatar;
	private FadeSprite progressBar;
	private TextLabel name;
	private TextLabel subtitleLabel;
	private TextLabel timerLabel;
	private FadingImage divider;
	private TouchButton actionButton;

	public BoostPanel() {
		addActor(icon);

		avatar = new PulsingImage();
		addActor(avatar);

		progressBar = new FadeSprite();
		addActor(progressBar);

		name = new TextLabel();
		addActor(name);

		subtitleLabel = new TextLabel();
		addActor(subtitleLabel);

		timerLabel = new TextLabel();
		addActor(timerLabel);

		divider = new FadingImage();
		addActor(divider);

		actionButton = new TouchButton();
		addActor(actionButton);

		actionButton.setClickListener(new BoostActionListener(this));
	}

	/**
	 * Active means a boost of this record's type exists and its begin time plus total time lies
	 * after the synced clock. With no boost info, the result is inactive.
	 */
	private boolean isBoostActive() {
		TimedBoostInfo boostInfo = GameSync.boostState.getTimedBoost(guildHelp.getBoostType());
		if (boostInfo != null && boostInfo.beginTime + boostInfo.totalTime > GameSync.getSyncedTime()) {
			return true;
		}
		return false;
	}

	private void updateState() {
		boolean isActive = isBoostActive();
		if (isActive) {
			updateTimer();
		}

		// The two layouts set different heights, 90 and 70, so the screen is marked dirty whenever
		// the layout switches.
		if (active && !isActive) {
			active = isActive;
			layoutInactive();
			if (listener != null) {
				listener.markDirty();
			}
		} else if (!active && isActive) {
			active = isActive;
			layoutActive();
			if (listener != null) {
				listener.markDirty();
			}
		}
	}

	private void updateTimer() {
		TimedBoostInfo boostInfo = GameSync.boostState.getTimedBoost(guildHelp.getBoostType());
		if (boostInfo != null && boostInfo.beginTime + boostInfo.totalTime > GameSync.getSyncedTime()) {
			// Remaining time is total minus elapsed, divided by 1000 before formatting. For
			// example, begin 10000, total 60000 and now 40000 give 30000, shown as 30.
			timerLabel.setText(TextFormatter.formatSeconds((boostInfo.totalTime - (GameSync.getSyncedTime() - boostInfo.beginTime)) / 1000));
			// Multiplying by 1F makes this a float division; with the numbers above, 30000 / 60000
			// gives 0.5.
			progressBar.setProgress((GameSync.getSyncedTime() - boostInfo.beginTime) * 1F / boostInfo.totalTime);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		updateState();
	}

	public void layoutActive() {
		// Centers the avatar vertically in the 90-high area above the divider. With avatar height
		// 50 and divider height 2, this gives (90 - 50 - 2) / 2 + 2 = 21.
		avatar.setPosition(10, (90 - avatar.getHeight() - divider.getHeight()) / 2 + divider.getHeight());
		icon.setPosition(avatar.getX(), avatar.getY());

		progressBar.setVisible(true);
		progressBar.setPosition(75, 6);

		timerLabel.setVisible(true);
		timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 5, progressBar.getWidth(), progressBar.getHeight());

		name.setBounds(75, 70, 200, 20);
		subtitleLabel.setBounds(75, 45, 200, 20);

		divider.setPosition(10, 0);

		actionButton.setPosition(670 - actionButton.getWidth() - 10, (90 - actionButton.getHeight() - divider.getHeight()) / 2);

		// When bonus ids are present, the subtitle shows the name of the item whose id is on the
		// current timed boost. A boost of this type must therefore exist here, and its item must
		// be a RelicInfo.
		if (guildHelp.getBonusIds().size == 0) {
			subtitleLabel.setText(TimedBoostCache.getBoostSummary(guildHelp));
		} else {
			ItemInfoBase stoneInfo = (RelicInfo) ItemRegistry.getItem(GameSync.boostState.getTimedBoost(guildHelp.getBoostType()).itemId.intValue());
			subtitleLabel.setText(ItemHelper.getNameText(stoneInfo.getCode()));
		}

		setSize(670, 90);
	}

	public void layoutInactive() {
		progressBar.setVisible(false);
		timerLabel.setVisible(false);

		avatar.setPosition(10, (70 - avatar.getHeight() - divider.getHeight()) / 2 + divider.getHeight());
		icon.setPosition(avatar.getX(), avatar.getY());

		name.setBounds(75, 40, 200, 20);
		subtitleLabel.setText(TimedBoostCache.getBoostSummary(guildHelp));
		subtitleLabel.setBounds(75, 10, 200, 20);

		divider.setPosition(10, 0);

		actionButton.setPosition(670 - actionButton.getWidth() - 10, (70 - actionButton.getHeight() - divider.getHeight()) / 2);

		setSize(670, 70);
	}

	/**
	 * Only the screen link is dropped, so clicks on a freed panel reach no screen. The record
	 * stays until the next bind.
	 */
	@Override
	public void reset() {
		listener = null;
	}

	private void initStyles(CastleAssets assets) {
		if (initialized) {
			return;
		}

		initialized = true;

		progressBar.setRegions(assets.progressBarBackground, assets.progressBarFill);

		timerLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
		timerLabel.setFontScale(0.6f);
		timerLabel.setAlignment(1);

		name.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
		name.setAlignment(9);
		name.setFontScale(0.6f);

		subtitleLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_LEAF_GREEN));
		subtitleLabel.setAlignment(9);
		subtitleLabel.setFontScale(0.5f);

		divider.setRegion(assets.dividerRegion);
		divider.setWidth(650);

		actionButton.setEnabledRegion(assets.actionButtonRegion);
	}

	/**
	 * The active argument only sets the starting layout; if it disagrees with the clock, the next
	 * act call switches it. bind must run before the first act, because act reads the record.
	 */
	public void bind(BoostScreen listener, TimedBoostRecord guildHelp, boolean active, CastleAssets assets) {
		this.listener = listener;
		this.guildHelp = guildHelp;
		this.active = active;

		initStyles(assets);

		name.setText(TimedBoostCache.getBoostDescription(guildHelp));
		avatar.setRegion(TimedBoostCache.getBoostIcon(guildHelp, assets));
		icon.setRegion(assets.iconBackgroundRegion);

		if (active) {
			layoutActive();
		} else {
			layoutInactive();
		}
	}
}
