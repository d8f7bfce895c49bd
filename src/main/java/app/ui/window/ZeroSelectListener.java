/*
 * Click handler that switches the owning forge window to the material tab at index zero on every
 * click.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ZeroSelectListener
        extends ClickHandler {
    ZeroSelectListener(ForgeWindow owner) {
        this.owner = owner;
    }

    final ForgeWindow owner;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.selectMaterialTab(0);
    }
}
