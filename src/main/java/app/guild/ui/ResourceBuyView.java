/*
 * Shows a relic as a shop card whose free badge uses ChangeNameClickListener and whose paid badge
 * uses BuyClickListener2, priced at the relic's rank in diamonds. show stores the owner and relic
 * that BuyClickListener2 reads, fills the texts and cached count, and turns to the main face.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.config.table.RelicInfo;
import game.data.ItemHelper;
import game.data.ItemRegistry;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.window.SetupScreen;

public class ResourceBuyView extends ResourceCardBase {

    SetupScreen owner;
    RelicInfo resource;

    public ResourceBuyView() {
        initViews();
    }

    private void initViews() {
        freeBadge.setClickListener(new ChangeNameClickListener(this));
        paidBadge.setClickListener(new BuyClickListener2(this));
    }

    public void show(SetupScreen owner, CastleAssets assets, RelicInfo resource) {
        this.owner = owner;
        this.resource = resource;
        setup(assets);
        infoPanel.setItem(resource, assets);
        title.setText(ItemRegistry.getItemName(resource));
        freeBadge.setLabelText(Messages.getMessage(1569));
        paidBadge.setText(Messages.getMessage(1570));
        // The rank shown here is the same value BuyClickListener2 compares against the diamond
        // balance.
        paidBadge.setSubText(String.valueOf(resource.getRank()));
        description.setText(ItemRegistry.getItemLabel(resource));
        setAmount(ItemHelper.getItemAmount(ItemHelper.cachedCount));
        showMain();
    }
}
