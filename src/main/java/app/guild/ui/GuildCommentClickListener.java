/*
 * On click, sends the show_guild_comment action to EditTextOverlay; nothing on the panel is
 * changed here.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;
import app.support.EditTextOverlay;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class GuildCommentClickListener extends ClickHandler {
    final GuildChatPanel panel;

    GuildCommentClickListener(GuildChatPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.show_guild_comment);
    }
}
