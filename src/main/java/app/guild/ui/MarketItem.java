/*
 * A poolable market row card that offers a relic in two ways: a free badge that uses the item and
 * a paid badge that buys it with diamonds. Each badge is wired once in the constructor to a click
 * handler that holds this row. bind fills the card for a product and stores the inventory window
 * the handlers reload after acting. reset clears both badges when the row goes back to its pool.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.config.table.RelicInfo;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.window.InventoryWindow;
import com.badlogic.gdx.utils.Pool;
import game.data.ItemRegistry;

public class MarketItem extends ResourceCardBase implements Pool.Poolable {
    RelicInfo product;
    InventoryWindow supply;

    public MarketItem() {
        bindListeners();
    }

    private void bindListeners() {
        freeBadge.setClickListener(new UseItemClick(this));
        paidBadge.setClickListener(new BuyWithDiamondClick(this));
    }

    @Override
    public void reset() {
        paidBadge.reset();
        freeBadge.reset();
    }

    public void bind(InventoryWindow supply, CastleAssets game, RelicInfo product, long amount) {
        this.supply = supply;
        this.product = product;
        setup(game);
        infoPanel.setItem(product, game);
        title.setText(ItemRegistry.getItemName(product));
        freeBadge.setLabelText(Messages.getMessage(1569));
        paidBadge.setText(Messages.getMessage(1570));
        // The paid badge's subtext shows the product's rank, the same number BuyWithDiamondClick
        // compares against the diamond balance.
        paidBadge.setSubText(TextFormatter.formatInt(product.getRank()));

        description.setText(ItemRegistry.getItemLabel(product));
        setAmount(amount);
        showMain();
    }

}
