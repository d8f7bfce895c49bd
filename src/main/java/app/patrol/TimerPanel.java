/*
 * A fixed 3x3 building tile that shows the daily gift timer. Each frame it checks whether the gift
 * is available: if so, it shows a pulsing indicator and hides the time text and progress bar;
 * otherwise it shows the time left and how much of the wait has passed. A click handler on the
 * roof container opens the reward window, and a small icon animation replays after a random one to
 * two second gap.
 */
package app.patrol;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.city2.ScreenGrid;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.building.CardFace;
import app.ui.building.PulseIndicator;
import app.ui.building.ZoneScope;
import app.ui.button.FadeSprite;
import app.ui.button.PulsingImage;
import game.ui.building.BuildingActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

public class TimerPanel extends BuildingActor {

    /**
     * container is used here, so the actors built by createActors must exist before this
     * constructor body runs.
     */
    public TimerPanel() {
        setType(ZoneScope.All);
        setGridSize(3, 3);
        container.setSize(getWidth(), getHeight());
        container.addListener(new BonusClickListener(this));

        layout();
        countdown.resetState();
    }

    /**
     * Places the tile at grid cell (9, -14), centred the same way a snapped marker is: half is
     * (3+3)*78/2 = 234 and the x shift is 3*110/2 = 165 left of the cell's screen point.
     */
    private void layout() {
        int sx = this.cols;
        int sy = this.rows;
        float half = (sy + sx) * 78F / 2;

        this.setSpanX(9);
        this.setSpanY(-14);
        ScreenGrid.gridToScreen(this.position.set(9, -14));
        float localX = position.x - (sx * 110F / 2);
        float localY = position.y - half;
        setPosition(localX, localY);
        shadow.setPosition(25, 40);
    }


    /**
     * While the gift is still pending, the label and bar are refreshed here on every frame, on top
     * of the once-per-second update in act.
     */
    private void refresh() {
        if (GameSync.dailyGiftState.isAvailable()) {
            countdown.showPulsing();

            timeLabel.hide();
            progressBar.hide();
        } else {
            countdown.hide();
            timeLabel.show();
            progressBar.show();
            updateTimeLabel();
        }
    }

    private void updateTimeLabel() {
        // Times are in milliseconds, and a gift that is already due clamps to 0. With a total wait
        // of 60000 and 15000 left, the label shows 15 seconds and the bar 0.75.
        long remaining = GameSync.dailyGiftState.getAvailableTimestamp() - GameSync.getSyncedTime();
        if (remaining <= 0) remaining = 0;
        timeLabel.setText(TextFormatter.formatSeconds(remaining / 1000L));

        long duration = GameSync.dailyGiftState.getTotalMilliseconds();
        // A total of zero would divide by zero, so 30000 ms is used instead.
        if (duration == 0) duration = 30000;
        progressBar.setProgress((duration - remaining) * 1F / duration);
    }

    private float tickAccum;
    /**
     * Subtracting 1 instead of zeroing keeps the fractional carry, so ticks stay one second apart
     * on average. A long frame yields only one tick per call, and the rest come on later calls.
     */
    private boolean advanceTick(float deltaTime) {
        tickAccum += deltaTime;
        if ((tickAccum) >= 1) {
            tickAccum -= 1;
            return true;
        }
        return false;
    }

    private float iconTime;
    private Animation<TextureRegion> iconFrames;
    /**
     * After each full play the clock is set to -2 or -1, which hides the icon for one to two
     * seconds before it replays. iconFrames comes from applyTextures and must be set before
     * the first act.
     */
    private void animateIcon(float delta) {
        iconTime += delta;
        if (iconTime >= iconFrames.getAnimationDuration()) {
            iconTime = MathUtils.random(-2, -1);
        }
        if (iconTime > 0) {
            icon.setVisible(true);
            // The cast requires the animation's frames to be atlas regions.
            TextureRegion keyFrame = iconFrames.getKeyFrame(iconTime);
            icon.setRegion((TextureAtlas.AtlasRegion) keyFrame);
        } else icon.setVisible(false);
    }

    private PulseIndicator countdown;
    private ScalableGroup container;
    private PulsingImage icon;
    protected PulsingImage shadow;
    protected CardFace effect;
    protected TextLabel timeLabel;
    protected FadeSprite progressBar;

    @Override public void createActors() {
        container = new ScalableGroup();
        addRoofActor(container);

        countdown = new PulseIndicator();
        container.addActor(countdown);
    }

    @Override public void createLabels() {
        progressBar = new FadeSprite();
        addDetailActor(progressBar);

        timeLabel = new TextLabel();
        timeLabel.setAlignment(1); // center
        addDetailActor(timeLabel);
    }

    /**
     * super.act runs first, then the availability state and text, then the icon, which needs
     * iconFrames from applyTextures.
     */
    @Override public void act(float interval) {
        super.act(interval);
        refresh();
        if (advanceTick(interval)) updateTimeLabel();
        animateIcon(interval);
    }

    @Override public void createSprites() {

    }

    @Override public void deselect() {

    }

    @Override public void createEffects() {
        icon = new PulsingImage();

        addBodyActor(icon);

        shadow = new PulsingImage();
        addBodyActor(shadow);

        effect = new CardFace();
    }

    @Override public Actor hitTouchArea(float x, float y, boolean ownsPixel) {
        return null;
    }

    /**
     * Only the detail layer's children are tested, topmost first, and hidden ones are skipped. The
     * inherited position vector is reused as scratch for the child-local point, so after a hit
     * test it no longer holds the tile's screen point.
     */
    @Override public Actor hitChildren(float x, float y, boolean ownsPixel) {
        if (ownsPixel && this.getTouchable() == Touchable.disabled) return null;
        Array<Actor> children = detailLayer.getChildren();
        for (int i = children.size - 1; i >= 0; i--) {
            Actor child = children.get(i);
            if (!child.isVisible()) continue;

            child.parentToLocalCoordinates(position.set(x, y));

            Vector2 childCoords = position;
            Actor hit = child.hit(childCoords.x, childCoords.y, ownsPixel);
            if (hit != null) return hit;
        }
        return null;
    }

    public void onReset() { }

    @Override public void applyLevelLayout(CastleAssets store) {

    }

    @Override public void applyTextures(CastleAssets assets) {
        // Sets the frames that animateIcon reads; icon and shadow scale by 2 from their lower-left
        // corner.
        iconFrames = assets.ag;
        icon.setOrigin(0, 0);
        icon.setScale(2);

        shadow.setRegion(assets.Zf);
        shadow.setOrigin(0, 0);
        shadow.setScale(2);

        effect.setScale(2);

        effect.setRegions(assets);
        effect.setPosition(0, 0);
        effect.reveal();
    }

    @Override public void applyStyles(CastleAssets assets) {
        countdown.setRegions(assets.fa, assets.ga, assets.ha);
        countdown.setPosition(110, 170);
    }

    /**
     * The bar must be sized and centred before the label, because the label's bounds copy the
     * bar's position, width and scaled height, raised by 6.
     */
    @Override public void loadTextures(CastleAssets assets) {
        progressBar.makeHidden();
        progressBar.setRegions(assets.D, assets.E);
        progressBar.setScale(2);

        progressBar.setOrigin(progressBar.getWidth() / 2, 0);
        progressBar.setCenter(170, 210);

        timeLabel.setStyle(new Label.LabelStyle(assets.oa, Color.WHITE));
        timeLabel.setAlignment(1); // center

        timeLabel.makeHidden();
        timeLabel.setBounds(progressBar.getX(), progressBar.getY() + 6,
                progressBar.getWidth(), progressBar.scaledHeight());
    }
}
