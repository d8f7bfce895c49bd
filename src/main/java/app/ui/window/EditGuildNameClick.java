/*
 * Click listener that asks the text-edit overlay to show the guild-name editor, seeded with the
 * name currently shown on the setup screen.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import app.support.EditTextOverlay;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class EditGuildNameClick extends ClickHandler {
   final GuildSetupScreen screen;

   EditGuildNameClick(GuildSetupScreen screen) {
      this.screen = screen;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      EditTextOverlay.sendActionWithData(EditTextOverlay.EditAction.show_edit_guild_name, this.screen.guildNameValue.getText());
   }
}
