/*
 * A scalable actor group that shows short-lived city visuals: pooled falling and burst effects,
 * restarted animations, and building actors that fade out. Each method adds the actor to the group
 * before loading or starting it.
 */
package app.city2;

import app.castle.assets.CastleAssets;
import app.ui.building.BuildingActor;
import app.input.touch.ScalableGroup;
import app.ui.spark.AnimatedEffect;
import app.ui.spark.BurstEffect;
import app.ui.spark.FallingEffect;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pools;

public class CityEffects extends ScalableGroup {

    public void addHighlight(Rectangle frame, CastleAssets assets) {

        // Obtained from the libGDX pool, so it may be a reused instance; loadPieces runs before
        // start.
        FallingEffect effect = Pools.obtain(FallingEffect.class);
        addActor(effect);
        effect.loadPieces(assets);
        effect.start(frame);
    }

    public void addAnimation(AnimatedEffect animation) {
        addActor(animation);
        animation.restart();
    }

    public void addFloatingNumber(float sx, float sy, int amount, int color, CastleAssets assets) {

        BurstEffect fn = Pools.obtain(BurstEffect.class);
        addActor(fn);

        fn.loadAnimations(assets);
        fn.play(sx, sy, amount, color);
    }

    public void addBubble(BuildingActor building) {
        addActor(building);
        // The actor fades over a tenth of a second and is then removed.
        building.fadeOutAndRemove(0.1f);
    }
}
