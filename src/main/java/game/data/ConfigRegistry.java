/*
 * Global lookup of Config entries keyed by their id.
 */
package game.data;

import app.config.table.Config;

import com.badlogic.gdx.utils.IntMap;

public class ConfigRegistry {

  public static IntMap<Config> byId = new IntMap<>();

  public static void register(Config entry) {
    // Registering an id a second time replaces the earlier entry.
    byId.put(entry.getId(), entry);
  }

  public static void clear() {
    byId.clear();
  }
}
