/*
 * Gathers the assets an FPS level needs around one shared libGDX AssetManager. loadBaseAssets
 * queues atlases, the skybox model and the FPS sounds and music, and records in loadedPaths each
 * path it queued itself. Once the manager has finished, loadModels builds stage model instances,
 * HUD regions, muzzle-fire animations and fire quads, and cacheAudio hands the loaded audio to
 * SoundPlayer. releaseLevel reverses this by unloading only the recorded paths and disposing the
 * fire quads, then resets the flags so the next level builds again. Static helpers map weapon
 * levels and enemy type codes to model file names.
 */
package app.fps;

import app.castle.assets.CastleAssets;
import app.city.hud.AudioPaths;
import app.city.hud.SoundPlayer;
import app.config.table.StageData;
import app.config.table.Weapon;
import app.render.Furniture.SceneType;
import app.level.LevelManager;
import app.support.DevicePerformance;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.utils.Array;

import java.util.HashSet;

public class FpsResources {
	// 其他地方需要用上的Asset 资源名
	static public HashSet<String> fixedAssetPaths = new HashSet<String>();

	static {
		FpsResources.fixedAssetPaths.add(LevelManager.storehouseModel);
		FpsResources.fixedAssetPaths.add("fps/gun/shou_qiang.g3db");
		FpsResources.fixedAssetPaths.add("fps/gun/chong_feng_qiang.g3db");
		FpsResources.fixedAssetPaths.add("fps/enemy/infected.g3db");
		FpsResources.fixedAssetPaths.add("fps/enemy/walkingdead.g3db");
	}

	/**
	 * Used only when the skybox model is queued; the constructor gives it mipmapped, repeating
	 * textures on devices that are not low-performance, and otherwise it keeps the loader's
	 * default texture settings.
	 */
	public ModelLoader.ModelParameters skyboxLoadParams = new ModelLoader.ModelParameters();
	public ModelLoader.ModelParameters defaultLoadParams = new ModelLoader.ModelParameters();

	public TextureLoader.TextureParameter textureLoadParams = new TextureLoader.TextureParameter();
	/**
	 * Holds only the paths this instance queued itself, so unloadPath never releases an asset that
	 * was already loaded by other code when loadBaseAssets ran.
	 */
	public HashSet<String> loadedPaths = new HashSet<String>();
	/**
	 * Every load, get and unload in this class goes through this manager, so it also owns the
	 * stage, gun and enemy Models wrapped below.
	 */
	public AssetManager assetManager;
	public CastleAssets listener;

	/**
	 * Both flags start true and are cleared on the first call. On low-performance devices, later
	 * calls to cacheAudio and loadModels return at once until releaseLevel sets the flags again.
	 * On other devices every call repeats the work.
	 */
	private boolean audioCached = true;
	private boolean modelsLoaded = true;

	// 这个游戏引用到的资源
	public AtlasRegion uiGunBg, uiBullet, skullIcon;

	public AtlasRegion fireButtonDown, fireButtonUp, aimButtonDown, aimButtonUp, uploadButtonDown, uploadButtonUp, switchGunButtonDown, switchGunButtonUp, pauseButtonDown, pauseButtonUp;
	public AtlasRegion uiHp;

	public AtlasRegion aimOtherBg, aimOtherFlash, aimOtherIcon;
	public AtlasRegion skullCircle;

	public AtlasRegion bloodOne, bloodTwo;

	public AtlasRegion bigSkull, bigSkullBulletHole;

	/**
	 * Replaced by loadEnemyAtlas with every region named fps_enemy_icon; it stays an empty array
	 * while that atlas is not loaded.
	 */
	public Array<AtlasRegion> enemyIcons = new Array<AtlasRegion>(16);
	/**
	 * Each group of four shares one trimmed atlas area, flipped none, vertically, horizontally and
	 * both ways in loadUiAtlas.
	 */
	public TextureRegion screenRedWarn, screenRedWarnFlipV, screenRedWarnFlipH, screenRedWarnFlipHV;
	public TextureRegion fullscreenAimCircle, fullscreenAimCircleFlipV, fullscreenAimCircleFlipH, fullscreenAimCircleFlipHV;
	public AtlasRegion fullscreenAimLineH, fullscreenAimLineV;

	public NinePatch levelTaskDialogBg, levelTaskDialogBg2;
	public NinePatch levelTaskFrameBg; // 任务界面的方框
	public AtlasRegion levelTaskTimeSurvive, headshootKuloutou, headshootText, fatalText;
	public AtlasRegion levelTaskTimeSurviveSmall, levelTaskHeadshootSmall, levelTaskClearSmall; // 小图标
	public AtlasRegion levelTaskHeadshoot, levelTaskClearStorehouse, levelTaskClearHospital, levelTaskClearPrison, levelTaskClearStreet;
	public Array<AtlasRegion> enemySmallIcons; // 小的敌人图标

	public NinePatch tutorialTextFrame;
	public AtlasRegion tutorialRightArrow, tutorialRightArrowFlipped, tutorialTopArrow, tutorialTopArrowFlipped;

	public AtlasRegion aimWhiteH;
	public AtlasRegion defeatedBg; // 失败时的背景图
	public AtlasRegion victoryText;
	public AtlasRegion defeatedText;


	public AtlasRegion pauseTitleBg; // 暂停标题的背景图

	/**
	 * Built from the fps_skull_fire and fps_skull_smoke regions at 0.05 s and 0.1 s per frame,
	 * played once in NORMAL mode.
	 */
	public Animation<TextureRegion> skullFireAnim, skullSmokeAnim;

	/**
	 * Only stores the manager and sets load parameters; nothing is queued until loadBaseAssets
	 * runs.
	 */
	public FpsResources(AssetManager assetManager) {
		this.assetManager = assetManager;

		if (!DevicePerformance.isLowPerformance()) {
			TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();

			param.genMipMaps = true;
			param.minFilter = Texture.TextureFilter.MipMapLinearLinear;
			param.magFilter = TextureFilter.Linear;

			param.wrapU = param.wrapV = TextureWrap.Repeat;
			this.skyboxLoadParams.textureParameter = param;
		}
		// Texture settings use RGB565, with mipmap, filter and wrap copied from the loader's
		// default model texture parameters.
		this.textureLoadParams.format = Pixmap.Format.RGB565;
		this.textureLoadParams.genMipMaps = this.defaultLoadParams.textureParameter.genMipMaps;
		this.textureLoadParams.minFilter = this.defaultLoadParams.textureParameter.minFilter;
		this.textureLoadParams.magFilter = this.defaultLoadParams.textureParameter.magFilter;
		this.textureLoadParams.wrapU = this.defaultLoadParams.textureParameter.wrapU;
		this.textureLoadParams.wrapV = this.defaultLoadParams.textureParameter.wrapV;
		this.loadedPaths.clear();
	}

	/**
	 * Queues each FPS sound and music path that is not loaded yet and records it; paths that are
	 * already loaded stay out of loadedPaths, so unloadAudio leaves them alone.
	 */
	private void loadAudio() {
		String[] soundPaths = AudioPaths.fpsSounds;
		for (int i = 0; i < soundPaths.length; i++) {
			if (!this.assetManager.isLoaded(soundPaths[i], Sound.class)) {
				this.assetManager.load(soundPaths[i], Sound.class);
				this.loadedPaths.add(soundPaths[i]);
			}
		}

		String[] musicPaths = AudioPaths.fpsMusic;
		for (int i = 0; i < musicPaths.length; i++) {
			if (!this.assetManager.isLoaded(musicPaths[i], Music.class)) {
				this.assetManager.load(musicPaths[i], Music.class);
				this.loadedPaths.add(musicPaths[i]);
			}
		}
	}

	/**
	 * Disposes the five fire quad models built by loadModels and nulls them, so a repeat call, or
	 * a call before loadModels, skips them.
	 */
	private void disposeModels() {
		if (this.handgunFireModel != null) {
			this.handgunFireModel.dispose();
			this.handgunFireModel = null;
		}

		if (this.chongFengFireModel != null) {
			this.chongFengFireModel.dispose();
			this.chongFengFireModel = null;
		}

		if (this.sanDanFireModel != null) {
			this.sanDanFireModel.dispose();
			this.sanDanFireModel = null;
		}

		if (this.miaoZhunFireModel != null) {
			this.miaoZhunFireModel.dispose();
			this.miaoZhunFireModel = null;
		}

		if (this.zhongJiFireModel != null) {
			this.zhongJiFireModel.dispose();
			this.zhongJiFireModel = null;
		}
	}

	/**
	 * fps/fps_ui.pack must already be loaded, because AssetManager.get throws otherwise;
	 * findRegion gives null for a missing name, so a renamed atlas entry surfaces later as a null
	 * field.
	 */
	private void loadUiAtlas() {
		// 具体关卡需要用到的图集
		this.uiAtlas = this.assetManager.get("fps/fps_ui.pack", TextureAtlas.class);
		this.bloodBottomPatch = uiAtlas.createPatch("ui_image_blood_bottom");
		this.bloodTopPatch = uiAtlas.createPatch("ui_image_blood_top");

		this.uiBloodImage = uiAtlas.findRegion("ui_image_blood2");
		this.uiGunBg = uiAtlas.findRegion("ui_image_gun_bg");
		this.uiBullet = uiAtlas.findRegion("ui_image_bullet");
		this.skullIcon = uiAtlas.findRegion("skull");

		this.fireButtonDown = uiAtlas.findRegion("fire_button_down");
		this.fireButtonUp = uiAtlas.findRegion("fire_button_up");
		this.aimButtonDown = uiAtlas.findRegion("aim_button_down");
		this.aimButtonUp = uiAtlas.findRegion("aim_button_up");
		this.uploadButtonDown = uiAtlas.findRegion("upload_button_down");
		this.uploadButtonUp = uiAtlas.findRegion("upload_button_up");
		this.switchGunButtonDown = uiAtlas.findRegion("switchgun_button_down");
		this.switchGunButtonUp = uiAtlas.findRegion("switchgun_button_up");
		this.pauseButtonDown = uiAtlas.findRegion("pause_button_down");
		this.pauseButtonUp = uiAtlas.findRegion("pause_button_up");

		this.uiHp = uiAtlas.findRegion("ui_image_hp");

		this.aimOtherBg = uiAtlas.findRegion("aim_other_bg");
		this.aimOtherFlash = uiAtlas.findRegion("aim_other_flash");
		this.aimOtherIcon = uiAtlas.findRegion("aim_other_icon");
		this.skullCircle = uiAtlas.findRegion("skull_circle");
		this.bloodOne = uiAtlas.findRegion("blood_one");
		this.bloodTwo = uiAtlas.findRegion("blood_two");
		// 去掉一像素边框后，生成四个方向翻转的副本
		AtlasRegion notFullCircle = uiAtlas.findRegion("screen_red_warn");
		// Trims one pixel from each edge: a 64x64 region becomes a 62x62 region starting at (1, 1)
		// inside it.
		this.screenRedWarn = new TextureRegion(notFullCircle, 1, 1, notFullCircle.getRegionWidth() - 2, notFullCircle.getRegionHeight() - 2);
		// Each copy starts from the trimmed, unflipped region, so flipping one copy leaves the
		// others as they are.
		this.screenRedWarnFlipV = new TextureRegion(this.screenRedWarn);
		this.screenRedWarnFlipV.flip(false, true);
		this.screenRedWarnFlipH = new TextureRegion(this.screenRedWarn);
		this.screenRedWarnFlipH.flip(true, false);
		this.screenRedWarnFlipHV = new TextureRegion(this.screenRedWarn);
		this.screenRedWarnFlipHV.flip(true, true);

		AtlasRegion notFullCircle2 = uiAtlas.findRegion("fullscreen_aim_circle");
		this.fullscreenAimCircle = new TextureRegion(notFullCircle2, 1, 1, notFullCircle2.getRegionWidth() - 2, notFullCircle2.getRegionHeight() - 2);
		this.fullscreenAimCircleFlipV = new TextureRegion(this.fullscreenAimCircle);
		this.fullscreenAimCircleFlipV.flip(false, true);
		this.fullscreenAimCircleFlipH = new TextureRegion(this.fullscreenAimCircle);
		this.fullscreenAimCircleFlipH.flip(true, false);
		this.fullscreenAimCircleFlipHV = new TextureRegion(this.fullscreenAimCircle);
		this.fullscreenAimCircleFlipHV.flip(true, true);
		this.fullscreenAimLineH = uiAtlas.findRegion("fullscreen_aim_line_h");
		this.fullscreenAimLineV = uiAtlas.findRegion("fullscreen_aim_line_v");

		this.levelTaskDialogBg = uiAtlas.createPatch("fps_level_task_dialog_bg");
		this.levelTaskDialogBg2 = uiAtlas.createPatch("fps_level_task_dialog_bg2");

		this.levelTaskTimeSurvive = uiAtlas.findRegion("fps_level_task_time_survive");
		this.headshootKuloutou = uiAtlas.findRegion("headshoot_kuloutou");
		this.headshootText = uiAtlas.findRegion("headshoot_text");
		this.fatalText = uiAtlas.findRegion("fatal");

		this.tutorialTextFrame = uiAtlas.createPatch("tutorial_text_frame");
		this.tutorialRightArrow = uiAtlas.findRegion("tutorial_right_arrow");
		// Flips a new AtlasRegion instead of the one findRegion returned, because findRegion hands
		// back the same shared instance every time.
		this.tutorialRightArrowFlipped = new AtlasRegion(this.tutorialRightArrow);
		this.tutorialRightArrowFlipped.flip(true, false);
		this.tutorialTopArrow = uiAtlas.findRegion("tutorial_top_arrow");
		this.tutorialTopArrowFlipped = new AtlasRegion(this.tutorialTopArrow);
		this.tutorialTopArrowFlipped.flip(false, true);

		this.levelTaskFrameBg = uiAtlas.createPatch("fps_level_task_frame_bg");
		this.levelTaskTimeSurviveSmall = uiAtlas.findRegion("fps_level_task_time_survive_small");
		this.levelTaskHeadshootSmall = uiAtlas.findRegion("fps_level_task_headshoot_small");
		this.levelTaskClearSmall = uiAtlas.findRegion("fps_level_task_clear_small");
		// findRegions gathers every region with this name, ordered by index.
		this.enemySmallIcons = uiAtlas.findRegions("fps_enemy_small_icon");

		this.aimWhiteH = uiAtlas.findRegion("aim_whiteh");
		this.victoryText = uiAtlas.findRegion("victory_text");

		this.bigSkull = uiAtlas.findRegion("big_skull");
		this.bigSkullBulletHole = uiAtlas.findRegion("big_skull_bullet_hole");
		this.defeatedText = uiAtlas.findRegion("defeated_text");

		// At 0.05 s per frame, a 10-frame sequence lasts 0.5 s.
		this.skullFireAnim = new Animation<TextureRegion>(0.05f, uiAtlas.findRegions("fps_skull_fire"), Animation.PlayMode.NORMAL);
		this.skullSmokeAnim = new Animation<TextureRegion>(0.1f, uiAtlas.findRegions("fps_skull_smoke"), Animation.PlayMode.NORMAL);

	}

	/**
	 * Goes through unloadPath, so only the audio that loadAudio recorded is released.
	 */
	private void unloadAudio() {
		String[] soundPaths = AudioPaths.fpsSounds;
		for (int i = 0; i < soundPaths.length; i++)
			unloadPath(soundPaths[i]);
		String[] musicPaths = AudioPaths.fpsMusic;
		for (int i = 0; i < musicPaths.length; i++)
			unloadPath(musicPaths[i]);
	}

	public void setListener(CastleAssets listener) {
		this.listener = listener;
	}

	/**
	 * Forgets the path after unloading it, so a second call for the same path does nothing.
	 */
	public void unloadPath(String path) {
		if (this.loadedPaths.contains(path)) {
			this.assetManager.unload(path);
			this.loadedPaths.remove(path);
		}
	}

	/**
	 * Returns early when fps/fps_enemy.pack is not loaded, as on low-performance devices where
	 * loadBaseAssets never queues it; the enemy icon and level-task fields then keep their earlier
	 * values.
	 */
	public void loadEnemyAtlas() {
		if (!this.assetManager.isLoaded("fps/fps_enemy.pack", TextureAtlas.class)) {
			return;
		}
		TextureAtlas uiAtlas = this.assetManager.get("fps/fps_enemy.pack", TextureAtlas.class);
		this.enemyIcons = uiAtlas.findRegions("fps_enemy_icon");

		this.levelTaskHeadshoot = uiAtlas.findRegion("fps_level_task_headshoot");
		this.levelTaskClearStorehouse = uiAtlas.findRegion("fps_level_task_clear_storehouse");
		this.levelTaskClearHospital = uiAtlas.findRegion("fps_level_task_clear_hospital");
		this.levelTaskClearPrison = uiAtlas.findRegion("fps_level_task_clear_prison");
		this.levelTaskClearStreet = uiAtlas.findRegion("fps_level_task_clear_street");

		this.defeatedBg = uiAtlas.findRegion("defeated_bg");
		this.pauseTitleBg = uiAtlas.findRegion("fps_pause_title_bg");
	}

	/**
	 * Both flags go back to true so that the next cacheAudio and loadModels calls do their work
	 * again, even on low-performance devices.
	 */
	public void releaseLevel() {
		this.unloadPath("fps/fps_ui.pack");
		this.unloadPath("fps/effect/gun_fire.pack");
		this.unloadPath("fps/fps_enemy.pack");
		this.unloadPath("fps/skybox/skyball.g3db");

		unloadAudio();
		this.audioCached = true;
		disposeModels();
		this.modelsLoaded = true;
	}

	/**
	 * A new builder is made on each loadModels pass and used to build the five fire quads.
	 */
	public ModelBuilder modelBuilder;

	public Model handgunFireModel, chongFengFireModel, sanDanFireModel, miaoZhunFireModel, zhongJiFireModel;
	public Array<AtlasRegion> handgunFireFrames, chongFengFireFrames, sanDanFireFrames, miaoZhunFireFrames, zhongJiFireFrames;
	/**
	 * Each instance wraps a Model that the AssetManager owns, while the five fire Models above are
	 * built and owned here and disposed by disposeModels.
	 */
	public ModelInstance storehouseModel, hospitalModel, prisonModel, streetModel, skyballModel;

	public Animation<TextureRegion> handgunFireAnim, chongFengFireAnim, sanDanFireAnim, miaoZhunFireAnim, zhongJiFireAnim;

	/**
	 * Must run after the manager has finished what loadBaseAssets queued: skyball.g3db and
	 * gun_fire.pack are fetched with get, which throws if they are not loaded, while each stage
	 * model is wrapped only if loaded and otherwise keeps its earlier value.
	 */
	public void loadModels() {
		if (DevicePerformance.isLowPerformance() && !this.modelsLoaded) {
			return;
		} else {
			this.modelsLoaded = false;

			if (this.assetManager.isLoaded(LevelManager.storehouseModel, Model.class)) {
				Model stage1 = this.assetManager.get(LevelManager.storehouseModel, Model.class);
				this.storehouseModel = new ModelInstance(stage1);
			}
			Model skyball = this.assetManager.get("fps/skybox/skyball.g3db", Model.class);
			this.skyballModel = new ModelInstance(skyball);

			if (this.assetManager.isLoaded(LevelManager.hospitalModel, Model.class)) {
				Model stage2 = this.assetManager.get(LevelManager.hospitalModel, Model.class);
				this.hospitalModel = new ModelInstance(stage2);
			}
			if (this.assetManager.isLoaded(LevelManager.prisonModel, Model.class)) {
				Model stage3 = this.assetManager.get(LevelManager.prisonModel, Model.class);
				this.prisonModel = new ModelInstance(stage3);
			}
			if (this.assetManager.isLoaded(LevelManager.streetModel, Model.class)) {
				Model stage4 = this.assetManager.get(LevelManager.streetModel, Model.class);
				this.streetModel = new ModelInstance(stage4);
			}
			loadUiAtlas();
			loadEnemyAtlas();

			// 创建用于动画播放的模型

			TextureAtlas effectAtlas = this.assetManager.get("fps/effect/gun_fire.pack", TextureAtlas.class);
			// Every weapon's fire frames play once at 0.05 s per frame; frame 0 of each also
			// textures its quad below, so each name needs at least one region or get(0) fails.
			this.handgunFireFrames = effectAtlas.findRegions("handgun_fire");
			this.handgunFireAnim = new Animation<TextureRegion>(0.05f, this.handgunFireFrames, Animation.PlayMode.NORMAL);
			this.chongFengFireFrames = effectAtlas.findRegions("chong_feng_qiang_fire");
			this.chongFengFireAnim = new Animation<TextureRegion>(0.05f, this.chongFengFireFrames, Animation.PlayMode.NORMAL);
			this.sanDanFireFrames = effectAtlas.findRegions("san_dan_qiang_fire");
			this.sanDanFireAnim = new Animation<TextureRegion>(0.05f, this.sanDanFireFrames, Animation.PlayMode.NORMAL);
			this.miaoZhunFireFrames = effectAtlas.findRegions("miao_zhun_chong_feng_qiang_fire");
			this.miaoZhunFireAnim = new Animation<TextureRegion>(0.05f, this.miaoZhunFireFrames, Animation.PlayMode.NORMAL);
			this.zhongJiFireFrames = effectAtlas.findRegions("zhong_ji_qiang_fire");
			this.zhongJiFireAnim = new Animation<TextureRegion>(0.05f, this.zhongJiFireFrames, Animation.PlayMode.NORMAL);

			this.modelBuilder = new ModelBuilder();

			// Quad size is the first frame's pixel size times 0.3: a 100x80 frame gives half sizes
			// 15 and 12, so the corners sit at (±15, ±12, 0).
			TextureRegion currentTexture = this.handgunFireFrames.get(0);
			float halfWidth = currentTexture.getRegionWidth() * 0.3f / 2;
			float halfHeight = currentTexture.getRegionHeight() * 0.3f / 2;
			Material material = new Material();
			material.set(TextureAttribute.createDiffuse(this.handgunFireFrames.get(0)));
			// Depth testing is switched off as well, so the flash is drawn whatever scene geometry
			// is in front of it.
			material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1.0f));  // just blending
			material.set(new DepthTestAttribute(false));
			// Corners run from (+x, -y) to (-x, -y) to (-x, +y) to (+x, +y) with a zero normal,
			// since only position and texture coordinates are stored.
			this.handgunFireModel = this.modelBuilder.createRect(
					halfWidth, -halfHeight, 0,
					-halfWidth, -halfHeight, 0,
					-halfWidth, halfHeight, 0,
					halfWidth, halfHeight, 0,
					0, 0, 0,
					material, Usage.Position | Usage.TextureCoordinates);
			currentTexture = this.chongFengFireFrames.get(0);
			halfWidth = currentTexture.getRegionWidth() * 0.3f / 2;
			halfHeight = currentTexture.getRegionHeight() * 0.3f / 2;
			material = new Material();
			material.set(TextureAttribute.createDiffuse(this.chongFengFireFrames.get(0)));
			material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1.0f));
			material.set(new DepthTestAttribute(false));
			this.chongFengFireModel = this.modelBuilder.createRect(
					halfWidth, -halfHeight, 0,
					-halfWidth, -halfHeight, 0,
					-halfWidth, halfHeight, 0,
					halfWidth, halfHeight, 0,
					0, 0, 0,
					material, Usage.Position | Usage.TextureCoordinates);

			currentTexture = this.sanDanFireFrames.get(0);
			// This quad scales by 0.6 instead of 0.3, so a 100x80 frame gives a 60x48 quad rather
			// than 30x24.
			halfWidth = currentTexture.getRegionWidth() * 0.6f / 2;
			halfHeight = currentTexture.getRegionHeight() * 0.6f / 2;
			material = new Material();
			material.set(TextureAttribute.createDiffuse(this.sanDanFireFrames.get(0)));
			material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1.0f)); // just blending
			material.set(new DepthTestAttribute(false));
			this.sanDanFireModel = this.modelBuilder.createRect(
					halfWidth, -halfHeight, 0,
					-halfWidth, -halfHeight, 0,
					-halfWidth, halfHeight, 0,
					halfWidth, halfHeight, 0,
					0, 0, 0,
					material, Usage.Position | Usage.TextureCoordinates);

			currentTexture = this.miaoZhunFireFrames.get(0);
			halfWidth = currentTexture.getRegionWidth() * 0.3f / 2;
			halfHeight = currentTexture.getRegionHeight() * 0.3f / 2;
			material = new Material();
			material.set(TextureAttribute.createDiffuse(this.miaoZhunFireFrames.get(0)));
			material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1.0f));
			material.set(new DepthTestAttribute(false));
			this.miaoZhunFireModel = this.modelBuilder.createRect(
					halfWidth, -halfHeight, 0,
					-halfWidth, -halfHeight, 0,
					-halfWidth, halfHeight, 0,
					halfWidth, halfHeight, 0,
					0, 0, 0,
					material, Usage.Position | Usage.TextureCoordinates);

			currentTexture = this.zhongJiFireFrames.get(0);
			halfWidth = currentTexture.getRegionWidth() * 0.3f / 2;
			halfHeight = currentTexture.getRegionHeight() * 0.3f / 2;
			material = new Material();
			material.set(TextureAttribute.createDiffuse(this.zhongJiFireFrames.get(0)));
			material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1.0f));
			material.set(new DepthTestAttribute(false));
			this.zhongJiFireModel = this.modelBuilder.createRect(
					halfWidth, -halfHeight, 0,
					-halfWidth, -halfHeight, 0,
					-halfWidth, halfHeight, 0,
					halfWidth, halfHeight, 0,
					0, 0, 0,
					material, Usage.Position | Usage.TextureCoordinates);
		}
	}

	/**
	 * Only queues loads, skipping and not recording any path that is already loaded; the manager
	 * must finish before loadModels or cacheAudio are called.
	 */
	public void loadBaseAssets() {
		if (!this.assetManager.isLoaded("fps/fps_ui.pack", TextureAtlas.class)) {
			this.assetManager.load("fps/fps_ui.pack", TextureAtlas.class);
			this.loadedPaths.add("fps/fps_ui.pack");
		}
		if (!this.assetManager.isLoaded("fps/effect/gun_fire.pack", TextureAtlas.class)) {
			this.assetManager.load("fps/effect/gun_fire.pack", TextureAtlas.class);
			this.loadedPaths.add("fps/effect/gun_fire.pack");
		}
		// 低配下特殊处理
		if (!DevicePerformance.isLowPerformance() && !this.assetManager.isLoaded("fps/fps_enemy.pack", TextureAtlas.class)) {
			this.assetManager.load("fps/fps_enemy.pack", TextureAtlas.class);
			this.loadedPaths.add("fps/fps_enemy.pack");
		}
		if (!this.assetManager.isLoaded("fps/skybox/skyball.g3db", Model.class)) {
			this.assetManager.load("fps/skybox/skyball.g3db", Model.class, this.skyboxLoadParams);
			this.loadedPaths.add("fps/skybox/skyball.g3db");
		}

		loadAudio();
	}

	/**
	 * Puts each loaded FPS sound and music into SoundPlayer's shared maps keyed by path and skips
	 * any that are not loaded yet; on low-performance devices those are not picked up until
	 * releaseLevel resets the flag.
	 */
	public void cacheAudio() {
		if (DevicePerformance.isLowPerformance() && !this.audioCached) {
			return;
		} else {
			this.audioCached = false;
			String[] soundPaths = AudioPaths.fpsSounds;
			for (int i = 0; i < soundPaths.length; i++) {
				String path = soundPaths[i];
				if (this.assetManager.isLoaded(path, Sound.class)) {
					Sound s = assetManager.get(path, Sound.class);
					SoundPlayer.sounds.put(path, s);
				}
			}
			String[] musicPaths = AudioPaths.fpsMusic;
			for (int i = 0; i < musicPaths.length; i++) {
				String path = musicPaths[i];
				if (this.assetManager.isLoaded(path, Music.class)) {
					Music m = assetManager.get(path, Music.class);
					SoundPlayer.musics.put(path, m);
				}
			}
		}
	}

	/**
	 * The weapon level picks the file through gunModelPath, e.g. level 202 gives
	 * fps/gun/chong_feng_qiang.g3db; each call returns a new instance sharing the manager's Model,
	 * which must already be loaded.
	 */
	public ModelInstance createGunModel(Weapon weapon) {
		String modelPath = gunModelPath(weapon.getLevel());
		Model gunModel = this.assetManager.get("fps/gun/" + modelPath, Model.class);
		ModelInstance gunInstance = new ModelInstance(gunModel);

		return gunInstance;
	}

	/**
	 * The stage type code picks the file through enemyModelPath, e.g. 301 gives
	 * fps/enemy/z_dog.g3db; the Model must already be loaded or get throws.
	 */
	public ModelInstance createEnemyModel(StageData stageData) {
		String modelPath = enemyModelPath(stageData.getTypeCode());
		Model gunModel = this.assetManager.get("fps/enemy/" + modelPath, Model.class);
		ModelInstance gunInstance = new ModelInstance(gunModel);

		return gunInstance;
	}

	/**
	 * Returns the instance loadModels built, which is null for a stage whose model was never
	 * loaded when loadModels ran; scene types without their own case get the storehouse model.
	 */
	public ModelInstance getMissionModel(SceneType sceneType) {
		switch (sceneType) {
			case Storehouse:
				return this.storehouseModel;
			case Hospital:
				return this.hospitalModel;
			case Prison:
				return this.prisonModel;
			case Street:
				return this.streetModel;
			default:
				return this.storehouseModel;
		}
	}

	/**
	 * The texture must already be loaded; the linear filter and repeat wrap are set on the
	 * manager's shared Texture, so every user of that path sees them.
	 */
	public Texture loadTexture(String path) {
		Texture tex = assetManager.get(path, Texture.class);
		tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		tex.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		return tex;
	}

	/**
	 * Returns only the file name, which callers prefix with fps/enemy/; an unknown id such as 102
	 * gives infected.g3db.
	 */
	public static String enemyModelPath(int id) {
		switch (id) {
			case 101:
				return "walkingdead.g3db";
			case 201:
				return "infected.g3db";
			case 301:
				return "z_dog.g3db";
			case 401:
				return "joker.g3db";
			case 501:
				return "advancer.g3db";
			case 601:
				return "rager2.g3db";
			case 701:
				return "combiner2.g3db";
			case 801:
				return "r_infector.g3db";
			case 901:
				return "maxtrix.g3db";
			default:
				return "infected.g3db";
		}
	}

	/**
	 * Ids share models in pairs, so 201 and 202 both give chong_feng_qiang.g3db; 101 and any
	 * unknown id such as 999 give shou_qiang.g3db.
	 */
	public static String gunModelPath(int gunId) {
		switch (gunId) {
			case 101:
				return "shou_qiang.g3db";
			case 201:
			case 202:
				return "chong_feng_qiang.g3db";
			case 301:
			case 302:
				return "san_dan_qiang.g3db";
			case 401:
			case 402:
				return "miao_zhun_qiang.g3db";
			case 501:
			case 502:
				return "zhong_ji_qiang.g3db";
			default:
				return "shou_qiang.g3db";
		}
	}

	/**
	 * Set by loadUiAtlas from fps/fps_ui.pack; the two blood patches and the blood image below
	 * come from the same atlas.
	 */
	public TextureAtlas uiAtlas;
	public NinePatch bloodBottomPatch;
	public NinePatch bloodTopPatch;
	public AtlasRegion uiBloodImage;
}
