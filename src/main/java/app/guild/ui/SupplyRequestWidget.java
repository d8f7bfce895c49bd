/*
 * Pooled row widget for one supply request, laid out once by applySkin and filled by bind. bind
 * compares the request's name with the current user's name. The user's own request shows
 * marketplace totals from GameSync.resourceState with claim and hide buttons. Another player's
 * request shows that request's deposits against its capacity with claim and action buttons.
 * applySkin must run before bind, because updateAvatar reads the stored assets.
 */
package app.guild.ui;

import app.city.GameConfig;
import app.city.GameSync;
import app.castle.assets.CastleAssets;
import game.data.GuildText;
import game.data.PlayerLevelTable;
import app.i18n.Messages;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.building.HallOfWarBuilding;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.window.SupplyRequestDialog;
import app.support.TextFormatter;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.SupplyHistroy;
import com.syvalia.protobuf.SupplyInfo;
import com.syvalia.protobuf.SupplyRequest;

import java.util.List;

public class SupplyRequestWidget extends ScalableGroup implements Pool.Poolable {
	SupplyRequest request;
	public interface Callback {
		void onClosed();

		void onGathered(ResourceInfo.ResourceType type, List<SupplyHistroy> supplyHistroyList, long amount);

		void onRequestSelected(SupplyRequest selectedRequest);
	}
	private PulsingImage avatar;
	private TextLabel titleLabel;
	private TextLabel coordsLabel;
	private TextLabel progressLabel;
	private TextLabel bonusLabel;
	private TextLabel timeLabel;

	private LabelButton actionButton;
	private LabelButton claimButton;
	private LabelButton hideButton;
	private FadingImage background;
	/**
	 * Makes applySkin run only once per instance; pool reset does not clear it, so a reused row
	 * keeps its layout and assets.
	 */
	private boolean initialized = false;
	private CastleAssets assets;
	private FadingImage avatarFrame = new FadingImage();
	Callback callback;

	public SupplyRequestWidget() {
		this.addActor(avatarFrame);
		avatar = new PulsingImage();
		this.addActor(avatar);

		titleLabel = new TextLabel();
		this.addActor(titleLabel);

		coordsLabel = new TextLabel();
		this.addActor(coordsLabel);

		progressLabel = new TextLabel();
		this.addActor(progressLabel);

		bonusLabel = new TextLabel();
		this.addActor(bonusLabel);

		timeLabel = new TextLabel();
		this.addActor(timeLabel);

		actionButton = new LabelButton();
		this.addActor(actionButton);
		actionButton.setClickListener(new SupplyRowClick(this));

		claimButton = new LabelButton();
		this.addActor(claimButton);
		claimButton.setClickListener(new CollectSupplyClick(this));

		hideButton = new LabelButton();
		this.addActor(hideButton);
		hideButton.setClickListener(new ConfirmClick(this));

		background = new FadingImage();
		this.addActor(background);
		this.setSize(670, 90);
	}

	private void applyButtonTexts() {
		claimButton.setLabelText(Messages.getMessage(1331));
		hideButton.setLabelText(Messages.getMessage(38));
		actionButton.setLabelText(Messages.getMessage(1594));
	}

	private void updateAvatar() {
		avatar.setRegion(PlayerLevelTable.findIconRegion(request.avatar, assets));
		// Centers the avatar in the frame using the avatar's size after the new region is set: a
		// 60 px frame at x 15 with a 40 px avatar puts the avatar at x 25.
		avatar.setPosition(avatarFrame.getX() + (avatarFrame.getWidth() - avatar.getWidth()) / 2, avatarFrame.getY() + (avatarFrame.getHeight() - avatar.getHeight()) / 2);
	}

	private void updateTitles() {
		CharSequence title = GuildText.getGuildTitleTextByValue(request.guildTitle);
		CharSequence nameLabel = Messages.formatMessage(2737, title, request.name);
		titleLabel.setText(nameLabel);
		coordsLabel.setText(Messages.formatMessage(2738, request.x, request.y));
	}

	private void updateOwnRequest() {
		updateAvatar();
		updateTitles();
		updateProgress();
		updateTimeLeft();
		claimButton.setVisible(true);
		// hideButton and actionButton share x 390 in applySkin, so each bind path makes exactly
		// one of them visible.
		hideButton.setVisible(false);
		actionButton.setVisible(true);
		SupplyInfo supplyInfo = request.supplyInfo;
		long totalAmount = sumAmounts(supplyInfo.supplyHistroy);
		// Deposits of 600 and 500 against a capacity of 1000 total 1100, so the action button is
		// disabled; 600 alone leaves it enabled.
		boolean flag = totalAmount >= supplyInfo.capacity;
		if (flag) {
			actionButton.setTouchable(Touchable.disabled);
		} else {
			actionButton.setTouchable(Touchable.enabled);
		}
	}

	private void updateProgress() {
		SupplyInfo supplyInfo = request.supplyInfo;
		CharSequence resourceLabel = SupplyRequestDialog.resourceName(supplyInfo.type);
		long deposited = sumAmounts(supplyInfo.supplyHistroy);
		long capacity = supplyInfo.capacity;
		// The shown amount is capped at capacity, so 1100 deposited of 1000 reads as 1000 of 1000.
		if (deposited > capacity) deposited = capacity;
		com.badlogic.gdx.utils.StringBuilder current = TextFormatter.getOutputBuilder();
		current.setLength(0);
		current.append(TextFormatter.formatAbbreviatedPrecise(deposited));
		// current and max go into the same formatMessage call, so they are kept in two builders;
		// writing max into the builder that holds current would overwrite it. Each builder is
		// emptied first.
		com.badlogic.gdx.utils.StringBuilder max = TextFormatter.getSpareBuilder();
		max.setLength(0);
		max.append(TextFormatter.formatAbbreviatedPrecise(capacity));
		CharSequence progressText = Messages.formatMessage(2734, resourceLabel, current, max);
		progressLabel.setText(progressText);
		long myTotal = sumOwnContributions(supplyInfo.supplyHistroy);
		// The bonus line appears only when the current user has deposited something; otherwise it
		// is blanked, so a reused row shows no old text.
		if (myTotal > 0L) {
			CharSequence amount = TextFormatter.formatAbbreviatedPrecise(myTotal);
			CharSequence bonusText = Messages.formatMessage(2735, resourceLabel, amount);
			bonusLabel.setText(bonusText);
		} else {
			bonusLabel.setText("");
		}
	}

	private void showMarketplaceRequest() {
		updateAvatar();
		updateTitles();
		updateMarketplaceProgress();
		updateTimeLeft();
		claimButton.setVisible(true);
		hideButton.setVisible(true);
		actionButton.setVisible(false);
	}

	private void updateMarketplaceProgress() {
		// Totals here come from the user's supply info in GameSync.resourceState, not from the
		// request. The cap is the HallOfWarBuilding base value for the highest Marketplace level.
		CharSequence resourceLabel = SupplyRequestDialog.resourceName(GameSync.resourceState.getSupplyInfo().type);
		long deposited = sumAmounts(GameSync.resourceState.getSupplyInfo().supplyHistroy);
		long maxStorage = HallOfWarBuilding.get().getHallBase(GameSync.buildingState.getMaxLevel(BuildingType.Marketplace));
		if (deposited > maxStorage) deposited = maxStorage;
		com.badlogic.gdx.utils.StringBuilder current = TextFormatter.getOutputBuilder();
		current.setLength(0);
		current.append(TextFormatter.formatAbbreviatedPrecise(deposited));
		com.badlogic.gdx.utils.StringBuilder max = TextFormatter.getSpareBuilder();
		max.setLength(0);
		max.append(TextFormatter.formatAbbreviatedPrecise(maxStorage));
		CharSequence progressText = Messages.formatMessage(2734, resourceLabel, current, max);
		progressLabel.setText(progressText);
		bonusLabel.setText("");
	}

	private void updateTimeLeft() {
		// The deadline is 86,400,000 ms (24 h) after requestTime, measured against the synced
		// clock. A request made 1 h ago leaves 82,800,000 ms, shown as 82,800 s; a passed deadline
		// clamps to 0.
		long remaining = request.supplyInfo.requestTime + 86400000L - GameSync.getSyncedTime();
		if (remaining < 0L) remaining = 0L;
		long seconds = remaining / 1000L;
		CharSequence timeText = TextFormatter.formatSeconds(seconds);
		CharSequence timeMessage = Messages.formatMessage(2736, timeText);
		timeLabel.setText(timeMessage);
	}

	private long sumOwnContributions(List<SupplyHistroy> histroyList) {
		int count = histroyList.size();
		long total = 0L;
		for (int i = 0; i < count; ++i) {
			SupplyHistroy entry = histroyList.get(i);
			// Contributions are matched by player name, the same test bind uses to decide whether
			// the request is the user's own.
			if (entry.name.equals(GameSync.userState.name)) {
				total += entry.amount;
			}
		}
		return total;
	}

	public void bind(SupplyRequest request, Callback callback) {
		this.request = request;
		this.callback = callback;

		if (request.name.equals(GameSync.userState.name)) {
			showMarketplaceRequest();
		} else {
			updateOwnRequest();
		}

		applyButtonTexts();
	}

	@Override
	public void reset() {
		// Only the buttons and the request are cleared; label texts remain until the next bind
		// rewrites them.
		actionButton.reset();
		claimButton.reset();
		hideButton.reset();
		request = null;
	}

	private long sumAmounts(List<SupplyHistroy> histroyList) {
		int count = histroyList.size();
		long total = 0L;
		for (int i = 0; i < count; ++i) {
			total += histroyList.get(i).amount;
		}
		return total;
	}

	public void applySkin(CastleAssets assets) {
		if (initialized) return;
		initialized = true;
		this.assets = assets;
		background.setRegion(assets.barRegion);
		// The 650 px bar starts at x 10, leaving 10 px on each side of the 670 px row.
		background.setWidth(650f);
		background.setPosition(10f, 0f);

		float panelHeight = 90f;
		// The space above the bar is split into three text rows. With the bar at y 0 and 30 px
		// high, each row is (90 - 30) / 3 = 20 px, so the title row sits at 72, progress at 52 and
		// time at 32.
		float rowHeight = (panelHeight - background.getTop()) / 3f;
		float segmentTop = background.getTop() + rowHeight * 2f;
		avatarFrame.setRegion(assets.avatarRegion);
		// The avatar frame is centered vertically above the bar: a 50 px frame gives (90 - 30 -
		// 50) / 2 = 5, so it sits at y 35.
		float segmentY = (panelHeight - background.getHeight() - avatarFrame.getHeight()) / 2f;
		float bottomY = background.getTop() + segmentY;

		avatarFrame.setPosition(15f, bottomY);

		titleLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
		float titleY = segmentTop + 2f;
		titleLabel.setBounds(120f, titleY, 200f, rowHeight);
		// Alignment 8 is libGDX Align.left, used by every label in the row.
		titleLabel.setAlignment(8);
		titleLabel.setFontScale(0.5f);
		titleLabel.setEllipse(true);

		coordsLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
		coordsLabel.setBounds(340f, titleY, 110f, rowHeight);
		coordsLabel.setAlignment(8);
		coordsLabel.setFontScale(0.5f);

		progressLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_AQUAMARINE));
		float progressY = background.getTop() + rowHeight + 2f;
		progressLabel.setBounds(120f, progressY, 200f, rowHeight);
		progressLabel.setAlignment(8);
		progressLabel.setFontScale(0.5f);

		bonusLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
		bonusLabel.setBounds(485f, titleY, 185f, rowHeight);
		bonusLabel.setAlignment(8);
		bonusLabel.setFontScale(0.5f);

		timeLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_AQUAMARINE));
		float timeY = background.getTop() + 2f;
		timeLabel.setBounds(120f, timeY, 200f, rowHeight);
		timeLabel.setAlignment(8);
		timeLabel.setFontScale(0.5f);

		actionButton.setupWithStates(assets.font, assets.btnUpRegion, assets.btnDownRegion);
		actionButton.setBaseScale(0.8f);
		actionButton.setLabelScale(0.7f);
		actionButton.setLabelPosition(0f, 5f);
		actionButton.setPosition(390f, 8f);

		claimButton.setupWithStates(assets.font, assets.claimRegion, assets.btnDownRegion);
		claimButton.setBaseScale(0.8f);
		claimButton.setLabelScale(0.7f);
		claimButton.setLabelPosition(0f, 5f);
		claimButton.setPosition(526f, 8f);

		hideButton.setupWithStates(assets.font, assets.hideRegion, assets.btnDownRegion);
		hideButton.setBaseScale(0.8f);
		hideButton.setLabelScale(0.7f);
		hideButton.setLabelPosition(0f, 5f);
		hideButton.setPosition(390f, 8f);
	}
}
