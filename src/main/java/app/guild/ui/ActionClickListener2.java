/*
 * Forwards a click to the panel's listener, asking it to select the panel's guild help; nothing
 * happens while no listener is set.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ActionClickListener2 extends ClickHandler {
   final BoostPanel panel;

   ActionClickListener2(BoostPanel panel) {
      this.panel = panel;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      if(this.panel.listener != null) {
         this.panel.listener.selectBoost(this.panel.guildHelp);
      }

   }

}
