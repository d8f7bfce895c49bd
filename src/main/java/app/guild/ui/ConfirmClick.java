/*
 * Forwards a tap on a supply row's confirm control to the row's callback as a close request; with
 * no callback set the tap does nothing.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ConfirmClick extends ClickHandler {
    final SupplyRequestWidget row;

    ConfirmClick(SupplyRequestWidget row) {
        this.row = row;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (row.callback != null) {
            row.callback.onClosed();
        }
    }
}
