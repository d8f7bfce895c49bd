/*
 * Orders tile slots for back-to-front drawing, first by the partition's spiral row and then by
 * tile row.
 */
package app.map.view;

import app.ui.worldmap.MapCoords;

import java.util.Comparator;

class TileDepthComparator implements Comparator<TileMapLayer.MapTile> {
	final TileMapLayer owner;
	
	TileDepthComparator(TileMapLayer owner) {
		this.owner = owner;
	}

	@Override
	public int compare(TileMapLayer.MapTile t1, TileMapLayer.MapTile t2) {
		int y1, y2;
		if (t1.getPartition() == t2.getPartition()) {
			y1 = t1.getY2();
			y2 = t2.getY2();
		} else {
			int sy1 = MapCoords.spiralPoint(t1.getPartition()).getY();
			int sy2 = MapCoords.spiralPoint(t2.getPartition()).getY();
			// Across partitions, a partition whose spiral y is 2 sorts before one at 3, whatever
			// the tile rows.
			if (sy1 != sy2)
				return sy1 - sy2;
			y1 = t1.getY2();
			y2 = t2.getY2();
		}

		// Within the same row order, tileY 10 sorts before tileY 12.
		return y1 - y2;
	}
}
