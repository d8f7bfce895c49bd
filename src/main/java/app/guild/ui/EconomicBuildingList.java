/*
 * Builds the economic branch of a skill tile layout. Before each build it places one card per
 * SkillTable flag whose category is economic, using the flag's third value as the column offset
 * and its second as the row. It keeps the first card placed as the highlight target and sizes the
 * tile group to the widest column plus one bubble. The arrow pass then adds one arrow per economic
 * definition, passing the highest Academy level and the hero level.
 */
package app.guild.ui;

import app.city.GameSync;
import app.config.table.Flag;
import com.syvalia.protobuf.BuildingType;
import game.data.BuildingCategory2;
import game.data.SkillTable;

public class EconomicBuildingList extends TileLayoutBase {

    private BuildingCard firstTab;

    @Override
    protected void clearTilesBeforeBuild(BuildingCard.StateListener stateListener) {
        super.clearTilesBeforeBuild(stateListener);
        firstTab = null;

        int axis_item_max = 0;

        int length = SkillTable.instances.size();
        for (int i = 0; i < length; i++) {
            Flag flag = SkillTable.instances.get(i);
            BuildingCategory2 category = SkillTable.getCategory(flag.getFirst());
            if (category == BuildingCategory2.economic) {
                BuildingCard b = this.addAlternateBuilding(flag.getFirst(), stateListener,
                        this.computeOffset(flag.getThird()),
                        this.rowY(flag.getSecond()));

                if (firstTab == null) {
                    firstTab = b;
                }

                if (axis_item_max < flag.getThird()) {
                    axis_item_max = flag.getThird();
                }
            }
        }

        // Width covers the furthest column's offset plus one bubble and its margin; the height is
        // fixed at 290.
        tileGroup.setBounds(0, 0, computeOffset(axis_item_max) + TileLayoutBase.bubbleWidth +
                TileLayoutBase.bubbleOffset, 290);
    }

    public BuildingCard getHighlightActor() {
        return firstTab;
    }

    @Override
    protected void clearBubblesBeforeBuild() {
        super.clearBubblesBeforeBuild();
        int academytLevel = GameSync.buildingState.getMaxLevel(BuildingType.Academy);
        int palayerLevel = GameSync.heroState.getLevel();
        int length = SkillTable.economicDefs.size();
        for (int i = 0; i < length; i++) {
            addArrow(SkillTable.economicDefs.get(i), false, academytLevel, palayerLevel);
        }
    }
}
