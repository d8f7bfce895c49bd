/*
 * Handles the forge's craft button. Once a selected item exists and can be upgraded, it sends a
 * combine request for that item's code and resets the forge view to a value taken from the item.
 * It then stops the button animation and plays the craft sound. The request is sent and the view
 * reset without waiting for any server response.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ItemInfo;

import app.config.table.GemInfo;
import app.config.table.ItemInfoBase;
import app.config.table.TaskData;
import app.game.api.GameApis;
import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;
import game.data.UpgradeCache;

class CraftGemClickListener extends ClickHandler {
    final ForgeWindow forgeWindow;

    CraftGemClickListener(ForgeWindow forgeWindow) {
        this.forgeWindow = forgeWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Both guards must pass before any craft request; a null selection would fail at
        // getData below.
        if (this.forgeWindow.selectedItem == null) {
            return;
        }
        if (!this.forgeWindow.canUpgradeSelected()) {
            return;
        }
        ItemInfoBase base = this.forgeWindow.selectedItem.getData();
        GameApis.itemApi.combineItem(base.getCode());
        // Gem items reset the view to the code of the next upgrade from UpgradeCache; every other
        // item type resets it to the slot count read from its data.
        this.forgeWindow.resetView(base.getItemType() == ItemInfo.ItemType.Gem
                ? UpgradeCache.getNextUpgrade((TaskData) base).getCode() : ((GemInfo) base).getSlotCount());
        this.forgeWindow.upgradeButton.disableAnimation();
        SoundPlayer.play("audio/craft_gem.ogg");
    }
}
