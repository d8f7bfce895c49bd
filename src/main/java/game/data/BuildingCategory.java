/*
 * Three building categories: economic, traps and military.
 */
package game.data;

public enum BuildingCategory {
  economic,
  traps,
  military
}
