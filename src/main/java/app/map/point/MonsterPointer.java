/*
 * Image actor used as a monster point's army pointer, keeping its owner.
 */
package app.map.point;

class MonsterPointer extends RegionActor {
    final MonsterPointActor owner;

    MonsterPointer(MonsterPointActor owner) {
        this.owner = owner;
    }
}
