package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

/**
 * Goes back from the item window, as the back key does.
 */
class WindowCloseClickListener extends ClickHandler {
    final ItemWindow window;
    
    WindowCloseClickListener(final ItemWindow window) {
        super();
        this.window = window;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        this.window.onBackPressed();
    }
}
