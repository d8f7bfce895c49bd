/*
 * On click, a filled crafting slot that belongs to a panel asks that panel to consume one material
 * from it and plays the placement sound. Empty or unowned slots ignore the click.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;

/**
 * 放置材料点击事件
 */
class PlaceMaterialListener extends ClickHandler {
    final CraftPanel.CraftSlot owner;

    PlaceMaterialListener(CraftPanel.CraftSlot owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.filled && owner.owner != null) {
            owner.owner.consumeOne(owner);
            SoundPlayer.play("audio/place_material.ogg");
        }
    }
}
