package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class GuildSettingClickListener2 extends ClickHandler {
    final GuildSetupScreen guildSetupScreen;

    GuildSettingClickListener2(GuildSetupScreen guildSetupScreen) {
        this.guildSetupScreen = guildSetupScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // One button serves both flows: it creates on the create step, saves settings on the
        // change step, and does nothing on any other step.
        if (this.guildSetupScreen.currentStep == GuildSetupScreen.Step.create_guild_first) {
            this.guildSetupScreen.createGuild();
        } else if (this.guildSetupScreen.currentStep == GuildSetupScreen.Step.change_guild_setting_first) {
            this.guildSetupScreen.changeGuildSetting();
        }
    }
}
