/*
 * Image actor used as a monster point's bottom bubble, keeping its owner.
 */
package app.map.point;

class MonsterBottomBubble extends RegionActor {
    final MonsterPointActor owner;

    MonsterBottomBubble(MonsterPointActor owner) {
        this.owner = owner;
    }
}
