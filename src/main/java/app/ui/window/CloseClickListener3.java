package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

/**
 * 点击时触发窗口的返回操作
 */
class CloseClickListener3 extends ClickHandler {
    final InventoryWindow owner;

        CloseClickListener3(InventoryWindow owner) {
            this.owner = owner;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Handled exactly as the owner's onBackPressed, with no extra logic of its own.
            this.owner.onBackPressed();
        }
    }
