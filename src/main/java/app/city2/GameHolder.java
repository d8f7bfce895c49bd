/*
 * Static slots holding the shared city stage, launch panel and game stage.
 */
package app.city2;

import app.city.hud.GameStage;

public class GameHolder {

    public static CityStage gameData;

    public static LaunchPanel hud;

    public static GameStage network;

}
