package app.level;

import app.config.table.WaveData;

import com.badlogic.gdx.utils.IntMap;

public class WaveRegistry {
	private static IntMap<WaveData> waveById = new IntMap<WaveData>();

	public static void clear() {
		waveById.clear();
	}

	public static void register(WaveData v) {
		// One wave per id; re-registering an id replaces it, and get returns null for unknown ids.
		waveById.put(v.getId(), v);
	}

	public static WaveData get(int wave) {
		return waveById.get(wave);
	}
}
