/*
 * Splits the synced building list into hall-tier buildings and resource buildings and renders each
 * group as a centred header row followed by one pooled InfoRow per building, showing its name and
 * level. Buildings with no type, or whose event is constructing, are left out, and any building in
 * neither group is dropped. Rows are placed downward from y = 0 in 30-unit steps, then every child
 * of the container is shifted up and the container is sized to fit. The two arrays are reused
 * across calls and cleared at the start of each layout.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city2.BuildingPlanner;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.ui.building.info.BuildingPanels;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;
import java.util.Comparator;

public class BuildingListPanel {

	/**
	 * Scratch lists refilled on every layoutBuildings call; they hold no state between calls.
	 */
	private Array<BuildingInfo> defenseBuildings;
	private Array<BuildingInfo> otherBuildings;

	public BuildingListPanel() {
		defenseBuildings = new Array<>();
		otherBuildings = new Array<>();
	}

	public void layoutBuildings(CastleAssets assets, ScalableGroup container, float width, float maxY) {
		float halfWidth = width / 2.0f;
		float rowInset = 20.0f;
		float titleWidth = halfWidth - rowInset;
		defenseBuildings.clear();
		otherBuildings.clear();
		ArrayList<BuildingInfo> allBuildings = GameSync.buildingState.getBuildings();
		int count = allBuildings.size();
		for (int i = 0; i < count; i++) {
			BuildingInfo building = allBuildings.get(i);
			BuildingType type = building.type;
			// A null type cannot be looked up in BuildingPanels later, and buildings still being
			// constructed are not counted in either header total.
			if (type == null || building.event.type == BuildingEventType.constructing) {
				continue;
			}
			if (BuildingPlanner.isHallTier(type)) {
				defenseBuildings.add(building);
			} else if (BuildingPlanner.isResourceBuilding(type)) {
				otherBuildings.add(building);
			}
		}
		// Both groups use the shared comparator: type ordinal ascending, then level descending.
		defenseBuildings.sort(BuildingComparator.INSTANCE);
		otherBuildings.sort(BuildingComparator.INSTANCE);

		InfoRow defenseHeader = Pools.obtain(InfoRow.class);
		defenseHeader.applyAssets(assets);
		defenseHeader.setLabelScale(0.7f);
		defenseHeader.setVisibleLabels(1);
		defenseHeader.setNormal();
		defenseHeader.setBounds(0, -36, width, 30);
		// The header shows the hall-tier count; the fixed 27 is passed as a second message
		// argument.
		defenseHeader.titleLabel.setText(Messages.formatMessage(1529, defenseBuildings.size, 27));
		defenseHeader.titleLabel.setBounds(0, 8, width, 30);
		defenseHeader.titleLabel.setAlignment(Align.center);
		container.addActor(defenseHeader);
		// Row shading alternates on this counter; it starts at 1 and is reset to 1 for the second
		// section.
		int colorIndex = 1;
		// y is the bottom edge of the last placed row; the header sits at -36 and each building
		// row drops 30 more.
		float y = -36;
		int defenseCount = defenseBuildings.size;
		for (int i = 0; i < defenseCount; i++) {
			BuildingInfo buildingInfo = defenseBuildings.get(i);
			y -= 30;
			InfoRow buildingRow = Pools.obtain(InfoRow.class);
			buildingRow.applyAssets(assets);
			buildingRow.setLabelScale(0.6f);
			buildingRow.setVisibleLabels(2);
			buildingRow.setAlternating(colorIndex++);
			buildingRow.setBounds(0, y, width, 30);
			buildingRow.titleLabel.setText(BuildingPanels.getPanel(buildingInfo.type).getName());
			buildingRow.titleLabel.setBounds(rowInset, 4, titleWidth, 30);
			buildingRow.titleLabel.setAlignment(Align.left | Align.center);
			buildingRow.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
			buildingRow.valueLabel.setText(Messages.formatMessage(1530, buildingInfo.level));
			buildingRow.valueLabel.setBounds(halfWidth, 4, halfWidth, 30);
			buildingRow.valueLabel.setAlignment(Align.center);
			buildingRow.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
			container.addActor(buildingRow);
		}
		// The resource header takes the next 30-unit slot below the last hall-tier row, or below
		// the first header if that group was empty.
		y -= 30;
		InfoRow resourceHeader = Pools.obtain(InfoRow.class);
		resourceHeader.applyAssets(assets);
		resourceHeader.setLabelScale(0.7f);
		resourceHeader.setVisibleLabels(1);
		resourceHeader.setNormal();
		resourceHeader.setBounds(0, y, width, 30);
		resourceHeader.titleLabel.setText(Messages.formatMessage(1531, otherBuildings.size, 25));
		resourceHeader.titleLabel.setBounds(0, 8, width, 30);
		resourceHeader.titleLabel.setAlignment(Align.center);
		container.addActor(resourceHeader);
		colorIndex = 1;
		int resourceCount = otherBuildings.size;
		for (int i = 0; i < resourceCount; i++) {
			BuildingInfo buildingInfo = otherBuildings.get(i);
			y -= 30;
			InfoRow buildingRow = Pools.obtain(InfoRow.class);
			buildingRow.applyAssets(assets);
			buildingRow.setLabelScale(0.6f);
			buildingRow.setVisibleLabels(2);
			buildingRow.setAlternating(colorIndex++);
			buildingRow.setBounds(0, y, width, 30);
			buildingRow.titleLabel.setText(BuildingPanels.getPanel(buildingInfo.type).getName());
			buildingRow.titleLabel.setBounds(rowInset, 4, titleWidth, 30);
			buildingRow.titleLabel.setAlignment(Align.left | Align.center);
			buildingRow.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
			buildingRow.valueLabel.setText(Messages.formatMessage(1530, buildingInfo.level));
			buildingRow.valueLabel.setBounds(halfWidth, 4, halfWidth, 30);
			buildingRow.valueLabel.setAlignment(Align.center);
			buildingRow.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
			container.addActor(buildingRow);
		}
		// Content height plus a 6-unit margin, never less than maxY. For example, 2 hall-tier and
		// 3 resource buildings end at y = -216, so the height is 222, which becomes maxY if maxY
		// is 300.
		float totalHeight = 0 - (y - 6);
		if (totalHeight <= maxY) {
			totalHeight = maxY;
		}
		// Rows were laid out downwards from 0; shift them up into the container.
		Array<Actor> children = container.getChildren();
		// Every child of the container is moved, including any it held before this call, so
		// callers should pass an empty container.
		for (int i = children.size - 1; i >= 0; i--) {
			Actor child = children.get(i);
			child.moveBy(0, totalHeight);
		}
		// The container's bottom goes to maxY - totalHeight, so its top edge stays at maxY however
		// tall the list grows.
		container.setBounds(0, maxY - totalHeight, width, totalHeight);
	}

	// Orders by building type, then by level descending.
	static class BuildingComparator implements Comparator<BuildingInfo> {

		/**
		 * Single shared instance, created in the static initializer below.
		 */
		private static BuildingComparator INSTANCE;

		/**
		 * Two buildings of the same type with levels 5 and 3 compare as -1, so level 5 is listed
		 * first.
		 */
		@Override
		public int compare(BuildingInfo building1, BuildingInfo building2) {
			int typeIndex1 = building1.type.ordinal();
			int typeIndex2 = building2.type.ordinal();
			if (typeIndex1 < typeIndex2) {
				return -1;
			}
			if (typeIndex1 > typeIndex2) {
				return 1;
			}
			int level1 = building1.level;
			int level2 = building2.level;
			if (level1 < level2) {
				return 1;
			}
			if (level1 > level2) {
				return -1;
			}
			return 0;
		}

		static {
			INSTANCE = new BuildingComparator();
		}
	}
}
