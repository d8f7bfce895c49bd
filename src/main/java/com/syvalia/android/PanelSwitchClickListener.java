/*
 * Switches from the world tab to the alliance tab, clearing new-message icons first, only when the
 * shared guild state is initialized; otherwise the click does nothing.
 */
package com.syvalia.android;

import android.view.View;

import app.city.GameSync;

class PanelSwitchClickListener implements View.OnClickListener {

   final ChatWindow panel;

   PanelSwitchClickListener(com.syvalia.android.ChatWindow chatWindow) {
      this.panel = chatWindow;
   }

   @Override
   public void onClick(View v) {
      boolean isInGuild = GameSync.guildState.isInitialized();
      if (isInGuild && panel.isWorldTab) {
         panel.hideNewMsgIcons();
         panel.showAllianceTab();
      } 
   }

}
