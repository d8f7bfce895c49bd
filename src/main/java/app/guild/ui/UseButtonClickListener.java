/*
 * On click, passes the owning ItemCard's count and selected flag to the card listener's onToggle,
 * then plays the button sound.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UseButtonClickListener
    extends ClickListener
{
    final ItemCard owner;

    UseButtonClickListener(ItemCard owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Click = Use Item
        this.owner.listener.onToggle(this.owner.count, this.owner.selected);
        SoundPlayer.play("audio/generic_button.ogg");
    }
}
