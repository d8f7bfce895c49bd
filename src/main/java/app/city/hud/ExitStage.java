/*
 * Stage sized to the design resolution through a StretchViewport, drawing with the game's shared
 * batch. Back and Escape go first to an optional back handler and otherwise open the game-exit
 * confirmation dialog. Menu goes only to an optional menu handler. A handler that returns true
 * ends key processing; every other path falls through to normal stage dispatch.
 */
package app.city.hud;

import app.castle.assets.WorldScreen;
import app.city.GameConfig;
import app.patrol.GameSettings;
import app.ui.window.ConfirmDialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class ExitStage extends Stage
{
    BackKeyHandler backKeyHandler;
    MenuKeyHandler menuKeyHandler;

    public interface MenuKeyHandler
    {
        boolean handleMenuKey();
    }

    public interface BackKeyHandler
    {
        boolean handleBackKey();
    }

    public ExitStage(WorldScreen target)
    {
        super(new StretchViewport(GameConfig.designWidth, GameConfig.designHeight), target.getGame().getBatch());
    }

    public void setBackKeyHandler(BackKeyHandler handler)
    {
        this.backKeyHandler = handler;
    }

    @Override
    public boolean keyDown(int keyCode)
    {
        if (keyCode == com.badlogic.gdx.Input.Keys.BACK || keyCode == com.badlogic.gdx.Input.Keys.ESCAPE)
        {
            if (backKeyHandler != null && backKeyHandler.handleBackKey())
            {
                return true;
            }

            // The window manager may return null, in which case the key simply falls through.
            ConfirmDialog dialog = (ConfirmDialog) WindowManager.getWindow(WindowManager.WindowType.gameExitScene);

            if (dialog != null)
            {
                dialog.showDialog(GameSettings.isAdFree(), true);
            }
        }
        else if (keyCode == com.badlogic.gdx.Input.Keys.MENU)
        {
            if (menuKeyHandler != null && menuKeyHandler.handleMenuKey())
            {
                return true;
            }
        }

        // Reached even after the exit dialog opens, so focused actors still see the key and the
        // stage's own result is returned.
        return super.keyDown(keyCode);
    }

}
