/*
 * Handles the own castle's garrison button by posting EnterCastleTask, which leaves the world map
 * for castle mode.
 */
package app.map.tile.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ReturnToCastleListener extends ClickListener {
    final CastlePanel panel;

    ReturnToCastleListener(CastlePanel castlePanel) {
        panel = castlePanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        Gdx.app.postRunnable(new EnterCastleTask(this));
        // The city layer stops taking touches at once, before the posted task runs on a later
        // frame.
        panel.mapView.getCityLayer().setTouchable(Touchable.disabled);
    }
}
