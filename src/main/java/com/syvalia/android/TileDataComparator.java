/*
 * Orders TileData by ascending distanceToTile, nearest first.
 */
package com.syvalia.android;

import app.ui.window.NearbyPointsPanel;

import com.syvalia.protobuf.TileData;

import java.util.Comparator;

class TileDataComparator implements Comparator<TileData> {
  final MapLabelShowLayout owner;

  TileDataComparator(MapLabelShowLayout owner) {
    this.owner = owner;
  }

  @Override
  public int compare(TileData td1, TileData td2) {
    // Subtracting distances: tiles at 3 and 7 give -4, so the distance-3 tile sorts first.
    return NearbyPointsPanel.distanceToTile(td1) - NearbyPointsPanel.distanceToTile(td2);
  }
}
