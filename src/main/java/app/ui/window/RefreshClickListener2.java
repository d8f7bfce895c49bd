/*
 * Click handler that only calls its VIP page's onClose method each time the attached button is
 * clicked, with nothing else done.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class RefreshClickListener2 extends ClickHandler {

    final VipPage owner;

    RefreshClickListener2(VipPage vippage) {
        super();
        owner = vippage;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        owner.onClose();
    }
}
