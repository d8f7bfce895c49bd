/*
 * Twinkles five looping sparkle sprites at random points inside a diamond drawn in a rectangle,
 * turning them on one after another. start builds the diamond, resets every sprite and schedules
 * five FlagSetter callbacks at 0, 0.2, 0.4, 0.6 and 0.8 s. Once a slot's flag is set, act advances
 * that slot's animation and moves the sprite to a new random point each time a loop completes.
 * loadAnimations has to run before start, because start reads the first frame of each animation.
 * The effect detaches itself while a building event is running.
 */
package app.ui.spark;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.ui.button.PulsingImage;
import app.util.math.MathUtils2;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class SparkleEffect extends EffectActor
{
   private Animation[] animations = new Animation[5];
   private PulsingImage[] sprites = new PulsingImage[5];
   /**
    * Package-visible so FlagSetter can set them; act animates only the slots whose flag is set.
    */
   boolean[] activeFlags = new boolean[] {false, false, false, false, false};

   /**
    * Start delay of each slot, in seconds, which staggers the sparkles.
    */
   private float[] delays = new float[] {0, .2f, .4f, .6f, .8f};
   private float[] elapsed = new float[5];
   private Runnable[] callbacks = new Runnable[5];

   private Rectangle bounds = new Rectangle();
   private Vector2 point = new Vector2();
   
   private float[] vertices = new float[8];
   private Polygon polygon = new Polygon();

   private float lastX = 0;
   private float lastY = 0;
   
   int attempts = 0;

   public SparkleEffect()
   {
      this.setTouchable(Touchable.disabled);

      int length = sprites.length;
      for(int i = 0; i < length; i++)
      {
         sprites[i] = new PulsingImage();
         this.addActor(sprites[i]);
      }
      
      length = callbacks.length;
      for(int i = 0; i < length; i++)
      {
         callbacks[i] = new FlagSetter(this, i);
      }
   }

   @Override
   public void act(float deltaTime)
   {
      super.act(deltaTime);
      int length = animations.length;

      for(int i = 0; i < length; i++)
      {
         if(activeFlags[i])
         {
            elapsed[i] += deltaTime;
            sprites[i].setRegion((TextureAtlas.AtlasRegion) animations[i].getKeyFrame(elapsed[i]));

            sprites[i].centerOrigin();
            sprites[i].setScale(3);

            if(elapsed[i] >= animations[i].getAnimationDuration() * 1)
            {
               // Subtracting the duration keeps the overshoot: with a 1 s loop, elapsed 1.03
               // becomes 0.03, and the sprite moves to a new spot.
               elapsed[i] -= animations[i].getAnimationDuration() * 1;

               placeRandomly(sprites[i]);
            }
         }
      }

      // Detaches itself once a building event is running.
      if(GameSync.buildingState.hasEventBuilding() && this.getParent() != null)
         this.getParent().removeActor(this);
   }

   /**
    * Only drops activations still pending; slots that are already on keep animating.
    */
   public void stop()
   {
      this.clearActions();
   }

   public void start(Rectangle bounds)
   {
      // The sparkle area is the given rectangle moved 80 units up.
      this.bounds.set(bounds.x, bounds.y + 80, bounds.width, bounds.height);

      vertices[0] = this.bounds.x;                             // center of left side
      vertices[1] = this.bounds.y + this.bounds.height / 2f;

      vertices[2] = this.bounds.x + this.bounds.width / 2f;    // center of top side
      vertices[3] = this.bounds.y + this.bounds.height;

      vertices[4] = this.bounds.x + this.bounds.width;         // center of right side
      vertices[5] = this.bounds.y + this.bounds.height / 2f;

      vertices[6] = this.bounds.x + this.bounds.width / 2f;    // center of bottom side
      vertices[7] = this.bounds.y;
      
      // The diamond's corners are the midpoints of the rectangle's edges, so placements avoid the
      // rectangle's corners.
      polygon.setVertices(vertices);

      
      int length = animations.length;
      for(int i = 0; i < length; i++)
      {
         elapsed[i] = 0;

         sprites[i].setRegion((TextureAtlas.AtlasRegion)animations[i].getKeyFrame(0));

         placeRandomly(sprites[i]);
      }

      // Clears callbacks still pending from an earlier start, so they cannot switch slots on out
      // of order after this restart.
      this.clearActions();
      
      length = activeFlags.length;
      for(int i = 0; i < length; i++)
      {
         activeFlags[i] = false;
      }

      this.addAction(Actions.parallel(
         Actions.delay(delays[0], Actions.run(callbacks[0])),
         Actions.delay(delays[1], Actions.run(callbacks[1])),
         Actions.delay(delays[2], Actions.run(callbacks[2])),
         Actions.delay(delays[3], Actions.run(callbacks[3])),
         Actions.delay(delays[4], Actions.run(callbacks[4]))
      ));
   }

   public void loadAnimations(CastleAssets castleAssets)
   {
      final int length = animations.length;
      for(int i = 0; i < length; i++)
      {
         // Each slot gets its own Animation, looping over the same frames at 0.25 s per frame.
         animations[i] = new Animation(.25f, castleAssets.sparkleFrames, Animation.PlayMode.LOOP);
      }
   }

   private void placeRandomly(PulsingImage sparkle)
   {
      attempts = 0;
      do
      {
         point.x = MathUtils2.randomRange(bounds.x, bounds.x + bounds.width);
         point.y = MathUtils2.randomRange(bounds.y, bounds.y + bounds.height);

         // A point is accepted if it is at least √1000 ≈ 31.6 units from the previous placement
         // and inside the diamond. After 10 rejected tries, the last sampled point is used anyway.
         if(MathUtils2.distanceSquared(lastX, lastY, point.x, point.y) >= 1000 && polygon.contains(point.x, point.y))
            break;
         
         ++attempts;
      } while(attempts < 10);

      sparkle.setCenter(point.x, point.y);

      // The previous placement is shared by all five sprites, so consecutive placements of any
      // sprites stay apart.
      lastX = point.x;
      lastY = point.y;
   }
}
