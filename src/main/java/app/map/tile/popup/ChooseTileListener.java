/*
 * Opens the label-choosing layout for CastlePanel's current tile when the tag is clicked, passing
 * the panel's coordinates, the text of message 71, and false.
 */
package app.map.tile.popup;

import app.i18n.Messages;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.android.MapLabelChooseLayout;

class ChooseTileListener extends ClickListener {
    final CastlePanel panel;

    ChooseTileListener(CastlePanel castlePanel) {
        panel = castlePanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        MapLabelChooseLayout.showCreate(panel.mapX, panel.mapY, panel.mapZ, Messages.getXmMessage(71).toString(), false);
    }
}
