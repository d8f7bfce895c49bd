/*
 * Click handler on the craft screen that does nothing while an action is pending. Otherwise it
 * saves the selected recipe's level as the player's weapon type, if a recipe is selected, and
 * switches the world to action mode.
 */
package app.ui.window;

import app.castle.assets.WorldScreen;
import app.input.touch.ClickHandler;
import app.patrol.GameSettings;
import app.zombie.Player;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.zombie.GameApplication;

/**
 * 画面をアクションモードへ切り替えるクリックハンドラです。
 */
class OpenActionListener extends ClickHandler {
    final CraftScreen owner;

    OpenActionListener(CraftScreen craftscreen) {
        owner = craftscreen;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {

        // すでに他の処理が予約されている場合は何もしない
        if (owner.pendingAction != null)
            return;

        // 選択中の武器種別を保存します
        if (owner.lastEnabled != null) {
            // The recipe level becomes the weapon type and is also stored through GameSettings as
            // the last gun type.
            Player.weaponType = owner.lastEnabled.recipe.getLevel();
            GameSettings.setLastGunType(Player.weaponType);
        }

        // GameApplicationにアクセスして画面モードを変更する
        GameApplication application = (GameApplication) Gdx.app.getApplicationListener();
        application.setWorldMode(WorldScreen.WorldMode.action);
    }
}
