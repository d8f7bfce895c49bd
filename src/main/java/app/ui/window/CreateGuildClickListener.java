/*
 * Checks a new guild request against the setup screen's inputs and sends it to the guild API, with
 * a callback that carries the chosen name.
 */
package app.ui.window;

import app.city.GameSync;
import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;
import game.data.GuildText;
import game.data.WordFilter;

class CreateGuildClickListener extends app.input.touch.ClickHandler {
    final GuildSetupScreen owner;

    CreateGuildClickListener(GuildSetupScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        // With fewer than 5 diamonds the click opens the shop and nothing is read or sent; for
        // example, 4 diamonds goes to the shop and 5 goes on.
        long diamonds = GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount;
        if (diamonds < 5) {
            owner.requestShop();
            return;
        }

        String name = owner.guildNameValue.getText().toString().trim();
        String priv = owner.descValue.getText().toString().trim();
        String title = GuildText.getLanguageName(owner.locationIndex);
        // durationIndex must be a valid index into durationDays.
        int duration = owner.durationDays[owner.durationIndex];
        // The name is trimmed first, so 2 letters padded with spaces is still rejected with
        // message 2646.
        if (name.length() >= 3) {
            if (WordFilter.containsBadWord(name)) {
                MessageLog.showMessage(Messages.getMessage(2626), Color.RED);
            } else {
                // Edit text is disabled and the mask shown only once every check has passed, just
                // before the request is sent.
                WindowManager.disableEditTextAndShowMask();
                GameApis.guildApi.createGuild(name, 
                        owner.policies[owner.policyIndex],
                        owner.selectedIcon,
                        priv,
                        title,
                        duration,
                        new GuildCreateCallback(this, name));
            }
        } else {
            MessageLog.showMessage(Messages.getMessage(2646), Color.RED);
        }
    }
}
