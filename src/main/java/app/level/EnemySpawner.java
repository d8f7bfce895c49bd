/*
 * Feeds one wave's enemies into the level along randomly chosen paths. init stores the candidate
 * paths and looks up the wave data. setContext must be called before any spawn, because spawnEnemy
 * builds models from those resources. spawnFirst places entry 0 at once when its delay is
 * negative; update then releases the remaining entries in order, each once its delay has passed
 * and the 3x3 grid block at its path's start is empty. The spawned counter indexes the next entry
 * and drives isFinished.
 */
package app.level;

import app.config.table.SkillData;
import app.config.table.StageData;
import app.config.table.WaveData;
import app.config.table.WaveData.WaveEntry;
import app.fps.FpsGameScreen;
import app.fps.FpsResources;
import app.render.IntPoint;
import app.render.TileGrid;
import app.zombie.ClownZombie;
import app.zombie.DoubleZombie;
import app.zombie.FemaleZombie;
import app.zombie.FemaleZombieSlim;
import app.zombie.MaleZombie;
import app.zombie.WalkerZombie;
import app.zombie.Zombie;
import app.zombie.ZombieDog;
import app.zombie.ZombieTypeOne;
import app.zombie.ZombieTypeTwo;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.Random;

public class EnemySpawner {
	private static IntPoint gridPoint = new IntPoint();
	/**
	 * Fixed seed, so path choices come in the same order on every run. The generator is static and
	 * shared by all spawners.
	 */
	private static Random random = new Random(46);

	private int spawnId;
	private FloatArray currentXs;
	private FloatArray currentYs;
	/**
	 * Parallel lists: index i in both gives the x and y coordinates of path i.
	 */
	private Array<FloatArray> xPoints;
	private Array<FloatArray> yPoints;
	private int spawned = 0;
	private int waveId;
	private WaveData wave;
	private FpsResources context;

	public EnemySpawner() {
		currentXs = new FloatArray();
		currentYs = new FloatArray();
	}

	/**
	 * Uses one index for both lists so the x and y of a path stay paired. xPoints must not be
	 * empty, since nextInt needs a positive bound.
	 */
	private void pickRandomPath() {
		int idx = random.nextInt(xPoints.size);
		currentXs = xPoints.get(idx);
		currentYs = yPoints.get(idx);
	}

	public void init(int spawnId, Array<FloatArray> xPoints, Array<FloatArray> yPoints, int waveId) {
		this.spawnId = spawnId;
		this.xPoints = xPoints;
		this.yPoints = yPoints;
		this.waveId = waveId;
		this.wave = WaveRegistry.get(waveId);
	}

	/**
	 * Returns the second-to-last x of the first path, or 0 if that path has fewer than two points;
	 * for xs [5, 7, 9] it returns 7.
	 */
	public float getFirstX() {
		FloatArray arr = xPoints.first();
		return arr.size >= 2 ? arr.get(arr.size - 2) : 0f;
	}

	public float getFirstY() {
		FloatArray arr = yPoints.first();
		return arr.size >= 2 ? arr.get(arr.size - 2) : 0f;
	}

	public boolean isFinished() {
		return spawned >= wave.getWaves().size;
	}

	/**
	 * Handles only entry 0. When its delay is negative, spawned becomes 1 so update starts at
	 * entry 1; otherwise spawned stays 0 and update spawns entry 0 on its normal schedule.
	 */
	public void spawnFirst() {
		Array<WaveEntry> entries = wave.getWaves();
		WaveEntry e = entries.get(0);
		if (e.getDelay() < 0) {
			pickRandomPath();
			spawnEnemy(e, currentXs, currentYs, true);
			spawned = 1;
		}
	}

	public boolean update(float totalTime) {
		Array<WaveEntry> entries = wave.getWaves();

		if (spawned < entries.size) {
			WaveEntry e = entries.get(spawned);
			// Entries are released interval seconds late: with interval 2 and delay 3, the entry
			// spawns once totalTime reaches 5.
			if (e.getDelay() <= (totalTime - wave.getInterval())) {
				pickRandomPath();
				// A blocked start point spawns nothing. The same entry is tried again on the next
				// update with a freshly picked path.
				if (isClear(currentXs.get(0), currentYs.get(0))) {
					spawnEnemy(e, currentXs, currentYs, false);
					spawned++;
					return true;
				}
			}
		}

		return false;
	}

	private void spawnEnemy(WaveEntry e, FloatArray xs, FloatArray ys, boolean initial) {
		// The enemy data comes from the entry's unit id, while the entry's count is used as the
		// key for the pattern lookup.
		StageData enemy = ItemRegistry.get(e.getUnitId());
		SkillData pattern = PatternRegistry.get(e.getCount());

		ModelInstance node = context.createEnemyModel(enemy);
		Zombie zombie;

		int type = enemy.getTypeCode();
		// The stage data's type code selects the zombie class; any code not listed throws.
		switch (type) {
		case 901:
			zombie = new FemaleZombie(node);
			break;

		case 201:
			zombie = new FemaleZombieSlim(node);
			break;
		case 301:
			zombie = new ZombieDog(node);
			break;
		case 101:
			zombie = new WalkerZombie(node);
			break;
		case 701:
			zombie = new DoubleZombie(node);
			break;
		case 401:
			zombie = new ClownZombie(node);
			break;
		case 501:
			zombie = new ZombieTypeTwo(node);
			break;
		case 601:
			zombie = new ZombieTypeOne(node);
			break;
		case 801:
			zombie = new MaleZombie(node);
			break;
		default:
			throw new GdxRuntimeException("error enemy type");
		}

		zombie.spawn(xs, ys, enemy, pattern, initial);
		// The static flag is used up by the first enemy spawned after it was set, which counts as
		// a kill. Later enemies do not count until SpawnScheduler.reset sets the flag again.
		if (SpawnScheduler.enabled) {
			SpawnScheduler.enabled = false;
			zombie.setCountsAsKill(true);
		} else {
			zombie.setCountsAsKill(false);
		}

		FpsGameScreen.instance.zombies.add(zombie);

	}

	// the 3x3 block of grid cells at the spawn point must be unoccupied
	private boolean isClear(float xLoc, float yLoc) {
		// Converts the world position into a grid cell; computeOrigin then leaves the corner of
		// the 3-cell block in TileGrid.originX and originY.
		TileGrid.toGridCoords(xLoc, yLoc, gridPoint);
		TileGrid.computeOrigin(gridPoint.gridX, gridPoint.gridZ, 3);

		int x = TileGrid.originX;
		int y = TileGrid.originY;
		// Any non-zero byte marks a cell as occupied. The block must lie inside the grid's bounds.
		byte[][] cache = FpsGameScreen.layoutGrid;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				if (cache[x + i][y + j] != 0) {
					return false;
				}
			}
		}

		return true;
	}

	public void setContext(FpsResources context) {
		this.context = context;
	}
}
