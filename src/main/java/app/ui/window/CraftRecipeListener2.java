/*
 * When the equip window has no queued action, sets its equipment type to armor, queues its
 * upgradeAction, starts closing and plays a sound. While an action is queued, repeated clicks do
 * nothing.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.HeroInfo;
import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;

class CraftRecipeListener2 extends ClickHandler {
    final EquipWindow panel;

    CraftRecipeListener2(EquipWindow squeezeToUnlockWeaponPanel) {
        this.panel = squeezeToUnlockWeaponPanel;
    }

    public void clicked(InputEvent event, float x, float y) {
        if (this.panel.pendingAction == null) {
            this.panel.equipmentType = HeroInfo.EquipmentType.armor;
            this.panel.pendingAction = this.panel.upgradeAction;
            this.panel.setClosingMode(false, true);
            SoundPlayer.play("audio/open_craft_recipe.ogg");
        }
    }
}
