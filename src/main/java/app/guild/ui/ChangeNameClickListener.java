/*
 * On click, gets the window registered as userChangeNameWindow, casts it to a popup screen and
 * asks it to show the heroChangeInfoWindow.
 */
package app.guild.ui;

import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import app.ui.window.PopupWindowScreen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ChangeNameClickListener extends ClickHandler
{
    final ResourceBuyView owner;

    ChangeNameClickListener(final ResourceBuyView owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float n, final float n2) {
        final PopupWindowScreen popupWindowScreen = (PopupWindowScreen)WindowManager.getWindow(WindowManager.WindowType.userChangeNameWindow);
        // When no window of that type is registered the lookup gives null, so the click does
        // nothing.
        if (popupWindowScreen != null) {
            popupWindowScreen.showWindow(WindowManager.WindowType.heroChangeInfoWindow, true);
        }
    }
}
