package app.guild.ui;

import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.window.ListPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import game.ui.building.BuildingActor2;
import game.ui.building.MarketplaceBuilding;

/**
 * Three-column marketplace level table (level, market base, market percentage) with the same
 * vertical layout as the other list builders.
 */
public class ScoreTablePanel extends ViewBinder {

	private final int width;
	private final int rowHeight;

	public ScoreTablePanel() {
		width = 670;
		rowHeight = 30;
	}

	@Override
	public void bind(ListPanel listPanel, BuildingActor2 actor, ScalableGroup view) {
		MarketplaceBuilding building = (MarketplaceBuilding) actor;
		app.building.MarketplaceBuilding model = app.building.MarketplaceBuilding.get();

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

		row = listPanel.obtainRow(1);
		view.addActor(row);
		row.setVisibleLabels(3);
		row.setLabelScale(0.6f);
		row.setFrameVisible(false);
		row.setSize(width, rowHeight);
		row.setPosition(0, -66);
		row.titleLabel.setText(Messages.getMessage(75));
		row.titleLabel.setAlignment(Align.center);
		row.titleLabel.setBounds(0, 4, width / 3, rowHeight);
		row.valueLabel.setText(Messages.getMessage(77));
		row.valueLabel.setAlignment(Align.center);
		row.valueLabel.setBounds(row.titleLabel.getRight(), 4, width / 3, rowHeight);
		row.costLabel.setText(Messages.getMessage(2728));
		row.costLabel.setAlignment(Align.center);
		row.costLabel.setBounds(row.valueLabel.getRight(), 4, width / 3, rowHeight);

		float y = -66;
		int highestLevel = building.getEventTracker().getLevel();
		for (int i = 0, n = model.getMaxLevel(), index = 2; i < n; ++i, ++index) {
			y -= rowHeight;
			row = listPanel.obtainRow(index);
			view.addActor(row);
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
			row.valueLabel.setText(TextFormatter.clearedBuilder().append(model.getMarketBase(i + 1)));
			row.valueLabel.setAlignment(Align.center);
			row.valueLabel.setBounds(row.titleLabel.getRight(), 2, width / 3, rowHeight);
			row.costLabel.setText(TextFormatter.formatPercent(model.getMarketLevel(i + 1)));
			row.costLabel.setAlignment(Align.center);
			row.costLabel.setBounds(row.valueLabel.getRight(), 2, width / 3, rowHeight);
		}
		y -= 6;
		y = 0 - y;
		if (y <= 340)
			y = 340;
		Array<Actor> actors = view.getChildren();
		for (int i = actors.size - 1; i >= 0; --i)
			actors.get(i).moveBy(0, y);
		view.setBounds(0, 340 - y, width, y);
	}
}
