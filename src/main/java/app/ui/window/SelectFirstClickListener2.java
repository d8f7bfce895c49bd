/*
 * Click handler that makes the ForgeWindow select the gem tab at index 0, whatever was tapped.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

/**
 * 点击时选中第一个页签
 */
class SelectFirstClickListener2 extends ClickHandler {
    final ForgeWindow owner;

        SelectFirstClickListener2(ForgeWindow owner) {
            this.owner = owner;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            this.owner.selectGemTab(0);
        }
    }
