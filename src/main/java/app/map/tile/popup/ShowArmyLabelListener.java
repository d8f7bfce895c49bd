package app.map.tile.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.android.MapLabelChooseLayout;

/**
 * Opens the label-creation layout for this empty tile, named after its terrain level.
 */
class ShowArmyLabelListener extends ClickListener {
    final TileInfoPanel owner;

    ShowArmyLabelListener(TileInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        MapLabelChooseLayout.showCreate(owner.mapX, owner.mapY, owner.mapZ, TileInfoPanel.levelName(owner.level), false);
    }
}
