/*
 * Click handler that asks the resource tab screen to open its Gold tab; ResourceListPanel attaches
 * one to its gold row in bindClicks.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;
import app.ui.window.ResourceTabScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

/**
 * Click listener for invoking the resource tab for gold
 */
class GoldClickListener extends ClickHandler {
  final ResourceListPanel owner;
  /**
   * Screen whose tab is switched on each click.
   */
  final ResourceTabScreen panel;

  GoldClickListener(ResourceListPanel resourceListPanel, ResourceTabScreen resourceTab) {
    owner = resourceListPanel;
    panel = resourceTab;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    panel.requestTab(ResourceInfo.ResourceType.Gold);
  }
}
