/*
 * Removes a gem from an inventory item after a confirmation. It calls digUp on the item API with
 * the item position, the gem slot and the gem value stored in that slot.
 */
package app.ui.window;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import com.syvalia.protobuf.ItemInfo;

import java.util.List;

/**
 * Confirmation callback. Only Yes (onNo) acts; No and close do nothing.
 */
class RemoveGemTask extends ChoiceDialog.Callback {
    final EquipClickListener owner;
    final int itemIndex;
    final int gemIndex;

    RemoveGemTask(EquipClickListener owner, int itemIndex, int gemIndex) {
        this.owner = owner;
        this.itemIndex = itemIndex;
        this.gemIndex = gemIndex;
    }

    @Override
    public void onNo() {
        ItemInfo item = GameSync.itemState.getItemAtPosition(itemIndex);
        if (item != null) {
            List<Integer> categories = item.gems;
            // A slot past the end of the gem list sends no request: an item with 2 gems and
            // gemIndex 2 is skipped.
            if (categories != null && categories.size() > gemIndex) {
                GameApis.itemApi.digUp(itemIndex, gemIndex, categories.get(gemIndex), false);
            }
        }
        // The detail refresh and the sound happen even when no request was sent.
        owner.owner.refreshDetail();
        SoundPlayer.play("audio/remove_gem.ogg");
    }

    @Override
    public void onYes() {

    }

    @Override
    public void onClose() {

    }
}
