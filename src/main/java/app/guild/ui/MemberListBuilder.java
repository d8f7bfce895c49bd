/*
 * Fills a container with a mine building's table by level: a title row, a three-column sub-header
 * and one fixed 30 px row per level showing the level, its getIronPerLevel value and its
 * getIronBase value, with the building's current level highlighted. Rows come from the panel by
 * index and are placed downward into negative y. They are then all shifted up so the top edge ends
 * at y 340, as in LogListBuilder.
 */
package app.guild.ui;

import app.support.TextFormatter;
import app.i18n.Messages;
import game.ui.building.BuildingActor2;
import game.ui.building.MineBuilding;
import app.input.touch.ScalableGroup;
import app.ui.window.ListPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * 按等级填充数值表格
 *
 */
public class MemberListBuilder extends ViewBinder {

	private final int width;
	private final int rowHeight;
	
	public MemberListBuilder() {
		width = 670;
		rowHeight = 30;
	}

	@Override
	public void bind(ListPanel panel, BuildingActor2 actor, ScalableGroup container) {
		
		final MineBuilding building = (MineBuilding)actor;
		// Fully qualified because the imported UI class has the same simple name; this data object
		// supplies the table's values.
		final app.building.MineBuilding type = building.getMineData();

		float cy = 0;
		container.clear();

		// head
		InfoRow row;
		row = panel.obtainRow(0);
		container.addActor(row);
		row.setLabelScale(0.7f);
		row.setVisibleLabels(0x01);
		row.setNormal();
		row.setSize(width, rowHeight);
		// The title row sits at y = -36, and the sub-header below it at -66.
		row.setPosition(0, cy - 6 - rowHeight);
		row.titleLabel.setText(Messages.getMessage(74));
		row.titleLabel.setAlignment(Align.center);
		row.titleLabel.setBounds(0, 6, width, 30);
		
		// build sub-head
		row = panel.obtainRow(1);
		container.addActor(row);
		row.setVisibleLabels(0x03);
		row.setLabelScale(0.6f);
		row.setFrameVisible(false);
		row.setSize(width, rowHeight);
		cy = cy - 6 - 2 * rowHeight;
		row.setPosition(0, cy);
		row.titleLabel.setText(Messages.getMessage(75));
		row.titleLabel.setAlignment(Align.center);
		row.titleLabel.setBounds(0, 4, 223, 30); 
		row.valueLabel.setText(Messages.getMessage(76));
		row.valueLabel.setAlignment(Align.center);
		// The columns chain by getRight at x 0, 223 and 446, filling 669 px of the 670 width.
		row.valueLabel.setBounds(row.titleLabel.getRight(), 4, 223, 30);
		row.costLabel.setText(Messages.getMessage(77));
		row.costLabel.setAlignment(Align.center);
		row.costLabel.setBounds(row.valueLabel.getRight(), 4, 223, 30);
		
		// list
		int rowCount = 2;
		int level = building.getEventTracker().getLevel();
		final int levelCount = type.getMaxLevel();
		for(int i = 0; i < levelCount; ++i) {
			// cy drops before each row is placed, so level 1 sits at -96 and level 2 at -126.
			cy -= rowHeight;
			int nextLevel = i+1;
			row = panel.obtainRow(rowCount++);
			container.addActor( row );
			// Only the row whose 1-based level equals the tracker's level is highlighted; a
			// tracker level of 0 or above the maximum highlights no row.
			if( nextLevel == level ) {
				row.setHighlighted();
			}
			row.setVisibleLabels(0x03);
			row.setAlternating(i);
			row.setSize(width, rowHeight);
			row.setPosition(0, cy);
			row.titleLabel.setText(TextFormatter.clearedBuilder().append(nextLevel));
			row.titleLabel.setAlignment(Align.center);
			row.titleLabel.setBounds(0, 2, 223, 30);
			row.valueLabel.setText(TextFormatter.clearedBuilder().append(type.getIronPerLevel(nextLevel)));
			row.valueLabel.setAlignment(Align.center);
			row.valueLabel.setBounds(row.titleLabel.getRight(), 2, 223, 30);
			row.costLabel.setText(TextFormatter.clearedBuilder().append(type.getIronBase(nextLevel)));
			row.costLabel.setAlignment(Align.center);
			row.costLabel.setBounds(row.valueLabel.getRight(), 2, 223, 30);
		}

		cy -= 6; // offset head padding
		// With 10 levels cy ends at -66 - 300 - 6 = -372, so upS is 372 and the container's bottom
		// is -32.
		float upS = -cy;
		if( upS > 340 ) {
		} else {
			upS = 340;
		}
		Array<Actor> children = container.getChildren();
		for(int i = children.size-1; i >= 0; --i) {
			Actor a = children.get(i);
			a.moveBy(0, upS);
		}
		container.setBounds(0, 340-upS, width, upS);
		
	}
}
