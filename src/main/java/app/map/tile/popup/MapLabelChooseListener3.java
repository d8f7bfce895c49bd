/*
 * Opens the map label creation layout for the panel's tile coordinates, prefilled with the name
 * the panel shows.
 */
package app.map.tile.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.android.MapLabelChooseLayout;

class MapLabelChooseListener3 extends ClickListener {
    final MonsterPointPanel parent;
    MapLabelChooseListener3(MonsterPointPanel parent) {
        this.parent = parent;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Read at click time, so it holds whatever the last setSelection wrote.
        String message = this.parent.nameLabel.getText().toString();
        MapLabelChooseLayout.showCreate(this.parent.mapX, this.parent.mapY,
                this.parent.mapZ, message, false);
    }
}
