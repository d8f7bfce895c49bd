/*
 * Shows one resource's details with two badges: the free badge closes the view and the paid badge
 * buys the resource with diamonds. show stores the panel and the resource before filling the
 * widgets, because BuyButtonListener reads both fields on every click.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.config.table.RelicInfo;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.window.SecondaryInfoWindow;
import game.data.ItemHelper;
import game.data.ItemRegistry;

public class ResourceDetailView extends ResourceCardBase {
    RelicInfo resource;
    SecondaryInfoWindow panel;

    public ResourceDetailView() {
        bindListeners();
    }

    private void bindListeners() {
        freeBadge.setClickListener(new CloseClickListener(this));
        paidBadge.setClickListener(new BuyButtonListener(this));  // 用钻石购买
    }

    public void show(SecondaryInfoWindow panel, CastleAssets assets, RelicInfo resource) {
        this.panel = panel;
        this.resource = resource;
        setup(assets);
        infoPanel.setItem(resource, assets);

        title.setText(ItemRegistry.getItemName(resource));  // 名称
        freeBadge.setLabelText(Messages.getMessage(1569));
        paidBadge.setText(Messages.getMessage(1570));
        // The rank is displayed as the price, and it is the same value BuyButtonListener compares
        // against the diamond count.
        paidBadge.setSubText(TextFormatter.formatInt(resource.getRank()));
        description.setText(ItemRegistry.getItemLabel(resource));  // 描述
        setAmount(ItemHelper.getSelectedItemAmount());

        showMain();
    }
}
