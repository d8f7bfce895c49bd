/*
 * On click, opens the resource panel for the tile of the owning resource point.
 */
package app.map.point;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResourceClickListener extends ClickListener {
    final ResourcePointActor resource;

    ResourceClickListener(ResourcePointActor resource) {
        this.resource = resource;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Clicks are ignored while the point has no tileInfo.
        if (this.resource.tileInfo != null) {
            this.resource.game.getController().getTileActionPanel().showResourcePanel(this.resource.tileInfo);
        }
    }
}
