/*
 * Handler for the wonder panel's tag icon that opens the map-label creation layout for the
 * selected tile, passing the partition, the tile coordinates and the wonder's localized name.
 */
package app.map.tile.popup;

import app.i18n.Messages;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.android.MapLabelChooseLayout;

class MapLabelChooseListener extends ClickListener {
    final WonderPanel owner;

    MapLabelChooseListener(WonderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        MapLabelChooseLayout.showCreate(owner.mapX, owner.mapY, owner.mapZ, Messages.getXmMessage(189).toString(), false);
    }
}
