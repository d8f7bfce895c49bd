package app.ui.worldmap;

import app.castle.assets.WorldScreen;
import app.city.hud.ExitStage;

class CastleBackKeyHandler implements ExitStage.BackKeyHandler {
    final WorldMapPanel panel;
    final WorldScreen game;

    CastleBackKeyHandler(WorldMapPanel worldMapPanel, WorldScreen worldScreen) {
        panel = worldMapPanel;
        game = worldScreen;
    }

    @Override
    public boolean handleBackKey() {
        // The back key acts like the castle button: queue the screen switch, then block
        // castle-stage input.
        game.getHudStage().post(new CastleEntryTask(this));
        game.getCastleStage().setInputEnabled(false);
        return true;
    }
}
