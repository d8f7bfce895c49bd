/*
 * Click handler that keeps a fixed index given at construction and asks its VIP page to select the
 * title at that index on every click.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class IndexedClickListener extends ClickHandler {

    final VipPage owner;
    final int index;

    IndexedClickListener(VipPage vippage, int i) {
        super();
        owner = vippage;
        index = i;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        owner.selectTitle(index);
    }
}
