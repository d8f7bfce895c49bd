/*
 * An actor that, once every interval seconds of act time, takes a PulsingImage from the pool
 * showing the spark region and animates it for four seconds: it grows from scale 0.4 to 3.4, moves
 * up and to the left, and fades from 0.25 alpha up to 1 and back to 0, after which the shared
 * onFinish runnable runs. setRegion must be called before the first spawn.
 */
package app.ui.spark;

import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

public class SparkEmitter extends EffectActor {

    /**
     * The interval is static, so every emitter uses the same one.
     */
    private static float interval = 1.0f;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region;
    /**
     * Starting at 0.25 with an interval of 1.0 makes the first spark appear after 0.75 s of act
     * time.
     */
    private float elapsed = 0.25f;
    Array<Actor> effects = new Array<Actor>(8);
    private Runnable onFinish;

    public SparkEmitter() {
        setTouchable(Touchable.disabled);
        onFinish = new RemoveFirstChildRunnable(this);
    }

    private boolean advance(float delta) {
        elapsed += delta;
        if (elapsed >= interval) {
            // Subtracting keeps the overshoot: an elapsed of 0.9 plus a delta of 0.3 leaves 0.2.
            // At most one spark spawns per frame, even if the delta spans several intervals.
            elapsed -= interval;
            return true;
        }
        return false;
    }

    private void spawnIfDue(float delta) {
        if (!advance(delta)) return;

        PulsingImage spark = Pools.obtain(PulsingImage.class);
        addActor(spark);
        effects.add(spark);
        spark.setRegion(this.region);
        spark.setPosition(0.0f, 0.0f);
        spark.centerOrigin();
        spark.setScale(0.4f);
        spark.getColor().a = 0.25f;

        ScaleToAction scale = Actions.scaleTo(3.4f, 3.4f, 4.0f);
        MoveByAction move = Actions.moveBy(-45.0f, 100.0f, 4.0f);
        SequenceAction fade = Actions.sequence(
                Actions.alpha(1.0f, 2.0f),
                Actions.alpha(0.0f, 2.0f));
        // The zero move holds position for 1.5 s, then the spark drifts 10 right over 2 s, so the
        // net offset is (-35, 100).
        SequenceAction drift = Actions.sequence(
                Actions.moveBy(0.0f, 0.0f, 1.5f),
                Actions.moveBy(10.0f, 0.0f, 2.0f));

        // The parallel step ends when its longest member ends at 4 s; only then does onFinish run.
        SequenceAction sequence = Actions.sequence(
                Actions.parallel(scale, move, fade, drift),
                Actions.run(onFinish));
        spark.addAction(sequence);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        spawnIfDue(delta);
    }

    public void setRegion(CastleAssets assets) {
        this.region = assets.sparkRegion;
    }
}
