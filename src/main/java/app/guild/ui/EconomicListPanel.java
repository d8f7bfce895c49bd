/*
 * Tile layout for the economic building category. It adds a tile for every economic definition in
 * BuildingTable, widens the tile group to fit the rightmost column used, then adds an arrow for
 * each economic definition.
 */
package app.guild.ui;

import app.city.GameSync;
import app.config.table.Flag;
import com.syvalia.protobuf.BuildingType;
import game.data.BuildingCategory;
import game.data.BuildingTable;

/**
 * Panel listing the buildings of the economic category.
 * Reuses {@link TileLayoutBase}, only adds economic buildings and
 * sizes the tile group to the widest column used.
 */
public class EconomicListPanel extends TileLayoutBase {
    @Override
    protected void clearTilesBeforeBuild(BuildingCard.StateListener listener) {
        super.clearTilesBeforeBuild(listener);
        // Largest column index seen among economic entries; it stays 0 when there are none, so the
        // group still gets the width of column 0.
        int extraWidth = 0;
        int defCount = BuildingTable.instances.size();
        for (int i = 0; i < defCount; ++i) {
            Flag def = BuildingTable.instances.get(i);
            if (BuildingTable.getCategory(def.getFirst()) != BuildingCategory.economic) {
                continue;
            }
            this.addBuilding(def.getFirst(), listener,
                    this.computeOffset(def.getThird()),
                    this.rowY(def.getSecond()));
            if (extraWidth < def.getThird()) {
                extraWidth = def.getThird();
            }
        }
        // Width is the x offset of the widest column plus one bubble and its gap, so the last
        // column's bubble fits inside the group; the height is fixed at 290.
        this.tileGroup
                .setBounds(0, 0, this.computeOffset(extraWidth) + TileLayoutBase.bubbleWidth + TileLayoutBase.bubbleOffset, 290);
    }

    @Override
    protected void clearBubblesBeforeBuild() {
        super.clearBubblesBeforeBuild();
        // Each arrow receives the highest Academy level and the hero level, read once here rather
        // than per definition.
        int level = GameSync.buildingState.getMaxLevel(BuildingType.Academy);
        int heroCount = GameSync.heroState.getLevel();

        int defCount = BuildingTable.economicDefs.size();
        for (int i = 0; i < defCount; ++i) {
            this.addArrow(BuildingTable.economicDefs.get(i), true, level, heroCount);
        }
    }
}
