/*
 * Plays a three-layer burst of ring, flash and spark images centred on a point, then detaches
 * itself and returns to the pool once none of the three images has an action left. loadAnimations
 * assigns the textures once per instance. play resets each image and queues its actions. act
 * checks every frame whether all three images have finished.
 */
package app.ui.spark;

import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;

public class BurstEffect extends EffectActor
{
   private PulsingImage ring;
   private PulsingImage flash;
   private PulsingImage spark;

   private boolean started = false;

   public BurstEffect()
   {
      this.setTouchable(Touchable.disabled);

      ring = new PulsingImage();
      this.addActor(ring);

      flash = new PulsingImage();
      this.addActor(flash);

      spark = new PulsingImage();
      this.addActor(spark);
   }

   /**
    * This is also true before play has queued anything, so an effect attached to a parent before
    * play is called is removed on its next act.
    */
   private boolean allFinished()
   {
      if(spark.getActions().size != 0)
         return false;

      if(ring.getActions().size != 0)
         return false;

      return flash.getActions().size == 0;
   }

   public void play(float xOffset, float yOffset, int level, int maxLevel)
   {
      float levelScale = 1;

      // Only a level-6 burst that is also the maximum level gets the 1.5× size.
      if(level == maxLevel && level == 6)
         levelScale = 1.5f;

      // Subtracting half the image size puts each image's centre on (xOffset, yOffset).
      ring.setPosition(xOffset - ring.getWidth() / 2f, yOffset - ring.getHeight() / 2f);
      ring.setScale(0f);
      ring.getColor().a = 0f;
      ring.setRotation(0);
      // The ring grows from 0 to 2.7× (4.05× at the larger size) in 0.4 s and turns 10° in 0.45 s.
      // It fades in over 0.15 s and out over 0.30 s, so it finishes at 0.45 s.
      ring.addAction(Actions.parallel(
         Actions.scaleTo(2.7f * levelScale, 2.7f * levelScale, .4f),
         Actions.rotateTo(10, .45f),
         Actions.sequence(Actions.alpha(1f, .15f), Actions.alpha(0f, .30f))
      ));

      flash.setPosition(xOffset - flash.getWidth() / 2, yOffset - flash.getHeight() / 2);
      flash.setScale(2f);
      flash.getColor().a = 0f;
      // The flash rises 400 units over 0.6 s and is visible for 0.1 + 0.3 + 0.2 = 0.6 s.
      flash.addAction(Actions.parallel(
         Actions.moveBy(0, 400, .6f),
         Actions.sequence(Actions.alpha(1f, .1f), Actions.delay(.3f), Actions.alpha(0f, .2f))
      ));

      spark.setPosition(xOffset - spark.getWidth() / 2, yOffset - spark.getHeight() / 2);
      spark.setScale(1f * levelScale);
      spark.getColor().a = 0f;
      // The spark shoots up 270 units in 0.2 s and stretches vertically to 3× its size. Its alpha
      // branch lasts longest, ending the spark at 0.6 s.
      spark.addAction(Actions.parallel(
         Actions.sequence(Actions.moveBy(0, 270, .2f)),
         Actions.sequence(Actions.alpha(1f, .20F), Actions.alpha(0f, .4F)),
         Actions.sequence(Actions.scaleTo(1f * levelScale, 1.3f * levelScale, .05f), Actions.scaleTo(1f * levelScale, 3f * levelScale, .20f))));
   }

   @Override
   public void act(float deltaTime)
   {
      super.act(deltaTime);

      if(allFinished())
      {
         if(this.getParent() != null && this.getParent().removeActor(this))
         {
            Pools.free(this);
         }
      }
   }

   public void loadAnimations(CastleAssets castleAssets)
   {
      // started makes the textures and origins be set only once per instance.
      if(started)
         return;

      started = true;

      ring.setRegion(castleAssets.ringRegion);
      ring.centerOrigin();

      flash.setRegion(castleAssets.flashRegion);
      flash.centerOrigin();

      spark.setRegion(castleAssets.sparkRegion);
      spark.centerOrigin();
   }
}
