/*
 * RegionActor that only keeps a reference to its owning MonsterPointActor.
 */
package app.map.point;

class OwnedActor extends RegionActor {
    final MonsterPointActor owner;
    OwnedActor(MonsterPointActor owner) {
        super();
        this.owner = owner;
    }
}
