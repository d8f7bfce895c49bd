/*
 * Base class for pooled building views: it holds the shared pop and sparkle effects, maps levels
 * to tier indexes and routes building events to handlers that subclasses override. act runs the
 * child actions and then update every frame. onEvent picks a handler by event type, and reset
 * returns the actor to a neutral state before the pool reuses it.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.ui.spark.SparkleEffect;
import app.input.touch.ScalableGroup;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.BuildingEventType;

public class BuildingActor extends ScalableGroup implements Pool.Poolable {
    /**
     * Minimum level for each tier index from 0 to 4.
     */
    public static final int[] levelThresholds = new int[]{1, 3, 6, 10, 15};
    protected SparkleEffect overlay;
    protected PulsingImage popActor;
    private Rectangle scratchRect = new Rectangle();
    protected static Vector2 scratchVector = new Vector2();

    protected boolean dataApplied = false;

    /**
     * Scans from the highest threshold down and returns the first index the level reaches: level
     * 10 gives 3, level 2 gives 0, and levels below 1 also fall back to 0.
     */
    public static int levelIndexFor(int level) {
        for (int index = levelThresholds.length - 1; index >= 0; --index) {
            if (level >= levelThresholds[index]) {
                return index;
            }
        }

        return 0;
    }

    /**
     * Same mapping as levelIndexFor; the subclasses call this one.
     */
    public static int levelIndexForTier(int level) {
        for (int index = levelThresholds.length - 1; index >= 0; --index) {
            if (level >= levelThresholds[index]) {
                return index;
            }
        }

        return 0;
    }

    public BuildingActor() {
        // A disabled group returns no hit, so neither the building nor its children receive
        // touches.
        this.setTouchable(Touchable.disabled);
        // Added before any subclass layers, so the pop image is drawn beneath them.
        this.popActor = new PulsingImage();
        this.popActor.setVisible(false);
        this.addActor(this.popActor);
    }

    public void setData(CastleAssets assets) {
        this.popActor.setRegion(assets.popRegion);
        // A centered origin makes the pop effect scale outward from its middle.
        this.popActor.centerOrigin();
        if (this.overlay != null) {
            this.overlay.loadAnimations(assets);
        }

    }

    public void act(float delta) {
        super.act(delta);
        this.update(delta);
    }

    public void update(float delta) {
    }

    public void attachOverlay() {
        if (this.overlay != null) {
            this.addActor(this.overlay);
            // Starts the sparkle over the building's full bounds, reusing the scratch rectangle.
            this.overlay.start(this.scratchRect.set(0.0F, 0.0F, this.getWidth(), this.getHeight()));
        }

    }

    public void playPopEffect() {
        // Centered using the unscaled pop size; it grows from 0.2 by 0.14 to 2 by 1.4 over 0.6
        // seconds while fading out, then hides itself.
        this.popActor.setPosition((this.getWidth() - this.popActor.getWidth()) / 2.0F, (this.getHeight() - this.popActor.getHeight()) / 2.0F);
        this.popActor.setVisible(true);
        this.popActor.setScale(0.2F, 0.14F);
        this.popActor.getColor().a = 1.0F;
        this.popActor.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(2.0F, 1.4F, 0.6F, Interpolation.pow3Out), Actions.alpha(0.0F, 0.6F, Interpolation.linear)), Actions.visible(false)));
    }

    public void playBounce() {
        // Rises 30 units and grows to 1.1 in 0.1 seconds, then makes the opposite relative move
        // back to scale 1.0, ending where it started.
        this.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0.0F, 30.0F, 0.1F), Actions.scaleTo(1.1F, 1.1F, 0.1F)), Actions.parallel(Actions.moveBy(0.0F, -30.0F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.1F))));
    }

    public void detachOverlay() {
        if (this.overlay != null) {
            this.removeActor(this.overlay);
            this.overlay.stop();
        }

    }

    public void reset() {
        // Clears the tint, pop, sparkle, subclass pulses and pending actions so a reused actor
        // starts fresh.
        this.setColor(Color.WHITE);
        this.popActor.setVisible(false);
        this.detachOverlay();
        this.resetVisuals();
        this.clearActions();
    }

    public void prepareLayout() {
    }

    public void resetVisuals() {
    }

    public void fadeOutAndRemove(float duration) {
        // Clearing first drops any running bounce; the fade and the delayed removal then run side
        // by side and end together.
        this.clearActions();
        this.addAction(Actions.alpha(0.0F, duration));
        this.addAction(Actions.delay(duration, Actions.run(new RemoveActorTask(this))));
    }

    public void onEvent(BuildingEventType type, int level) {
        // Event types without a case are ignored, so onIdle is never reached from here.
        switch(type) {
            case constructing:
                this.onConstructing();
                break;
            case deconstructing:
                this.onDeconstructing(level);
                break;
            case normal:
                this.onNormal(level);
                break;
            case upgrading:
                this.onUpgrading(level);
                break;
            default:
                break;
        }

    }

    public void onDeconstructing(int level) {
    }

    public void onUpgrading(int level) {
    }

    public void onNormal(int level) {
    }

    public void onConstructing() {
    }

    public void onIdle() {
    }
}
