/*
 * Shows one small image at double scale, taken from the asset set by mode: 1 picks the primary
 * region, any other the secondary. The choice is made inside setData, so setMode must run first; a
 * later mode change keeps the old image.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.ui.button.PulsingImage;

public class SmallIcon extends ScalableGroup {

    private PulsingImage image;
    private int mode;

    public SmallIcon() {
        image = new PulsingImage();
        image.setScale(2f);
        addActor(image);
    }

    public void setMode(int mode,float x ,float y) {
        this.mode = mode;
        image.setPosition(x,y);
    }

    public void setData(CastleAssets assets) {
        if(mode==1) image.setRegion(assets.smallIconPrimary);
        else image.setRegion(assets.smallIconSecondary);
    }
}
