/*
 * On click, passes the panel's recipe and getUsedIds to the screen's craftOrRequest, without the
 * canCraft check that CraftClickListener makes.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ConfirmClickListener extends ClickHandler {
    final CraftPanel panel;

    ConfirmClickListener(CraftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent e, float x, float y) {
        panel.screen.craftOrRequest(panel.recipe, panel.getUsedIds());
    }
}
