/*
 * Click handler that flips the Facebook login state on each click.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.billing.FacebookManager;
import app.input.touch.ClickHandler;

class MusicToggleClickListener extends ClickHandler {
    final ResourceShopWindow musicPanel;
    
    MusicToggleClickListener(final ResourceShopWindow musicPanel) {
        super();
        this.musicPanel = musicPanel;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        // When FacebookManager reports a logged-in session the click logs out; in every other case
        // it starts a login.
        if (FacebookManager.isLoggedIn()) {
            FacebookManager.logout();
        }
        else {
            FacebookManager.login();
        }
    }
}
