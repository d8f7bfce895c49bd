/*
 * Recenters the world map on the player's own tile when clicked, reading partition and tile
 * coordinates from GameSync.userState and converting them to pixels with MapCoords.
 */
package app.ui.worldmap;

import app.castle.assets.WorldScreen;
import app.city.GameSync;
import app.city.PlayerProfile;
import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BookmarkClickListener extends ClickHandler {
    final WorldMapPanel panel;
    final WorldScreen game;

    BookmarkClickListener(WorldMapPanel worldMapPanel, WorldScreen worldScreen) {
        panel = worldMapPanel;
        game = worldScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PlayerProfile profile = GameSync.userState;
        int partition = profile.partition;
        int px = profile.x;
        int py = profile.y;
        float destX = MapCoords.gridX(px, py);
        // Pixel Y is the row times 50, less 118; e.g. tile (3, 4) gives (350, 82), with x gaining
        // 50 because the row is even.
        float destY = MapCoords.gridY(px, py) - 118.0f;
        game.getCastleView().focusOnMap(partition, destX, destY);
        SoundPlayer.play("audio/bookmark.ogg");
    }
}
