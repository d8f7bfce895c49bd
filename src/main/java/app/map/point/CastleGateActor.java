/*
 * Region actor holding the castle view flame ring it belongs to.
 */
package app.map.point;

class CastleGateActor extends RegionActor {
    final CastleView.FlameRing ring;

    CastleGateActor(CastleView.FlameRing ring){
        this.ring = ring;
    }
}
