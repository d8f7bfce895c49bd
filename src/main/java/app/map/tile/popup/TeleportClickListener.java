package app.map.tile.popup;

import app.game.api.GameApis;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Teleports the player's castle to the selected empty tile and closes the panel.
 */
class TeleportClickListener extends ClickListener {
    final TileInfoPanel owner;

    TeleportClickListener(TileInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        GameApis.worldMapApi.teleport(owner.mapX, owner.mapY, owner.mapZ, new TeleportResultCallback());
        owner.setVisible(false);
    }
}
