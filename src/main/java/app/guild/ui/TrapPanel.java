/*
 * Builds the trap tab of a tile layout. Tiles come from BuildingTable.instances entries whose
 * first field is in the traps category, using the third field as the column and the second as the
 * row. Bubbles come from every trap definition. Each method calls its base version before adding
 * its own content.
 */
package app.guild.ui;

import app.city.GameSync;
import app.config.table.Flag;
import game.data.BuildingCategory;
import game.data.BuildingTable;

import com.syvalia.protobuf.BuildingType;

public class TrapPanel extends TileLayoutBase
{
    @Override
    protected void clearTilesBeforeBuild(final BuildingCard.StateListener listener) {
        super.clearTilesBeforeBuild(listener);
        // Tracks the largest column index seen, which later sets the group width.
        int max = 0;
        final int size = BuildingTable.instances.size();
        for (int i = 0; i < size; ++i) {
            final Flag flag = BuildingTable.instances.get(i);
            if (BuildingTable.getCategory(flag.getFirst()) == BuildingCategory.traps) {
                this.addBuilding(flag.getFirst(), listener, this.computeOffset(flag.getThird()), this.rowY(flag.getSecond()));
                if (max < flag.getThird()) {
                    max = flag.getThird();
                }
            }
        }
        // The width reaches the farthest column plus one bubble. With no trap entries, max stays
        // 0.
        this.tileGroup.setBounds(0.0f, 0.0f, this.computeOffset(max) + TileLayoutBase.bubbleWidth + TileLayoutBase.bubbleOffset, 290.0f);
    }

    @Override
    protected void clearBubblesBeforeBuild()
    {
        super.clearBubblesBeforeBuild();
        int building_id = GameSync.buildingState.getBuildingId(BuildingType.Academy);
        int level = GameSync.heroState.getLevel();
        // The count is read once, so the loop covers the trap definitions present at that moment.
        int TERRIBLE = BuildingTable.trapDefs.size();
        for (int i = 0; i < TERRIBLE; i++)
        {
            // One bubble per trap definition, each given the academy id and the hero level.
            this.addArrow(BuildingTable.trapDefs.get(i), true, building_id, level);
        }
    }
}
