/*
 * Depending on the owning GuildSetupScreen's step, shows the location list for guild creation or
 * for changing settings; any other step shows nothing new, and in every case the location scroll
 * is moved back to offset zero.
 */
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
    if (this.guildScreen.step == GuildSetupScreen.Step.create_guild_first) {
      this.guildScreen.showCreateLocation();
    } else if (this.guildScreen.step == GuildSetupScreen.Step.change_guild_setting_first) {
      this.guildScreen.showSettingLocation();
    } 
    this.guildScreen.locationScroll.setScrollX(0.0F); this.guildScreen.locationScroll.setScrollY(0.0F);
  }
}
