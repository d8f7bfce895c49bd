package app.guild.ui;

import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.window.ListPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import game.ui.building.BuildingActor2;
import game.ui.building.MarketplaceBuilding;

/**
 * Fills a page with a title row, a three-column header row and one row per marketplace level.
 */
public class ScoreTablePanel extends ViewBinder {
    /**
     * Neither this field nor rowHeight is read in this class; the layout below uses literal 670
     * and 30.
     */
    private final int width;
    private final int rowHeight;

    public ScoreTablePanel() {
        width = 670;
        rowHeight = 30;
    }

    /**
     * Rebuilds the whole page. The model must be a MarketplaceBuilding, or the cast throws
     * ClassCastException.
     */
    @Override
    public void bind(ListPanel screen, BuildingActor2 model, ScalableGroup page) {
        MarketplaceBuilding player = (MarketplaceBuilding) model;
        app.building.MarketplaceBuilding ranks = app.building.MarketplaceBuilding.get();
        // Removes the previous children first; the moveBy pass below would otherwise shift them
        // a second time.
        page.clear();

        // The screen hands out rows by index: 0 is the title, 1 the header, and entries start at
        // 2.
        InfoRow title = screen.obtainRow(0);
        page.addActor(title);
        title.setLabelScale(0.7F);
        title.setVisibleLabels(1);
        title.setNormal();
        title.setSize(670.0F, 30.0F);
        title.setPosition(0.0F, -36.0F);
        title.titleLabel.setText(Messages.getMessage(74));
        title.titleLabel.setAlignment(1);
        title.titleLabel.setBounds(0.0F, 6.0F, 670.0F, 30.0F);

        InfoRow header = screen.obtainRow(1);
        page.addActor(header);
        header.setLabelScale(0.6F);
        header.setVisibleLabels(3);
        header.setFrameVisible(false);
        header.setSize(670.0F, 30.0F);
        header.setPosition(0.0F, -66.0F);
        header.titleLabel.setText(Messages.getMessage(75));
        header.titleLabel.setAlignment(1);
        // There are three columns of 223 each (669 of the 670 width). Each column starts at the
        // previous label's right edge.
        header.titleLabel.setBounds(0.0F, 4.0F, 223.0F, 30.0F);
        header.valueLabel.setText(Messages.getMessage(77));
        header.valueLabel.setAlignment(1);
        header.valueLabel.setBounds(header.titleLabel.getRight(), 4.0F, 223.0F, 30.0F);
        header.costLabel.setText(Messages.getMessage(2727));
        header.costLabel.setAlignment(1);
        header.costLabel.setBounds(header.valueLabel.getRight(), 4.0F, 223.0F, 30.0F);

        // Levels are 1-based: loop entry i shows level i + 1. A level of 0 or above the count
        // highlights no row.
        int ownRank = player.getEventTracker().getLevel();
        int count = ranks.getMaxLevel();
        int rowIndex = 2;
        int i = 0;
        // Starts at the header's y. Each entry steps down 30 before placing, so the first entry
        // sits at -96.
        float y = -66.0F;
        while (i < count) {
            y -= 30.0F;
            InfoRow row = screen.obtainRow(rowIndex++);
            page.addActor(row);
            int rank = i + 1;
            // the building's current level is highlighted
            if (rank == ownRank) {
                row.setHighlighted();
            }
            row.setVisibleLabels(3);
            row.setAlternating(i);
            row.setSize(670.0F, 30.0F);
            row.setPosition(0.0F, y);
            row.titleLabel.setText(TextFormatter.clearedBuilder().append(rank));
            row.titleLabel.setAlignment(1);
            row.titleLabel.setBounds(0.0F, 2.0F, 223.0F, 30.0F);
            row.valueLabel.setText(TextFormatter.clearedBuilder().append(ranks.getMarketBase(rank)));
            row.valueLabel.setAlignment(1);
            row.valueLabel.setBounds(row.titleLabel.getRight(), 2.0F, 223.0F, 30.0F);
            row.costLabel.setText(TextFormatter.formatGroupedLong(ranks.getMarketLevel(rank)));
            row.costLabel.setAlignment(1);
            row.costLabel.setBounds(header.valueLabel.getRight(), 4.0F, 223.0F, 30.0F);
            i = rank;
        }

        // rows were laid out downwards from 0; shift them up so the page has at least the visible height
        float height = 0.0F - (y - 6.0F);
        if (height <= 340.0F) {
            height = 340.0F;
        }
        Array children = page.getChildren();
        for (int index = children.size - 1; index >= 0; index--) {
            ((Actor) children.get(index)).moveBy(0.0F, height);
        }
        // The top edge stays at 340 while taller pages extend below. Height 372 gives y -32.
        page.setBounds(0.0F, 340.0F - height, 670.0F, height);
    }
}
