/*
 * Fills a ScalableGroup with a quarry level table: a title row, a three-column header, then one
 * fixed-height row per level. Each level row shows the level, getStonePerLevel and getStoneBase.
 * Rows are stacked downward from a negative y. All children are then shifted up by the total
 * height, so the content lies at positive coordinates.
 */
package app.guild.ui;

import app.input.touch.ScalableGroup;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.window.ListPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import game.ui.building.BuildingActor2;
import game.ui.building.QuarryBuilding;

public class DailyListBuilder extends ViewBinder {

	private final int width;
	private final int rowHeight;

	public DailyListBuilder() {
		width = 670;
		rowHeight = 30;
	}

	@Override
	public void bind(ListPanel listPanel, BuildingActor2 actor, ScalableGroup view) {
		QuarryBuilding building = (QuarryBuilding)actor;
		app.building.QuarryBuilding model = building.updateBoundsInStage();

		view.clear();
		InfoRow row = listPanel.obtainRow(0);
		view.addActor(row);
		row.setLabelScale(0.7f);
		row.setVisibleLabels(1);
		row.setNormal();
		row.setSize(width, rowHeight);
		row.setPosition(0, -36);
		row.titleLabel.setText(Messages.getMessage(74));
		row.titleLabel.setAlignment(Align.center);
		row.titleLabel.setBounds(0, 6, width, rowHeight);

		// Column headers
		row = listPanel.obtainRow(1);
		view.addActor(row);
		row.setVisibleLabels(3);
		row.setLabelScale(0.6f);
		row.setFrameVisible(false);
		row.setSize(width, rowHeight);
		row.setPosition(0, -66);
		row.titleLabel.setText(Messages.getMessage(75));
		row.titleLabel.setAlignment(Align.center);
		// Integer division gives three 223-unit columns. Each next label starts at the previous
		// label's getRight, so the last one ends at 669.
		row.titleLabel.setBounds(0, 4, width / 3, rowHeight);
		row.valueLabel.setText(Messages.getMessage(76));
		row.valueLabel.setAlignment(Align.center);
		row.valueLabel.setBounds(row.titleLabel.getRight(), 4, width / 3, rowHeight);
		row.costLabel.setText(Messages.getMessage(77));
		row.costLabel.setAlignment(Align.center);
		row.costLabel.setBounds(row.valueLabel.getRight(), 4, width / 3, rowHeight);

		float y = -66;
		int highestLevel = building.getEventTracker().getLevel();
		// Indices 0 and 1 belong to the title and header rows, so level rows take pool slots from
		// 2 on, and loop index i shows level i+1.
		for (int i = 0, n = model.getMaxLevel(), index = 2; i < n; ++i, ++index) {
			y -= rowHeight;
			row = listPanel.obtainRow(index);
			view.addActor(row);
			// Only the row whose level equals the tracker's level is marked highlighted.
			if (i + 1 == highestLevel) {
				row.setHighlighted();
			}
			row.setVisibleLabels(3);
			row.setAlternating(i);
			row.setSize(width, rowHeight);
			row.setPosition(0, y);
			row.titleLabel.setText(TextFormatter.clearedBuilder().append(i + 1));
			row.titleLabel.setAlignment(Align.center);
			row.titleLabel.setBounds(0, 2, width / 3, rowHeight);
			row.valueLabel.setText(TextFormatter.clearedBuilder().append(model.getStonePerLevel(i + 1)));
			row.valueLabel.setAlignment(Align.center);
			row.valueLabel.setBounds(row.titleLabel.getRight(), 2, width / 3, rowHeight);
			row.costLabel.setText(TextFormatter.clearedBuilder().append(model.getStoneBase(i + 1)));
			row.costLabel.setAlignment(Align.center);
			row.costLabel.setBounds(row.valueLabel.getRight(), 2, width / 3, rowHeight);
		}
		// rowHeight is taken into account already
		y -= 6;
		y = 0 - y;
		// Content height is raised to at least 340. For example, 10 levels give 66+300+6 = 372,
		// which is kept, while 5 levels give 222, which is raised to 340.
		if (y <= 340)
			y = 340;
		Array<Actor> actors = view.getChildren();
		for (int i = actors.size - 1; i >= 0; --i)
			actors.get(i).moveBy(0, y);
		// Placing the view at 340 - y keeps its top at 340, so the 372 example sits at y = -32.
		view.setBounds(0, 340 - y, width, y);
	}
}
