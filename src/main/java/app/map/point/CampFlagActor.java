/*
 * Region actor for a camp flag that keeps its owning camp view.
 */
package app.map.point;

class CampFlagActor extends RegionActor {
    final CampTileView owner;

    CampFlagActor(CampTileView tile){
        owner = tile;
    }
}
