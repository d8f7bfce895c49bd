/*
 * Shows a progress panel during startup, once the loading UI texture and atlas are in the
 * AssetManager. act polls isReady each frame and adds the panel the first time it succeeds, with
 * progress 0, a random tip and the current state's title. showState changes that title as loading
 * moves between phases. resetState removes the panel so the next ready frame adds it afresh.
 */
package app.city2;

import app.castle.assets.CastleAssets;
import app.castle.assets.LoadingScreen;
import app.city.GameConfig;
import app.guild.ui.RewardCardPanel;
import app.i18n.Messages;
import game.data.RandomMessages;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.syvalia.zombie.GameApplication;

public class LoadingStage extends Stage {

    public enum LoadingState {
        init, downloading_actiongame, texture_audio, prelogin, downloadCSV, parseCSV, login,
    }
    private LoadingScreen game;
    private AssetManager assets;
    private CastleAssets config;
    private RewardCardPanel loadingPanel;
    private boolean needsInit = true;
    private LoadingState state;
    public LoadingStage(LoadingScreen loadingScreen, SpriteBatch spriteBatch, AssetManager assets, CastleAssets config) {
        super(new StretchViewport(GameConfig.designWidth, GameConfig.designHeight), spriteBatch);
        this.game = loadingScreen;
        this.assets = assets;
        this.config = config;
        this.loadingPanel = new RewardCardPanel();

    }


    /**
     * Nothing else runs until both loading UI assets are loaded; the language reload and the
     * one-time panel setup then happen inside this check.
     */
    private boolean isReady() {
        if (!this.assets.isLoaded("castle/loading_ui.png", Texture.class))
            return false;
        if (!this.assets.isLoaded("castle/loading_ui.pack", TextureAtlas.class))
            return false;
        GameApplication app = (GameApplication) this.game.getApplication();
        // The app's reload flag is cleared after reloading, so language regions load once per
        // request.
        if (app.needsAssetReload()) {
            this.config.loadLanguageRegions();
            app.setAssetReload(false);
        }

        // needsInit limits the loading-screen and rotated-panel setup to the first ready check.
        if (this.needsInit) {
            this.needsInit = false;
            this.config.loadLoadingScreen();
            this.loadingPanel.loadRotated(this.config);
        }
        return true;

    }
    public void setProgress(float progress){
        // Only values above 1 are clamped, so 1.4 becomes 1 while smaller values pass through
        // unchanged.
        progress = progress >= 1f ? 1f : progress;
        loadingPanel.setProgress(progress);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The identity check means the panel is added at most once until resetState removes it,
        // and progress restarts at 0 each time. Its tip and its state's title are set here, once
        // isReady has loaded the messages (before, getMessage gives the bare id).
        if (isReady() && !this.getRoot().getChildren().contains(this.loadingPanel,true)){
            this.addActor(this.loadingPanel);
            loadingPanel.setProgress(0);
            loadingPanel.setBody(RandomMessages.getRandomText());
            showState(this.state);
        }
    }

    public void resetState() {
        this.state = LoadingState.init;
        this.loadingPanel.setProgress(0);
        this.getRoot().removeActor(loadingPanel);
    }

    public void showState(LoadingState state) {
        this.showState(state, "");
    }
    public void showState(LoadingState state, String param) {
        this.state = state;
        // Each phase takes a localized title by message id, except the two download phases, which
        // build an English "Downloading" title from param; init leaves the title as it was.
        switch (this.state) {
            case texture_audio:
                loadingPanel.setTitle(Messages.getMessage(2617));
                break;
            case downloading_actiongame:
                loadingPanel.setTitle("Downloading " + param);
                break;
            case prelogin:
                loadingPanel.setTitle(Messages.getMessage(2618));
                break;
            case downloadCSV:
                loadingPanel.setTitle("Downloading " + param);
                break;
            case parseCSV:
                loadingPanel.setTitle(Messages.getMessage(2620));
                break;
            case login:
                loadingPanel.setTitle(Messages.getMessage(2621));
                break;
            default:
                break;
        }
    }

    public RewardCardPanel getLoadingPanel()
    {
        return loadingPanel;
    }
}
