/*
 * Confirms the current step of the guild setup screen. In the two icon-picking steps the selected
 * slot becomes the guild icon and the matching page is shown again. On the first settings page the
 * entered values are sent to the guild API. Any other step ignores the click.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import game.data.GuildText;

class GuildSettingClickListener extends ClickHandler {

    final GuildSetupScreen owner;

    GuildSettingClickListener(GuildSetupScreen guildsetupscreen) {
        super();
        owner = guildsetupscreen;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        // Both icon modes take the selected slot as the icon. Create returns to its first page,
        // change to the settings page.
        switch (owner.step) {
            case create_guild_select_icon: {
                owner.selectedIcon = owner.selectedSlot;
                owner.showCreateFirst();
                break;
            }
            case change_guild_setting_icon: {
                owner.selectedIcon = owner.selectedSlot;
                owner.showSettingFirst(false);
                break;
            }
            case change_guild_setting_first: {
                // Description is trimmed before sending.
                String s = owner.descValue.getText().toString().trim();
                String s1 = GuildText.getLanguageName(owner.locationIndex);
                // durationIndex, locationIndex and policyIndex are used as array or table indexes,
                // so each must be in range when this runs.
                int i = owner.durationDays[owner.durationIndex];
                // Text input is disabled and the mask shown before the request goes out; the
                // callback is built on this listener.
                WindowManager.disableEditTextAndShowMask();
                GameApis.guildApi.changeGuildSetting(owner.policies[owner.policyIndex], i, owner.selectedIcon, s, s1, new GuildActionCallback3(this));
                break;
            }
            default:
                break;
        }
    }
}
