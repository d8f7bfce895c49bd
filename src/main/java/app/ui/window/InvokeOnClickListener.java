/*
 * Passes every click to the owning troop panel, ignoring the position, so the commit uses whatever
 * amount the panel holds at the moment of the click.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// обработчик кликов, который вызывает TroopPanel.commitSelectedAmount()
class InvokeOnClickListener extends ClickListener {
    final TroopPanel owner;

    InvokeOnClickListener(TroopPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.commitSelectedAmount();
    }
}
