/*
 * Builds a level table in a ScalableGroup: a title row, a two-column header, then one row per
 * level with the level number and wrapped text from StrongHoldInfo. Each level row here grows to
 * fit its wrapped text. Rows are laid out downward from a negative y. Then every child is shifted
 * up by the total height, so the content sits at positive coordinates.
 */
package app.guild.ui;

import app.input.touch.ScalableGroup;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.building.info.StrongHoldInfo;
import app.ui.window.ListPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import game.ui.building.BuildingActor2;
import game.ui.building.StrongHoldBuilding;

public class AchievementListBuilder extends ViewBinder {

	private final int width;
	private final int rowHeight;

	public AchievementListBuilder() {
		width = 670;
		rowHeight = 30;
	}

	@Override
	public void bind(ListPanel listPanel, BuildingActor2 buildingActor, ScalableGroup view) {
		StrongHoldBuilding building = (StrongHoldBuilding)buildingActor;
		app.building.StrongHold model = building.updateBoundsInStage();

		view.clear();
		InfoRow row = listPanel.obtainRow(0);
		view.addActor(row);
		row.setLabelScale(0.7f);
		row.setVisibleLabels(1);
		row.setNormal();
		row.setBounds(0, - 36, width, rowHeight);
		row.titleLabel.setText(Messages.getMessage(74));
		row.titleLabel.setAlignment(Align.center);
		row.titleLabel.setBounds(0, 6, width, rowHeight);

		// Column headers
		row = listPanel.obtainRow(1);
		view.addActor(row);
		row.setVisibleLabels(2);
		row.setLabelScale(0.6f);
		row.setFrameVisible(false);
		row.setBounds(0, -66, width, rowHeight);
		row.titleLabel.setText(Messages.getMessage(1455));
		row.titleLabel.setAlignment(Align.center);
		row.titleLabel.setBounds(0, 4, 100, rowHeight);
		row.valueLabel.setText(Messages.getMessage(1587));
		row.valueLabel.setAlignment(Align.center);
		row.valueLabel.setBounds(100, 4, width - 100, rowHeight);

		float y = -66;
		int highestLevel = building.getEventTracker().getLevel();
		// Pool slots 0 and 1 hold the title and header rows, so level rows start at index 2, and
		// loop index i shows level i+1.
		for (int i = 0, n = model.getMaxLevel(), index = 2; i < n; ++i, ++index) {
			row = listPanel.obtainRow(index);
			view.addActor(row);
			row.setVisibleLabels(2);
			row.setAlternating(i);
			// Only the row whose level equals the tracker's level is highlighted.
			if (i + 1 == highestLevel) {
				row.setHighlighted();
			}
			row.titleLabel.setText(TextFormatter.clearedBuilder().append(i + 1));
			row.titleLabel.setFontScale(0.6f);
			row.titleLabel.setAlignment(Align.center);
			row.valueLabel.setText(StrongHoldInfo.getLabelAt(i + 1));
			row.valueLabel.setFontScale(0.6f);
			row.valueLabel.setWidth(570);
			row.valueLabel.setAlignment(Align.center);
			row.valueLabel.setWrap(true);
			row.valueLabel.setLineScale(0.8f);

			// Round the wrapped text height up to whole rows
			float os = row.valueLabel.getTextBounds().height;
			// This is an integer ceiling to a multiple of rowHeight. A 45-unit text gives
			// (45+29)/30 = 2, so the row is 60 tall. Exactly 30 gives 1, so 30. An empty text
			// gives 0.
			float rowH = (int)((os + rowHeight - 1) / rowHeight) * rowHeight;
			y -= rowH;
			row.titleLabel.setBounds(0, 2, 100, rowH);
			row.valueLabel.setBounds(100, 2, width - 100, rowH);
			row.setBounds(0, y, width, rowH);
		}
		y -= 6;
		// After the 6-unit bottom margin, negating y gives the content height, which is raised to
		// at least 340. For example, two 30-unit rows give 66+60+6 = 132, which is raised to 340.
		y = 0 - y;
		if (y <= 340)
			y = 340;
		Array<Actor> actors = view.getChildren();
		for (int i = actors.size - 1; i >= 0; --i)
			actors.get(i).moveBy(0, y);
		// Placing the view at 340 - y keeps its top edge at 340 whatever the content height.
		view.setBounds(0, 340 - y, width, y);
	}
}
