/*
 * The click event and its coordinates are ignored; every click goes straight to
 * MarketWindow.close, so all closing behaviour belongs to the window.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

// слушатель кликов, который закрывает окно магазина
class ClosePanelListener extends ClickHandler {
    final MarketWindow owner;

    ClosePanelListener(MarketWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.close();
    }
}
