/*
 * Poolable card row for a relic. The constructor hooks the free badge to BuildActionListener and
 * the paid badge to DiamondBuyListener, each holding this row. bind fills the inherited card parts
 * from the relic and shows the main view, and reset clears the member and both badges when the row
 * returns to its pool.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.config.table.RelicInfo;
import game.data.ItemRegistry;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.window.ProductionPanel;
import com.badlogic.gdx.utils.Pool;

public class MemberRow extends ResourceCardBase implements Pool.Poolable {
    ProductionPanel member;
    RelicInfo relic;
    private long timestamp;

    public MemberRow() {
        bindListeners();
    }

    private void bindListeners() {
        freeBadge.setClickListener(new BuildActionListener(this));
        paidBadge.setClickListener(new DiamondBuyListener(this));
    }

    @Override
    public void reset() {
        member = null;
        paidBadge.reset();
        freeBadge.reset();
    }

    /**
     * diamondCost only sets the paid badge's subtext and is not kept.
     */
    public void bind(ProductionPanel member, CastleAssets assets, RelicInfo relic, long timestamp, int diamondCost) {
        this.member = member;
        this.relic = relic;
        this.timestamp = timestamp;

        setup(assets);
        infoPanel.setItem(relic, assets);
        title.setText(ItemRegistry.getItemName(relic));
        freeBadge.setLabelText(Messages.getMessage(1569));
        paidBadge.setText(Messages.getMessage(1570));
        paidBadge.setSubText(TextFormatter.formatInt(diamondCost));
        description.setText(ItemRegistry.getItemLabel(relic));
        setAmount(timestamp);
        showMain();
    }
}
