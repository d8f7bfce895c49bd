/*
 * On click, asks the guild API to give help to all, then refreshes the help panel and plays the
 * help sound, in that order.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class HelpClickListener2 extends ClickHandler {
   final GuildHelpPanel screen;

   HelpClickListener2(GuildHelpPanel screen) {
      this.screen = screen;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      GameApis.guildApi.giveHelpAll();
      this.screen.refresh();
      SoundPlayer.play("audio/help.ogg");
   }
}
