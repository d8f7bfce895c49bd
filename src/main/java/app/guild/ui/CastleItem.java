/*
 * A pooled, clickable row in a castle search list. bind copies one castle's name, avatar, power
 * and guild into labels and stores the search screen; the row's click listener later passes this
 * row to that screen. Label and background styles are applied on the first bind only. Either the
 * guild-name pair or a no-guild label is shown, depending on whether the castle has a guild.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import game.data.PlayerLevelTable;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.PulsingImage;
import app.ui.window.CastleSearchScreen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.CastleInfo;

public class CastleItem extends ScalableGroup implements Pool.Poolable {

	CastleSearchScreen panel;
	/**
	 * Set on bind when the guild state holds a member with this castle's name, and also set by
	 * setFriend.
	 */
	private boolean friend = false;
	/**
	 * True when the bound castle info carries a guild name.
	 */
	private boolean hasGuild = false;
	/**
	 * Guards initStyles so that a reused pooled row is styled only once.
	 */
	private boolean styled;
	private String name;

	private FadePatchActor background = new FadePatchActor();
	private FadingImage avatarFrame;
	private PulsingImage avatar;
	private TextLabel nameLabel;
	private TextLabel friendLabel;
	private TextLabel powerTitleLabel;
	private TextLabel powerLabel;
	private TextLabel guildTitleLabel;
	private TextLabel guildLabel;
	private TextLabel noGuildLabel;

	public CastleItem() {
		addActor(background);

		avatarFrame = new FadingImage();
		addActor(avatarFrame);

		avatar = new PulsingImage();
		addActor(avatar);

		nameLabel = new TextLabel();
		addActor(nameLabel);

		friendLabel = new TextLabel();
		addActor(friendLabel);

		powerTitleLabel = new TextLabel();
		addActor(powerTitleLabel);

		powerLabel = new TextLabel();
		addActor(powerLabel);

		guildTitleLabel = new TextLabel();
		addActor(guildTitleLabel);

		guildLabel = new TextLabel();
		addActor(guildLabel);

		noGuildLabel = new TextLabel();
		addActor(noGuildLabel);

		addListener(new CastleItemListener(this));
	}

	/**
	 * True shows a localized label in the friend column; false clears it to empty text. The flag
	 * follows the argument either way.
	 */
	public void setFriend(boolean isFriend) {
		if (isFriend) {
			friend = true;
			friendLabel.setText(Messages.getMessage(2957));
		} else {
			friend = false;
			friendLabel.setText("");
		}
	}

	public boolean isFriend() {
		return friend;
	}

	public String getCastleName() {
		return name;
	}

	public boolean hasGuild() {
		return hasGuild;
	}

	/**
	 * Drops the screen link so that the listener ignores clicks on a freed row. The name and flags
	 * keep the last bound castle.
	 */
	@Override
	public void reset() {
		panel = null;
	}

	public void bind(CastleInfo castleInfo, CastleAssets castleAssets, CastleSearchScreen castleSearchScreen) {
		panel = castleSearchScreen;

		friend = GameSync.guildState.getMember(castleInfo.name) != null;
		hasGuild = castleInfo.guildName != null;

		name = castleInfo.name;

		// Styling must come before avatar placement, because the placement reads the frame
		// position, size and scale that initStyles sets.
		initStyles(castleAssets);

		avatar.setRegion(PlayerLevelTable.findIconRegion(castleInfo.heroInfo.avatar.intValue(), castleAssets));
		// Centers the avatar on the frame. For example, with frame x -12, frame width 100 and
		// avatar width 80, the avatar x is -12 + (100 - 80) / 2 = -2.
		avatar.setPosition(avatarFrame.getX() + (avatarFrame.getWidth() - avatar.getWidth()) / 2, avatarFrame.getY()
				+ (avatarFrame.getHeight() - avatar.getHeight()) / 2);
		// A centered origin makes the copied frame scale shrink the avatar around its middle, the
		// same way the frame itself is scaled.
		avatar.centerOrigin();
		avatar.setScale(avatarFrame.getScaleX(), avatarFrame.getScaleY());

		nameLabel.setText(castleInfo.name);
		// Re-applies the flag just computed so that the friend label text matches it.
		setFriend(friend);
		powerTitleLabel.setText(Messages.getMessage(1515));
		powerLabel.setText(TextFormatter.formatLong(castleInfo.power));

		// Exactly one of the guild pair and the no-guild label is made visible, so a row reused
		// from the pool never shows both.
		if (castleInfo.guildName != null) {
			guildTitleLabel.setVisible(true);
			guildTitleLabel.setText(Messages.getMessage(2852));
			guildLabel.setVisible(true);
			guildLabel.setText(castleInfo.guildName);

			noGuildLabel.setVisible(false);
		} else {
			guildTitleLabel.setVisible(false);
			guildLabel.setVisible(false);

			noGuildLabel.setVisible(true);
			noGuildLabel.setText(Messages.getMessage(2958));
		}
	}

	private void initStyles(CastleAssets castleAssets) {
		if (styled) {
			return;
		}
		styled = true;

		setSize(660, 60);

		background.setPatch(castleAssets.listItemBackground);
		background.setBounds(0, 0, 660, 60);

		avatarFrame.setRegion(castleAssets.avatarFrameRegion);
		avatarFrame.setPosition(-12, -11);
		avatarFrame.centerOrigin();
		avatarFrame.setScale(0.6f);

		nameLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_MEADOW_GREEN));
		nameLabel.setFontScale(0.6f);
		nameLabel.setAlignment(8);
		nameLabel.setBounds(95, 2, 100, 60);

		friendLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_MEADOW_GREEN));
		friendLabel.setFontScale(0.6f);
		friendLabel.setAlignment(8);
		friendLabel.setBounds(300, 2, 100, 60);

		powerTitleLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_TANGERINE));
		powerTitleLabel.setFontScale(0.5f);
		powerTitleLabel.setAlignment(1);
		powerTitleLabel.setBounds(400, 30, 100, 30);

		powerLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_LEAF_GREEN));
		powerLabel.setFontScale(0.5f);
		powerLabel.setAlignment(1);
		powerLabel.setBounds(400, 10, 100, 30);

		guildTitleLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_TANGERINE));
		guildTitleLabel.setFontScale(0.5f);
		guildTitleLabel.setAlignment(1);
		guildTitleLabel.setBounds(530, 30, 100, 30);

		guildLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_LEAF_GREEN));
		guildLabel.setFontScale(0.5f);
		guildLabel.setAlignment(1);
		guildLabel.setBounds(530, 10, 100, 30);

		noGuildLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_LEAF_GREEN));
		noGuildLabel.setFontScale(0.5f);
		noGuildLabel.setAlignment(1);
		noGuildLabel.setBounds(530, 0, 100, 60);
	}
}
