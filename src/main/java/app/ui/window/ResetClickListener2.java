/*
 * Click handler for a CastlePopup that calls sendMessage on the popup's owner. The click is
 * skipped when the popup has no owner set.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class ResetClickListener2 extends ClickHandler {
    final CastleSearchScreen.CastlePopup entry;
    
    ResetClickListener2(final CastleSearchScreen.CastlePopup entry) {
        super();
        this.entry = entry;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        if (this.entry.owner != null) {
            this.entry.owner.sendMessage();
        }
    }
}
