/*
 * Runs one game screen that switches between three modes: the castle city, the earth world map and
 * first-person action. The mode it enters is taken from the application each time the screen is
 * shown. Each enter method rebuilds the input processor chain and sets the inWorld and inAction
 * flags. Those flags drive getMode and pick which stages render acts and draws. The constructor
 * builds the shared stages and stores them in static GameHolder fields. The world-map views are
 * built on the first earth entry and rebuilt when a pending switch is flagged.
 */
package app.castle.assets;

import app.building.events.TimerManager;
import app.city2.CityStage;
import app.city2.GameHolder;
import app.city2.LaunchPanel;
import app.city2.LaunchStage;
import app.ui.worldmap.WorldMapPanel;
import app.map.view.WorldStage;
import app.city.hud.GameScreen;
import app.city.hud.GameStage;
import app.city.hud.MainGame;
import app.city.hud.SceneStage;
import app.city.hud.SoundPlayer;
import app.patrol.GameSettings;
import app.patrol.TutorialStep;
import app.support.EventTracker;
import app.support.NotificationQueue;
import app.city.GameSync;
import app.fps.GameController;
import app.fps.LevelState;

import com.badlogic.gdx.Gdx;
import com.syvalia.android.ChatWindow;
import com.syvalia.android.ChatWindow.ChatEvent;
import com.syvalia.android.panels.DialogManager;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.MapInfoUpdatesPush;
import com.syvalia.protobuf.Msg;
import com.syvalia.zombie.BaseGameActivity;
import com.syvalia.zombie.GameApplication;
import com.syvalia.zombie.MainActivity;

import java.lang.reflect.Field;

public class WorldScreen extends GameScreen {
	private WorldMapPanel earthView;
	private WorldStage castleView;
	/**
	 * True in castle and action modes and false on the world map; with inAction it encodes the
	 * three WorldMode values.
	 */
	private boolean inWorld;
	private boolean inAction;
	private GameController actionScreen;
	/**
	 * Seconds accumulated toward the next chat poll in updateChatTimer.
	 */
	private float chatTimer;
	/**
	 * Starts true and is re-armed by requestChatRefresh; applyChatMode consumes it on the next
	 * render.
	 */
	private boolean firstShow;
	public CastleAssets game;
	private SceneStage cameraController;
	private CityStage castleStage;
	private LaunchPanel earthStage;
	private GameStage cityRenderer;
	private LaunchStage hudStage;
	/**
	 * When set, the next enterEarthMode discards the world-map views and builds new ones.
	 */
	private boolean pendingWorldSwitch;
	/**
	 * Chooses the GameController active flag when action mode is re-entered with an existing
	 * controller.
	 */
	private boolean useSmallLayout;

	public WorldScreen(MainGame mainGame, CastleAssets game) {
		super(mainGame);
		this.chatTimer = 0;
		this.firstShow = true;
		this.game = game;
		this.cameraController = new SceneStage(mainGame.getBatch(), game);
		this.cameraController.getCamera().update();
		this.castleStage = new CityStage(this, mainGame.getBatch());
		this.castleStage.setWorldData(game);
		// Each stage is written into a static GameHolder field as soon as it exists, so building a
		// second WorldScreen replaces these references.
		GameHolder.gameData = this.castleStage;
		this.earthStage = new LaunchPanel(this);
		this.earthStage.layout(game);
		GameHolder.hud = this.earthStage;
		this.cityRenderer = new GameStage(this, mainGame.getBatch(), game, mainGame.getAssetManager());
		GameHolder.network = this.cityRenderer;
		this.hudStage = new LaunchStage(mainGame.getBatch(), game);
		((GameApplication) this.getGame()).getLoadingScreen().setOverlay(this.hudStage);
	}

	/**
	 * Runs its check once per arming of firstShow: a stronghold at max level 2 or higher gets
	 * simple normal chat, while level 1 gets no chat.
	 */
	private void applyChatMode() {
		if (!this.firstShow) {
			return;
		}
		this.firstShow = false;
		if (GameSync.buildingState.getMaxLevel(BuildingType.StrongHold) >= 2) {
			ChatWindow.sendChatEvent(ChatEvent.set_simple_chat_normal);
		} else {
			ChatWindow.sendChatEvent(ChatEvent.set_none);
		}
	}

	@Override
	public void onPush(Field fieldName, Msg pushMsg) {
		super.onPush(fieldName, pushMsg);
		// Map updates reach the world-map view only while the screen is in earth mode.
		if (!this.inWorld) {
			MapInfoUpdatesPush mapUpdates = pushMsg.mapInfoUpdatesPush;
			if (mapUpdates != null) {
				this.castleView.onMapUpdate(mapUpdates);
			}
		}
	}

	public void setPendingSwitch(boolean pending) {
		this.pendingWorldSwitch = pending;
	}

	/**
	 * The first entry creates and activates the controller; later entries reuse it, set active
	 * only when the small layout is on.
	 */
	public void enterActionMode() {
		GameController.started = true;
		if (this.actionScreen == null) {
			this.actionScreen = new GameController(this);
			this.actionScreen.setActive(true);
		} else if (this.useSmallLayout) {
			this.actionScreen.setActive(true);
		} else {
			this.actionScreen.setActive(false);
		}
		this.actionScreen.setupWeapons();
		this.clearProcessors();
		this.addProcessor(this.cityRenderer);
		this.addProcessor(this.actionScreen.getInputAdapter());
		this.addProcessor(this.actionScreen.getInputProcessor());
		this.castleStage.clearTouches();
		this.inWorld = true;
		this.inAction = true;
		this.cityRenderer.resetCityLayout();
		SoundPlayer.stopMusic();
		ChatWindow.sendChatEvent(ChatEvent.set_none);
		int levelId = LevelState.getCurrentLevelId();
		// The first entry into a level id records it, enables the bonus and sends first-entry
		// tracking; for example, level 5 entered twice gives bonus true, then false, while
		// trackEnterNew fires both times.
		if (!GameSettings.containsEnterFpsId(levelId)) {
			GameSettings.addEnterFpsId(levelId);
			LevelState.bonusEnabled = true;
			EventTracker.trackFirstEnterNew(levelId);
		} else {
			LevelState.bonusEnabled = false;
		}
		EventTracker.trackEnterNew(levelId);
	}

	/**
	 * Castle input goes, in order, to the camera, HUD, city renderer, earth stage and castle
	 * stage, and city music loops.
	 */
	public void enterCastleMode() {
		this.clearProcessors();
		this.addProcessor(this.cameraController);
		this.addProcessor(this.hudStage);
		this.addProcessor(this.cityRenderer);
		this.addProcessor(this.earthStage);
		this.addProcessor(this.castleStage);
		this.inWorld = true;
		this.inAction = false;
		this.castleStage.reloadWorld();
		this.earthStage.resetAll();
		this.cityRenderer.showMainCityLayout();
		this.cityRenderer.resetHud();
		this.cityRenderer.checkTrainingTutorial();
		this.hudStage.reverse();
		SoundPlayer.stopMusic();
		SoundPlayer.playMusic("audio/music_city.ogg", true);
	}

	/**
	 * Both creation branches clear pendingWorldSwitch, so one request rebuilds the views exactly
	 * once.
	 */
	public void enterEarthMode() {
		if (this.castleView == null) {
			this.castleView = new WorldStage(this);
			this.earthView = new WorldMapPanel(this, this.game);
			this.pendingWorldSwitch = false;
		} else if (this.pendingWorldSwitch) {
			this.pendingWorldSwitch = false;
			this.castleView = new WorldStage(this);
			this.earthView = new WorldMapPanel(this, this.game);
		}
		// onEnter runs on every entry, whether the views are new or reused.
		this.castleView.onEnter();
		this.clearProcessors();
		this.addProcessor(this.cameraController);
		this.addProcessor(this.hudStage);
		this.addProcessor(this.cityRenderer);
		this.addProcessor(this.earthView);
		this.addProcessor(this.castleView);
		this.inWorld = false;
		this.inAction = false;
		this.castleStage.clearTouches();
		this.cityRenderer.showSecondaryCityLayout();
		this.hudStage.reverse();
		SoundPlayer.stopMusic();
		SoundPlayer.playMusic("audio/music_world.ogg", true);
	}

	public CityStage getCastleStage() {
		return this.castleStage;
	}

	public LaunchPanel getEarthStage() {
		return this.earthStage;
	}

	public LaunchStage getHudStage() {
		return this.hudStage;
	}

	/**
	 * inAction is checked first because action mode also sets inWorld; so inWorld true with
	 * inAction true yields action.
	 */
	public WorldMode getMode() {
		if (this.inAction) {
			return WorldMode.action;
		}
		if (this.inWorld) {
			return WorldMode.castle;
		}
		return WorldMode.earth;
	}

	public WorldStage getCastleView() {
		return this.castleView;
	}

	public WorldMapPanel getEarthView() {
		return this.earthView;
	}

	public GameStage getCityRenderer() {
		return this.cityRenderer;
	}

	public SceneStage getWorldCamera() {
		return this.cameraController;
	}

	public CastleAssets getAssets() {
		return this.game;
	}

	/**
	 * Returns false when no dialog is current, otherwise whatever the dialog reports.
	 */
	public boolean isPopupShowing() {
		return DialogManager.current != null && DialogManager.current.isShowing();
	}

	public boolean isActionMode() {
		return this.inAction;
	}

	public boolean isNotInWorld() {
		return !this.inWorld;
	}

	public void requestChatRefresh() {
		this.firstShow = true;
	}

	/**
	 * Clears timers, touches and HUD state so nothing carries over while the screen is hidden.
	 */
	@Override
	public void hide() {
		super.hide();
		TimerManager.resetAll();
		this.castleStage.clearTouches();
		this.cityRenderer.clearHud();
	}

	@Override
	public void show() {
		super.show();
		TimerManager.resetAll();
		// The hot sale waits for the tutorial's end, as GameStage shows it then, and shows in the city and on the
		// map, not over a battle.
		if (GameSync.newbieGuideState.isStepDone(TutorialStep.training_soldier.ordinal())
				&& ((GameApplication) this.getGame()).getWorldMode() != WorldMode.action) {
			this.cityRenderer.handleShow(true);
		}
		// Casting Gdx.app to MainActivity can fail; any Throwable is swallowed so show still
		// reaches the mode switch below.
		try {
			BaseGameActivity activity = (MainActivity) Gdx.app;
			if (activity.getFullScreenAllowed()) {
				if (!GameSettings.isAdFree()
						&& GameSync.newbieGuideState.isStepDone(TutorialStep.training_soldier.ordinal())) {
					activity.showFullScreen();
				}
				// The allowance is cleared whether or not the full-screen view was shown, so
				// ad-free players and players still in the tutorial use it up too.
				activity.setFullScreenAllowed(false);
			}
		} catch (Throwable ignored) {
		}
		// The mode comes from the application, not from this screen's flags, so a redisplay
		// re-enters whatever mode the application holds.
		WorldMode mode = ((GameApplication) this.getGame()).getWorldMode();
		switch (mode) {
		case action: {
			this.enterActionMode();
			break;
		}
		case castle: {
			this.enterCastleMode();
			break;
		}
		case earth: {
			this.enterEarthMode();
		}
		}
	}

	/**
	 * Subtracts 0.1 instead of resetting, which keeps the remainder: from 0, a delta of 0.25 fires
	 * and leaves 0.15, and a following 0.016 makes 0.166, which fires again and leaves 0.066.
	 */
	private void updateChatTimer(float delta) {
		this.chatTimer += delta;
		if (this.chatTimer < 0.1f) {
			return;
		}
		this.chatTimer -= 0.1f;
		// Uses the same stronghold threshold as applyChatMode, and repeats the new-chat events on
		// every poll while either list is non-empty.
		if (GameSync.buildingState.getMaxLevel(BuildingType.StrongHold) >= 2) {
			if (!GameSync.kingdomState.guildChats.isEmpty()) {
				ChatWindow.sendChatEvent(ChatEvent.has_new_guild_chat);
			}
			if (!GameSync.kingdomState.worldChats.isEmpty()) {
				ChatWindow.sendChatEvent(ChatWindow.ChatEvent.has_new_world_chat);
			}
		}
	}

	public void setSmallLayout(boolean smallLayout) {
		this.useSmallLayout = smallLayout;
	}

	@Override
	public void render(float deltaTime) {
		// Timers, notifications and chat run every frame before mode-specific stages act, whatever
		// the mode.
		super.render(deltaTime);
		TimerManager.updateAll(deltaTime);
		NotificationQueue.update(deltaTime);
		this.applyChatMode();
		this.updateChatTimer(deltaTime);
		if (this.inWorld) {
			if (!this.inAction) {
				this.hudStage.act();
				this.cityRenderer.act(deltaTime);
				this.castleStage.act(deltaTime);
				this.earthStage.act(deltaTime);
				// Later draws paint over earlier ones, so the HUD stage ends up on top of the city
				// renderer, earth stage and castle stage.
				this.castleStage.draw();
				this.earthStage.draw();
				this.cityRenderer.draw();
				this.hudStage.draw();
			} else {
				// In action mode only the city renderer is drawn here, and the castle, earth and
				// HUD stages are neither acted nor drawn.
				this.cityRenderer.act(deltaTime);
				this.actionScreen.update(deltaTime);
				this.cityRenderer.draw();
			}
		} else {
			this.hudStage.act();
			this.cityRenderer.act(deltaTime);
			this.castleView.act(deltaTime);
			this.earthView.act(deltaTime);
			this.castleView.draw();
			this.earthView.draw();
			this.cityRenderer.draw();
			this.hudStage.draw();
		}
	}

	/**
	 * getMode returns these values, and show reads them from the application to pick an enter
	 * method.
	 */
	public enum WorldMode {
		castle, earth, action;
	}
}
