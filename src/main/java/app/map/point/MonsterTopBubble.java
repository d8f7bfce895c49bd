/*
 * Image actor used as a monster point's top bubble, keeping its owner.
 */
package app.map.point;

class MonsterTopBubble extends RegionActor {
    final MonsterPointActor owner;

    MonsterTopBubble(MonsterPointActor owner) {
        this.owner = owner;
    }
}
