/*
 * Castle button click handler: it disables touch on the castle stage root at once and queues
 * CastleEntryRunnable, which switches to castle mode and quits the world map on the render thread.
 */
package app.ui.worldmap;

import app.castle.assets.WorldScreen;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class CastleClickListener extends ClickHandler {
    final WorldMapPanel panel;
    final WorldScreen game;

    CastleClickListener(WorldMapPanel worldMapPanel, WorldScreen worldScreen) {
        panel = worldMapPanel;
        game = worldScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.postRunnable(new CastleEntryRunnable(this));
        game.getCastleStage().getRoot().setTouchable(Touchable.disabled);
    }
}
