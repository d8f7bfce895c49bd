package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 아이템 창에서 선택한 탭을 적용한다.
 */
class ApplyClickListener extends ClickHandler {
    final ItemWindow window;

    ApplyClickListener(ItemWindow window) {
        this.window = window;
    }

    @Override
    public void clicked(InputEvent evt, float x, float y) {
        // Reads the gem items at click time.
        window.showMyTab(window.myGemTab, window.gemItems);
    }
}
