/*
 * Asks the owning BuildingPanel to close through requestClose on every click it receives, with no
 * check of its state.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener8 extends ClickListener {
    final BuildingPanel owner;

    CloseClickListener8(BuildingPanel buildingPanel) {
        this.owner = buildingPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.requestClose();
    }
}
