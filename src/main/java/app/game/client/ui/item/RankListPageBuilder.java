/*
 * Builds a vertical rank table inside a page: a title row, a three-column header row, then one row
 * per rank from RankManager showing the rank number, the entry name and the formatted score. Rows
 * are taken from screen.obtainRow by slot: 0 for the title, 1 for the header, 2 onward for
 * entries. Everything is first placed at negative y going downward, then every child is shifted up
 * by the content height so the page's bounds start at zero.
 */
package app.game.client.ui.item;

import app.game.client.core.model.LocalPlayer;
import app.game.client.core.model.Player;
import app.game.client.core.model.data.RankManager;
import app.game.client.core.widget.BaseGroup;
import app.game.client.text.Texts;
import app.game.client.ui.TableScreen;
import app.game.platform.TextFormat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Fills a page with a title row, a three-column header row and one row per rank entry.
 */
public class RankListPageBuilder extends PageBuilder {
    private final int width;
    private final int rowHeight;

    public RankListPageBuilder() {
        width = 670;
        rowHeight = 30;
    }

    @Override
    public void build(TableScreen screen, Player model, BaseGroup page) {
        Player player = (LocalPlayer) model;
        RankManager ranks = RankManager.getInstance();
        // Clearing first keeps rows from an earlier build from piling up under the new ones.
        page.clear();

        TableRow title = screen.obtainRow(0);
        page.addActor(title);
        title.setTextScale(0.7F);
        title.setColumnCount(1);
        title.useTitleBackground();
        title.setSize(670.0F, 30.0F);
        title.setPosition(0.0F, -36.0F);
        title.firstLabel.setText(Texts.get(74));
        title.firstLabel.setAlignment(1);
        title.firstLabel.setBounds(0.0F, 6.0F, 670.0F, 30.0F);

        TableRow header = screen.obtainRow(1);
        page.addActor(header);
        header.setTextScale(0.6F);
        header.setColumnCount(3);
        header.setBackgroundVisible(false);
        header.setSize(670.0F, 30.0F);
        header.setPosition(0.0F, -66.0F);
        header.firstLabel.setText(Texts.get(75));
        header.firstLabel.setAlignment(1);
        header.firstLabel.setBounds(0.0F, 4.0F, 223.0F, 30.0F);
        header.secondLabel.setText(Texts.get(77));
        header.secondLabel.setAlignment(1);
        header.secondLabel.setBounds(header.firstLabel.getRight(), 4.0F, 223.0F, 30.0F);
        header.thirdLabel.setText(Texts.get(2727));
        header.thirdLabel.setAlignment(1);
        header.thirdLabel.setBounds(header.secondLabel.getRight(), 4.0F, 223.0F, 30.0F);

        // ownRank is compared against the 1-based rank, so an ownRank of 3 highlights the entry
        // built when i is 2.
        int ownRank = player.getRankInfo().getRank();
        int count = ranks.getRankCount();
        int rowIndex = 2;
        int i = 0;
        float y = -66.0F;
        while (i < count) {
            // Each entry sits 30 below the previous one: the first at -96, the second at -126, and
            // so on below the header at -66.
            y -= 30.0F;
            TableRow row = screen.obtainRow(rowIndex++);
            page.addActor(row);
            int rank = i + 1;
            // the player's own entry is highlighted
            if (rank == ownRank) {
                row.highlight();
            }
            row.setColumnCount(3);
            // The row index is the zero-based i, while the displayed rank is i + 1.
            row.setRowIndex(i);
            row.setSize(670.0F, 30.0F);
            row.setPosition(0.0F, y);
            row.firstLabel.setText(TextFormat.builder().append(rank));
            row.firstLabel.setAlignment(1);
            row.firstLabel.setBounds(0.0F, 2.0F, 223.0F, 30.0F);
            // RankManager entries are looked up by the 1-based rank, not by i.
            row.secondLabel.setText(TextFormat.builder().append(ranks.getEntryName(rank)));
            row.secondLabel.setAlignment(1);
            row.secondLabel.setBounds(row.firstLabel.getRight(), 2.0F, 223.0F, 30.0F);
            row.thirdLabel.setText(TextFormat.number(ranks.getEntryScore(rank)));
            row.thirdLabel.setAlignment(1);
            row.thirdLabel.setBounds(header.secondLabel.getRight(), 4.0F, 223.0F, 30.0F);
            i = rank;
        }

        // rows were laid out downwards from 0; shift them up so the page has at least the visible height
        float height = 0.0F - (y - 6.0F);
        if (height <= 340.0F) {
            height = 340.0F;
        }
        Array children = page.getChildren();
        for (int index = children.size - 1; index >= 0; index--) {
            ((Actor) children.get(index)).translate(0.0F, height);
        }
        // The bottom edge sits at 340 - height, so the top stays at 340: for 432 the page spans
        // -92 to 340, and for the 340 minimum it starts at 0.
        page.setBounds(0.0F, 340.0F - height, 670.0F, height);
    }
}
