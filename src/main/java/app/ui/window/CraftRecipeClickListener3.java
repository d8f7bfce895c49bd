/*
 * Starts the ring upgrade flow on the equip window, but only while that window has no pending
 * action, so a second click cannot replace an action already queued. It then switches the window's
 * closing mode and plays the recipe sound.
 */
package app.ui.window;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.HeroInfo;

class CraftRecipeClickListener3 extends ClickHandler {
    final EquipWindow outer;

    CraftRecipeClickListener3(EquipWindow equipwindow) {
        super();
        this.outer = equipwindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.outer.pendingAction == null) {
            this.outer.equipmentType = HeroInfo.EquipmentType.ring;
            this.outer.pendingAction = this.outer.upgradeAction;
            this.outer.setClosingMode(false, true);
            SoundPlayer.play("audio/open_craft_recipe.ogg");
        }
    }
}
