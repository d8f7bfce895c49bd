/*
 * Shows a tap indicator over one building and decides about once per second whether it is hidden,
 * steady or pulsing. act feeds frame time into advanceTimer, which triggers updateState once a
 * full second has built up. updateState reads the building's stored amount through
 * getRemainingTime and compares it with the per-level base from getCooldown. setBuilding must run
 * first, because it supplies the controller and caches the type that getCooldown switches on.
 * Visible states turn touch on and hidden ones turn it off, so the attached tap listener only gets
 * taps while the icon shows.
 */
package app.ui.building;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.syvalia.protobuf.BuildingType;
import app.castle.assets.CastleAssets;
import app.building.BuildingController;
import app.building.FarmBuilding;
import app.building.LoggingCampBuilding;
import app.building.MineBuilding;
import app.building.QuarryBuilding;
import app.building.Villa;
import app.city.BuildingManager;
import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;

public class BuildingWidget extends ScalableGroup {
    BuildingController building;
    TextLabel label;
    /**
     * Epoch milliseconds of the last collection; while less than collectIntervalMs has passed
     * since it, updateState keeps the icon hidden, and the starting value 0 does not block the
     * first check.
     */
    long lastCollectTime = 0;
    /**
     * 10 * 60 * 1000 = 600000 ms, ten minutes.
     */
    private final long collectIntervalMs = 10 * 60 * 1000L;

    /**
     * Seconds of frame time not yet turned into a one-second tick; a single large delta leaves
     * more than 1 here, and the next calls then fire one tick per frame until it drops below 1.
     */
    private float tickAccumulator;

    PulseIndicator icon;
    private BuildingType type;

    public BuildingWidget() {
        icon = new PulseIndicator();
        addActor(icon);

        label = new TextLabel();
        addActor(label);
        label.setVisible(false);

        // Touch listener
        ScreenTapListener listener = new ScreenTapListener(this);
        addListener(listener);
    }


    // ==================== Scheduled Tasks ====================

    final void playReceiveSound(){
        // Does nothing before setBuilding; a type outside the five listed plays no sound.
        if(building == null) return;
        BuildingType type = building.getView().getType2();
        switch (type) {
            case Farm -> SoundPlayer.play("audio/food_receive.ogg");
            case LoggingCamp -> SoundPlayer.play("audio/elec_receive.ogg");
            case Mine -> SoundPlayer.play("audio/iron_receive.ogg");
            case Quarry -> SoundPlayer.play("audio/oil_receive.ogg");
            case Villa -> SoundPlayer.play("audio/cash_receive.ogg");
        }
    }

    final void updateState() {
        // Example: a collection 4 minutes ago gives 240000 < 600000, so the icon stays hidden and
        // the stored amount is not read.
        if(System.currentTimeMillis() - lastCollectTime< collectIntervalMs) {hideIcon();return;}

        long remainingTimeMs = getRemainingTime();

        // Condition: icon disabled
        if (remainingTimeMs == -1) {
            hideIcon();
            return;
        }

        // Example with a base of 500 from getCooldown: stored 200 shows the steady icon, stored
        // 600 pulses, stored 0 hides it.
        if (remainingTimeMs >= 1) {
            if (remainingTimeMs < getCooldown(building.getLevel())) {
                enableIcon();
            } else {
                showIcon();
            }
        } else {
            hideIcon();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The state check runs at most once per frame and about once per second, not on every
        // frame.
        if(advanceTimer(delta)){
            updateState();
        }
    }

    public float getIconHeight(){
        return icon.getHeight()*icon.getScaleY();
    }

    public long getRemainingTime(){
        // -1 marks a pending building, which updateState treats as icon disabled; otherwise the
        // value is what BuildingManager computes from the synced state at this building's index.
        if(building.isPending()) return -1;
        int index = building.getBuildingIndex();
        return BuildingManager.calculateStoredResource(GameSync.buildingState.getBuilding(index));
    }

    // ==================== UI Controls ====================

    public void disable() {
        // Blocks taps and returns the indicator to its reset state; reset() does exactly this.
        setTouchable(Touchable.disabled);
        icon.resetState();
    }

    public boolean isIconVisible() {
        return icon.isVisible();
    }

    public void showIcon() {
        setTouchable(Touchable.enabled);
        icon.showPulsing();
    }

    public void reset() {
        disable();
    }

    public void hideIcon(){
        setTouchable(Touchable.disabled);
        icon.hide();
    }

    public void enableIcon() {
        setTouchable(Touchable.enabled);
        icon.showSteady();
    }


    private boolean advanceTimer(float delta) {
        tickAccumulator += delta;
        // Subtracting 1 rather than zeroing keeps the remainder: 0.4 + 0.4 + 0.4 = 1.2 fires once
        // and leaves 0.2.
        if (tickAccumulator >= 1f) {
            tickAccumulator -= 1f;
            return true;
        }
        return false;
    }

    public void setIconX(float x) {
        icon.setX(x);
    }

    public void setIconY(float y) {
        icon.setY(y);
    }


    public void setBuilding(BuildingController building){
        this.building = building;
        // Caches the type for getCooldown and sizes the widget to the building view's width and
        // height.
        type = this.building.getView().getType2();
        setSize(this.building.getView().getWidth(),this.building.getView().getHeight());
    }

    public long getCooldown(int level){
        // Each type reads its level's base from its own building singleton; any other type uses
        // 100.
        return switch (type){
            case Farm -> FarmBuilding.get().getFoodBase(level);
            case LoggingCamp -> LoggingCampBuilding.get().getWoodBase(level);
            case Mine -> MineBuilding.get().getIronBase(level);
            case Quarry -> QuarryBuilding.get().getStoneBase(level);
            case Villa -> Villa.getInstance().getCost3(level);
            default -> 100;
        };
    }

    public void setTheme(CastleAssets assets, AtlasRegion iconRegion) {
        // Needs loaded assets; the label gets white text in the building font, centred.
        icon.setRegions(assets.indicatorTop, assets.indicatorPulse, iconRegion);
        label.setStyle(new Label.LabelStyle(assets.buildingFont,Color.WHITE));
        label.setAlignment(Align.center);
    }
}
