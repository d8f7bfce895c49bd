/*
 * Region actor keeping the castle view whose status it shows.
 */
package app.map.point;

class CastleStatusActor extends RegionActor {
    final CastleView owner;

    CastleStatusActor(CastleView castle){
        this.owner = castle;
    }
}
