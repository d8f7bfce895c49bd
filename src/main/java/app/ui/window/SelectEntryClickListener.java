package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

/**
 * Shares the castle through the popup's owner. Nothing happens when the popup has no owner.
 */
class SelectEntryClickListener extends ClickHandler {
    final CastleSearchScreen.CastlePopup entry;
    
    SelectEntryClickListener(final CastleSearchScreen.CastlePopup entry) {
        super();
        this.entry = entry;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        if (this.entry.owner != null) {
            this.entry.owner.shareCastle();
        }
    }
}
