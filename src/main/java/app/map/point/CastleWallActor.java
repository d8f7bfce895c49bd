/*
 * Region actor referencing the flame ring that owns this wall.
 */
package app.map.point;

class CastleWallActor extends RegionActor {

    final CastleView.FlameRing ring;

    CastleWallActor(CastleView.FlameRing ring){
        this.ring = ring;
    }
}
