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
        // Both icon modes reset the selection to the default icon. Create only refreshes the
        // selection locally, while change sends the update.
        switch (owner.settingType) {
            case create_guild_select_icon: {
                owner.selectedIcon = owner.defaultIcon;
                owner.refreshSelection();
                break;
            }
            case change_guild_setting_icon: {
                owner.selectedIcon = owner.defaultIcon;
                owner.updateGuildSetting(false);
                break;
            }
            case change_guild_setting_first: {
                // Name is trimmed before sending.
                String s = owner.nameInput.getText().toString().trim();
                String s1 = GuildText.getLanguageName(owner.languageIndex);
                // Index selects a duration value; an index outside the array throws.
                int i = owner.durationValues[owner.durationIndex];
                // Text input is disabled and masked before the request goes out.
                WindowManager.disableEditTextAndShowMask();
                GameApis.trainingApi.changeGuildSetting(owner.typeIds[owner.typeIndex], i, owner.selectedIcon, s, s1, new GuildActionCallback3(this));
                break;
            }
            default:
                break;
        }
    }
}
