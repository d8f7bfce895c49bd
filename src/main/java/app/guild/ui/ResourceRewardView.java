/*
 * Shows a resource item as a pooled reward card whose free badge goes to ResourceClickListener and
 * whose paid badge goes to BuyDiamondClickListener. confirmCollect checks whether the item's
 * amount would exceed the target resource's free storage. If it would, it opens a confirmation
 * dialog tied to a ResourceClaimTask. applyReward uses the item, plays a sound and posts a message
 * with the amount for the five resource types.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.ResourceManager;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.config.table.RelicInfo;
import app.game.api.GameApis;
import game.data.ItemRegistry;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.window.ChoiceDialog;
import app.ui.window.ResourceWindow;

import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.ResourceInfo;

public class ResourceRewardView extends ResourceCardBase implements Pool.Poolable {

    ResourceWindow owner;
    RelicInfo resource;

    public ResourceRewardView() {
        initViews();
    }

    private void initViews() {
        freeBadge.setClickListener(new ResourceClickListener(this));
        paidBadge.setClickListener(new BuyDiamondClickListener(this));
    }

    /**
     * Runs when the view goes back to its pool; only the badges are reset, while owner, resource
     * and texts stay until the next show.
     */
    @Override
    public void reset() {
        paidBadge.reset();
        freeBadge.reset();
    }

    /**
     * Unlike the shop card, the count comes from the caller rather than the cached item count.
     */
    public void show(ResourceWindow owner, CastleAssets assets, RelicInfo resource, long count) {
        this.owner = owner;
        this.resource = resource;
        setup(assets);
        infoPanel.setItem(resource, assets);
        title.setText(ItemRegistry.getItemName(resource));
        freeBadge.setLabelText(Messages.getMessage(1569));
        paidBadge.setText(Messages.getMessage(1570));
        paidBadge.setSubText(TextFormatter.formatInt(resource.getRank()));
        description.setText(ItemRegistry.getItemLabel(resource));
        setAmount(count);
        showMain();
    }

    /**
     * Returns false without any dialog when the item's duration value fits in the free storage;
     * e.g. capacity 1000, amount 900 and duration 250 give free space 100 and overflow 150, so the
     * dialog opens and true is returned.
     */
    boolean confirmCollect(ResourceInfo.ResourceType targetType) {
        ResourceManager.ResourceAmount ra = GameSync.resourceState.getResourceAmount(targetType);
        long stacks = this.resource.getDuration();
        // This local shadows the field and holds the free storage, capacity minus current amount.
        long resource = ra.capacity - ra.amount;
        long overflow = stacks - resource;
        int itemId = this.resource.getCode();
        if (overflow <= 0) {
            return false;
        }
        ChoiceDialog window = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
        // When no confirm window is available, no dialog opens, yet true is still returned.
        if (window != null) {
            window.setTitle(Messages.getMessage(2600));
            CharSequence message;
            switch (targetType) {
                case Food: message = Messages.getMessage(2602); break;
                case Wood: message = Messages.getMessage(2603); break;
                case Stone: message = Messages.getMessage(2604); break;
                case Iron: message = Messages.getMessage(2605); break;
                case Gold: message = Messages.getMessage(2606); break;
                default: message = ""; break;
            }
            window.setMessage(Messages.formatMessage(2601, message, overflow));
            // The task receives the free storage value, not the overflow shown in the message.
            window.open(new ResourceClaimTask(this, targetType, resource, itemId), true);
        }
        return true;
    }

    /**
     * Each of the five handled types uses the item once, plays the same sound and posts a green
     * message differing only in text; any other type does nothing.
     */
    final void applyReward(ResourceInfo.ResourceType targetType, long amount, int itemId) {
        switch (targetType) {
            case Food:
                GameApis.itemApi.useItem(itemId);
                SoundPlayer.playSound("audio/treasure_use.ogg");
                MessageLog.showMessage(
                    Messages.formatMessage(2542, TextFormatter.formatGroupedLong(amount)),
                    GameConfig.COLOR_GRASS_GREEN
                );
                break;
            case Wood:
                GameApis.itemApi.useItem(itemId);
                SoundPlayer.playSound("audio/treasure_use.ogg");
                MessageLog.showMessage(
                    Messages.formatMessage(2543, TextFormatter.formatGroupedLong(amount)),
                    GameConfig.COLOR_GRASS_GREEN
                );
                break;
            case Stone:
                GameApis.itemApi.useItem(itemId);
                SoundPlayer.playSound("audio/treasure_use.ogg");
                MessageLog.showMessage(
                    Messages.formatMessage(2544, TextFormatter.formatGroupedLong(amount)),
                    GameConfig.COLOR_GRASS_GREEN
                );
                break;
            case Iron:
                GameApis.itemApi.useItem(itemId);
                SoundPlayer.playSound("audio/treasure_use.ogg");
                MessageLog.showMessage(
                    Messages.formatMessage(2545, TextFormatter.formatGroupedLong(amount)),
                    GameConfig.COLOR_GRASS_GREEN
                );
                break;
            case Gold:
                GameApis.itemApi.useItem(itemId);
                SoundPlayer.playSound("audio/treasure_use.ogg");
                MessageLog.showMessage(
                    Messages.formatMessage(2546, TextFormatter.formatGroupedLong(amount)),
                    GameConfig.COLOR_GRASS_GREEN
                );
                break;
        }
    }
}
