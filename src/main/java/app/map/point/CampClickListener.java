/*
 * Click handler for a camp flag: after base click handling it opens the camp panel for the owner's
 * bound tile, and does nothing if none is bound.
 */
package app.map.point;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CampClickListener extends ClickListener {
    final CampTileView owner;

    CampClickListener(CampTileView tile){
        owner = tile;
    }

    public void clicked(InputEvent event, float x, float y){
        super.clicked(event, x, y);

        if(owner.tileInfo == null){
            return;
        }

        owner.game.getController().getTileActionPanel().showCampPanel(owner.tileInfo);
    }
}
