/*
 * Moves a marker along a path of integer grid cells one segment at a time, using distance
 * travelled rather than frame count. xs and ys hold the points as parallel arrays, and index marks
 * where the current segment starts. advance converts both segment ends with TileGrid.intToPoint
 * and works out how far the marker has gone. It then writes either an in-between cell or the
 * segment's end cell to its output. accumulated, speed and elapsed carry that distance between
 * calls, and they are cleared when a point is reached and by reset.
 */
package app.render;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntArray;

public class PathWalker {
   private IntArray xs;
   private IntArray ys;
   private int index;
   /**
    * Distance covered on the current segment at earlier speeds; speed times elapsed adds the part
    * at the current speed.
    */
   private float accumulated;
   private float speed;
   private float elapsed;
   private Vector3 scratch;
   private FloatPoint currentPoint;
   private IntPoint cursor;
   private boolean isActive;
   private FloatPoint fromPoint;
   private FloatPoint toPoint;
   private Vector3 velocity;
   private Vector3 direction;

   public PathWalker() {
      this.xs = new IntArray();
      this.ys = new IntArray();
      this.index = 0;
      this.accumulated = 0.0F;
      this.speed = 0.0F;
      this.elapsed = 0.0F;
      this.scratch = new Vector3();
      this.currentPoint = new FloatPoint();
      this.cursor = new IntPoint();
      this.fromPoint = new FloatPoint();
      this.toPoint = new FloatPoint();
      this.velocity = new Vector3();
      this.direction = new Vector3();
   }

   public void addPoints(IntArray xs, IntArray ys) {
      // Both arrays are read through one shared index, so they must receive the same number of
      // entries.
      this.xs.addAll(xs);
      this.ys.addAll(ys);
   }

   public boolean hasPath() {
      return this.xs.size >= 2 && this.ys.size >= 2;
   }

   public boolean isAtEnd() {
      return this.index >= this.xs.size - 1;
   }

   public boolean isActive() {
      return this.isActive;
   }

   public void reset() {
      this.xs.clear();
      this.ys.clear();
      this.index = 0;
      this.elapsed = 0.0F;
      this.accumulated = 0.0F;
      this.speed = 0.0F;
      this.isActive = true;
   }

   /**
    * Gives the target of the current segment (the point after index), or the last point once at
    * the end, with y fixed at 0.
    */
   public void getPosition(Vector3 out) {
      if(this.index >= this.xs.size - 1) {
         TileGrid.intToPoint(this.xs.get(-1 + this.xs.size), this.ys.get(-1 + this.ys.size), this.currentPoint);
      } else {
         TileGrid.intToPoint(this.xs.get(1 + this.index), this.ys.get(1 + this.index), this.currentPoint);
      }

      out.set(this.currentPoint.posX, 0.0F, this.currentPoint.posY);
   }

   public void advance(IntPoint out, float speed, float elapsed) {
      int index2 = this.index + 1;
      if(index2 >= this.xs.size) {
         index2 = -1 + this.xs.size;
      }

      // A changed speed folds the old speed times elapsed into accumulated and restarts elapsed;
      // this call's elapsed is not added. Example: speed 2 for 1.5, then speed 4, leaves
      // accumulated 3.
      if(!MathUtils.isEqual(this.speed, speed)) {
         this.accumulated = this.accumulated + this.speed * this.elapsed;
         this.elapsed = 0.0F;
         this.speed = speed;
      } else {
         this.elapsed = elapsed + this.elapsed;
      }

      int startX = this.xs.get(this.index);
      int startY = this.ys.get(this.index);
      TileGrid.intToPoint(startX, startY, this.fromPoint);
      int endX = this.xs.get(index2);
      int endY = this.ys.get(index2);
      TileGrid.intToPoint(endX, endY, this.toPoint);
      this.velocity.set(this.toPoint.posX - this.fromPoint.posX, 0.0F, this.toPoint.posY - this.fromPoint.posY);
      float distance = this.velocity.len();
      float velocity = this.accumulated + this.speed * this.elapsed;
      int diffX = endX - startX;
      int absX = Math.abs(diffX);
      int diffY = endY - startY;
      int absY = Math.abs(diffY);
      // grid coordinates have no zero cell, so crossing the axis is one step shorter
      if(endX * startX < 0) {
         --absX;
      }

      if(endY * startY < 0) {
         --absY;
      }

      boolean reached = true;
      this.velocity.nor().scl(velocity);
      // Converts the travelled offset into whole 0.01 steps per axis, truncated toward zero.
      int posX = (int)(this.velocity.x / 0.01F);
      int posY = (int)(this.velocity.z / 0.01F);
      // Straight and exact diagonal segments are judged by step count and pinned to their line;
      // other slopes compare world distance with a 0.01 tolerance. Equal start and end cells give
      // absX and absY 0 and count as reached at once.
      if(0 == absX) {
         if(Math.abs(posY) < absY) {
            reached = false;
            posX = 0;
         }
      } else if(0 == absY) {
         if(Math.abs(posX) < absX) {
            reached = false;
            posY = 0;
         }
      } else if(absX == absY) {
         if(Math.abs(posY) < absY && Math.abs(posX) < absX) {
            // Keeps the diagonal exact: posY takes posX's size, negated when the axes run in
            // opposite directions.
            posY = diffX * diffY < 0?-posX:posX;
            reached = false;
         }
      } else if(distance > velocity + 0.01F) {
         reached = false;
      }

      // isActive ends true only when this call reached a point and another segment follows.
      this.isActive = false;
      if(reached) {
         out.gridX = endX;
         out.gridZ = endY;
         ++this.index;
         this.elapsed = 0.0F;
         this.accumulated = 0.0F;
         this.speed = 0.0F;
         if(this.index <= -2 + this.xs.size) {
            this.isActive = true;
         }
      } else {
         // Example: startX -2 with posX 3 gives 1, which the checks below move to 2.
         int pointX = startX + posX;
         int pointY = startY + posY;
         // skip the zero cell when crossing an axis
         if(startX < 0 && pointX >= 0) {
            ++pointX;
         }

         if(startX > 0 && pointX <= 0) {
            --pointX;
         }

         if(startY < 0 && pointY >= 0) {
            ++pointY;
         }

         if(startY > 0 && pointY <= 0) {
            --pointY;
         }

         out.gridX = pointX;
         out.gridZ = pointY;
      }

      if(this.index >= this.xs.size) {
         this.index = -1 + this.xs.size;
      }

   }

}
