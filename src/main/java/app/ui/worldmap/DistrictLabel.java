/*
 * HUD label that shows the district name and the current tile column and row, recomputed only when
 * the army layer's tile position changes between frames.
 */
package app.ui.worldmap;

import app.castle.assets.WorldScreen;
import app.map.view.StateNames;
import app.support.Point2i;
import app.ui.button.LabelButton2;

class DistrictLabel extends LabelButton2 {
    final WorldMapPanel panel;
    final WorldScreen game;
    /**
     * Both start at 0, so a first tile of (0, 0) never triggers an update.
     */
    int lastChunkX;
    int lastChunkY;

    DistrictLabel(WorldMapPanel worldMapPanel, WorldScreen worldScreen) {
        panel = worldMapPanel;
        game = worldScreen;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        int chunkX = game.getCastleView().getArmyLayer().getTileCol();
        int chunkY = game.getCastleView().getArmyLayer().getTileRow();
        if (chunkX != lastChunkX || chunkY != lastChunkY) {
            lastChunkX = chunkX;
            lastChunkY = chunkY;
            int wrap = 0;
            // The shown row is offset by 2 and wrapped; e.g. row 1023 gives 1025, which becomes
            // row 1 with wrap 1, and wrap also shifts the origin row used for the district lookup.
            int ty = chunkY + 2;
            // rows wrap around the map height
            if (ty >= 1024) {
                wrap = 1;
                ty -= 1024;
            }
            Point2i point = game.getCastleView().getArmyLayer().getOrigin();
            int districtIndex = MapCoords.spiralIndexOfCell(point.x, point.y + wrap);
            String stateName = StateNames.getStateName(districtIndex);
            setTexts("District:", stateName + "\n" + chunkX + "," + ty);
        }
    }
}
