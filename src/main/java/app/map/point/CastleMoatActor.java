/*
 * Region actor tied to one flame ring of a castle view.
 */
package app.map.point;

class CastleMoatActor extends RegionActor {
    final CastleView.FlameRing ring;

    CastleMoatActor(CastleView.FlameRing ring){
        this.ring = ring;
    }
}
