/*
 * On click, and only if no action is queued, sets the equipment type to helmet, queues
 * upgradeAction, calls setClosingMode with closing false and instant true, and plays the craft
 * recipe sound.
 */
package app.ui.window;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.HeroInfo;

class CraftRecipeListener3 extends ClickHandler
{

    CraftRecipeListener3(EquipWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        // pendingAction being set blocks repeat clicks until the window clears it.
        if (owner.pendingAction == null)
        {
            owner.equipmentType = HeroInfo.EquipmentType.helmet;
            owner.pendingAction = owner.upgradeAction;
            owner.setClosingMode(false, true);
            SoundPlayer.play("audio/open_craft_recipe.ogg");
        }
    }

    final EquipWindow owner;
}
