/*
 * Click listener that opens the tile action panel's monster panel for its owner's tile after the
 * base ClickListener handling. Clicks are ignored while the owner has no tile.
 */
package app.map.point;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClickHandler extends ClickListener {
    final MonsterPointActor owner;
    ClickHandler(MonsterPointActor owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if(owner.tileInfo == null) return;
        owner.game.getController().getTileActionPanel().showMonsterPanel(owner.tileInfo);
    }
}
