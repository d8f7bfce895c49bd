/*
 * Fills a ListPanel group with a forge's boost table. It has a title row, a header row naming the
 * boost duration, and one row per level giving the boost value for that level's item count. Rows
 * are stacked downward from y = 0 and then shifted up together, so the group's top sits at 340.
 */
package app.guild.ui;

import game.ui.building.BuildingActor2;
import game.ui.building.ForgeBuilding;
import app.building.BuildingStats;
import app.config.table.BoostInfo2;
import game.data.BoostRegistry;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import game.ui.statemachine.SimpleEntry;
import app.ui.window.ListPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * Helper class that builds the table contents for item costs in ListPanel.
 */
public class ItemCostPanel extends ViewBinder {
	
	/** Row dimensions. */
	private final int rowWidth;
	private final int rowHeight;

	/**
	 * constructor
	 */
	public ItemCostPanel() {
		super();
		rowWidth = 670;
		rowHeight= 30;
	}

	@Override // ViewBinder
	public void bind(ListPanel panel, BuildingActor2 a, ScalableGroup group) {
		// setup
		ForgeBuilding b = (ForgeBuilding)a;
		// Level data for the forge. The boost shown in every row comes from it.
		BuildingStats s = b.updateBoundsInStage();
		
		// find the boost of the first level that has required resources
		BoostInfo2 result = null;
		// Scans from level 1 upward and stops at the first level whose cost list is non-empty. The
		// first cost entry's key is used as the boost id.
		for(int i = 1, levels = s.getMaxLevel(); i <= levels; i++) {
			ArrayList<SimpleEntry<Integer, Integer>> costs = s.getRequiredResources(i);
			if(costs != null && costs.size() > 0) {
				result = BoostRegistry.getBoostById(costs.get(0).getKey());
				break;
			}
		}
		group.clear();
		InfoRow row = null;
		
		// title row
		row = panel.obtainRow(0);
		// Slot 0 is the title row and slot 1 the header row, so level rows start at slot 2.
		group.addActor(row);
		row.setLabelScale(0.7f);
		row.setVisibleLabels(1);
		row.setNormal();
		row.setSize(rowWidth, rowHeight);
		// Rows are placed at negative y, one rowHeight (30) apart, below a 6-unit top margin. The
		// title sits at -36 and the headers at -66.
		row.setPosition(0f, -rowHeight - 6f);
		row.titleLabel.setText(Messages.getMessage(74));
		row.titleLabel.setAlignment(Align.center);
		row.titleLabel.setBounds(0, 6f, rowWidth, rowHeight);
		
		// column headers row
		row = panel.obtainRow(1);
		group.addActor(row);
		row.setVisibleLabels(2);
		row.setLabelScale(0.6f);
		row.setFrameVisible(false);
		row.setSize(rowWidth, rowHeight);
		row.setPosition(0f, -2 * rowHeight - 6f);
		row.titleLabel.setText(Messages.getMessage(1455));
		row.titleLabel.setAlignment(Align.center);
		row.titleLabel.setBounds(0f, 4f, rowWidth / 2f, rowHeight);
		// The right-hand header shows the duration of the boost found above, not a fixed caption.
		row.valueLabel.setText(BoostRegistry.getBoostLabel(result.getDuration()));
		row.valueLabel.setAlignment(Align.center);
		row.valueLabel.setBounds(0f + rowWidth / 2f, 4f, rowWidth / 2f, rowHeight);
		
		// fill in the rows
		int level = b.getEventTracker().getLevel();
		// One row is built for each level from 1 to the max level.
		int levels = s.getMaxLevel();
		float height = -2f * rowHeight - 6f;
		for(int i = 0; i < levels; i++) {
			height -= rowHeight;
			row = panel.obtainRow(i + 2);
			group.addActor(row);
			// The forge's current level is highlighted. Level 1 is index 0.
			if(i + 1 == level)
				row.setHighlighted();
			row.setVisibleLabels(2);
			row.setAlternating(i);
			row.setSize(rowWidth, rowHeight);
			row.setPosition(0f, height);
			// boost level
			row.titleLabel.setText(TextFormatter.formatInt(i + 1));
			row.titleLabel.setAlignment(Align.center);
			row.titleLabel.setBounds(0, 2f, rowWidth / 2f, rowHeight);
			// boost value
			ArrayList<SimpleEntry<Integer, Integer>> costs = s.getRequiredResources(i + 1);
			// The item count is the value of the first cost entry, or 0 when that level lists no
			// costs.
			int itemCount = costs.size() > 0 ? costs.get(0).getValue() : 0;
			row.valueLabel.setText(BoostRegistry.formatValue(result.getRange(), itemCount));
			row.valueLabel.setAlignment(Align.center);
			row.valueLabel.setBounds(0f + rowWidth / 2f, 2f, rowWidth / 2f, rowHeight);
		}
		
		// alignment
		float fullHeight = -height + 6f;
		// The group is at least 340 tall. With 5 levels, height ends at -66 - 5*30 = -216, and
		// fullHeight 222 is raised to 340. With 10 levels, it ends at -366, and fullHeight 372
		// stays.
		if(fullHeight <= 340f)
			fullHeight = 340f;
		Array<Actor> list = group.getChildren();
		// Every row is shifted up by fullHeight, so the lowest row ends near y = 6 and the title
		// near the top.
		for(int i = list.size - 1; i >= 0; i--)
			list.get(i).moveBy(0f, fullHeight);
		// With 372 the group starts at y = -32 and extends past the 340 viewport. With the 340
		// minimum it starts at 0.
		group.setBounds(0, 340f - fullHeight, rowWidth, fullHeight);
	}

}
