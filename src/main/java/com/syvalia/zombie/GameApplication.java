package com.syvalia.zombie;

import app.building.BuildingRegistry;
import app.ui.building.info.BuildingPanels;

import app.castle.assets.CastleAssets;
import app.castle.assets.LoadingScreen;
import app.castle.assets.WorldScreen;
import app.city.hud.MainGame;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.fps.FpsResources;
import app.input.touch.TextLabel;
import app.network.ProtobufClient;
import app.patrol.GameSettings;
import game.core.loader.AssetCache;
import game.core.loader.AtlasDecoder;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * The game: loads the settings and assets, shows the loading screen until login, then the world
 * screen in castle, earth or action mode.
 */
public class GameApplication extends MainGame {
    public CastleAssets assets;
    public FpsResources resources;
    public AssetCache<TextureAtlas.AtlasRegion> assetCache;
    private final Array<TextLabel> labels = new Array<TextLabel>();
    private LoadingScreen loadingScreen;
    private WorldScreen worldScreen;
    private WorldScreen.WorldMode worldMode = WorldScreen.WorldMode.castle;
    private boolean assetReload = true;
    private boolean rebuildWorld;
    private boolean facebookLoggedIn;

    @Override
    public void create() {
        super.create();
        GameSettings.loadSettings();
        GameSettings.loadLoginState();
        ProtobufClient.setProgressListener(this);
        this.assets = new CastleAssets();
        this.assets.setAssetManager(this.getAssetManager());
        this.resources = new FpsResources(this.getAssetManager());
        this.resources.setListener(this.assets);
        this.assets.setFpsListener(this.resources);
        this.assetCache = new AssetCache<TextureAtlas.AtlasRegion>();
        this.assetCache.setDecoder(new AtlasDecoder());
        this.loadingScreen = new LoadingScreen(this);
        this.setScreen(this.loadingScreen);
    }

    public void registerLabel(TextLabel label) {
        this.labels.add(label);
    }

    /**
     * Only false is ever passed: a failed or timed-out request gives the screen back.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            WindowManager.disableEditTextAndShowMask();
        } else {
            WindowManager.enableEditTextAndHideMask();
        }
    }

    public void setFacebookLoggedIn(boolean loggedIn) {
        this.facebookLoggedIn = loggedIn;
    }

    /**
     * Back to the loading screen, which logs in again. With rebuild the world screen is built
     * anew once loading is done.
     */
    public void restart(boolean rebuild) {
        this.rebuildWorld = rebuild;
        this.loadingScreen.leaveToMenu();
        this.setScreen(this.loadingScreen);
    }

    public void finishLoading() {
        this.assets.loadAllRegions();
        BuildingRegistry.reset();
        BuildingPanels.initAll(this.assets);
        SoundPlayer.load();
    }

    public void startGame(boolean rebuild) {
        if (this.worldScreen == null || rebuild || this.rebuildWorld) {
            this.rebuildWorld = false;
            this.worldScreen = new WorldScreen(this, this.assets);
        }
        this.setScreen(this.worldScreen);
    }

    public boolean needsAssetReload() {
        return this.assetReload;
    }

    public void setAssetReload(boolean reload) {
        this.assetReload = reload;
    }

    public WorldScreen.WorldMode getWorldMode() {
        return this.worldMode;
    }

    /**
     * Going into or out of the action game passes through the loading screen, which downloads
     * and loads the action models or releases them; castle and earth only show the world again.
     */
    public void setWorldMode(WorldScreen.WorldMode mode) {
        WorldScreen.WorldMode previous = this.worldMode;
        this.worldMode = mode;
        if (mode == WorldScreen.WorldMode.action) {
            this.loadingScreen.requestReconnect();
            this.assets.queueFpsAssets();
            this.setScreen(this.loadingScreen);
        } else if (previous == WorldScreen.WorldMode.action) {
            this.loadingScreen.requestReload();
            this.setScreen(this.loadingScreen);
        } else {
            this.setScreen(this.worldScreen);
        }
    }

    public WorldScreen getWorldScreen() {
        return this.worldScreen;
    }

    public WorldScreen getMainScreen() {
        return this.worldScreen;
    }

    public LoadingScreen getLoadingScreen() {
        return this.loadingScreen;
    }
}
