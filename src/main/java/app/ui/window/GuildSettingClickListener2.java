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
        // One button serves both flows: it opens the icon page of the create or the change step,
        // and does nothing on any other step.
        if (this.guildSetupScreen.step == GuildSetupScreen.Step.create_guild_first) {
            this.guildSetupScreen.showCreateIcon();
        } else if (this.guildSetupScreen.step == GuildSetupScreen.Step.change_guild_setting_first) {
            this.guildSetupScreen.showSettingIcon();
        }
    }
}
