/*
 * Click handler for a castle: after base click handling it shows the castle panel for the owner's
 * bound tile, ignoring clicks before a tile is bound.
 */
package app.map.point;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CastleClickListener extends ClickListener {
    final CastleView owner;

    CastleClickListener(CastleView owner){
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y){
        super.clicked(event, x, y);

        if(owner.tileInfo == null){
            return;
        }

        owner.game.getController().getTileActionPanel().showCastlePanel(owner.tileInfo);
    }
}
