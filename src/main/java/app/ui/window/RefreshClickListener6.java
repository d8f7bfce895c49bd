/*
 * On click, shows the ItemWindow's misc tab filled with its misc items through showMyTab.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class RefreshClickListener6 extends ClickHandler {

    final ItemWindow owner;

    RefreshClickListener6(ItemWindow owner) {
        this.owner = owner;
    }

    public void clicked(InputEvent event, float x, float y) {
        owner.showMyTab(owner.myMiscTab, owner.miscItems);
    }
}
