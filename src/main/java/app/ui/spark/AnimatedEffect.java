/*
 * Plays a one-shot flame animation in front of a building actor, which it takes over as a child,
 * then fades and releases that building and returns itself to the pool. Callers run loadAnimation
 * once, then show to take the building's place and size, then restart to begin playback. act then
 * advances the frames, starts the building's fade 0.3 s before the end, and tears both down when
 * the animation has finished.
 */
package app.ui.spark;

import app.castle.assets.CastleAssets;
import app.patrol.BaseMarker;
import app.ui.building.BuildingActor;
import app.ui.button.PulsingImage;
import game.ui.building.BuildingFactory;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pools;

public class AnimatedEffect extends BaseMarker
{
   private PulsingImage image;
   private Animation animation;

   /**
    * started makes loadAnimation build the Animation only once per instance, even when the
    * instance is reused from the pool.
    */
   private boolean playing, started, fading;
   private float elapsed;
   private BuildingActor target;

   private float offsetX = 0;

   public AnimatedEffect()
   {
      this.setTouchable(Touchable.disabled);

      image = new PulsingImage();
      this.addActor(image);
   }

   public void loadAnimation(CastleAssets castleAssets)
   {
      if(started)
         return;

      started = true;

      // Each frame lasts 0.1 s and the animation plays once, so its duration is the frame count ×
      // 0.1.
      animation = new Animation(.1f, castleAssets.flameFrames, Animation.PlayMode.NORMAL);
   }

   @Override
   public void act(float deltaTime)
   {
      super.act(deltaTime);

      if(playing)
      {
         if(animation.isAnimationFinished(elapsed))
         {
            // The building is released only if it really was a child here; removeActor returns
            // false otherwise.
            if(target != null && removeActor(target))
            {
               BuildingFactory.releaseBuildingEffect(target);
               target = null;
            }

            // The instance is freed only after a successful removal, so a single finish cannot
            // return it to the pool twice.
            if(getParent() != null && getParent().removeActor(this))
            {
               Pools.free(this);
            }
         }
         else
         {
            elapsed += deltaTime;

            image.setRegion((TextureAtlas.AtlasRegion) animation.getKeyFrame(elapsed));
            image.setOrigin(image.getWidth() / 2, 0);
            // Centres the flame horizontally within the effect's bounds, then shifts it by
            // offsetX.
            image.setX((getWidth() - image.getWidth()) / 2 + offsetX);



               // fading makes the fade start once per playback, 0.3 s before the end: with 10
               // frames (1.0 s) it starts at elapsed ≥ 0.7.
               if(!fading && (animation.getAnimationDuration() - elapsed <= .3f))
               {
                  fading = true;
                  target.fadeOutAndRemove(.3f);
               }
         }
      }
   }

   public void restart()
   {
      // play the animation from the start
      fading = false;
      // Clearing fading lets a replayed animation fade its building again.
      playing = true;
      elapsed = 0;
   }

   public void show(BuildingActor initialBuilding)
   {
      show(initialBuilding, 0);
   }

   public void show(BuildingActor initialBuilding, float offsetY)
   {
      show(initialBuilding, offsetY, 0);
   }

   public void show(BuildingActor initialBuilding, float offsetY, float offsetX)
   {
      show(initialBuilding, offsetY, offsetX, 1);
   }

   public void show(BuildingActor initialBuilding, float offsetY, float offsetX, float scale)
   {
      // The effect takes over the building's place in the parent: it copies the building's bounds,
      // and the building is then drawn at 0,0 inside it.
      this.setBounds(initialBuilding.getX(), initialBuilding.getY(), initialBuilding.getWidth(), initialBuilding.getHeight());
      initialBuilding.setPosition(0, 0);

      target = initialBuilding;
      // The building is inserted before the flame image in the child order, so the flames are
      // drawn over it.
      addActorBefore(image, target);

      this.offsetX = offsetX;
      image.setY(offsetY);
      // The requested scale is doubled.
      image.setScale(scale * 2);

   }
}
