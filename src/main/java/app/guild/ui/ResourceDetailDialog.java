/*
 * Resource card that shows one relic and offers two actions. The free badge gets a cancel listener
 * and the paid badge a buy listener, and both read this dialog's owner and resource fields. show
 * must run before a click, because it sets those fields. It also fills in the name, the label, the
 * rank as the price and the current amount, then shows the main view.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.config.table.RelicInfo;
import game.data.ItemHelper;
import game.data.ItemRegistry;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.window.SetupScreen;

public class ResourceDetailDialog extends ResourceCardBase
{
    SetupScreen owner;
    RelicInfo resource;

    public ResourceDetailDialog() {
        this.bindButtons();
    }

    private void bindButtons() {
        this.freeBadge.setClickListener(new CancelClickListener(this));
        this.paidBadge.setClickListener(new BuyCostClickListener(this));
    }

    public void show(final SetupScreen owner, final CastleAssets castleAssets, final RelicInfo resource) {
        this.owner = owner;
        this.resource = resource;
        this.setup(castleAssets);
        this.infoPanel.setItem(resource, castleAssets);
        this.title.setText(ItemRegistry.getItemName(resource));
        this.freeBadge.setLabelText(Messages.getMessage(1569));
        this.paidBadge.setText(Messages.getMessage(1570));
        this.paidBadge.setSubText(TextFormatter.formatInt(resource.getRank()));
        this.description.setText(ItemRegistry.getItemLabel(resource));
        this.setAmount(ItemHelper.getItemAmount(ItemHelper.maxCount));
        this.showMain();
    }
}
