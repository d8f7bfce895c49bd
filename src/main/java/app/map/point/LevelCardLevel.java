/*
 * RegionActor that only records the LevelCard it belongs to.
 */
package app.map.point;

class LevelCardLevel extends RegionActor {
    final LevelCard card;
    LevelCardLevel(LevelCard card) {
        super();
        this.card = card;
    }
}
