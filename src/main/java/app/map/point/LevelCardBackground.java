/*
 * RegionActor that only records the LevelCard it belongs to.
 */
package app.map.point;

class LevelCardBackground extends RegionActor {
    final LevelCard card;
    LevelCardBackground(LevelCard card) {
        super();
        this.card = card;
    }
}
