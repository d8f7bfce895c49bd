/*
 * Builds the explore tree for the tile layout: one arrow per SkillTable.exploreDefs entry, one
 * building tile per SkillTable instance in the explore category, and a tile group wide enough for
 * the furthest column.
 */
package app.guild.ui;

import app.city.GameSync;
import game.data.BuildingCategory2;
import game.data.SkillTable;
import app.config.table.Flag;
import com.syvalia.protobuf.BuildingType;

public class ExploreListPanel extends TileLayoutBase {
	@Override
	protected void clearBubblesBeforeBuild() {
		super.clearBubblesBeforeBuild();
		// Every arrow receives the highest Academy level and the hero level, both read once per
		// rebuild.
		int academyLevel = GameSync.buildingState.getMaxLevel(BuildingType.Academy);
		int heroClass = GameSync.heroState.getLevel();

		int defCount = SkillTable.exploreDefs.size();
		for (int i = 0; i < defCount; ++i) {
			addArrow(SkillTable.exploreDefs.get(i), false, academyLevel, heroClass);
		}
	}

	@Override
	protected void clearTilesBeforeBuild(BuildingCard.StateListener listener) {
		super.clearTilesBeforeBuild(listener);

		int rowCount = SkillTable.instances.size();
		int maxSlot = 0;

		for (int i = 0; i < rowCount; ++i) {
			Flag row = SkillTable.instances.get(i);
			BuildingCategory2 category = SkillTable.getCategory(row.getFirst());
			if (category == BuildingCategory2.explore) {
				addAlternateBuilding(row.getFirst(), listener, computeOffset(row.getThird()), rowY(row.getSecond()));
				// The third field is the column slot, and the largest slot sets the width: max
				// slot 4 gives computeOffset(4) + bubbleWidth + bubbleOffset. With no explore
				// rows, the width stays at slot 0.
				if (maxSlot < row.getThird()) maxSlot = row.getThird();
			}
		}

		tileGroup.setBounds(0, 0, computeOffset(maxSlot) + bubbleWidth + bubbleOffset, 290f);
	}
}
