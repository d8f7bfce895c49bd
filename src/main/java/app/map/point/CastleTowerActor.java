/*
 * Region actor referencing the flame ring that owns this tower.
 */
package app.map.point;

class CastleTowerActor extends RegionActor {
    final CastleView.FlameRing ring;

    CastleTowerActor(CastleView.FlameRing ring){
        this.ring = ring;
    }
}
