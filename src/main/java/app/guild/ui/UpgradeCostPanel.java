/*
 * Fills a ListPanel group with a farm's upgrade table. It has a title row, a three-column header
 * row, and one row per level giving the level, its food value and its food base. Rows are stacked
 * downward from y = 0 and then shifted up together, so the group's top sits at 340.
 */
package app.guild.ui;

import game.ui.building.BuildingActor2;
import game.ui.building.FarmBuilding;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.window.ListPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * Helper class that builds the table contents for upgrade costs in ListPanel.
 */
public class UpgradeCostPanel extends ViewBinder {
	
	/** Row dimensions. */
	private final int rowWidth;
	private final int rowHeight;

	/**
	 * constructor
	 */
	public UpgradeCostPanel() {
		super();
		rowWidth = 670;
		rowHeight= 30;
	}

	@Override
	public void bind(ListPanel panel, BuildingActor2 a, ScalableGroup group) {
		// setup
		FarmBuilding b = (FarmBuilding)a;
		// Level data for the farm. Both food columns are read from it per level.
		app.building.FarmBuilding s = b.updateBoundsInStage();
		group.clear();
		InfoRow row = null;
		
		// title row
		row = panel.obtainRow(0);
		group.addActor(row);
		row.setLabelScale(0.7f);
		row.setVisibleLabels(1);
		row.setNormal();
		row.setSize(rowWidth, rowHeight);
		row.setPosition(0f, -rowHeight - 6f);
		row.titleLabel.setText(Messages.getMessage(74));
		row.titleLabel.setAlignment(Align.center);
		row.titleLabel.setBounds(0, 6f, rowWidth, rowHeight);
		
		// column headers row
		row = panel.obtainRow(1);
		group.addActor(row);
		// There are three columns of 223 each, 669 in total, within the 670-wide row.
		row.setVisibleLabels(3);
		row.setLabelScale(0.6f);
		row.setFrameVisible(false);
		row.setSize(rowWidth, rowHeight);
		row.setPosition(0f, -2 * rowHeight - 6f);
		row.titleLabel.setText(Messages.getMessage(75));
		row.titleLabel.setAlignment(Align.center);
		row.titleLabel.setBounds(0f, 4f, 223f, rowHeight);
		row.valueLabel.setText(Messages.getMessage(76));
		row.valueLabel.setAlignment(Align.center);
		// Each column starts at the right edge of the previous label, giving x = 0, 223 and 446.
		row.valueLabel.setBounds(row.titleLabel.getRight(), 4f, 223f, rowHeight);
		row.costLabel.setText(Messages.getMessage(77));
		row.costLabel.setAlignment(Align.center);
		row.costLabel.setBounds(row.valueLabel.getRight(), 4f, 223f, rowHeight);
		
		// fill in the rows
		int level = b.getEventTracker().getLevel();
		int levels = s.getMaxLevel();
		float height = -2f * rowHeight - 6f;
		// Row slots 0 and 1 are the title and header, so level i uses slot i + 2 and lies 30 below
		// the previous row.
		for(int i = 0; i < levels; i++) {
			height -= rowHeight;
			row = panel.obtainRow(i + 2);
			group.addActor(row);
			// The farm's current level is highlighted. Level 1 is at index 0.
			if(i + 1 == level)
				row.setHighlighted();
			row.setVisibleLabels(3);
			row.setAlternating(i);
			row.setSize(rowWidth, rowHeight);
			row.setPosition(0f, height);
			// level
			row.titleLabel.setText(TextFormatter.clearedBuilder().append(i + 1));
			row.titleLabel.setAlignment(Align.center);
			row.titleLabel.setBounds(0, 2f, 223f, rowHeight);
			// Both food values are looked up by the 1-based level, matching the level column.
			row.valueLabel.setText(TextFormatter.clearedBuilder().append(s.getFoodPerLevel(i + 1)));
			row.valueLabel.setAlignment(Align.center);
			row.valueLabel.setBounds(row.titleLabel.getRight(), 2f, 223f, rowHeight);
			row.costLabel.setText(TextFormatter.clearedBuilder().append(s.getFoodBase(i + 1)));
			row.costLabel.setAlignment(Align.center);
			row.costLabel.setBounds(row.valueLabel.getRight(), 2f, 223f, rowHeight);
		}
		
		// alignment
		float fullHeight = -height + 6f;
		// The group is at least 340 tall. With 12 levels, height ends at -66 - 12*30 = -426, and
		// fullHeight becomes 432.
		if(fullHeight <= 340f)
			fullHeight = 340f;
		Array<Actor> list = group.getChildren();
		// Shifting every row up by fullHeight turns the negative y positions into positive ones
		// inside the group.
		for(int i = list.size - 1; i >= 0; i--)
			list.get(i).moveBy(0f, fullHeight);
		// For 432, the group starts at 340 - 432 = -92, so it extends below the 340 area. Short
		// tables start at 0.
		group.setBounds(0, 340f - fullHeight, rowWidth, fullHeight);
	}

}
