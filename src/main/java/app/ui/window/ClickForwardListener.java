/*
 * Click listener bound to a hero overview window that adds nothing of its own, because clicked
 * only runs ClickListener's standard click handling.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 親クラスのクリック処理だけを行うリスナー
 */
class ClickForwardListener extends ClickListener {
    final HeroOverviewWindow owner;

    ClickForwardListener(HeroOverviewWindow dialog) {
        owner = dialog;
    }

    // 親クラスのクリック処理をそのまま呼び出す
    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        super.clicked(inputevent, f, f1);
    }
}
