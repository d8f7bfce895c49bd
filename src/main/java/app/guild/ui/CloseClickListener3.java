/*
 * Click handler that hides the action menu of the GuildMemberPanel it was built with, ignoring the
 * event and coordinates.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CloseClickListener3 extends ClickHandler {
    final GuildMemberPanel owner;

    CloseClickListener3(GuildMemberPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.actionMenu.hide();
    }
}
