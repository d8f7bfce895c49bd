/*
 * Central static client settings: the server address, which can be overridden at launch through
 * system properties, a debug switch, the design screen size and a palette of shared libGDX colors.
 * All values are set at class load. The non-final fields can be reassigned at runtime, while the
 * colors are final references.
 */
package app.city;

import com.badlogic.gdx.graphics.Color;

public class GameConfig {
    // game.host and game.port point the client at another server, such as a stand-in on this machine
    public static String SERVER_HOST = System.getProperty("game.host", "game-host.example");

    /**
     * Integer.getInteger reads the game.port system property and falls back to 8082 when it is
     * unset or not a valid number.
     */
    public static int SERVER_PORT = Integer.getInteger("game.port", 8082);
    /**
     * Captured once at class load, so it keeps the starting port even if SERVER_PORT is reassigned
     * later.
     */
    public static int DEFAULT_PORT = SERVER_PORT;

    public static boolean debugEnabled = false;

    /**
     * Fixed design resolution of 800 by 480 that layout code can refer to.
     */
    public static int designWidth = 800;
    public static int designHeight = 480;

    /**
     * Channels are RGBA floats in 0..1, each an 8-bit value divided by 255, as the hex comments
     * below show.
     */
    public static final Color COLOR_BROWN = new Color(0.43137255F, 0.28627452F, 0.19607843F, 1.0F);

    public static final Color COLOR_LIGHT_GREEN = new Color(0.4117647F, 0.80784315F, 0.30588236F, 1.0F);

    public static final Color COLOR_RED = new Color(0.81960785F, 0.101960786F, 0.101960786F, 1.0F);

    /**
     * Same channel values as COLOR_MEADOW_GREEN; COLOR_LIGHT_GREEN and COLOR_LEAF_GREEN likewise
     * match each other.
     */
    public static final Color COLOR_GRASS_GREEN = new Color(0.37254903F, 0.7254902F, 0.2784314F, 1.0F);

    public static final Color COLOR_CREAM = new Color(1.0F, 0.9137255F, 0.6745098F, 1.0F);

    public static final Color COLOR_ROYAL_BLUE = new Color(0.19215687F, 0.24705882F, 0.7607843F, 1.0F);

    public static final Color COLOR_PURPLE = new Color(0.654902F, 0.0F, 0.654902F, 1.0F);

    public static final Color COLOR_ORANGE = new Color(0.84705883F, 0.5058824F, 0.0F, 1.0F);

    public static final Color COLOR_GOLD = new Color(0.972549F, 0.78039217F, 0.0F, 1.0F);

    public static final Color COLOR_BEIGE = new Color(0.9529412F, 0.9411765F, 0.8392157F, 1.0F); // F3F0D6

    public static final Color COLOR_BRIGHT_RED = new Color(0.93333334F, 0.2F, 0.2F, 1.0F); // EE3333

    public static final Color COLOR_TERRACOTTA = new Color(0.76862746F, 0.35686275F, 0.2784314F, 1.0F); // C45B47

    public static final Color COLOR_MEADOW_GREEN = new Color(0.37254903F, 0.7254902F, 0.2784314F, 1.0F); // 5FB947

    public static final Color COLOR_ROSE = new Color(0.8745098F, 0.5921569F, 0.53333336F, 1.0F); // DF9788
    public static final Color COLOR_PALE_BLUE = new Color(0.76862746F, 0.8359375F, 0.921875F, 1.0F);
    public static final Color COLOR_AQUAMARINE = new Color(0.28235295F, 0.8235294F, 0.6392157F, 1.0F); // 48D2A3
    public static final Color COLOR_TANGERINE = new Color(1.0F, 0.52156866F, 0.23529412F, 1.0F); // FF853C

    public static final Color COLOR_LEAF_GREEN = new Color(0.4117647F, 0.80784315F, 0.30588236F, 1.0F); // 69CE4E
    /**
     * The same Color object as COLOR_CREAM, not a copy; libGDX Color is mutable, so changing one
     * instance's channels changes both.
     */
    public static final Color COLOR_PARCHMENT  = COLOR_CREAM;

    public static final Color COLOR_SKY_BLUE   = new Color(0.61960787F, 0.8352941F,  1.0F,          1.0F); // 9ED5FF
    public static final Color COLOR_LEMON      = new Color(0.99607843F, 0.88235295F, 0.4862745F,   1.0F); // FEE17C
    public static final Color COLOR_LIME       = new Color(0.38431373F, 0.9490196F,  0.27058825F,  1.0F); // 62F245
    public static final Color COLOR_CYAN       = new Color(0.2627451F,  0.9372549F,  0.88235295F,  1.0F); // 43EFE1
}
