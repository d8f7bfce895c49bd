/*
 * Opens the army detail window for the camp tile's army. It does so only when the tile data, its
 * army and the registered window all exist, and it leaves the panel's visibility unchanged.
 */
package app.map.tile.popup;

import app.ui.window.ArmyDetailPanel;
import app.city.hud.WindowManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ViewArmyListener extends ClickListener {
    final CampTilePanel panel;

    ViewArmyListener(CampTilePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (this.panel.campTileData != null && this.panel.campTileData.armyData != null) {
            ArmyDetailPanel armyDetailPanel = (ArmyDetailPanel) WindowManager.getWindow(WindowManager.WindowType.viewArmyWindow);
            if (armyDetailPanel != null) {
                armyDetailPanel.showArmy(this.panel.campTileData.armyData, true);
            }
        }
    }
}
