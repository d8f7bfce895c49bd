/*
 * Shows a resource image at twice its size whose frame follows a building level. setData supplies
 * the two region lists and setMode the list choice and image position; both must come before
 * setFrame, which takes region levelIndexForTier(level) from the primary list when mode is 1 and
 * from the secondary list for any other mode.
 */
package app.ui.building;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.ui.button.PulsingImage;

public class ResourceIcon extends ScalableGroup {

    private Array<AtlasRegion> primaryRegions;
    private Array<AtlasRegion> secondaryRegions;
    private PulsingImage image;
    private int mode;

    public ResourceIcon() {
        image = new PulsingImage();
        image.setScale(2f);
        addActor(image);
    }

    public void setMode(int mode,float x ,float y) {
        this.mode = mode;
        image.setPosition(x,y);
    }

    public void setFrame(int level) {
        int levelIndex = BuildingActor.levelIndexForTier(level);
        if(mode==1) image.setRegion(primaryRegions.get(levelIndex));
        else image.setRegion(secondaryRegions.get(levelIndex));
    }

    public void setData(CastleAssets assets) {
        this.primaryRegions = assets.resourcePrimaryRegions;
        this.secondaryRegions = assets.resourceSecondaryRegions;
    }
}
