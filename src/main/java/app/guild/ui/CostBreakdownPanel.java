/*
 * Fills a list container for a villa building with a title row, a column header row and one row
 * per level. Each level row shows the level, capacity, cost and first boost value, and the row for
 * the building's current level is highlighted. Rows are taken from the list panel by slot index,
 * laid out downward from 0, then shifted up so the container is at least 340 tall.
 */
package app.guild.ui;

import app.building.Villa;
import app.config.table.BoostInfo2;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.window.ListPanel;
import game.data.BoostRegistry;
import game.ui.building.BuildingActor2;
import game.ui.building.VillaBuilding;
import game.ui.statemachine.SimpleEntry;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class CostBreakdownPanel extends ViewBinder {
	/**
	 * Fixed layout: 670 wide, 30-unit rows and a 60-wide level column; the remaining 610 is split
	 * by integer division into three 203-wide columns.
	 */
	private final int width;
	private final int rowHeight;
	private final int labelWidth;

	public CostBreakdownPanel() {
		width = 670;
		rowHeight = 30;
		labelWidth = 60;
	}

	@Override
	public void bind(ListPanel listPanel, BuildingActor2 building, ScalableGroup container) {
		// The building must be a VillaBuilding, or this cast throws ClassCastException.
		VillaBuilding villaBuilding = (VillaBuilding) building;
		Villa villaInfo = villaBuilding.updateBoundsInStage();
		int maxLevel = villaInfo.getMaxLevel();
		// The boost type is taken from the first level that has any boosts.
		BoostInfo2 boostInfo = null;
		// If no level from 1 to maxLevel has boosts, boostInfo stays null, the boost header is
		// empty and the boost values are shown as plain integers.
		for (int i = 1; i <= maxLevel; i++) {
			ArrayList<SimpleEntry<Integer, Integer>> boosts = villaInfo.getRequiredResources(i);
			if (boosts != null && boosts.size() > 0) {
				boostInfo = BoostRegistry.getBoostById(boosts.get(0).getKey().intValue());
				break;
			}
		}
		// The container is emptied first so that rows from an earlier bind do not remain.
		container.clear();
		InfoRow r1 = listPanel.obtainRow(0);
		container.addActor(r1);
		r1.setLabelScale(0.7f);
		r1.setVisibleLabels(1);
		r1.setNormal();
		r1.setSize(width, rowHeight);
		// The title row sits 6 units below the top, at y = -36.
		r1.setPosition(0, -6 - rowHeight);
		r1.titleLabel.setText(Messages.getMessage(74));
		r1.titleLabel.setAlignment(Align.center);
		r1.titleLabel.setBounds(0, 6, width, rowHeight);
		InfoRow r2 = listPanel.obtainRow(1);
		container.addActor(r2);
		r2.setVisibleLabels(4);
		r2.setLabelScale(0.6f);
		r2.setFrameVisible(false);
		r2.setSize(width, rowHeight);
		r2.setPosition(0, -66);
		r2.titleLabel.setText(Messages.getMessage(75));
		r2.titleLabel.setAlignment(Align.center);
		r2.titleLabel.setBounds(0, 4, labelWidth, rowHeight);
		r2.valueLabel.setText(Messages.getMessage(76));
		r2.valueLabel.setAlignment(Align.center);
		r2.valueLabel.setBounds(r2.titleLabel.getRight(), 4, (width - labelWidth) / 3, rowHeight);
		r2.costLabel.setText(Messages.getMessage(77));
		r2.costLabel.setAlignment(Align.center);
		r2.costLabel.setBounds(r2.valueLabel.getRight(), 4, (width - labelWidth) / 3, rowHeight);
		r2.countLabel.setText(boostInfo != null ? BoostRegistry.getBoostLabel(boostInfo.getDuration()) : "");
		r2.countLabel.setAlignment(Align.center);
		r2.countLabel.setBounds(r2.costLabel.getRight(), 4, (width - labelWidth) / 3, rowHeight);
		r2.countLabel.setLineScale(0.6f);
		r2.countLabel.setWrap(true);
		int currentLevel = villaBuilding.getEventTracker().getLevel();
		int maxLevel2 = villaInfo.getMaxLevel();
		float y = -66;
		int index = 2;
		// Levels run from 0 but are shown from 1; the row whose displayed level equals the
		// tracker's level is highlighted.
		for (int level = 0; level < maxLevel2; level++) {
			y -= rowHeight;
			InfoRow row = listPanel.obtainRow(index++);
			container.addActor(row);
			int displayLevel = level + 1;
			if (displayLevel == currentLevel) {
				row.setHighlighted();
			}
			row.setVisibleLabels(4);
			row.setAlternating(level);
			row.setSize(width, rowHeight);
			row.setPosition(0, y);
			row.titleLabel.setText(TextFormatter.formatInt(displayLevel));
			row.titleLabel.setAlignment(Align.center);
			row.titleLabel.setBounds(0, 2, labelWidth, rowHeight);
			row.valueLabel.setText(TextFormatter.formatLong(villaInfo.getCapacity(displayLevel)));
			row.valueLabel.setAlignment(Align.center);
			row.valueLabel.setBounds(row.titleLabel.getRight(), 2, (width - labelWidth) / 3, rowHeight);
			row.costLabel.setText(TextFormatter.formatLong(villaInfo.getCost3(displayLevel)));
			row.costLabel.setAlignment(Align.center);
			row.costLabel.setBounds(row.valueLabel.getRight(), 2, (width - labelWidth) / 3, rowHeight);
			ArrayList<SimpleEntry<Integer, Integer>> boosts = villaInfo.getRequiredResources(displayLevel);
			int currentBoost = 0;
			// Only the first boost entry's value is shown; a level with no entries shows 0.
			if (boosts.size() > 0) {
				currentBoost = boosts.get(0).getValue().intValue();
			}
			row.countLabel.setText(boostInfo != null ? BoostRegistry.formatValue(boostInfo.getRange(), currentBoost)
					: TextFormatter.formatInt(currentBoost));
			row.countLabel.setAlignment(Align.center);
			row.countLabel.setBounds(row.costLabel.getRight(), 2, (width - labelWidth) / 3, rowHeight);
		}
		// A villa with 10 levels ends at y = -366, giving a height of 372; with 5 levels it ends
		// at -216, so the height 222 is raised to 340.
		float totalHeight = 0 - (y - 6);
		if (totalHeight <= 340) {
			totalHeight = 340;
		}
		// Rows were laid out downwards from 0; shift them up into the container.
		Array<Actor> children = container.getChildren();
		for (int i = children.size - 1; i >= 0; i--) {
			Actor child = children.get(i);
			child.moveBy(0, totalHeight);
		}
		// The container's top stays at 340 however many levels there are.
		container.setBounds(0, 340 - totalHeight, width, totalHeight);
	}
}
