/*
 * Back-key path from the world map to the castle, doing the same as CastleClickListener.
 */
package app.ui.worldmap;

import app.castle.assets.WorldScreen;
import app.city.hud.ExitStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class CastleBackKeyHandler implements ExitStage.BackKeyHandler {
    final WorldMapPanel panel;
    final WorldScreen game;

    CastleBackKeyHandler(WorldMapPanel worldMapPanel, WorldScreen worldScreen) {
        panel = worldMapPanel;
        game = worldScreen;
    }

    @Override
    public boolean handleBackKey() {
        // postRunnable defers the mode switch to the render thread, while the castle stage root
        // stops taking touches at once.
        Gdx.app.postRunnable(new CastleEntryTask(this));
        game.getCastleStage().getRoot().setTouchable(Touchable.disabled);
        return true;
    }
}
