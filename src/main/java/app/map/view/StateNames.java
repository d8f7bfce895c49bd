package app.map.view;

import game.data.ConfigRegistry;

public class StateNames {

    /**
     * Returns "unknown" when the registry has no entry for the state.
     */
    public static String getStateName(int state) {
        if (ConfigRegistry.entries.get(state) != null) {
            return ConfigRegistry.entries.get(state).getName();
        } else {
            return "unknown";
        }
    }
}
