/*
 * Reports a tap on a supply request row to the row's callback as a selection of that row's
 * request; without a callback the tap is ignored.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class SupplyRowClick extends ClickHandler {
    final SupplyRequestWidget row;

    SupplyRowClick(SupplyRequestWidget row) {
        this.row = row;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (row.callback != null) {
            row.callback.onRequestSelected(row.request);
        }
    }
}
