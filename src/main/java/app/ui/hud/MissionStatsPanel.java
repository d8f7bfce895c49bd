/*
 * Keeps a 225 by 75 HUD frame with the current goal's icon, title, hint and a live progress
 * counter. refresh fills the fixed texts and icon; setAssets sizes the group and lays out every
 * child relative to that size. act calls refreshStats every frame, which rebuilds the counter text
 * from LevelManager and LevelStats according to the goal type.
 */
package app.ui.hud;

import app.city.GameConfig;
import app.fps.FpsResources;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.level.ItemRegistry;
import app.level.LevelManager;
import app.level.LevelStats;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.PulsingImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class MissionStatsPanel extends ScalableGroup {
	/**
	 * Compared in refreshStats against the current time in milliseconds.
	 */
	private float lastUpdate = 0;

	private FadePatchActor background;
	private TextLabel titleLabel;
	private TextLabel statLabel;
	private TextLabel valueLabel;
	private PulsingImage icon;

	public MissionStatsPanel () {
		background = new FadePatchActor();
		addActor(background);

		icon = new PulsingImage();
		addActor(icon);

		titleLabel = new TextLabel();
		addActor(titleLabel);

		valueLabel = new TextLabel();
		addActor(valueLabel);

		statLabel = new TextLabel();
		addActor(statLabel);
	}

	private void updateIcon (FpsResources assets) {
		// Goal types without a case keep the previous region, but the icon is recentred either
		// way.
		switch (LevelManager.getGoalType()) {
		case Clear_All:
			icon.setRegion(assets.levelTaskClearSmall);
			break;
		case Headshoot:
			icon.setRegion(assets.levelTaskHeadshootSmall);
			break;
		case Time_Limite:
			icon.setRegion(assets.levelTaskTimeSurviveSmall);
			break;
		case Kill_Target:
			int itemLevel = ItemRegistry.getLevel(LevelManager.getTargetId());
			TextureAtlas.AtlasRegion region = ItemRegistry.getSmallIcon(assets, itemLevel);

			icon.setRegion(region);
			break;
		default:
			break;
		}
		// (35, 25) lies in the 70 px left column that the value and stat labels leave free.
		icon.setCenter(35, 25);
	}

	public void setAssets (FpsResources assets) {
		setSize(225, 75);

		background.setPatch(assets.levelTaskFrameBg);
		background.setBounds(0, 0, getWidth(), getHeight());

		BitmapFont font = assets.listener.font;
		titleLabel.setStyle(new Label.LabelStyle(font, GameConfig.COLOR_TANGERINE));
		// With a height of 75, the title and value labels share the top row from y 51 to 75.
		titleLabel.setBounds(6, getHeight() - 24, getWidth(), 24);
		titleLabel.setFontScale(0.6f);
		// left
		titleLabel.setAlignment(Align.left);

		valueLabel.setStyle(new Label.LabelStyle(font, GameConfig.COLOR_MEADOW_GREEN));
		valueLabel.setBounds(70, getHeight() - 24, getWidth() - 70, 24);
		valueLabel.setFontScale(0.6f);
		// center
		valueLabel.setAlignment(Align.center);

		statLabel.setStyle(new Label.LabelStyle(font, Color.WHITE));
		// statLabel sits under valueLabel in the same column, filling y 2 to 52.
		statLabel.setBounds(valueLabel.getX(), 2, valueLabel.getWidth(), 50);
		statLabel.setFontScale(0.8f);
		// center
		statLabel.setAlignment(Align.center);
	}

	@Override
	public void act (float delta) {
		super.act(delta);

		refreshStats();
	}

	public void refresh (FpsResources assets) {
		titleLabel.setText(Messages.getMessage(2868));
		valueLabel.setText(LevelManager.getHintText());
		updateIcon(assets);
	}

	public void refreshStats () {
		long now = System.currentTimeMillis();

		// Throttles rebuilding: nothing changes when no more than 500 ms have passed since
		// lastUpdate.
		if (now - lastUpdate <= 500) {
			return;
		}

		// The builder is emptied with setLength(0) before use, so no text left from an earlier use
		// appears in the counter.
		com.badlogic.gdx.utils.StringBuilder statsBuffer = TextFormatter.clearedBuilder();
		statsBuffer.setLength(0);
		switch (LevelManager.getGoalType()) {
		case Clear_All:
			// For example, 7 kills of 20 targets shows "7 / 20".
			statsBuffer.append(LevelStats.getTotalKills());
			statsBuffer.append(" / ");
			statsBuffer.append(LevelManager.getTotalTargets());
			break;
		case Headshoot:
			statsBuffer.append(LevelStats.getHeadshotCount());
			statsBuffer.append(" / ");
			statsBuffer.append(LevelManager.getTargetId());
			break;
		case Time_Limite:
			// Shows the difference alone, e.g. a target of 90 with 35 elapsed seconds shows 55.
			statsBuffer.append(LevelManager.getTargetId() - LevelStats.getElapsedSeconds());
			break;
		case Kill_Target:
			statsBuffer.append(LevelStats.getKillCountFor(LevelManager.getTargetId()));
			statsBuffer.append(" / ");
			statsBuffer.append(LevelManager.getTargetCount());
			break;
		default:
			break;
		}

		// A goal type without a case leaves the label empty.
		statLabel.setText(statsBuffer);
	}
}
