/*
 * On click, asks the stored ResourceTabScreen to open the tab for ResourceInfo.ResourceType.Wood;
 * the click handler does nothing with the owning ResourceListPanel.
 */
package app.guild.ui;

import app.ui.window.ResourceTabScreen;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

class WoodClickListener extends ClickHandler {
   final ResourceListPanel owner;
   final ResourceTabScreen collector;

   WoodClickListener(ResourceListPanel owner, ResourceTabScreen collector) {
      this.owner = owner;
      this.collector = collector;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.collector.requestTab(ResourceInfo.ResourceType.Wood);
   }
}
