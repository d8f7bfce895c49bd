/*
 * On click, asks EditTextOverlay to show the guild-description editor, passing the current text of
 * the screen's descValue so editing starts from the existing description.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import app.support.EditTextOverlay;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class GuildDescriptionListener extends ClickHandler {
    final GuildSetupScreen dialog;

    GuildDescriptionListener(GuildSetupScreen guildDialog) {
        this.dialog = guildDialog;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        EditTextOverlay.sendActionWithData(EditTextOverlay.EditAction.show_edit_guild_description, this.dialog.descValue
                .getText());
    }
}
