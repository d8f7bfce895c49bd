/*
 * Click handler that hides the owning CastleSearchScreen's popup when the handler is clicked.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

/**
 * 隐藏弹出框
 */
 class HideClickListener extends ClickHandler {
    final CastleSearchScreen owner;

        HideClickListener(CastleSearchScreen owner) {
            this.owner = owner;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The popup may not exist yet, so this check keeps a click from throwing when there is
            // no popup.
            if (this.owner.popup != null) {
                this.owner.popup.hide();
            }

        }
    }
