/*
 * Click handler that asks the given resource tab screen to open its food tab on every click; the
 * tab screen is fixed when the handler is built.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;
import app.ui.window.ResourceTabScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

class FoodClickListener extends ClickHandler {
    final ResourceListPanel panel;
    final ResourceTabScreen tabScreen;

    FoodClickListener(ResourceListPanel panel, ResourceTabScreen tabScreen) {
        this.panel = panel;
        this.tabScreen = tabScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        tabScreen.requestTab(ResourceInfo.ResourceType.Food);
    }
}
