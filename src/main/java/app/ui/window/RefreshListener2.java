/*
 * Click handler that asks its item window to show the diamond shop, ignoring the click
 * coordinates.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * クリックでダイヤショップを表示するリスナーです。
 */
class RefreshListener2 extends ClickHandler {
    final ItemWindow owner;

    RefreshListener2(ItemWindow inventoryshopdialog) {
        owner = inventoryshopdialog;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        owner.showDiamondShop();
    }
}
