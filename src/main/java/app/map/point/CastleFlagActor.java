/*
 * Region actor that keeps a reference to its owning castle view.
 */
package app.map.point;

class CastleFlagActor extends RegionActor {
    final CastleView owner;

    CastleFlagActor(CastleView castle){
        this.owner = castle;
    }
}
