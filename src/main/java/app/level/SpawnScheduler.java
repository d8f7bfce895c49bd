/*
 * Drives a set of EnemySpawners from one shared clock. setSpawners gives each spawner the
 * resources and restarts the clock; nothing advances until start is called. After that, update
 * adds to the elapsed time and lets spawners try in list order. spawnAll places each spawner's
 * immediate first entry, and isFinished holds once every spawner has used all its entries.
 */
package app.level;

import app.fps.FpsResources;

import com.badlogic.gdx.utils.Array;

public class SpawnScheduler {
	private FpsResources context;
	private Array<EnemySpawner> spawners;
	private float elapsed;
	private boolean started = false;

	public SpawnScheduler(FpsResources res) {
		this.context = res;
		this.reset();
	}

	/**
	 * The list is kept rather than copied, and each spawner receives this scheduler's resources
	 * before it can spawn.
	 */
	public void setSpawners(Array<EnemySpawner> _spawners) {
		spawners = _spawners;
		for (int i = 0; i < spawners.size; i++) {
			spawners.get(i).setContext(context);
		}
		elapsed = 0f;
		started = false;
	}

	// cleared once the first spawned enemy has been flagged
	public static boolean enabled = true;

	/**
	 * The flag is static, so this re-arms it for every spawner, not only this scheduler's.
	 */
	public void reset() {
		enabled = true;
		elapsed = 0f;
		started = false;
	}

	/**
	 * Returns true for an empty list; setSpawners must run first.
	 */
	public boolean isFinished() {
		for (int i = 0; i < spawners.size; i++) {
			if (!spawners.get(i).isFinished()) {
				return false;
			}
		}
		return true;
	}

	public void start() {
		started = true;
	}

	public void spawnAll() {
		for (int i = 0; i < spawners.size; i++) {
			EnemySpawner s = spawners.get(i);
			s.spawnFirst();
		}
	}

	public void update(float delta) {
		if (!started)
			return;

		// elapsed is the time since start, not this frame's delta. If two spawners are due at
		// once, the first spawns now and the second on a later update.
		elapsed += delta;
		int cnt = spawners.size;
		// at most one spawner spawns per update
		for (int i = 0; i < cnt; i++) {
			EnemySpawner s = spawners.get(i);
			if (s.update(elapsed)) {
				break;
			}
		}
	}

}
