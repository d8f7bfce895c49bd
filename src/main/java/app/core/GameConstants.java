package app.core;

import app.city.GameConfig;
import com.badlogic.gdx.graphics.Color;

/**
 * Screen size and default label colour shared by the windows that lay out against the design size.
 */
public class GameConstants {
    public static final int screenWidth = GameConfig.designWidth;
    public static final int screenHeight = GameConfig.designHeight;
    public static final Color labelColor = GameConfig.COLOR_CREAM;
}
