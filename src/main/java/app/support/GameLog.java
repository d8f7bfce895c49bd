/*
 * Sends messages to one shared libGDX Logger whose DEBUG level lets both error and info messages
 * through.
 */
package app.support;

import com.badlogic.gdx.utils.Logger;

public class GameLog {
    private static Logger log = new Logger("GameOfWar", Logger.DEBUG);

    public static void error(String tag) {
        log.error(tag);
    }

    public static void info(String tag) {
        log.info(tag);
    }
}
