/*
 * Hosts the scrolling city map: it stacks the background, decor, building, effect and status
 * layers as actors and drives an orthographic camera through the inner CameraController, which
 * turns pans, flings and pinches into camera moves and runs eased zoom and translate animations.
 * Each touch first goes through normal scene2d dispatch. Only when no touch id is registered does
 * the touch get a slot and reach the TouchGestures detector. Buildings are built from
 * GameSync.buildingState, mapped from grid to screen with ScreenGrid, and registered with
 * BuildingController while an event runs. The assets given to setWorldData reach each building's
 * onInit and the effect layers.
 */
package app.city2;

import app.castle.assets.CastleAssets;
import app.castle.assets.WorldScreen;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.building.events.BuildingController;
import app.input.touch.TouchGestures;
import app.patrol.BaseMarker;
import app.patrol.HeroActionActor;
import app.patrol.PatrolGroup;
import app.patrol.StatusWatcherActor;
import app.patrol.TutorialStep;
import app.support.GameLog;
import app.ui.building.BuildingActor;
import app.ui.building.CardRow;
import app.ui.spark.AnimatedEffect;
import app.ui.spark.ParticleGroup;
import app.util.math.MathUtils2;
import game.ui.building.BarracksPanel;
import game.ui.building.BuildingActor2;
import game.ui.building.BuildingFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;

public class CityStage extends Stage {
	/**
	 * Zoom limits written by updateZoomLimits from the stage size. A pinch may zoom in as far as
	 * minZoomSpecial, and the camera then eases back to minZoom once no pointer is down.
	 */
	public static float maxZoom, minZoom, minZoomSpecial, defaultZoom;
	/**
	 * Copy of the camera zoom, refreshed at the start of each act so other code can read it
	 * without the stage.
	 */
	public static float currentZoom = 1;
	/**
	 * Set on every touch down and tested again after scene2d dispatch, so an actor handler that
	 * clears it keeps that touch from reaching the camera gestures.
	 */
	public static boolean touching;

	/**
	 * Ids added through addTouchId. While any are present, the camera gestures do nothing and new
	 * touches are not forwarded to the detector.
	 */
	static public Array<Integer> touchIds = new Array<Integer>();
	/**
	 * touchSlots maps a gesture slot to the pointer holding it (-1 when free), and slotPointers
	 * maps a pointer back to its slot. The pointer itself indexes slotPointers, so it must be
	 * below 40.
	 */
	static int[] touchSlots = new int[40];
	static int[] slotPointers = new int[40];

	private CastleAssets worldData;

	/**
	 * First pointer currently down, or -1. The bounce back to minZoom waits until it is released.
	 */
	private int activePointer = -1;
	public WorldScreen game;

	private PatrolGroup overlay;
	private MapBackground background;
	private ParticleGroup decorLayer;
	private CityView buildingLayer;
	private CityEffects selectionLayer;
	private StatusWatcherActor effectLayer;
	private HeroActionActor statusLayer;

	private OrthographicCamera camera;
	private CameraController cameraController;
	private TouchGestures touchHandler;
	/**
	 * Reused for every grid-to-screen conversion so that placing and focusing allocate nothing.
	 */
	private Vector2 scratchVector;

	public CityStage(WorldScreen game, SpriteBatch batch) {
		// The viewport is the long side by the short side of the screen, so the stage is landscape
		// whatever the device orientation.
		super(new StretchViewport(getLongSide(), getShortSide()), batch);
		this.game = game;
		// ScreenGrid needs the stage size before any actor is positioned.
		ScreenGrid.setScreenSize(this.getWidth(),this.getHeight());
		// Actors are added in drawing order: each later layer is drawn over the earlier ones and
		// is hit-tested before them.
		this.overlay = new PatrolGroup();
		this.addActor(this.overlay);
		this.background = new MapBackground(this.getWidth(), this.getHeight());
		this.addActor(this.background);
		this.decorLayer = new ParticleGroup();
		this.addActor(this.decorLayer);
		this.buildingLayer = new CityView();
		this.addActor(this.buildingLayer);
		this.selectionLayer = new CityEffects();
		this.addActor(this.selectionLayer);
		this.effectLayer = new StatusWatcherActor();
		this.addActor(this.effectLayer);
		this.statusLayer = new HeroActionActor();
		this.addActor(this.statusLayer);
		this.camera = (OrthographicCamera)this.getCamera();
		// Needs the camera field assigned just above, since it writes camera.zoom.
		this.updateZoomLimits();
		this.cameraController = new CameraController();
		// The detector reports to cameraController, so every forwarded touch ends up as camera
		// movement.
		this.touchHandler = new TouchGestures(20.0F, 0.5F, 2.0F, 0.15F, this.cameraController);
		this.scratchVector = new Vector2();
		// Fills the slot tables with -1. Until then they hold zeros, and every pointer would look
		// as if it owned slot 0.
		this.resetTouchState();
	}

	/**
	 * Sends a synthetic touch up for pointers 0 to 19, which clears activePointer and frees the
	 * slot of each of those pointers that still holds one.
	 */
	private void releaseAllTouches() {
		for (int pointer = 0; pointer < 20; pointer++) {
			this.touchUp(0, 0, pointer, 0);
		}
	}

	/**
	 * Returns the lowest free slot, so with slots 0 and 2 busy the next touch gets slot 1.
	 */
	private int findFreeSlot() {
		int slotLimit = touchSlots.length;

		for (int slot = 0; slot < slotLimit; ++slot) {
			if (touchSlots[slot] == -1) {
				return slot;
			}
		}

		return slotLimit;
	}

	/**
	 * Drops every building actor and recreates one per entry of buildingState in index order, so
	 * each actor's event tracker carries its entry's index.
	 */
	private void rebuildAllBuildings() {
		this.buildingLayer.clearScene();

		for (int index = 0; index < GameSync.buildingState.getBuildings().size(); spawnBuilding(index++)) {
			;
		}
	}

	private boolean hasActiveTouch() {
		return this.activePointer != -1;
	}

	@Override
	public void act(float delta) {
		this.cameraController.update(delta);
		// Read after the controller has moved the camera, so currentZoom matches what this frame
		// draws.
		currentZoom = ((OrthographicCamera)this.getCamera()).zoom;
		super.act(delta);
	}

	@Override
	public void draw() {
		super.draw();
		// Publishes the batch's render call count for the frame just drawn.
		GameStage.counterA = ((SpriteBatch) this.getBatch()).renderCalls;
	}

	public void clearTouches() {
		this.releaseAllTouches();
	}

	public void updateZoomLimits() {
		float deviceWidth = this.getWidth();
		float deviceHeight = this.getHeight();
		// maxZoom is the largest zoom at which the 4096 by 3072 map still fills the view. For a
		// 1920 by 1080 stage, min(2.133, 2.844) gives 2.133, so minZoom is 0.64 and minZoomSpecial
		// 0.533.
		maxZoom = Math.min(4096.0F / deviceWidth, 3072.0F / deviceHeight);
		minZoom = maxZoom * 0.3F;
		minZoomSpecial = maxZoom * 0.25F;
		float diagonal = deviceWidth + deviceHeight;
		// The starting zoom grows with width plus height. The 1920 by 1080 case sums to 3000 and
		// takes 0.55 of maxZoom, about 1.173.
		if (diagonal < 1000.0F) {
			this.camera.zoom = maxZoom * 0.35F;
		} else if (diagonal < 1400.0F) {
			this.camera.zoom = maxZoom * 0.45F;
		} else {
			this.camera.zoom = maxZoom * 0.55F;
		}

		// Kept so that reloadWorld and the zoom animation can return to it.
		defaultZoom = this.camera.zoom;
		GameLog.info("maxZoom == " + maxZoom);
		GameLog.info("minZoom == " + minZoom);
		GameLog.info("minZoomSpecial == " + minZoomSpecial);
		GameLog.info("deviceWidth == " + deviceWidth);
		GameLog.info("deviceHeight == " + deviceHeight);
		GameLog.info("camera.zoom == " + this.camera.zoom);
		// Mean of the width and height ratios to 1920 by 1080, so a 1920 by 1080 stage gives 1.0
		// and a 960 by 540 stage gives 0.5.
		CardRow.scaleLimit = (1.0F * (deviceWidth / 1920.0F) + 1.0F * (deviceHeight / 1080.0F)) * 1.0F / 2.0F;
	}

	public void resetTouchState() {
		int index;
		for (index = 0; index < touchSlots.length; touchSlots[index++] = -1) {
			;
		}

		for (index = 0; index < slotPointers.length; slotPointers[index++] = -1) {
			;
		}

		touchIds.clear();
		this.activePointer = -1;
	}

	public void reloadWorld() {
		// While a zoom animation runs, the viewport and zoom are left alone so the animation is
		// not cut short.
		if (!this.cameraController.zooming) {
			// Refits the viewport to the current window and centres the camera on it.
			this.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
			this.camera.zoom = defaultZoom;
		}

		this.resetTouchState();
		// Input turned off on leaving the world map (CastleClickListener) comes back with the city.
		this.getRoot().setTouchable(Touchable.enabled);
		// Old event trackers are dropped before rebuilding, because createBuildingActor registers
		// fresh ones for buildings with a running event.
		BuildingController.getInstance().clearObserver();
		BuildingController.getInstance().clearListeners();
		this.rebuildAllBuildings();
		this.effectLayer.syncState();
		this.overlay.start();
		HeroActionActor.resetElapsed();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Only the first pointer down is remembered; later fingers leave it unchanged.
		if (this.activePointer == -1) {
			this.activePointer = pointer;
		}

		touching = true;
		// scene2d dispatch runs first, so actors can register a touch id or clear touching before
		// the camera sees the touch.
		boolean handled = super.touchDown(screenX, screenY, pointer, button);
		// Each forwarded touch gets its own slot, and the detector receives the slot number as its
		// pointer.
		if (touching && touchIds.size == 0) {
			int slot = this.findFreeSlot();
			touchSlots[slot] = pointer;
			slotPointers[pointer] = slot;
			this.touchHandler.touchDown(screenX, screenY, slot, button);
		}

		return handled;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		boolean handled = super.touchDragged(screenX, screenY, pointer);
		// Only pointers forwarded on touch down own a slot; drags of other pointers go to scene2d
		// alone.
		if (slotPointers[pointer] != -1) {
			int slot = slotPointers[pointer];
			this.touchHandler.touchDragged(screenX, screenY, slot);
		}

		return handled;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Releasing the first pointer lets the bounce back to minZoom run again.
		if (this.activePointer == pointer) {
			this.activePointer = -1;
		}

		boolean handled = super.touchUp(screenX, screenY, pointer, button);
		// Frees the slot in both tables and ends the gesture for it. Pointers that were never
		// forwarded are skipped.
		if (slotPointers[pointer] != -1) {
			int slot = slotPointers[pointer];
			touchSlots[slot] = -1;
			slotPointers[pointer] = -1;
			this.touchHandler.touchUp(screenX, screenY, slot, button);
		}

		return handled;
	}

	/**
	 * Shorter of the window's width and height, used as the viewport height and as the vertical
	 * centre target of the zoom animation.
	 */
	public static int getShortSide() {
		return Gdx.graphics.getWidth() < Gdx.graphics.getHeight() ? Gdx.graphics.getWidth() : Gdx.graphics.getHeight();
	}

	public static int getLongSide() {
		return Gdx.graphics.getWidth() < Gdx.graphics.getHeight() ? Gdx.graphics.getHeight() : Gdx.graphics.getWidth();
	}

	private void spawnBuilding(int index) {
		BuildingInfo info = (BuildingInfo)GameSync.buildingState.getBuildings().get(index);
		// Empty entries keep their index but get no actor.
		if (info.type != BuildingType.Empty) {
			this.createBuildingActor(index, info);
		}

	}

	/**
	 * Hands the assets to each layer and keeps them for buildings and effects created later.
	 */
	public void setWorldData(CastleAssets assets) {
		this.worldData = assets;
		this.background.loadTextures(assets);
		this.decorLayer.update(assets);
		this.overlay.setAssets(assets);
		this.buildingLayer.backdrop.attach(assets);
	}

	/**
	 * Tells whether a gesture slot is held by a pointer. The slot must be within 0 to 39.
	 */
	public static boolean isSlotUsed(int slot) {
		return touchSlots[slot] != -1;
	}

	public static void removeTouchId(int touchId) {
		touchIds.removeValue(touchId, true);
	}

	public CameraController getCameraController() {
		return this.cameraController;
	}

	/**
	 * Resyncs an existing actor with entry index of buildingState. An entry that became Empty
	 * removes the actor and returns it to BuildingFactory; otherwise its level, position and event
	 * state are refreshed.
	 */
	public void updateBuilding(int index, BuildingActor2 building) {
		BuildingInfo info = GameSync.buildingState.getBuilding(index);
		if (info.type == BuildingType.Empty) {
			this.buildingLayer.removeActor(building);
			BuildingFactory.releaseBuilding(building);
		} else {
			building.getEventTracker().setBuildingIndex(index);
			building.setLevelText(info.level.intValue());
			int gridX = info.x;
			int gridY = info.y;
			// the stronghold and the wall always sit on fixed grid cells
			if (info.type == BuildingType.StrongHold) {
				gridX = -17;
				gridY = 0;
			} else if (info.type == BuildingType.Wall) {
				gridX = 5;
				gridY = -1;
			}

			// The grid cell's screen point is the anchor. The actor is shifted left by half its
			// columns and down by half its rows plus columns, so a 2 by 2 building gets offsets of
			// 110 and 156.
			ScreenGrid.gridToScreen(this.scratchVector.set(gridX, gridY));
			building.setPosition(this.scratchVector.x - building.getCols() * 110.0F / 2.0F, this.scratchVector.y - (building.getRows() + building.getCols()) * 78.0F / 2.0F);
			building.setSpanX(gridX);
			building.setSpanY(gridY);
			building.setGridPosition(gridX, gridY);
			building.updateEventState();
			this.buildingLayer.resetBuildings();
		}

	}

	/**
	 * Starts placing a new building: the actor becomes the layer's placement overlay at a free
	 * spot found by ScreenGrid, and its event tracker is marked pending.
	 */
	public void placeBuilding(int index, BuildingActor2 building) {
		building.getEventTracker().setBuildingIndex(index);
		building.onInit(this.worldData);
		this.buildingLayer.replaceOverlay(building);
		this.buildingLayer.resetBuildings();
		// On result 0 the camera scrolls to the found cell. The actor is placed at
		// ScreenGrid.placement whatever the result.
		int placementResult = ScreenGrid.findPlacement((OrthographicCamera)this.getCamera(), building.getRows(), building.getCols(), building.getType());
		if (placementResult == 0) {
			this.focusCameraOn(ScreenGrid.placement.x, ScreenGrid.placement.y, building.getRows());
		}

		this.scratchVector.x = ScreenGrid.placement.x;
		this.scratchVector.y = ScreenGrid.placement.y;
		building.setSpanX(ScreenGrid.placement.x);
		building.setSpanY(ScreenGrid.placement.y);
		building.setGridPosition(ScreenGrid.placement.x, ScreenGrid.placement.y);
		ScreenGrid.gridToScreen(this.scratchVector);
		building.setPosition(this.scratchVector.x - building.getCols() * 110.0F / 2.0F, this.scratchVector.y - (building.getRows() + building.getCols()) * 78.0F / 2.0F);
		building.getEventTracker().markPending();
		this.buildingLayer.addActor(building);
		building.showVisuals();
		building.updateEventState();
	}

	/**
	 * Selects the building of this type that the layer finds and scrolls to it. It returns false
	 * and leaves the camera alone when none exists.
	 */
	public boolean focusBuildingOfType(BuildingType type) {
		BuildingActor2 building = this.buildingLayer.findBuilding(type);
		if (building != null) {
			building.select();
			building.markUpdatePending();
			this.focusCameraOn(building.getSpanX(), building.getSpanY(), building.getRows());
			return true;
		} else {
			return false;
		}
	}

	public static void addTouchId(int touchId) {
		touchIds.add(touchId);
	}

	/**
	 * Deselects the building unless a touch id is registered; StageTapListener calls this for taps
	 * on the background.
	 */
	public void refreshLayerIfIdle() {
		if (touchIds.size == 0) {
			this.buildingLayer.deselectBuilding();
		}

	}

	public void removeOverlay() {
		this.buildingLayer.removeOverlay();
		// The placement's hint goes with it.
		StatusLabel.hideStageText(this.game.getEarthStage());
	}

	/**
	 * Builds the actor for one non-empty entry. A construct, upgrade or deconstruct event
	 * registers its tracker as a BuildingController listener, and a normal state removes it.
	 */
	private void createBuildingActor(int index, BuildingInfo info) {
		BuildingActor2 building = BuildingFactory.obtainBuilding(info.type);
		building.getEventTracker().setBuildingIndex(index);
		building.onInit(this.worldData);
		this.buildingLayer.addActor(building);
		building.setLevelText(info.level.intValue());
		int gridX = info.x;
		int gridY = info.y;
		// the stronghold and the wall always sit on fixed grid cells
		if (info.type == BuildingType.StrongHold) {
			gridX = -17;
			gridY = 0;
		} else if (info.type == BuildingType.Wall) {
			gridX = 5;
			gridY = -1;
		}

		ScreenGrid.gridToScreen(this.scratchVector.set(gridX, gridY));
		building.setPosition(this.scratchVector.x - building.getCols() * 110.0F / 2.0F, this.scratchVector.y - (building.getRows() + building.getCols()) * 78.0F / 2.0F);
		building.setSpanX(gridX);
		building.setSpanY(gridY);
		building.setGridPosition(gridX, gridY);
		switch (info.event.type) {
			case constructing:
			BuildingController.getInstance().addListener(building.getEventTracker());
			break;
			case upgrading:
			BuildingController.getInstance().addListener(building.getEventTracker());
			break;
			case deconstructing:
			BuildingController.getInstance().addListener(building.getEventTracker());
			break;
			case normal:
			BuildingController.getInstance().removeListener(building.getEventTracker());
			break;
			default:
			break;
		}

		// Wall actors are cast to BarracksPanel to add their tiles to the building layer, so
		// BuildingFactory must give that class for the Wall type.
		if (info.type == BuildingType.Wall) {
			((BarracksPanel)building).addTilesTo(this.buildingLayer);
		}

		building.updateEventState();
	}

	/**
	 * Eases the camera to a grid cell. The target is the cell's screen point lowered by half of
	 * size rows, then clamped so the view stays on the background.
	 */
	public void focusCameraOn(int gridX, int gridY, int size) {
		this.scratchVector.set(gridX, gridY);
		ScreenGrid.gridToScreen(this.scratchVector);
		float targetX = this.scratchVector.x;
		float targetY = this.scratchVector.y - size * 78.0F / 2.0F;
		OrthographicCamera cam = (OrthographicCamera)this.getCamera();
		float halfWidth = cam.zoom * cam.viewportWidth / 2.0F;
		float halfHeight = cam.zoom * cam.viewportHeight / 2.0F;
		float left = this.background.getX();
		float right = this.background.getX() + this.background.getWidth();
		float top = this.background.getY() + this.background.getHeight();
		float bottom = this.background.getY();
		float clampedX = targetX;
		// Example: with a right edge at 3008, half width 1000 and target x 2500, the sum 3500
		// passes the edge, so the camera aims at 2008.
		if(targetX + halfWidth > right) {
			clampedX = right - halfWidth;
		} else if(targetX - halfWidth < left) {
			clampedX = left + halfWidth;
		}

		float clampedY = targetY;
		if(targetY - halfHeight < bottom) {
			clampedY = bottom + halfHeight;
		} else if(targetY + halfHeight > top) {
			clampedY = top - halfHeight;
		}

		this.cameraController.startTranslateTo(clampedX, clampedY);
	}

	public void beginPlacement(BuildingType type) {
		// The new building takes the first empty slot of buildingState.
		this.placeBuilding(GameSync.buildingState.getFirstEmptySlot(), BuildingFactory.obtainBuilding(type));
		// During the barracks or farm tutorial step, placement also opens the city map or the
		// shop.
		if(GameStage.isTutorialPending(TutorialStep.construct_barracks)) {
			this.game.getCityRenderer().getTransition().openCityMap();
		} else if(GameStage.isTutorialPending(TutorialStep.construct_farm)) {
			this.game.getCityRenderer().getTransition().openShop();
		}

	}

	public void showSelectionRect(Rectangle rectangle) {
		this.selectionLayer.addHighlight(rectangle, this.worldData);
	}

	public void addAnimation(AnimatedEffect effect) {
		effect.loadAnimation(this.worldData);
		this.selectionLayer.addAnimation(effect);
	}

	public void beginSelection(float x, float y, int value, int kind) {
		this.selectionLayer.addFloatingNumber(x, y, value, kind, this.worldData);
	}

	public void updateSelection(BuildingActor actor) {
		this.selectionLayer.addBubble(actor);
	}

	public void addToBuildingLayer(BaseMarker marker) {
		this.buildingLayer.addActor(marker);
	}

	/**
	 * true eases to maxZoom and false back to defaultZoom. Either way the camera also drifts to
	 * the stage centre over one second.
	 */
	public void animateZoom(boolean toMax) {
		this.cameraController.startZoomAnimation(toMax);
	}

	/**
	 * Gesture listener that owns all camera motion. Its handlers do nothing while touchIds is
	 * non-empty, and all of them return false. update moves the camera once per frame.
	 */
	public class CameraController implements GestureDetector.GestureListener {
		boolean flinging = false;
		/**
		 * pinchOffset is the pinch centre's offset from the camera centre at pinch time, and
		 * zoomOffset is the same offset after the new zoom. Their difference shifts the camera.
		 */
		float pinchOffsetX;
		float pinchOffsetY;
		float flingVelocityX;
		float flingVelocityY;
		float zoomStartZoom;
		float pinchFocusX;
		float pinchFocusY;
		float zoomOffsetY;
		float zoomOffsetX;
		/**
		 * Zoom at touch down, which the pinch zoom scales from.
		 */
		float pinchBaseZoom = 1.0F;
		/**
		 * Duration in seconds and elapsed time of the bounce back to minZoom.
		 */
		float bounceSpeed = 0.0F;
		float bounceElapsed = 0.0F;
		private boolean zooming;
		private float zoomElapsed;
		private float zoomTargetZoom;
		private float startZoom;
		private float startX;
		private float startY;
		private float totalTranslatingTime = 1.0F;
		private float translatingTime = 0.0F;
		private Vector3 movingFrom = new Vector3();
		private Vector3 movingTo = new Vector3();
		private boolean translating;

		/**
		 * Velocity loses 10 percent each frame, not each second, and each component snaps to zero
		 * below 0.5, which ends the glide.
		 */
		private void applyFlingInertia(float delta) {
			if(this.flinging && (this.flingVelocityX != 0.0F || this.flingVelocityY != 0.0F)) {
				this.flingVelocityX *= 0.9F;
				this.flingVelocityY *= 0.9F;
				// x is negated because a rightward fling moves the camera left. y is not, since
				// screen y grows downward while world y grows upward.
				CityStage.this.camera.position.add(-this.flingVelocityX * delta, this.flingVelocityY * delta, 0.0F);
				if(Math.abs(this.flingVelocityX) < 0.5F) {
					this.flingVelocityX = 0.0F;
				}

				if(Math.abs(this.flingVelocityY) < 0.5F) {
					this.flingVelocityY = 0.0F;
				}
			}

		}

		private void animateBounceZoom(float delta) {
			// Runs only with no pointer down and the zoom still under minZoom. The epsilon stops
			// float error from keeping the bounce alive.
			if(!CityStage.this.hasActiveTouch() && CityStage.this.camera.zoom + 1.0E-6F < CityStage.minZoom) {
				this.bounceElapsed += delta;
				float progress;
				// A bounceSpeed of 0 gives progress 1 on the first frame.
				if(this.bounceElapsed >= this.bounceSpeed) {
					progress = 1.0F;
				} else {
					progress = Interpolation.sineOut.apply(this.bounceElapsed / this.bounceSpeed);
				}

				CityStage.this.camera.zoom = this.zoomStartZoom + (CityStage.minZoom - this.zoomStartZoom) * progress;
			}

		}

		public void update(float delta) {
			// Animations move the camera first, and clampCameraToBounds runs last, so each frame
			// ends with the view inside the background and a fresh culling area.
			this.animateBounceZoom(delta);
			this.applyFlingInertia(delta);
			this.updateTranslate(delta);
			this.animateZoomTo(delta);
			this.clampCameraToBounds();
		}

		public void animateZoomTo(float delta) {
			if(this.zooming) {
				this.zoomElapsed += delta;
				float progress;
				// Fixed one-second duration with a sineOut ease.
				if(this.zoomElapsed >= 1.0F) {
					progress = 1.0F;
					this.zooming = false;
					this.zoomElapsed = 0.0F;
				} else {
					progress = Interpolation.sineOut.apply(this.zoomElapsed / 1.0F);
				}

				float zoom = this.startZoom + (this.zoomTargetZoom - this.startZoom) * progress;
				CityStage.this.camera.zoom = MathUtils2.clamp(zoom, CityStage.minZoom, CityStage.maxZoom);
				// The position eases toward the stage centre, at half the long and half the short
				// side.
				CityStage.this.camera.position.x = this.startX + (CityStage.getLongSide() / 2 - this.startX) * progress;
				CityStage.this.camera.position.y = this.startY + (CityStage.getShortSide() / 2 - this.startY) * progress;
			}

		}

		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			if(CityStage.touchIds.size != 0) {
				return false;
			} else {
				this.flinging = true;
				// Scaled by zoom so that a fling covers the same screen distance at any zoom.
				this.flingVelocityX = CityStage.this.camera.zoom * velocityX * 0.9F;
				this.flingVelocityY = CityStage.this.camera.zoom * velocityY * 0.9F;
				return false;
			}
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			if(CityStage.touchIds.size != 0) {
				return false;
			} else {
				// Pan deltas are screen pixels. Multiplying by zoom turns them into world units,
				// so the map stays under the finger.
				CityStage.this.camera.position.add(-deltaX * CityStage.this.camera.zoom, deltaY * CityStage.this.camera.zoom, 0.0F);
				return false;
			}
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public void pinchStop() {
		}

		@Override
		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
			if(CityStage.touchIds.size != 0) {
				return false;
			} else {
				float centerX = (pointer1.x + pointer2.x) / 2.0F;
				// Screen y runs downward, so it is flipped before it becomes a fraction of the
				// viewport.
				float centerY = CityStage.this.camera.viewportHeight - (pointer1.y + pointer2.y) / 2.0F;
				this.pinchFocusX = centerX / CityStage.this.camera.viewportWidth;
				this.pinchFocusY = centerY / CityStage.this.camera.viewportHeight;
				float viewWidth = CityStage.this.camera.zoom * CityStage.this.camera.viewportWidth;
				float viewHeight = CityStage.this.camera.zoom * CityStage.this.camera.viewportHeight;
				// Offset of the pinch centre from the camera centre in world units at the current
				// zoom.
				this.pinchOffsetX = -viewWidth / 2.0F + this.pinchFocusX * viewWidth;
				this.pinchOffsetY = -viewHeight / 2.0F + this.pinchFocusY * viewHeight;
				return false;
			}
		}

		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {
			if(CityStage.touchIds.size != 0) {
				return false;
			} else {
				this.flinging = false;
				this.translating = false;
				this.zooming = false;
				// A new touch stops every running camera motion and records the zoom that the next
				// pinch scales from.
				this.pinchBaseZoom = CityStage.this.camera.zoom;
				return false;
			}
		}

		@Override
		public boolean zoom(float initialDistance, float distance) {
			if(CityStage.touchIds.size != 0) {
				return false;
			} else {
				// Spreading the fingers makes distance exceed initialDistance and lowers the zoom,
				// which zooms in: a base of 1.0 with the fingers twice as far apart gives 0.5.
				CityStage.this.camera.zoom = this.pinchBaseZoom * (initialDistance / distance);
				if(CityStage.this.camera.zoom <= CityStage.minZoomSpecial) {
					CityStage.this.camera.zoom = CityStage.minZoomSpecial;
				} else if(CityStage.this.camera.zoom >= CityStage.maxZoom) {
					CityStage.this.camera.zoom = CityStage.maxZoom;
				} else {
					float viewWidth = CityStage.this.camera.zoom * CityStage.this.camera.viewportWidth;
					float viewHeight = CityStage.this.camera.zoom * CityStage.this.camera.viewportHeight;
					this.zoomOffsetX = -viewWidth / 2.0F + this.pinchFocusX * viewWidth;
					this.zoomOffsetY = -viewHeight / 2.0F + this.pinchFocusY * viewHeight;
					// Moving by the change in offset keeps the pinch centre fixed. A focus at 0.75
					// of a 1000-wide view gives offset 250, and of an 800-wide view 200, so the
					// camera shifts 50 right.
					CityStage.this.camera.position.add(this.pinchOffsetX - this.zoomOffsetX, this.pinchOffsetY - this.zoomOffsetY, 0.0F);
				}

				// below the normal minimum, prepare an eased zoom back to it
				if(CityStage.this.camera.zoom + 1.0E-6F < CityStage.minZoom) {
					this.zoomStartZoom = CityStage.this.camera.zoom;
					// The bounce time is proportional to how far below minZoom the pinch ended,
					// reaching 0.6 s at minZoomSpecial. With minZoom 0.64 and minZoomSpecial
					// 0.533, a zoom of 0.6 gives about 0.22 s.
					this.bounceSpeed = 0.6F * ((CityStage.minZoom - this.zoomStartZoom) / (CityStage.minZoom - CityStage.minZoomSpecial));
					this.bounceElapsed = 0.0F;
				} else {
					this.zoomStartZoom = CityStage.this.camera.zoom;
					this.bounceSpeed = 0.0F;
					this.bounceElapsed = 0.0F;
				}

				return false;
			}
		}

		@Override
		public boolean longPress(float x, float y) {
			return false;
		}

		@Override
		public boolean tap(float x, float y, int count, int button) {
			return false;
		}

		public void clampCameraToBounds() {
			float halfWidth = CityStage.this.camera.zoom * CityStage.this.camera.viewportWidth / 2.0F;
			float halfHeight = CityStage.this.camera.zoom * CityStage.this.camera.viewportHeight / 2.0F;
			float left = CityStage.this.camera.position.x - halfWidth;
			float right = CityStage.this.camera.position.x + halfWidth;
			float top = CityStage.this.camera.position.y + halfHeight;
			float bottom = CityStage.this.camera.position.y - halfHeight;
			float boundsLeft = CityStage.this.background.getX();
			float boundsRight = CityStage.this.background.getX() + CityStage.this.background.getWidth();
			float boundsTop = CityStage.this.background.getY() + CityStage.this.background.getHeight();
			float boundsBottom = CityStage.this.background.getY();
			// Moves the camera back so that no edge of the view lies outside the background.
			if(left < boundsLeft) {
				CityStage.this.camera.position.x = boundsLeft + halfWidth;
			}

			if(right > boundsRight) {
				CityStage.this.camera.position.x = boundsRight - halfWidth;
			}

			if(top > boundsTop) {
				CityStage.this.camera.position.y = boundsTop - halfHeight;
			}

			if(bottom < boundsBottom) {
				CityStage.this.camera.position.y = boundsBottom + halfHeight;
			}

			// The culling area is the view widened by 110 on each side horizontally and by 234
			// vertically, then cut to the background, so actors just off screen are still drawn.
			left = CityStage.this.camera.position.x - halfWidth - 110.0F;
			right = CityStage.this.camera.position.x + halfWidth + 110.0F;
			bottom = CityStage.this.camera.position.y - halfHeight - 234.0F;
			top = CityStage.this.camera.position.y + halfHeight + 234.0F;
			if(left < boundsLeft) {
				left = boundsLeft;
			}

			if(right > boundsRight) {
				right = boundsRight;
			}

			if(bottom < boundsBottom) {
				bottom = boundsBottom;
			}

			if(top > boundsTop) {
				top = boundsTop;
			}

			float cullX = left;
			float cullY = bottom;
			float cullWidth = right - left;
			float cullHeight = top - bottom;
			CityStage.this.buildingLayer.setCullingArea(cullX, cullY, cullWidth, cullHeight);
		}

		public boolean isTranslating() {
			return this.translating;
		}

		public void startTranslateTo(float targetX, float targetY) {
			this.movingFrom.set(CityStage.this.camera.position);
			this.movingTo.set(targetX, targetY, CityStage.this.camera.position.z);
			this.translating = true;
			this.translatingTime = 0.0F;
			// Takes 0.1 s per 100 units of distance plus 0.2 s, so a 500-unit move takes 0.7 s.
			this.totalTranslatingTime = CityStage.this.camera.position.dst(targetX, targetY, 0.0F) / 100.0F * 0.1F + 0.2F;
			GameLog.info("totalTranslatingTime == " + this.totalTranslatingTime);
		}

		public void updateTranslate(float delta) {
			if(this.translating) {
				// Once within 1e-6 squared distance of the target, the camera snaps onto it and
				// stops.
				if(this.movingTo.dst2(CityStage.this.camera.position) > 1.0E-6F) {
					this.translatingTime += delta;

					float progress;
					if(this.translatingTime >= this.totalTranslatingTime) {
						progress = 1.0F;
						this.translating = false;
					} else {
						progress = Interpolation.pow3Out.apply(this.translatingTime / this.totalTranslatingTime);
					}

					CityStage.this.camera.position.x = this.movingFrom.x + (this.movingTo.x - this.movingFrom.x) * progress;
					CityStage.this.camera.position.y = this.movingFrom.y + (this.movingTo.y - this.movingFrom.y) * progress;
				} else {
					this.translating = false;
					CityStage.this.camera.position.x = this.movingTo.x;
					CityStage.this.camera.position.y = this.movingTo.y;
				}
			}

		}

		public void startZoomAnimation(boolean toMax) {
			// Cancels translate and fling so they do not fight the zoom animation.
			this.translating = false;
			this.flinging = false;
			this.zoomTargetZoom = toMax?CityStage.maxZoom:CityStage.defaultZoom;
			this.zooming = true;
			this.startX = CityStage.this.camera.position.x;
			this.startY = CityStage.this.camera.position.y;
			this.startZoom = CityStage.this.camera.zoom;
			this.zoomElapsed = 0.0F;
		}
	}
}
