/*
 * When clicked, switches the given resource tab screen to the iron tab, and keeps a reference to
 * the resource list panel it was created for.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;
import app.ui.window.ResourceTabScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

class IronResourceListener extends ClickHandler {
	final ResourceListPanel panel;
	final ResourceTabScreen screen;
	IronResourceListener(ResourceListPanel panel, ResourceTabScreen window) {
		this.panel = panel;
		this.screen = window;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.requestTab(ResourceInfo.ResourceType.Iron);
	}
}
