/*
 * Returns the name of the ConfigRegistry entry with the given id, or "unknown" when none is
 * registered.
 */
package app.map.view;

import game.data.ConfigRegistry;

public class StateNames {

    public static String getStateName(int state) {
        if (ConfigRegistry.byId.get(state) != null) {
            return ConfigRegistry.byId.get(state).getName();
        } else {
            return "unknown";
        }
    }
}
