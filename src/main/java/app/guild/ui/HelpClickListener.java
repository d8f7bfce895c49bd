/*
 * On click, sends the item's help request to its listener, refreshes the listener and plays a
 * sound; nothing happens if either the listener or the request is missing.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class HelpClickListener extends ClickHandler
{
    final GuildHelpItem owner;
    
    HelpClickListener(final GuildHelpItem guildHelpItem) {
        owner = guildHelpItem;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        if (owner.listener != null && owner.helpRequest != null) {
            owner.listener.onHelpClicked(owner.helpRequest);
            owner.listener.refresh();
            SoundPlayer.play("audio/help.ogg");
        }
    }
}
