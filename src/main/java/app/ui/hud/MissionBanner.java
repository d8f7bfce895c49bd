/*
 * Shows a centred 485 by 310 mission briefing dialog with a title, goal texts and a goal icon, and
 * holds back the start of play until it is dismissed. show sets state 2, fills the texts, scales
 * the group in and picks the icon; act moves to state 3 once the pop-in actions end. hide is
 * accepted only in state 3 and fades the group out. In state 4, once the fade ends, act removes
 * the banner, respawns the player and starts the level timer. setAssets must run before show,
 * because updateIcon reads the stored assets.
 */
package app.ui.hud;

import app.city.GameConfig;
import app.fps.FpsGameScreen;
import app.fps.FpsResources;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.level.ItemRegistry;
import app.level.LevelManager;
import app.level.LevelStats;
import app.support.DevicePerformance;
import app.ui.button.FadePatchActor;
import app.ui.button.PulsingImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MissionBanner extends ScalableGroup {
	/**
	 * 1 idle, 2 popping in, 3 shown and waiting, 4 fading out.
	 */
	int state = 1;

	private FadePatchActor background;
	private FadePatchActor headerBar;
	private FadePatchActor bodyBox;
	private TextLabel titleLabel;
	private TextLabel valueLabel;
	private TextLabel subtitleLabel;
	private TextLabel descriptionLabel;
	private PulsingImage icon;

	private Actor touchArea;

	private Color tint;

	private FpsResources assets;

	public MissionBanner () {
		tint = new Color(0.92941177f, 0.36078432f, 0.23137255f, 1f);

		background = new FadePatchActor();
		addActor(background);

		icon = new PulsingImage();
		addActor(icon);

		headerBar = new FadePatchActor();
		addActor(headerBar);

		bodyBox = new FadePatchActor();
		addActor(bodyBox);

		titleLabel = new TextLabel();
		addActor(titleLabel);

		subtitleLabel = new TextLabel();
		addActor(subtitleLabel);

		valueLabel = new TextLabel();
		addActor(valueLabel);

		descriptionLabel = new TextLabel();
		addActor(descriptionLabel);

		touchArea = new Actor();
		// The offset is the negative of the group's own position set below, so in parent
		// coordinates the touch area covers the whole design screen, e.g. x = (designWidth - 485)
		// / 2 - (designWidth - 485) / 2 = 0.
		touchArea.setBounds((-(GameConfig.designWidth - 485) / 2f), -(GameConfig.designHeight - 310)
				/ 2f, GameConfig.designWidth, GameConfig.designHeight);
		addActor(touchArea);

		touchArea.addListener(new HideOnDoneListener(this));

		setBounds((GameConfig.designWidth - 485) / 2f, (GameConfig.designHeight - 310) / 2f, 485, 310);
		// A centre origin makes the 0.5 to 1 scale in popIn grow from the dialog's middle.
		setOrigin(485 / 2f, 310 / 2f);
	}

	private void refreshTexts () {
		titleLabel.setText(Messages.getMessage(2867));
		subtitleLabel.setText(Messages.getMessage(2868));
		valueLabel.setText(LevelManager.getDetailText());
		descriptionLabel.setText(LevelManager.getGoalLabel());
	}

	private void fadeOut () {
		clearActions();
		addAction(Actions.alpha(0f, 0.2f));
	}

	private void popIn () {
		clearActions();

		setScale(0.5f);
		getColor().a = 0.3f;
		addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.2f), Actions.alpha(1, 0.2f)));
	}

	private void updateIcon () {
		// On low-performance devices the icon is hidden and no region is set.
		if (DevicePerformance.isLowPerformance()) {
			icon.setVisible(false);
		} else {
			icon.setVisible(true);
			switch (LevelManager.getGoalType()) {
			case Clear_All:
				switch (LevelManager.getMapType()) {
				case Storehouse:
					icon.setRegion(assets.levelTaskClearStorehouse);
					break;
				case Hospital:
					icon.setRegion(assets.levelTaskClearHospital);
					break;
				case Prison:
					icon.setRegion(assets.levelTaskClearPrison);
					break;
				case Street:
					icon.setRegion(assets.levelTaskClearStreet);
					break;
				default:
					break;
				}

				// 155 is half the dialog height, so this icon sits at the left edge, vertically
				// centred.
				icon.setPosition(0, 155 - icon.getHeight() / 2f);
				break;
			case Headshoot:
				icon.setRegion(assets.levelTaskHeadshoot);
				icon.setCenter(100, 155);
				break;
			case Time_Limite:
				icon.setRegion(assets.levelTaskTimeSurvive);
				icon.setCenter(100, 155);
				break;
			case Kill_Target:
				int level = ItemRegistry.getLevel(LevelManager.getTargetId());
				TextureAtlas.AtlasRegion region = ItemRegistry.getBigIcon(assets, level);
				icon.setRegion(region);
				// The icon's left edge starts 100 px left of the dialog's edge.
				icon.setPosition(-100, 5);

				break;
			default:
				break;
			}
		}
	}

	@Override
	public void act (float delta) {
		super.act(delta);

		switch (state) {
		case 1:
			break;
		case 2:
			if (getActions().size == 0) {
				state = 3;
			}
			break;
		case 3:
			break;
		case 4:
			if (getActions().size == 0) {
				state = 1;
				remove();

				// This runs once per dismissal, after remove, so gameplay resumes only when the
				// banner is gone.
				FpsGameScreen.ZombieRegistry.player.respawn();
				LevelStats.startTimer();
			}
			break;
		default:
			break;
		}
	}

	public void hide () {
		// Ignoring calls outside state 3 means a call during the pop-in, or a second call during
		// the fade, neither restarts the fade nor triggers the respawn twice.
		if (state != 3) {
			return;
		}

		state = 4;
		fadeOut();
	}

	public void show () {
		state = 2;
		refreshTexts();
		popIn();
		updateIcon();
	}

	public void setAssets (FpsResources assets) {
		this.assets = assets;

		background.setPatch(assets.levelTaskDialogBg);
		background.setBounds(0, 0, 485, 310);

		headerBar.setPatch(assets.levelTaskDialogBg2);
		// headerBar and bodyBox share one patch, and the labels below are laid out relative to
		// their bounds.
		headerBar.setBounds(190, 230, 280, 40);

		bodyBox.setPatch(assets.levelTaskDialogBg2);
		bodyBox.setBounds(190, 15, 280, 205);

		BitmapFont font = assets.listener.font;
		titleLabel.setStyle(new Label.LabelStyle(font, Color.WHITE));
		titleLabel.setBounds(0, 282, 485, 20);
		titleLabel.setFontScale(0.8f);
		// center
		titleLabel.setAlignment(1);

		subtitleLabel.setStyle(new Label.LabelStyle(font, GameConfig.COLOR_TANGERINE));
		subtitleLabel.setBounds(headerBar.getX() + 6, headerBar.getY() + 2, headerBar.getWidth(),
				headerBar.getHeight());
		subtitleLabel.setFontScale(0.6f);
		// left
		subtitleLabel.setAlignment(8);

		valueLabel.setStyle(new Label.LabelStyle(font, GameConfig.COLOR_MEADOW_GREEN));
		// Starting 70 px into the header leaves room for subtitleLabel's left-aligned text before
		// the centred value.
		valueLabel.setBounds(headerBar.getX() + 70, headerBar.getY() + 2, headerBar.getWidth() - 70,
				headerBar.getHeight());
		valueLabel.setFontScale(0.6f);
		// center
		valueLabel.setAlignment(1);

		descriptionLabel.setStyle(new Label.LabelStyle(font, tint));
		descriptionLabel.setBounds(bodyBox.getX() + 10, bodyBox.getY(), bodyBox.getWidth() - 20,
				bodyBox.getHeight());
		descriptionLabel.setFontScale(0.6f);
		// top | left
		descriptionLabel.setAlignment(10);
		descriptionLabel.setWrap(true);
		descriptionLabel.setLineScale(0.8f);
	}
}
