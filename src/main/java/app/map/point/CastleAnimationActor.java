/*
 * Draws a castle's fire animation only while the castle has a recent battle, choosing the frame
 * from synced time elapsed since the last battle in steps of 100, and never takes touches.
 */
package app.map.point;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.city.GameSync;

class CastleAnimationActor extends RegionActor {

    final CastleView castle;

    CastleAnimationActor(CastleView castle){
        this.castle = castle;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(castle.recentBattle == false){
            return ;
        }

        long time = GameSync.getSyncedTime();

        time -= castle.lastBattleTime;

        // For example, 1450 elapsed gives step 14, which maps to frame (14 - 12) % 6 + 6 = 8.
        time /= 100;

        // the first 12 frames play once, then frames 6..11 loop
        if (time >= 12)
            time = (time - 12) % 6 + 6 ;

        setRegion(castle.castleFireRegions[(int) (time)]);
        super.draw(batch, parentAlpha);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }
}
