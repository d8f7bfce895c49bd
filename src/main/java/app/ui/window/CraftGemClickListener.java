package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.game.api.GameApis;
import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;

class CraftGemClickListener extends ClickHandler {
    final ForgeWindow forgeWindow;

    CraftGemClickListener(ForgeWindow forgeWindow) {
        this.forgeWindow = forgeWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Both guards must pass before any craft request; a null selection would fail at
        // getCraftData below.
        if (this.forgeWindow.selectedItem == null) {
            return;
        }
        if (!this.forgeWindow.canUpgradeSelected()) {
            return;
        }
        GameApis.itemApi.craft(this.forgeWindow.selectedItem.getCraftData().getCraftId());
        // Shows the crafted result item, then resets selection and button state to match it.
        this.forgeWindow.updateSelectedInfo(this.forgeWindow.selectedItem.getCraftData().getResultId());
        this.forgeWindow.refreshSelectionState(0);
        this.forgeWindow.upgradeButton.updateState();
        SoundPlayer.play("audio/craft_gem.ogg");
    }
}
