package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class GuildSettingClickListener3 extends ClickHandler {
  final GuildSetupScreen guildScreen;
  
  GuildSettingClickListener3(GuildSetupScreen guildScreen) {
    this.guildScreen = guildScreen;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y) {
    // Only the two "first" steps trigger an action. The scroll resets to the top for every step.
    if (this.guildScreen.step == GuildSetupScreen.Step.create_guild_first) {
      this.guildScreen.createGuild();
    } else if (this.guildScreen.step == GuildSetupScreen.Step.change_guild_setting_first) {
      this.guildScreen.changeGuildSetting();
    } 
    this.guildScreen.scroll.setScrollX(0.0F); this.guildScreen.scroll.setScrollY(0.0F);
  }
}
