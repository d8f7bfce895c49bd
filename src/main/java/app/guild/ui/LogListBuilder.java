/*
 * Fills a container with a title row, a two-column sub-header and one row per watch-tower level,
 * taking rows from the panel by index. Rows are laid out downward from y 0 into negative y, each
 * level row as tall as its wrapped text, rounded up in 30 px steps. Afterwards every child is
 * shifted up by the total height, or by 340 if that is larger, and the container is sized to
 * match.
 */
package app.guild.ui;

import app.support.TextFormatter;
import app.i18n.Messages;
import game.ui.building.BuildingActor2;
import game.ui.building.WatchTowerPanel;
import app.building.WatchTower;
import app.ui.building.info.WatchTowerInfo2;
import app.input.touch.ScalableGroup;
import app.ui.window.ListPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * 按等级填充说明表格, 行高随文字换行而变化
 *
 */
public class LogListBuilder extends ViewBinder {

	private final int width;
	private final int rowHeight;
	
	public LogListBuilder() {
		width = 670;
		rowHeight = 30;
	}

	@Override
	public void bind(ListPanel panel, BuildingActor2 actor, ScalableGroup container) {

		// The actor must be a WatchTowerPanel; any other type throws ClassCastException here.
		final WatchTower tower = ((WatchTowerPanel)actor).getWatchTower();
		
		float cy = 0;
		container.clear();

		// head
		InfoRow row;
		row = panel.obtainRow(0);
		container.addActor(row);
		row.setLabelScale(0.7f);
		row.setVisibleLabels(0x01);
		row.setNormal();
		// The title row sits at y = -36, which is 6 px of top padding plus one 30 px row.
		row.setBounds(0, cy - 6 - rowHeight, width, 30);
		row.titleLabel.setText(Messages.getMessage(74));
		row.titleLabel.setAlignment(Align.center);
		row.titleLabel.setBounds(0, 6, width, 30);
		
		// build sub-head
		row = panel.obtainRow(1);
		container.addActor(row);
		row.setVisibleLabels(0x02);
		row.setLabelScale(0.6f);
		row.setFrameVisible(false);
		cy = cy - 6 - 2 * rowHeight;
		row.setBounds(0, cy, width, 30); 
		row.titleLabel.setText(Messages.getMessage(1455));
		row.titleLabel.setAlignment(Align.center);
		row.titleLabel.setBounds(0, 4, 100, 30);
		row.valueLabel.setText(Messages.getMessage(1587));
		row.valueLabel.setAlignment(Align.center);
		row.valueLabel.setBounds(100, 4, 570, 30);
		
		// list
		int rowCount = 2;
		final int levelCount = tower.getMaxLevel2();
		for(int i = 0; i < levelCount; ++i) {
			row = panel.obtainRow(rowCount++);
			container.addActor( row );
			row.setVisibleLabels(0x02);
			row.setAlternating(i);
			row.titleLabel.setText(TextFormatter.formatInt(WatchTower.levelCache.get(i)));
			row.titleLabel.setFontScale(0.6f);
			row.titleLabel.setAlignment(Align.center);
			row.valueLabel.setText(WatchTowerInfo2.getLabelAt(i+1));
			row.valueLabel.setFontScale(0.6f);
			row.valueLabel.setWidth(570);
			row.valueLabel.setAlignment(Align.center);
			// Wrapping at width 570 must be set before the text bounds are read below, so the
			// measured height covers every wrapped line.
			row.valueLabel.setWrap(true);
			row.valueLabel.setLineScale(0.8f);
			
			// 行高取整到30的倍数
			float labelH = 30 + row.valueLabel.getTextBounds().height -1;
			// Rounds up to a whole number of 30 px steps: text 45 px high gives 74 and then 60,
			// while text exactly 30 px high gives 59 and then 30.
			int rows = (int)(labelH / 30) * 30;
			cy -= rows;
			row.titleLabel.setBounds(0, 2, 100, rows);
			row.valueLabel.setBounds(100, 2, 570, rows);
			row.setBounds(0, cy, width, rows);
		}

		cy -= 6; // offset head padding
		float upS = -cy;
		// upS is the content height, but at least 340: rows totalling 200 px still give 340.
		if( upS > 340 ) {
		} else {
			upS = 340;
		}
		Array<Actor> children = container.getChildren();
		for(int i = children.size-1; i >= 0; --i) {
			Actor a = children.get(i);
			a.moveBy(0, upS);
		}
		// The container's top edge always lands at y 340: 500 px of content gives a bottom of -160
		// and a height of 500, and anything up to 340 gives a bottom of 0.
		container.setBounds(0, 340-upS, width, upS);
		
	}
}
