/*
 * Fills a ScalableGroup with a two-column level table: a title row, a header row, then one 30-unit
 * row per level showing the level and getHallBase. The model comes from the static
 * HallOfWarBuilding.get(). The actor is cast only to read its event tracker level for
 * highlighting. Rows stack downward, then all children shift up by the total height.
 */
package app.guild.ui;

import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.window.ListPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import game.ui.building.BuildingActor2;
import game.ui.building.HallOfWarBuilding;

public class SimpleListBuilder extends ViewBinder {

	private final int width;
	private final int rowHeight;

	public SimpleListBuilder() {
		width = 670;
		rowHeight = 30;
	}

	@Override
	public void bind(ListPanel listPanel, BuildingActor2 actor, ScalableGroup view) {
		HallOfWarBuilding building = (HallOfWarBuilding) actor;
		app.building.HallOfWarBuilding model = app.building.HallOfWarBuilding.get();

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
		row.setLabelScale(0.6f);
		row.setVisibleLabels(2);
		row.setFrameVisible(false);
		row.setSize(width, rowHeight);
		row.setPosition(0, -66);
		row.titleLabel.setText(Messages.getMessage(75));
		row.titleLabel.setAlignment(Align.center);
		// Two 335-unit columns; the value column starts at the title label's right edge.
		row.titleLabel.setBounds(0, 4, width / 2, rowHeight);
		row.valueLabel.setText(Messages.getMessage(77));
		row.valueLabel.setAlignment(Align.center);
		row.valueLabel.setBounds(row.titleLabel.getRight(), 4, width / 2, rowHeight);

		float y = -66;
		int highestLevel = building.getEventTracker().getLevel();
		// Level rows use pool slots from 2 on, after the title and header rows.
		for (int i = 0, n = model.getMaxLevel(), index = 2; i < n; ++i, ++index) {
			y -= rowHeight;
			row = listPanel.obtainRow(index);
			view.addActor(row);
			if (i + 1 == highestLevel) {
				row.setHighlighted();
			}
			row.setVisibleLabels(2);
			row.setAlternating(i);
			row.setSize(width, rowHeight);
			row.setPosition(0, y);
			row.titleLabel.setText(TextFormatter.clearedBuilder().append(i + 1));
			row.titleLabel.setAlignment(Align.center);
			row.titleLabel.setBounds(0, 2, width / 2, rowHeight);
			row.valueLabel.setText(TextFormatter.clearedBuilder().append(model.getHallBase(i + 1)));
			row.valueLabel.setAlignment(Align.center);
			row.valueLabel.setBounds(row.titleLabel.getRight(), 2, width / 2, rowHeight);
		}
		// rowHeight is taken into account already
		y -= 6;
		y = 0 - y;
		// For example, 12 levels give 66+360+6 = 432, which exceeds 340 and is kept; any height up
		// to 340 is raised to 340.
		if (y <= 340)
			y = 340;
		Array<Actor> actors = view.getChildren();
		for (int i = actors.size - 1; i >= 0; --i)
			actors.get(i).moveBy(0, y);
		// Setting the view's y to 340 - y pins its top edge at 340.
		view.setBounds(0, 340 - y, width, y);
	}
}
