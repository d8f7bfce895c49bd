/*
 * Builds a TileLayoutBase from only the military entries of SkillTable. Each such entry becomes an
 * alternate building tile placed by its column and row, and an arrow is added for each military
 * definition.
 */
package app.guild.ui;

import app.city.GameSync;
import app.config.table.Flag;
import com.syvalia.protobuf.BuildingType;
import game.data.BuildingCategory2;
import game.data.SkillTable;

public class MilitaryBuildingList extends TileLayoutBase {

    @Override
    protected void clearTilesBeforeBuild(BuildingCard.StateListener listener) {
        super.clearTilesBeforeBuild(listener);
        int maxX = 0;
        int listSize = SkillTable.instances.size();
        for (int i = 0; i < listSize; i++) {
            Flag entry = SkillTable.instances.get(i);
            BuildingCategory2 category = SkillTable.getCategory(entry.getFirst());
            if (category == BuildingCategory2.military) {
                float x = computeOffset(entry.getThird());
                float y = rowY(entry.getSecond());
                addAlternateBuilding(entry.getFirst(), listener, x, y);
                if (maxX < entry.getThird()) {
                    maxX = entry.getThird();
                }
            }
        }
        tileGroup.setBounds(0, 0, computeOffset(maxX) + bubbleWidth + bubbleOffset, 290);
    }

    @Override
    protected void clearBubblesBeforeBuild() {
        super.clearBubblesBeforeBuild();
        // Both levels are read once and passed unchanged to every addArrow call.
        int academyLevel = GameSync.buildingState.getMaxLevel(BuildingType.Academy);
        int citadelLevel = GameSync.heroState.getLevel();
        int count = SkillTable.militaryDefs.size();

        for (int i = 0; i < count; i++) {
            this.addArrow(SkillTable.militaryDefs.get(i), false, academyLevel, citadelLevel);
        }
    }
}
