/*
 * On click, after the base handling, opens the wonder panel for the owning marker's tile through
 * the layer's controller.
 */
package app.map.point;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class WonderClickListener extends ClickListener {
    //实意：所属的奇迹标记
    final WonderMarkerActor owner;

    WonderClickListener(WonderMarkerActor wondermarkeractor)
    {
        super();
        owner = wondermarkeractor;
    }

    //实意：点击时打开该格子的信息。
    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);
        MapTileActor marker = owner;
        // tileInfo stays null until bindTile has run, so clicks before binding are ignored.
        if(marker.tileInfo != null)
            marker.game.getController().getTileActionPanel().showWonderPanel(owner.tileInfo);
    }
}
