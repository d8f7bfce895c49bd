/*
 * A guild help tab that rebuilds a scrolling list of pooled help rows from the synced guild state.
 * The player's own pending requests come first, followed by other players' requests the player can
 * still answer. Each rebuild returns the old rows to the pool and keeps only helps whose limit is
 * not reached and whose event is still running. Rows are laid out from the top, and an empty-state
 * label appears when none remain. applyAssets must run before the first refresh, because layout
 * reads the scroll pane background it installs.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.window.GuildPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BuildingEvent;
import com.syvalia.protobuf.GuildHelp;

import java.util.List;

public class GuildHelpPanel extends ScalableGroup implements Visibility {
	private CastleAssets assets;
	private GuildPanel owner;
	private ScalableGroup content;
	private ScrollPane scrollPane;
	private FadePatchActor background;
	private TextLabel emptyLabel;
	private TextLabel titleLabel;
	private LabelButton helpButton;

	public GuildHelpPanel(GuildPanel owner) {
		setTouchable(Touchable.childrenOnly);
		this.owner = owner;
		content = new ScalableGroup();
		scrollPane = new ScrollPane(content);
		scrollPane.setForceScroll(false, true);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setBounds(65, 70, 670, 290);
		addActor(scrollPane);

		background = new FadePatchActor();
		addActor(background);
		background = new FadePatchActor();
		addActor(background);

		emptyLabel = new TextLabel();
		addActor(emptyLabel);

		titleLabel = new TextLabel();
		addActor(titleLabel);

		helpButton = new LabelButton();
		addActor(helpButton);

		helpButton.setClickListener(new HelpClickListener2(this));
	}

	/**
	 * A help counts while received helps are below its maximum and its event's begin time plus
	 * total time lies after the synced clock. Building info is checked before research, and a help
	 * with neither is inactive. For example, 3 of 5 received with begin 1000, total 500 and now
	 * 1200 gives 1500 > 1200, so it is active.
	 */
	private boolean isHelpActive(GuildHelp guildHelp) {
		if (guildHelp.helpReceived.size() < guildHelp.helpMaxTime) {
			if (guildHelp.helpBuildingInfo != null) {
				BuildingEvent event = guildHelp.helpBuildingInfo.event;
				if (event.beginTimeStamp + event.totalTime > GameSync.getSyncedTime()) {
					return true;
				}
			} else if (guildHelp.helpResearchEvent != null) {
				if (guildHelp.helpResearchEvent.beginTimeStamp + guildHelp.helpResearchEvent.totalTime > GameSync.getSyncedTime()) {
					return true;
				}
			}
		}

		return false;
	}

	// Stacks the rows downward from zero, then shifts them all up by the content height.
	private void layoutItems() {
		// y starts 6 below zero, and 6 is added back after the rows, leaving a margin at both
		// ends.
		float x = 0;
		float y = -6;

		Array<Actor> children = content.getChildren();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor actor = children.get(i);
			if (actor instanceof GuildHelpItem) {
				if (i != 0) {
					y -= 0;
				}
				y -= actor.getHeight();
				actor.setPosition(x + (670 - actor.getWidth()) / 2, y);
			}
		}

		// Example: two rows of height 90 end with y at -186, so height is 192. With zero padding,
		// the 290 minimum applies, and the rows then move up to y 194 and 104.
		float height = -y + 6;

		float padBottom = scrollPane.getStyle().background.getBottomHeight();
		float padTop = scrollPane.getStyle().background.getTopHeight();
		float availableHeight = 290 - padTop - padBottom;

		// The content is at least as tall as the visible area, so a short list sits at the top of
		// the pane.
		if (height < availableHeight) {
			height = availableHeight;
		}

		for (int i = 0, n = children.size; i < n; i++) {
			Actor actor = children.get(i);
			actor.moveBy(0, height);
		}

		content.setBounds(0, 0, 670, height);
		scrollPane.invalidate();
		scrollPane.setScrollX(0);
		scrollPane.setScrollY(0);
		scrollPane.updateVisualScroll();
	}

	private void updateEmptyLabel() {
		if (content.getChildren().size > 0) {
			emptyLabel.setVisible(false);
		} else {
			emptyLabel.setVisible(true);
		}
	}

	private void addActiveHelps() {
		boolean hasHelps = false;

		List<GuildHelp> helps = GameSync.guildState.getHelpOpportunities();
		for (int i = 0, n = helps.size(); i < n; i++) {
			GuildHelp help = helps.get(i);
			if (isHelpActive(help)) {
				GuildHelpItem row = Pools.obtain(GuildHelpItem.class);
				row.bind(this, help, assets);
				content.addActor(row);

				hasHelps = true;
			}
		}

		// Only answerable helps from other players enable the help button; the player's own
		// pending requests leave it disabled.
		if (hasHelps) {
			helpButton.setTouchable(Touchable.enabled);
		} else {
			helpButton.setTouchable(Touchable.disabled);
		}
	}

	final void refresh() {
		// Without guild data, the owner closes with an error. If there is no owner, the rebuild
		// still runs.
		if (!GameSync.guildState.isInitialized() && owner != null) {
			owner.closeWithErrorMessage();
			return;
		}

		// Clearing first returns the old rows to the pool, where the obtains below can reuse them.
		clearItems();

		addPendingHelps();
		addActiveHelps();

		layoutItems();
		updateEmptyLabel();
	}

	private void addPendingHelps() {
		List<GuildHelp> helps = GameSync.guildState.getMyHelpRequests();
		for (int i = 0, n = helps.size(); i < n; i++) {
			GuildHelp help = helps.get(i);
			if (isHelpActive(help)) {
				GuildHelpItem row = Pools.obtain(GuildHelpItem.class);
				// The flag is true for every request except the list's last entry. It goes by list
				// index, so when that last entry is inactive, every added row gets true.
				if (i != n - 1) {
					row.bind(this, help, assets, true);
				} else {
					row.bind(this, help, assets, false);
				}
				content.addActor(row);
			}
		}
	}

	@Override
	public void hide() {
		clearItems();
	}

	/**
	 * Each help row is returned to the pool before clear detaches all children from the content
	 * group.
	 */
	public void clearItems() {
		Array<Actor> children = content.getChildren();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor actor = children.get(i);
			if (actor instanceof GuildHelpItem) {
				Pools.free(actor);
			}
		}
		content.clear();
	}

	public void setButtonTexts() {
		helpButton.setLabelText(Messages.getMessage(1539));
		titleLabel.setText(Messages.getMessage(1540));
		emptyLabel.setText(Messages.getMessage(1541));
	}

	@Override
	public void show() {
		refresh();
	}

	public void applyAssets(CastleAssets castleAssets) {
		assets = castleAssets;

		// Zeroing all four nine-patch margins makes the available height in layoutItems equal the
		// full 290.
		BaseDrawable drawable = new NinePatchDrawable(castleAssets.scrollPaneBackground);
		drawable.setLeftWidth(0);
		drawable.setRightWidth(0);
		drawable.setTopHeight(0);
		drawable.setBottomHeight(0);
		scrollPane.getStyle().background = drawable;

		background.setPatch(assets.scrollPaneFrame);
		background.setBounds(65, 70, 670, 290);

		emptyLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
		emptyLabel.setFontScale(0.8f);
		emptyLabel.setWrap(true);
		emptyLabel.setAlignment(1);
		emptyLabel.setBounds(65, 70, 670, 290);

		titleLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
		titleLabel.setFontScale(0.6f);
		titleLabel.setAlignment(8);
		titleLabel.setBounds(65, 30, 300, 20);

		helpButton.setupWithStates(assets.font, assets.buttonUpRegion, assets.buttonDownRegion);
		helpButton.setBaseScale(1f);
		helpButton.setLabelScale(0.7f);
		helpButton.setLabelPosition(0, 5);
		helpButton.setPosition(scrollPane.getRight() - helpButton.getWidth(), 12);
	}

	/**
	 * A building help sends true and a research help sends false, each with the requester's name.
	 * A help with neither sends nothing, but the list is still rebuilt.
	 */
	public void onHelpClicked(GuildHelp help) {
		String helpless = help.helpless.name;
		if (help.helpBuildingInfo != null) {
			GameApis.guildApi.giveHelp(helpless, true);
		} else if (help.helpResearchEvent != null) {
			GameApis.guildApi.giveHelp(helpless, false);
		}

		refresh();
	}
}
