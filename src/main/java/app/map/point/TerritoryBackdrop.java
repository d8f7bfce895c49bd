/*
 * Image actor that keeps a reference to its owning TerrainTileActor.
 */
package app.map.point;

class TerritoryBackdrop extends RegionActor {
    final TerrainTileActor owner;

    TerritoryBackdrop(TerrainTileActor owner) {
        this.owner = owner;
    }
}
