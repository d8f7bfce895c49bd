package app.ui.window;

import com.badlogic.gdx.math.Rectangle;

/**
 * Shared window dimensions on the 800x480 design screen: the list panel, the banner above a
 * shorter panel and the bottom row under the panel.
 */
class Dimens {
    static final Rectangle panelBounds = new Rectangle(65.0F, 70.0F, 670.0F, 340.0F);
    static final Rectangle topBannerBounds = new Rectangle(65.0F, 300.0F, 670.0F, 110.0F);
    static final float baseY = 35.0F;
    static final float centerY = baseY;
    static final float infoRowY = baseY;
    static final float bottomRowY = baseY;
    static final float contentRowY = baseY;
    static final float topOffset = baseY;
}
