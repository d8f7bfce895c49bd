/*
 * Listens for touches for a MapSelectionTracker. touchDown returns false, so the listener never
 * claims the touch and receives none of its later events.
 */
package app.map.tile.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class TileIndexer extends InputListener {
    final MapSelectionTracker parent;
    TileIndexer(MapSelectionTracker parent) {
        this.parent = parent;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }
}
