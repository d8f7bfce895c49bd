/*
 * Mail API response handler that turns on the mail badge flag in the shared mail state after a
 * successful collect request.
 */
package app.ui.window;

import app.city.GameSync;
import app.game.api.MailApi;
import com.syvalia.protobuf.MailResponse;

class MailResponseHandler2 extends MailApi.MailListener {
   final MailCollectListener owner;

   MailResponseHandler2(MailCollectListener owner) {
      this.owner = owner;
   }

   public void onResponse(MailResponse mailResponse) {
      // A failed response leaves the badge flag unchanged.
      if(mailResponse.success) {
         GameSync.mailState.mailBadgeEnabled = true;
      }

   }
}
