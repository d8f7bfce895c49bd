/*
 * Region actor that stores the castle view it is attached to.
 */
package app.map.point;

class CastleMarkerActor extends RegionActor {

    final CastleView owner;

    CastleMarkerActor(CastleView castle){
        this.owner = castle;
    }
}
