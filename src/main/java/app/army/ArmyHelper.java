/*
 * Works out whether a castle or army belongs to the local player, the player's guild, or anyone
 * else, and where a marching army stands on the map grid right now. Both sideOf overloads compare
 * names against the shared GameSync user and guild state. positionOf starts from the
 * server-reported progress, adds the distance walked since that report, and moves that far along
 * the straight line between the road's grid endpoints.
 */
package app.army;

import app.city.GameSync;
import app.support.Point2F;
import app.ui.worldmap.MapCoords;

import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.CastleInfo;

public class ArmyHelper
{
   public static enum Side
   {
      me,
      enemy,
      alliance
   }

   public static Side sideOf(CastleInfo castleInfo)
   {
      if(castleInfo.name != null && castleInfo.name.equals(GameSync.userState.name))
         return Side.me;

      if(castleInfo.guildName != null && GameSync.guildState.isInitialized() && GameSync.guildState.getGuildId().equals(castleInfo.guildName))
         return Side.alliance;

      return Side.enemy;
   }

   public static Side sideOf(ArmyData armyData)
   {
      if(armyData.ownerName.equals(GameSync.userState.name))
         return Side.me;

      if(armyData.guildName != null && GameSync.guildState.isInitialized() && GameSync.guildState.getGuildId().equals(armyData.guildName))
         return Side.alliance;

      return Side.enemy;
   }

   /**
    * Every positionOf call reuses this one object and returns it, so each call overwrites the
    * value a caller got from the previous call.
    */
   private static Point2F point = new Point2F(0, 0);

   public static Point2F positionOf(ArmyData army)
   {
      long elapsed = GameSync.getSyncedTime() - army.timeStampForWalkedRoad;
      // A report timestamp ahead of the synced clock would give a negative time and pull the army
      // backwards, so elapsed is clamped to zero.
      if(elapsed < 0)
         elapsed = 0;

      int walkedPercentage = army.walkedRoadPercentage;

      float startX = MapCoords.gridX(army.fromX, army.fromY);
      float startY = MapCoords.gridY(army.fromX, army.fromY);
      float endX = MapCoords.gridX(army.toX, army.toY);
      float endY = MapCoords.gridY(army.toX, army.toY);

      // A returning army walks from the destination back to the origin, so the two endpoints are
      // swapped.
      if(army.isReturnNow != null && army.isReturnNow)
      {
         float tmp = startX;
         startX = endX;
         endX = tmp;

         tmp = startY;
         startY = endY;
         endY = tmp;
      }

      float dx = startX - endX;
      float dy = startY - endY;
      float distance = (float) Math.sqrt(dx * dx + dy * dy);

      // walkedRoadPercentage is in hundredths of a percent and speed in hundredths of a grid unit
      // per second: distance 100, percentage 2500, speed 500 and elapsed 2000 ms give 25 + 5 × 2 =
      // 35.
      float startingDistance = distance * walkedPercentage / 10000.0f + (army.speed/100.0f) * ((float)elapsed / 1000f);
      if(startingDistance > distance) // no further than the destination
      {
         startingDistance = distance;
      }

      // The walked share of the start-to-end vector: 35 of 100 places the army 35% of the way
      // along.
      float positionX = (endX - startX) * startingDistance / distance;
      float positionY = (endY - startY) * startingDistance / distance;

      point.set(startX + positionX, startY + positionY);

      return point;
   }

}
