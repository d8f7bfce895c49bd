/*
 * Click handler for a ConfirmDialog that asks the libGDX application to exit through
 * Gdx.app.exit() on every click, whatever was tapped.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

/**
 * 点击时退出应用
 */
 class ExitClickListener extends ClickHandler {
    final ConfirmDialog owner;

        ExitClickListener(ConfirmDialog owner) {
            this.owner = owner;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            Gdx.app.exit();
        }
    }
