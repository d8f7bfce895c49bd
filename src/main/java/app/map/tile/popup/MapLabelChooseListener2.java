/*
 * Opens the label-creation layout for the camp tile's three coordinates with XM message 72 as its
 * text. The panel stays visible afterwards.
 */
package app.map.tile.popup;

import app.i18n.Messages;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.android.MapLabelChooseLayout;

class MapLabelChooseListener2 extends ClickListener {
    final CampTilePanel panel;

    MapLabelChooseListener2(CampTilePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        MapLabelChooseLayout.showCreate(this.panel.mapX, this.panel.mapY, this.panel.mapZ, Messages.getXmMessage(72).toString(), false);
    }
}
