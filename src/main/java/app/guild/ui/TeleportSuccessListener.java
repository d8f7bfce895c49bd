/*
 * After a successful teleport, plays the teleport sound and logs a grass-green message. The
 * message is built from the state name of the user's current partition and the x and y read from
 * GameSync.userState.
 */
package app.guild.ui;

import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.WorldMapApi;
import app.i18n.Messages;
import app.map.view.StateNames;

class TeleportSuccessListener implements WorldMapApi.TeleportListener {
   final UseSuccessCallback owner;

   TeleportSuccessListener(UseSuccessCallback owner) {
      this.owner = owner;
   }

   @Override
   public void onSuccess() {
      SoundPlayer.play("audio/teleport.ogg");
      MessageLog.showMessage(Messages.getMessage(2481, StateNames.getStateName(GameSync.userState.partition), Integer.valueOf(GameSync.userState.x), Integer.valueOf(GameSync.userState.y)), GameConfig.COLOR_GRASS_GREEN);
   }
}
