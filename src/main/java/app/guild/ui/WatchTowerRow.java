/*
 * Renders one pooled entry of the watch tower list. applyAssets lays out the child actors once;
 * bindInfo then stores a WatchTowerInfo and tower index and picks the icon, title and button text
 * by the record's type. While the tower level is not 0, act moves the progress bar every frame and
 * refreshes the remaining-time label once a second. When progress reaches 1, the owning
 * WatchTowerScreen's dirty flag is raised. reset drops the record and owner so the row can go back
 * to a pool, while its layout stays.
 */
package app.guild.ui;

import app.building.WatchTower;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.button.FadeSprite;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.window.WatchTowerScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.WatchTowerInfo;

/**
 * One entry of the watch tower list: icon, title, progress bar with remaining time and a detail button.
 */
public class WatchTowerRow extends ScalableGroup implements Pool.Poolable {
    /**
     * Set through setOwner and cleared in reset. updateProgress checks it for null.
     */
    WatchTowerScreen owner;
    /**
     * The show methods read these icon fields, which only applyAssets fills, so applyAssets must
     * run before bindInfo or the icon gets a null region.
     */
    private TextureAtlas.AtlasRegion heroMarchIcon;
    private TextureAtlas.AtlasRegion marchIcon;
    private TextureAtlas.AtlasRegion scoutIcon;
    private TextureAtlas.AtlasRegion supplyIcon;
    /**
     * Seconds collected by tick since the time label was last refreshed.
     */
    private float elapsed;
    WatchTowerInfo info;
    private int index;
    /**
     * Set by updateProgressState; while false, act does no timing work at all.
     */
    private boolean inProgress;
    private FadingImage icon = new FadingImage();
    private TextLabel titleLabel;
    private FadeSprite progressBar;
    private TextLabel timeLabel;
    private TextLabel hintLabel;
    private LabelButton detailButton;
    private FadingImage divider;
    /**
     * Lets applyAssets run only once per instance, so pooled items keep their layout after reset.
     */
    private boolean initialized;

    public WatchTowerRow() {
        addActor(icon);
        titleLabel = new TextLabel();
        addActor(titleLabel);
        progressBar = new FadeSprite();
        addActor(progressBar);
        timeLabel = new TextLabel();
        addActor(timeLabel);
        hintLabel = new TextLabel();
        addActor(hintLabel);
        detailButton = new LabelButton();
        detailButton.addListener(new ActionClickListener3(this));
        addActor(detailButton);
        divider = new FadingImage();
        addActor(divider);
        initialized = false;
    }

    // shows progress and time only when the tower slot supports it, otherwise a hint text
    private void updateProgressState() {
        // index must name an existing WatchTower level. Only level 0 switches to the hint
        // text.
        if (WatchTower.getInstance().getTowerAt(index).getLevel() != 0) {
            inProgress = true;
            timeLabel.setVisible(true);
            progressBar.setVisible(true);
            // Resetting the tick counter and updating the bar and label at once means a freshly
            // bound row shows current values without waiting a second.
            refreshProgress();
            hintLabel.setVisible(false);
        } else {
            inProgress = false;
            timeLabel.setVisible(false);
            progressBar.setVisible(false);
            // At level 0 the bar and time are hidden and this hint text takes their place.
            hintLabel.setText(Messages.getMessage(1645));
            hintLabel.setVisible(true);
        }
    }

    private void showDefault() {
        icon.setRegion(marchIcon);
        titleLabel.setText(Messages.getMessage(2595));
        detailButton.setLabelText(Messages.getMessage(1331));
        updateProgressState();
    }

    private void showResourceGiving() {
        // Resource giving reuses supplyIcon, since applyAssets loads no separate icon for it.
        icon.setRegion(supplyIcon);
        titleLabel.setText(Messages.getMessage(2759));
        detailButton.setLabelText(Messages.getMessage(1331));
        updateProgressState();
    }

    private void showSupplyGiving() {
        icon.setRegion(supplyIcon);
        titleLabel.setText(Messages.getMessage(2711));
        detailButton.setLabelText(Messages.getMessage(1331));
        updateProgressState();
    }

    private void updateProgress() {
        // Multiplying by 1.0F makes this a float division. For example, with beginTime 1000,
        // totalTime 10000 and synced time 6000, progress is 5000 / 10000 = 0.5. It reaches 1 at
        // 11000.
        float progress = (GameSync.getSyncedTime() - info.beginTime) * 1.0F / info.totalTime.longValue();
        if (progress >= 1.0F) {
            WatchTowerScreen screen = this.owner;
            if (screen != null) {
                // The flag is raised again on every frame while progress stays at or above 1, as
                // long as an owner is set.
                screen.dirty = true;
            }
        }
        progressBar.setProgress(progress);
    }

    private void updateTimeLabel() {
        WatchTowerInfo info = this.info;
        if (info.beginTime != null) {
            // Remaining whole seconds: 10000 - (6000 - 1000) = 5000 gives 5. Integer division
            // truncates, and after the end the value turns negative, for example -1500 gives -1.
            long seconds = (info.totalTime - (GameSync.getSyncedTime() - this.info.beginTime)) / 1000L;
            timeLabel.setText(TextFormatter.formatDuration(seconds));
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (inProgress) {
            updateProgress();
            // The label changes only when tick reports a full second, while the bar moves every
            // frame.
            if (tick(delta)) {
                updateTimeLabel();
            }
        }
    }

    public void refreshProgress() {
        elapsed = 0.0F;
        updateTimeLabel();
        updateProgress();
    }

    public long getEndTime() {
        // The end time is in the same clock units as GameSync.getSyncedTime; with the numbers
        // above it is 1000 + 10000 = 11000.
        return info.beginTime + info.totalTime;
    }

    // sort order of the entry by its type
    public int getSlotCount() {
        // Known types map to 1 through 5, with marching as 1 and scouting as 5; any other type
        // gets 100.
        switch (info.watchTowerInfoType) {
            case scouting2U:
                return 5;
            case marching2U:
                return 1;
            case givingSupply2U:
                return 3;
            case heroMarching2U:
                return 2;
            case givingResource2U:
                return 4;
            default:
                return 100;
        }
    }

    public void showMarching() {
        icon.setRegion(marchIcon);
        titleLabel.setText(Messages.getMessage(1588));
        detailButton.setLabelText(Messages.getMessage(1331));
        updateProgressState();
    }

    public void showHeroMarching() {
        icon.setRegion(heroMarchIcon);
        titleLabel.setText(Messages.getMessage(1639));
        detailButton.setLabelText(Messages.getMessage(1331));
        updateProgressState();
    }

    @Override
    public void reset() {
        // initialized is left set, so a reused row keeps its layout and skips applyAssets, but it
        // needs bindInfo and setOwner again before use.
        info = null;
        owner = null;
        detailButton.reset();
    }

    public void showScouting() {
        icon.setRegion(scoutIcon);
        titleLabel.setText(Messages.getMessage(1589));
        detailButton.setLabelText(Messages.getMessage(1331));
        updateProgressState();
    }

    // returns true once per elapsed second
    private boolean tick(float delta) {
        this.elapsed += delta;
        float elapsed = this.elapsed;
        // Only one second is removed per call, so the remainder carries over: with steps of 0.4
        // the total goes 0.4, 0.8, 1.2, which returns true and leaves 0.2.
        if (elapsed >= 1.0F) {
            this.elapsed = elapsed - 1.0F;
            return true;
        }
        return false;
    }

    public void applyAssets(CastleAssets assets) {
        // Guards against repeat calls, because the same assets are handed to every pooled row.
        if (initialized) {
            return;
        }
        initialized = true;
        heroMarchIcon = assets.watchHeroMarching2uIcon;
        marchIcon = assets.watchMarching2uIcon;
        scoutIcon = assets.watchScouting2uIcon;
        supplyIcon = assets.watchGivingSupply2uIcon;
        icon.setPosition(20.0F, 5.0F);
        titleLabel.setStyle(new Label.LabelStyle(assets.defaultFont, GameConfig.COLOR_PARCHMENT));
        titleLabel.setFontScale(0.6F);
        titleLabel.setAlignment(8);
        titleLabel.setBounds(90.0F, 45.0F, 234.0F, 30.0F);
        progressBar.setRegions(assets.progressbarRear, assets.progressbarFront);
        progressBar.setPosition(90.0F, 8.0F);
        timeLabel.setStyle(new Label.LabelStyle(assets.defaultFont, Color.WHITE));
        timeLabel.setFontScale(0.6F);
        timeLabel.setAlignment(1);
        // The time label covers the bar's own bounds, raised by 5, so the text sits over the bar.
        timeLabel.setBounds(progressBar.getX(), progressBar.getY() + 5.0F, progressBar.getWidth(), progressBar.getHeight());
        detailButton.setupWithStates(assets.defaultFont, assets.buttonUp, assets.buttonDown);
        detailButton.setBaseScale(1.0F);
        detailButton.setLabelScale(0.7F);
        detailButton.setLabelPosition(0.0F, 5.0F);
        Actor button = detailButton;
        // The button's right edge lands at x 650 and it is centred vertically in the 70-high row;
        // a 50-high button gets y 10.
        button.setPosition(650.0F - button.getWidth(), (70.0F - detailButton.getHeight()) / 2.0F);
        hintLabel.setStyle(new Label.LabelStyle(assets.defaultFont, GameConfig.COLOR_PARCHMENT));
        hintLabel.setFontScale(0.5F);
        hintLabel.setAlignment(8, 1);
        // The hint spans from x 90 to 10 short of the button; a button at x 530 gives a width of
        // 430.
        hintLabel.setBounds(90.0F, 10.0F, detailButton.getX() - 10.0F - 90.0F, 30.0F);
        hintLabel.setWrap(true);
        hintLabel.setLineScale(0.8F);
        divider.setRegion(assets.dividerLine);
        Actor line = divider;
        // The divider is centred horizontally along the bottom edge of the 670-wide row.
        line.setPosition((670.0F - line.getWidth()) / 2.0F, 0.0F);
        setSize(670.0F, 70.0F);
    }

    public void bindInfo(WatchTowerInfo info, int index) {
        this.info = info;
        this.index = index;
        // Any type not listed falls back to showDefault, with the march icon.
        switch (this.info.watchTowerInfoType) {
            case scouting2U:
                showScouting();
                break;
            case marching2U:
                showMarching();
                break;
            case givingSupply2U:
                showSupplyGiving();
                break;
            case heroMarching2U:
                showHeroMarching();
                break;
            case givingResource2U:
                showResourceGiving();
                break;
            default:
                showDefault();
                break;
        }
    }

    public void setOwner(WatchTowerScreen owner) {
        this.owner = owner;
    }
}
